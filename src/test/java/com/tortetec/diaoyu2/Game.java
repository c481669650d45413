package com.tortetec.diaoyu2;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.tortetec.diaoyu2.layer.GameLayer;
import com.wiyun.engine.nodes.Director;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

/**
 * Test helpers: the game started as a user starts it, its clock, touches and private state.
 */
public class Game {

    public static GameActivity start() {
        return Robolectric.buildActivity(GameActivity.class).setup().get();
    }

    /** The node that the running scene holds first: the level screen or the result screen. */
    public static Object screen() {
        List<?> children = get(get(Director.getInstance(), "runningScene"), "children");
        return children.get(0);
    }

    public static GameLayer layer() {
        return (GameLayer) screen();
    }

    /** Lets the main looper's clock run for the given number of 0.05 s timer ticks. */
    public static void ticks(int n) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50L * n));
    }

    /** A tap on the engine's view, as the user makes it. */
    public static void touch(GameActivity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, 10, 10, 0);
            content.getChildAt(0).dispatchTouchEvent(event);
            event.recycle();
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(Object target, String name) {
        try {
            return (T) field(target.getClass(), name).get(target);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    public static void set(Object target, String name, Object value) {
        try {
            field(target.getClass(), name).set(target, value);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    private static Field field(Class<?> type, String name) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new AssertionError("no field " + name + " in " + type);
    }
}

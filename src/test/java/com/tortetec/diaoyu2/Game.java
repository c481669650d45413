package com.tortetec.diaoyu2;

import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.tortetec.diaoyu2.layer.GameLayer;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.sound.AudioManager;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSoundPool;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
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

    /**
     * Casts, moves the node to a corner that no other item reaches, and sets the hook there, as
     * the cast would have carried it; then the clock ticks once.
     */
    public static void hookOn(GameActivity activity, Node node) {
        touch(activity);
        node.setPosition(-5, -5);
        ((Node) get(layer(), "hookSprite")).setPosition(-5, -5);
        ticks(1);
    }

    /** Sets the hook just under the rod tip, as the pull would have brought it; one tick. */
    public static void pullUp() {
        Node rod = get(layer(), "rodSprite");
        ((Node) get(layer(), "hookSprite")).setPosition(rod.getPositionX(), rod.getPositionY() - 79);
        ticks(1);
    }

    /** The labels' texts of the running screen, as the result screen shows them. */
    public static List<String> texts() {
        List<String> texts = new ArrayList<String>();
        for (Object label : (List<?>) get(screen(), "children")) {
            texts.add((String) get(label, "text"));
        }
        return texts;
    }

    /** The times that the raw sound resId has been played since the last call. */
    public static int played(int resId) {
        SoundPool soundPool = get(AudioManager.class, "pool");
        if (soundPool == null) {
            return 0;
        }
        ShadowSoundPool pool = shadowOf(soundPool);
        int played = pool.getResourcePlaybacks(resId).size();
        pool.clearPlayed();
        return played;
    }

    /** A field of the target, or a static field where the target is a class. */
    @SuppressWarnings("unchecked")
    public static <T> T get(Object target, String name) {
        try {
            if (target instanceof Class) {
                return (T) field((Class<?>) target, name).get(null);
            }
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

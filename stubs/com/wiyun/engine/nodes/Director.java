package com.wiyun.engine.nodes;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

import com.wiyun.engine.opengl.WYGLSurfaceView;
import com.wiyun.engine.types.WYSize;

import javax.microedition.khronos.opengles.GL10;

/**
 * A plain stand-in for WiEngine's Director: it holds the view that the engine is attached to and
 * the running scene. Replacing a scene tells the old tree that it exits and the new one that it
 * enters. It renders nothing, so gl stays null.
 */
public class Director {

    private static final Director instance = new Director();

    public GL10 gl;

    private Context context;

    private Scene runningScene;

    public static Director getInstance() {
        return instance;
    }

    public void attachInView(WYGLSurfaceView view) {
        context = view.getContext();
    }

    public Context getContext() {
        return context;
    }

    public WYSize getWindowSize() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new WYSize(metrics.widthPixels, metrics.heightPixels);
    }

    public void runWithScene(Scene scene) {
        replaceScene(scene);
    }

    public void replaceScene(Scene scene) {
        Scene old = runningScene;
        runningScene = scene;
        if (old != null) {
            old.onExit();
        }
        scene.onEnter();
    }

    /**
     * Called by the engine's view with each of its touches.
     */
    public void touch(MotionEvent event) {
        if (runningScene != null) {
            runningScene.touch(event);
        }
    }
}

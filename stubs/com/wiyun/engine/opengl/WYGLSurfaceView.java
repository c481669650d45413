package com.wiyun.engine.opengl;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.wiyun.engine.nodes.Director;

/**
 * A plain stand-in for WiEngine's view. It renders nothing; it hands its touches to the running
 * scene through the Director.
 */
public class WYGLSurfaceView extends View {

    public WYGLSurfaceView(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Director.getInstance().touch(event);
        return true;
    }
}

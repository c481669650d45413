package com.wiyun.engine.nodes;

import android.view.MotionEvent;

/**
 * A plain stand-in for WiEngine's Layer: a node that, once touch-enabled, gets the touches of the
 * engine's view while its scene runs.
 */
public class Layer extends Node {

    private boolean touchEnabled;

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public boolean wyTouchesBegan(MotionEvent event) {
        return false;
    }

    public boolean wyTouchesEnded(MotionEvent event) {
        return false;
    }

    @Override
    void touch(MotionEvent event) {
        if (touchEnabled) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                wyTouchesBegan(event);
            } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                wyTouchesEnded(event);
            }
        }
        super.touch(event);
    }
}

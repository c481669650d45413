package com.wiyun.engine.actions;

import com.wiyun.engine.types.WYHypotrochoidConfig;

/**
 * A plain stand-in for WiEngine's Hypotrochoid: it holds the duration and the curve that it would
 * move its node along.
 */
public class Hypotrochoid extends Action {

    public final float duration;

    public final WYHypotrochoidConfig config;

    public boolean autoRotate;

    public float autoRotateDelta;

    private Hypotrochoid(float duration, WYHypotrochoidConfig config) {
        this.duration = duration;
        this.config = config;
    }

    public static Hypotrochoid make(float duration, WYHypotrochoidConfig config) {
        return new Hypotrochoid(duration, config);
    }

    public void setAutoRotate(boolean autoRotate, float delta) {
        this.autoRotate = autoRotate;
        this.autoRotateDelta = delta;
    }
}

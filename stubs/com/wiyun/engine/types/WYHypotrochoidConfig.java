package com.wiyun.engine.types;

/**
 * A plain stand-in for WiEngine's WYHypotrochoidConfig, here only the circle: its radius, the
 * start and end angles in degrees and its centre.
 */
public class WYHypotrochoidConfig {

    public final float radius, startAngle, endAngle, centreX, centreY;

    private WYHypotrochoidConfig(float radius, float startAngle, float endAngle, float centreX,
            float centreY) {
        this.radius = radius;
        this.startAngle = startAngle;
        this.endAngle = endAngle;
        this.centreX = centreX;
        this.centreY = centreY;
    }

    public static WYHypotrochoidConfig makeCircle(float radius, float startAngle, float endAngle,
            float centreX, float centreY) {
        return new WYHypotrochoidConfig(radius, startAngle, endAngle, centreX, centreY);
    }
}

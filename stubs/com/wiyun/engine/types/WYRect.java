package com.wiyun.engine.types;

/**
 * A plain stand-in for WiEngine's WYRect: a rectangle from its lower left corner, y upwards.
 */
public class WYRect {

    public final float x, y, width, height;

    private WYRect(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public static WYRect make(float x, float y, float width, float height) {
        return new WYRect(x, y, width, height);
    }

    public boolean containsPoint(float px, float py) {
        return px >= x && px <= x + width && py >= y && py <= y + height;
    }
}

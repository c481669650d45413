package com.wiyun.engine.types;

/**
 * A plain stand-in for WiEngine's WYSize: a width and a height in pixels.
 */
public class WYSize {

    public final float width, height;

    public WYSize(float width, float height) {
        this.width = width;
        this.height = height;
    }
}

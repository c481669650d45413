package com.wiyun.engine.types;

/**
 * A plain stand-in for WiEngine's WYColor3B: a red, green and blue colour.
 */
public class WYColor3B {

    public final int r, g, b;

    private WYColor3B(int r, int g, int b) {
        this.r = r;
        this.g = g;
        this.b = b;
    }

    public static WYColor3B make(int r, int g, int b) {
        return new WYColor3B(r, g, b);
    }
}

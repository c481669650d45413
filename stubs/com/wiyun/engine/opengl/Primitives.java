package com.wiyun.engine.opengl;

/**
 * A plain stand-in for WiEngine's Primitives. It renders nothing.
 */
public class Primitives {

    public static void drawLine(float x1, float y1, float x2, float y2) {
    }
}

package com.wiyun.engine.opengl;

import android.graphics.BitmapFactory;

import com.wiyun.engine.nodes.Director;

/**
 * A plain stand-in for WiEngine's Texture2D. Nothing is drawn here, so a texture keeps only the
 * pixel size of its image resource.
 */
public class Texture2D {

    private final int width, height;

    private Texture2D(int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inScaled = false;
        BitmapFactory.decodeResource(Director.getInstance().getContext().getResources(), resId, options);
        width = options.outWidth;
        height = options.outHeight;
    }

    public static Texture2D makePNG(int resId) {
        return new Texture2D(resId);
    }

    public static Texture2D makeJPG(int resId) {
        return new Texture2D(resId);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}

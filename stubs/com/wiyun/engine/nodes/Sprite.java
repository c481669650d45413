package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;

/**
 * A plain stand-in for WiEngine's Sprite: a node the size of its texture, or of the rect of the
 * texture that it shows. It draws nothing, so only the size and the flip are kept.
 */
public class Sprite extends Node {

    private boolean flipX;

    protected Sprite(Texture2D texture) {
        setContentSize(texture.getWidth(), texture.getHeight());
    }

    protected Sprite(Texture2D texture, WYRect rect) {
        setContentSize(rect.width, rect.height);
    }

    public static Sprite make(Texture2D texture) {
        return new Sprite(texture);
    }

    public static Sprite make(Texture2D texture, WYRect rect) {
        return new Sprite(texture, rect);
    }

    public void setFlipX(boolean flipX) {
        this.flipX = flipX;
    }

    public void setAutoFit(boolean autoFit) {
    }
}

package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;

/**
 * A plain stand-in for WiEngine's TiledSprite. It draws nothing, so tiling and stretching are not
 * kept.
 */
public class TiledSprite extends Sprite {

    private TiledSprite(Texture2D texture) {
        super(texture);
    }

    public static TiledSprite make(Texture2D texture) {
        return new TiledSprite(texture);
    }

    public void setTileDirection(boolean vertical, boolean horizontal) {
    }

    public void setStretch(boolean stretch) {
    }
}

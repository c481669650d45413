package com.wiyun.engine.nodes;

import com.wiyun.engine.types.WYRect;

/**
 * A plain stand-in for WiEngine's Animation, frames as image resources or as rects of one
 * texture. Nothing is drawn here, so no frame is kept.
 */
public class Animation {

    public Animation(int id) {
    }

    public Animation(int id, float duration, int[] resIds) {
    }

    public void addFrame(float duration, WYRect... rects) {
    }
}

package com.wiyun.engine.nodes;

import com.wiyun.engine.types.WYRect;

/**
 * A plain stand-in for WiEngine's CharMap, the rects of a texture that characters are cut from.
 * Nothing is drawn here, so nothing is kept.
 */
public class CharMap {

    public static CharMap make() {
        return new CharMap();
    }

    public void mapChar(WYRect rect, char c) {
    }
}

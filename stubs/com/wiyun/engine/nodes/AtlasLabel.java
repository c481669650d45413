package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;

/**
 * A plain stand-in for WiEngine's AtlasLabel. It draws nothing, so it keeps only its text.
 */
public class AtlasLabel extends Node {

    private String text;

    private AtlasLabel(String text) {
        this.text = text;
    }

    public static AtlasLabel make(String text, Texture2D texture, CharMap charMap) {
        return new AtlasLabel(text);
    }

    public void setText(String text) {
        this.text = text;
    }
}

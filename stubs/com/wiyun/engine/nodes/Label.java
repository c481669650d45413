package com.wiyun.engine.nodes;

import com.wiyun.engine.types.WYColor3B;

/**
 * A plain stand-in for WiEngine's Label. It draws nothing, so it keeps only its text.
 */
public class Label extends Node {

    private String text;

    private Label(String text) {
        this.text = text;
    }

    public static Label make(String text, float fontSize) {
        return new Label(text);
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setColor(WYColor3B color) {
    }
}

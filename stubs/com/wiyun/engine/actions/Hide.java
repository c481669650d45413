package com.wiyun.engine.actions;

/**
 * A plain stand-in for WiEngine's Hide, the action that would make its node invisible.
 */
public class Hide extends Action {

    public static Hide make() {
        return new Hide();
    }
}

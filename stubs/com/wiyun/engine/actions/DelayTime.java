package com.wiyun.engine.actions;

/**
 * A plain stand-in for WiEngine's DelayTime: it holds the seconds that it would wait.
 */
public class DelayTime extends Action {

    public final float duration;

    private DelayTime(float duration) {
        this.duration = duration;
    }

    public static DelayTime make(float duration) {
        return new DelayTime(duration);
    }
}

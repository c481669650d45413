package com.wiyun.engine.actions;

/**
 * A plain stand-in for WiEngine's MoveBy: it holds the seconds and the distance of the move.
 */
public class MoveBy extends Action {

    public final float duration, x, y;

    private MoveBy(float duration, float x, float y) {
        this.duration = duration;
        this.x = x;
        this.y = y;
    }

    public static MoveBy make(float duration, float x, float y) {
        return new MoveBy(duration, x, y);
    }
}

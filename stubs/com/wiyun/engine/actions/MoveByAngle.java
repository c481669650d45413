package com.wiyun.engine.actions;

/**
 * A plain stand-in for WiEngine's MoveByAngle: it holds the duration, the direction in degrees and
 * the velocity of a straight move.
 */
public class MoveByAngle extends Action {

    public final int duration, degree, velocity;

    private MoveByAngle(int duration, int degree, int velocity) {
        this.duration = duration;
        this.degree = degree;
        this.velocity = velocity;
    }

    public static MoveByAngle make(int duration, int degree, int velocity) {
        return new MoveByAngle(duration, degree, velocity);
    }
}

package com.wiyun.engine.actions;

/**
 * A plain stand-in for WiEngine's Sequence: it holds the actions that it would run one after
 * another.
 */
public class Sequence extends Action {

    public final Action[] actions;

    private Sequence(Action[] actions) {
        this.actions = actions;
    }

    public static Sequence make(Action... actions) {
        return new Sequence(actions);
    }
}

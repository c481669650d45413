package com.wiyun.engine.actions;

/**
 * A plain stand-in for WiEngine's RepeatForever: it holds the action that it would repeat, and
 * whether it would play it backwards.
 */
public class RepeatForever extends Action {

    public final Action action;

    public final boolean reversed;

    private RepeatForever(Action action, boolean reversed) {
        this.action = action;
        this.reversed = reversed;
    }

    public static RepeatForever make(Action action) {
        return new RepeatForever(action, false);
    }

    public Action reverse() {
        return new RepeatForever(action, !reversed);
    }
}

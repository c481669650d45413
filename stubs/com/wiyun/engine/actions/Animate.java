package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Animation;

/**
 * A plain stand-in for WiEngine's Animate: it holds the animation that it would play.
 */
public class Animate extends Action {

    public final Animation animation;

    private Animate(Animation animation) {
        this.animation = animation;
    }

    public static Animate make(Animation animation) {
        return new Animate(animation);
    }
}

package com.wiyun.engine.actions;

import com.wiyun.engine.BaseWYObject;

/**
 * A plain stand-in for WiEngine's action. Actions here only hold their values: the stand-in runs
 * none of them, so a node keeps an action from runAction until stopAllActions.
 */
public abstract class Action extends BaseWYObject {

    /**
     * The point that the node turns around, and the angle added to the node's own, as an action
     * that rotates its node would use them.
     */
    public float pinX, pinY, pinAngleDelta;

    public void setPinPoint(float x, float y) {
        pinX = x;
        pinY = y;
    }

    public void setPinAngleDelta(float delta) {
        pinAngleDelta = delta;
    }
}

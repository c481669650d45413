package com.wiyun.engine.nodes;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

import com.wiyun.engine.BaseWYObject;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.TargetSelector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A plain stand-in for WiEngine's Node. It holds a node's place in the tree, its position, size,
 * scale, anchor, rotation, velocity and acceleration, and the actions run on it. It
 * renders nothing and moves nothing: velocity, acceleration and actions are only held.
 */
public class Node extends BaseWYObject {

    /**
     * Nodes with a position listener, by pointer, so that the listener can find its node.
     */
    private static final Map<Integer, Node> listened = new HashMap<Integer, Node>();

    private static int lastPointer;

    private final int pointer = ++lastPointer;

    private final List<Node> children = new ArrayList<Node>();

    private final List<Action> actions = new ArrayList<Action>();

    private float x, y, scale = 1, anchorX = .5f, anchorY = .5f, rotation;

    private float width, height;

    private float velocityX, velocityY, accelerationX, accelerationY;

    private IPositionListener positionListener;

    private INodeVirtualMethods javaVirtualMethods;

    public interface IPositionListener {
        void onPositionChanged(int nodePointer);
    }

    public static Node from(int pointer) {
        return listened.get(pointer);
    }

    public void addChild(Node child) {
        children.add(child);
    }

    public void addChild(Node child, int z) {
        addChild(child);
    }

    public void removeChild(Node child, boolean cleanup) {
        children.remove(child);
        if (cleanup) {
            child.onExit();
        }
    }

    public void runAction(Action action) {
        actions.add(action);
    }

    public void stopAllActions() {
        actions.clear();
    }

    /**
     * Calls the selector once, after delay seconds, on the main thread.
     */
    public void scheduleOnce(final TargetSelector selector, final float delay) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                selector.invoke(delay);
            }
        }, (long) (delay * 1000));
    }

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
        if (positionListener != null) {
            positionListener.onPositionChanged(pointer);
        }
    }

    public float getPositionX() {
        return x;
    }

    public float getPositionY() {
        return y;
    }

    public void setPositionListener(IPositionListener listener) {
        positionListener = listener;
        listened.put(pointer, this);
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public void setContentSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setAnchorPercent(float x, float y) {
        anchorX = x;
        anchorY = y;
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    /**
     * Only Hide would hide a node, and the stand-in runs no action.
     */
    public boolean isVisible() {
        return true;
    }

    /**
     * The scaled box around the position, placed by the anchor. Nodes here sit in layers at the
     * origin, so the node's own coordinates are the world's.
     */
    public WYRect getBoundingBoxRelativeToWorld() {
        float w = width * scale, h = height * scale;
        return WYRect.make(x - w * anchorX, y - h * anchorY, w, h);
    }

    public void setVelocity(float x, float y) {
        velocityX = x;
        velocityY = y;
    }

    public void setVelocityX(float x) {
        velocityX = x;
    }

    public void setVelocityY(float y) {
        velocityY = y;
    }

    public float getVelocityX() {
        return velocityX;
    }

    public float getVelocityY() {
        return velocityY;
    }

    public void setAcceleration(float x, float y) {
        accelerationX = x;
        accelerationY = y;
    }

    public void setAccelerationX(float x) {
        accelerationX = x;
    }

    public void setAccelerationY(float y) {
        accelerationY = y;
    }

    public float getAccelerationX() {
        return accelerationX;
    }

    public float getAccelerationY() {
        return accelerationY;
    }

    public void setJavaVirtualMethods(INodeVirtualMethods methods) {
        javaVirtualMethods = methods;
    }

    public void setNoDraw(boolean noDraw) {
    }

    void onEnter() {
        if (javaVirtualMethods != null) {
            javaVirtualMethods.jOnEnter();
            javaVirtualMethods.jOnEnterTransitionDidFinish();
        }
        for (Node child : children) {
            child.onEnter();
        }
    }

    void onExit() {
        listened.remove(pointer);
        if (javaVirtualMethods != null) {
            javaVirtualMethods.jOnExit();
        }
        for (Node child : children) {
            child.onExit();
        }
    }

    /**
     * Hands a touch on to the touch-enabled layers in this node's tree.
     */
    void touch(MotionEvent event) {
        for (Node child : children) {
            child.touch(event);
        }
    }
}

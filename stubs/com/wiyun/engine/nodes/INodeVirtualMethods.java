package com.wiyun.engine.nodes;

/**
 * A plain stand-in for WiEngine's INodeVirtualMethods: the Java callbacks of a node that has
 * called setJavaVirtualMethods. The stand-in calls jOnEnter and jOnEnterTransitionDidFinish when
 * the node's scene starts running and jOnExit when it is replaced; it draws nothing, so it never
 * calls jDraw.
 */
public interface INodeVirtualMethods {

    void jDraw();

    void jOnEnter();

    void jOnEnterTransitionDidFinish();

    void jOnExit();
}

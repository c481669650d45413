package com.wiyun.engine.nodes;

/**
 * A plain stand-in for WiEngine's Scene: the root of the node tree that the Director runs.
 */
public class Scene extends Node {
}

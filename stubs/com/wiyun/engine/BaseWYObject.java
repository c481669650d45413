package com.wiyun.engine;

/**
 * A plain stand-in for WiEngine's base object. The engine frees native objects on release; this
 * stand-in has none, so releasing is left to the garbage collector.
 */
public class BaseWYObject {

    public BaseWYObject autoRelease() {
        return this;
    }

    public void autoRelease(boolean autoRelease) {
    }
}

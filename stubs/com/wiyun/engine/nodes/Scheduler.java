package com.wiyun.engine.nodes;

/**
 * A plain stand-in for WiEngine's Scheduler: it starts and stops timers, which tick on Android's
 * main looper.
 */
public class Scheduler {

    private static final Scheduler instance = new Scheduler();

    public static Scheduler getInstance() {
        return instance;
    }

    public void schedule(Timer timer) {
        timer.start();
    }

    public void unschedule(Timer timer) {
        timer.stop();
    }
}

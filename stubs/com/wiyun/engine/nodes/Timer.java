package com.wiyun.engine.nodes;

import android.os.Handler;
import android.os.Looper;

import com.wiyun.engine.BaseWYObject;
import com.wiyun.engine.utils.TargetSelector;

/**
 * A plain stand-in for WiEngine's Timer: once scheduled, it calls its selector every interval
 * seconds on the main thread, with the interval as the elapsed time, until it is unscheduled.
 */
public class Timer extends BaseWYObject {

    private final TargetSelector selector;

    private final float interval;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private boolean scheduled;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            selector.invoke(interval);
            // The call may have unscheduled this timer.
            if (scheduled) {
                handler.postDelayed(this, (long) (interval * 1000));
            }
        }
    };

    public Timer(TargetSelector selector, float interval) {
        this.selector = selector;
        this.interval = interval;
    }

    void start() {
        scheduled = true;
        handler.postDelayed(tick, (long) (interval * 1000));
    }

    void stop() {
        scheduled = false;
        handler.removeCallbacks(tick);
    }
}

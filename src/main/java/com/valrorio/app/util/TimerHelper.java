package com.valrorio.app.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a task on the main thread after a delay, and again every period when repeating.
 */
public class TimerHelper {

    public interface Task {
        void doTask();
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Task mTask;
    private final long mDelay;
    private final long mPeriod;
    private boolean mRepeat;

    private final Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (mRepeat) mHandler.postDelayed(this, mPeriod);
            mTask.doTask();
        }
    };

    public TimerHelper(Task task, long delay, long period) {
        mTask = task;
        mDelay = delay;
        mPeriod = period;
    }

    public void setRepeat(boolean repeat) {
        mRepeat = repeat;
    }

    /** Restarts: a pending run is cancelled first. */
    public void start() {
        mHandler.removeCallbacks(mRunnable);
        mHandler.postDelayed(mRunnable, mDelay);
    }

    public void stop() {
        mHandler.removeCallbacks(mRunnable);
    }
}

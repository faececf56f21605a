/*
 * Limits a task to one run per interval. tryRun runs the task at once when canRun allows it.
 * Otherwise the first blocked call posts the shared wrapper after mInterval, and later blocked
 * calls only swap the task inside it, so the newest task is the one that runs.
 */
package com.valrorio.app.util;

import android.os.Handler;

/**
 * 延时运行控制助手类
 * <p/>
 * 提供操作的延时处理，避免频繁操作导致的程序运行错误等；
 */
public class DelayRunHelper {

    private int mTryCount;
    private long mInterval;
    private long mLastRunTime;
    /**
     * new Handler() binds to the Looper of the thread that builds this helper, so delayed runs
     * happen on that thread.
     */
    private Handler mHandler = new Handler();
    private RunnableWrapper mRunnable = new RunnableWrapper();

    public void setInterval(long mills) {
        mInterval = mills;
    }

    public boolean canRun() {
        long currMills = System.currentTimeMillis();
        // The check is strictly greater, so a call exactly mInterval ms after the last run is
        // still blocked. mLastRunTime starts at 0, so the first call runs.
        return (currMills - mLastRunTime) > mInterval;
    }

    public void tryRun() {
        // 重新尝试运行上次设置的操作
        tryRun(this.mRunnable.getRunnable());
    }

    public void tryRun(Runnable runnable) {
        mRunnable.setRunnable(runnable);
        if (canRun()) {
            mRunnable.run();
        } else {
            int tryCount = mTryCount;
            mTryCount += 1;
            // Only the first blocked call posts. With interval 500, a run at t=0 and calls at 200
            // and 300 give one post near 700, and it runs the task from 300.
            if (tryCount <= 0) {
                if (runnable != null)
                    mHandler.postDelayed(this.mRunnable, mInterval);
            }
        }
    }

    private class RunnableWrapper implements Runnable {

        private Runnable mRunnable;

        @Override public void run() {
            // Resetting the count lets the next blocked call post again.
            mTryCount = 0;
            mLastRunTime = System.currentTimeMillis();
            if (mRunnable != null) mRunnable.run();
        }

        public Runnable getRunnable() {
            return mRunnable;
        }

        public void setRunnable(Runnable runnable) {
            this.mRunnable = runnable;
        }

    }

}

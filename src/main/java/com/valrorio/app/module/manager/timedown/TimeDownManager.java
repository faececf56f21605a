/*
 * Wraps an Android CountDownTimer and forwards its tick and finish callbacks to empty methods that
 * subclasses can override. start calls onStart before it starts the timer.
 */
package com.valrorio.app.module.manager.timedown;

import android.os.CountDownTimer;

/**
 * 倒计时管理, 封装 CountDownTimer. 子类重写 onStart/onTick/onFinish 更新界面.
 */
public class TimeDownManager {

    private CountDownTimer mTimer;

    public TimeDownManager(long totalMillis, long intervalMillis) {
        // The anonymous timer calls through TimeDownManager.this, so a subclass's overrides
        // receive each callback.
        mTimer = new CountDownTimer(totalMillis, intervalMillis) {
            @Override
            public void onTick(long millisUntilFinished) {
                TimeDownManager.this.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                TimeDownManager.this.onFinish();
            }
        };
    }

    /** onStart 先于第一次 onTick 调用 */
    public void start() {
        // onStart runs before mTimer.start, so anything it sets up is in place before the first
        // onTick.
        onStart();
        mTimer.start();
    }

    /** 取消倒计时, 不再回调 onFinish */
    public void stop() {
        mTimer.cancel();
    }

    public void onStart() {
    }

    public void onTick(long millisUntilFinished) {
    }

    public void onFinish() {
    }
}

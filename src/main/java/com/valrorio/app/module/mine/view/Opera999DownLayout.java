/*
 * Shows remaining time as three digit images (hundreds, tens and units of seconds), refreshed
 * every 100 ms by a CountDownTimer. The caller sets a remaining duration with setRestTime, which
 * records it together with the current wall-clock time. Each tick subtracts the elapsed wall-clock
 * time from that figure, so timer drift does not accumulate. The timer starts at construction, is
 * cancelled on detach and restarted on attach, with mIsStart preventing a second start. An
 * optional title comes from attribute index 0 of the PriceLayout styleable.
 */
package com.valrorio.app.module.mine.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.valrorio.app.util.ViewUtil;
import com.rallanex.app.auction.R;

public class Opera999DownLayout extends FrameLayout {
    private boolean mIsInited;
    private boolean mIsStart;
    private long mStartTime;
    /**
     * Remaining milliseconds as of mStartTime; setRestTime writes both together, and both stay 0
     * until it is called.
     */
    private long mRestMills;
    private CountDownTimer mCountDownTimer;
    private int mIntervalMills = 100;

    public Opera999DownLayout(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public Opera999DownLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public Opera999DownLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public Opera999DownLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }
    
    private void init(Context context, AttributeSet attrs) {
        if (!mIsInited) {
            mIsInited = true;
            View.inflate(context, R.layout.mine_car_detail_status_common_opera_999_down, this);

            // Must run before startCountDown below, which calls start on the timer created here;
            // inflation above must also come first because setTitle looks up an inflated view.
            initData();

            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PriceLayout, 0, 0);
            if (typedArray.hasValue(0)) {
                setTitle(typedArray.getString(0));
            }
            // Returns the TypedArray to the framework for reuse, so it must not be read after this
            // line.
            typedArray.recycle();

            startCountDown();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the timer that a previous detach cancelled.
        startCountDown();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }

    private void initData() {
        // A Long.MAX_VALUE duration keeps the timer ticking until cancelled; reaching zero is
        // shown by the digit logic, not by onFinish.
        mCountDownTimer = new CountDownTimer(Long.MAX_VALUE, mIntervalMills) {
            @Override
            public void onTick(long millisUntilFinished) {
                refresUI();
            }

            @Override
            public void onFinish() {

            }
        };
    }

    public void setTitle(String title) {
        ViewUtil.setText(this, R.id.mine_car_detail_time_title_text, title);
    }

    public void setRestTime(long mills) {
        mRestMills = mills;
        // Anchors the countdown at the current time so each later tick measures elapsed time from
        // this call.
        mStartTime = System.currentTimeMillis();
        refresUI();
    }

    public void startCountDown() {
        // The flag makes repeated calls a no-op while running, for example the first attach after
        // init has already started the timer.
        if (!mIsStart) {
            mIsStart = true;
            mCountDownTimer.start();
        }
    }

    public void stop() {
        mIsStart = false;
        mCountDownTimer.cancel();
    }

    private void refresUI() {
        int[] countVal = getSecondArr(getRestSecond());
        // Maps each digit 0–9 to its drawable; the map is rebuilt on every tick.
        SparseIntArray groundImgMap = new SparseIntArray();
        groundImgMap.put(0, R.drawable.auction_homepage1_state11);
        groundImgMap.put(1, R.drawable.auction_homepage1_state1);
        groundImgMap.put(2, R.drawable.auction_homepage1_state2);
        groundImgMap.put(3, R.drawable.auction_homepage1_state3);
        groundImgMap.put(4, R.drawable.auction_homepage1_stat5);
        groundImgMap.put(5, R.drawable.auction_homepage1_state12);
        groundImgMap.put(6, R.drawable.auction_homepage1_state6);
        groundImgMap.put(7, R.drawable.auction_homepage1_state7);
        groundImgMap.put(8, R.drawable.auction_homepage1_state8);
        groundImgMap.put(9, R.drawable.auction_homepage1_state9);
        ViewUtil.bindImage(this, R.id.mine_car_detail_rest_time_img_1, groundImgMap.get(countVal[0]));
        ViewUtil.bindImage(this, R.id.mine_car_detail_rest_time_img_2, groundImgMap.get(countVal[1]));
        ViewUtil.bindImage(this, R.id.mine_car_detail_rest_time_img_3, groundImgMap.get(countVal[2]));
    }

    private int getRestSecond() {
        long currTime = System.currentTimeMillis();
        // Example: 10,000 ms set 2,500 ms ago gives (10000 - 2500) / 1000 = 7 seconds. Integer
        // division truncates toward zero, so the final partial second already shows as 0.
        return (int)((mRestMills - (currTime - mStartTime)) / 1000);
    }

    private int[] getSecondArr(long second) {
        int[] arr = new int[3];
        // Negative remainders leave all three digits 0. Only the last three decimal digits are
        // shown: 1234 s gives 234 % 1000 / 100 = 2, 34 / 10 = 3 and 4.
        if (second >= 0) {
            arr[0] = (int)(second % 1000 / 100);
            arr[1] = (int)(second % 100 / 10);
            arr[2] = (int)(second % 10);
        }
        return arr;
    }
}

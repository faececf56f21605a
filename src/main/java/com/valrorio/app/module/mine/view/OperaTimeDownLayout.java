/*
 * Shows remaining time as six digit images, two each for hours, minutes and seconds, refreshed by
 * a 100 ms CountDownTimer. setRestTime stores the duration with the current wall-clock time, and
 * each tick recomputes the remainder from those two values. The timer starts at construction, is
 * cancelled on detach and restarted on attach, with mIsStart preventing a double start. The title
 * comes from attribute index 0 of the PriceLayout styleable.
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

public class OperaTimeDownLayout extends FrameLayout {
    private boolean mIsInited;
    private boolean mIsStart;
    private long mStartTime;
    private long mRestMills;
    private CountDownTimer mCountDownTimer;
    private int mIntervalMills = 100;

    public OperaTimeDownLayout(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public OperaTimeDownLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public OperaTimeDownLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public OperaTimeDownLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (!mIsInited) {
            mIsInited = true;
            View.inflate(context, R.layout.mine_car_detail_status_common_opera_time_down, this);

            // Creates the timer before startCountDown below needs it.
            initData();

            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PriceLayout, 0, 0);
            if (typedArray.hasValue(0)) {
                setTitle(typedArray.getString(0));
            }
            typedArray.recycle();

            startCountDown();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes ticking after a detach has cancelled the timer. On the first attach the timer is
        // already running from init, so this call does nothing.
        startCountDown();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling on detach stops ticks from updating a view that is no longer in a window.
        stop();
    }

    private void initData() {
        // A Long.MAX_VALUE duration keeps ticking until cancelled; zero is shown by the digit
        // logic, not by onFinish.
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
        ViewUtil.setText(this, R.id.mine_car_detail_opera_time_des_text, title);
    }

    public void setRestTime(long mills) {
        mRestMills = mills;
        // Resets the reference point so elapsed time is measured from this call.
        mStartTime = System.currentTimeMillis();
        refresUI();
    }

    public void startCountDown() {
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
        // Digit-to-drawable map for values 0–9, rebuilt on every tick.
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
        ViewUtil.bindImage(this, R.id.mine_car_detail_opera_rest_time_img_1, groundImgMap.get(countVal[0]));
        ViewUtil.bindImage(this, R.id.mine_car_detail_opera_rest_time_img_2, groundImgMap.get(countVal[1]));
        ViewUtil.bindImage(this, R.id.mine_car_detail_opera_rest_time_img_3, groundImgMap.get(countVal[2]));
        ViewUtil.bindImage(this, R.id.mine_car_detail_opera_rest_time_img_4, groundImgMap.get(countVal[3]));
        ViewUtil.bindImage(this, R.id.mine_car_detail_opera_rest_time_img_5, groundImgMap.get(countVal[4]));
        ViewUtil.bindImage(this, R.id.mine_car_detail_opera_rest_time_img_6, groundImgMap.get(countVal[5]));
    }

    private int getRestSecond() {
        long currTime = System.currentTimeMillis();
        // Truncates toward zero, so all digits read 0 once less than a second remains.
        return (int)((mRestMills - (currTime - mStartTime)) / 1000);
    }

    private int[] getSecondArr(long second) {
        int[] arr = new int[6];
        // Negative remainders leave every digit 0.
        if (second >= 0) {
            // Example: 3725 s gives h = 1, m = (3725 - 3600) / 60 = 2 and s = 125 % 60 = 5, shown
            // as 01 02 05.
            int h = (int)(second / 3600);
            int m = (int)((second - h * 3600) / 60);
            int s = (int)((second - h * 3600) % 60);

            // Only two hour digits exist, so 125 hours shows as 25.
            arr[0] = h % 100 / 10;
            arr[1] = h % 10;

            arr[2] = m % 100 / 10;
            arr[3] = m % 10;

            arr[4] = s % 100 / 10;
            arr[5] = s % 10;
        }
        return arr;
    }
}

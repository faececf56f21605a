/*
 * Shows a running HH:MM:SS clock as six separate digit boxes, with a label saying whether an event
 * has started. setTotalSeconds stores the starting count, marks the count as requested and starts
 * a repeating TimerHelper task. Each second that task switches to started once the count is zero
 * or below, redraws the digits, then counts down while unstarted and up afterwards. Attaching to a
 * window restarts the timer only if a count was requested, and detaching stops it.
 */
package com.valrorio.app.module.index.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valrorio.app.util.TimerHelper;
import com.rallanex.app.auction.R;

import java.util.Locale;

public class TimeView extends FrameLayout {

    private Context mContext;

    private TextView mStatusTv;
    private TextView mHourtv1;
    private TextView mHourtv2;
    private TextView mMinTv1;
    private TextView mMinTv2;
    private TextView mSecTv1;
    private TextView mSecTv2;

    /**
     * Seconds on display: counts down before the start and up after it.
     */
    private long mTotalSeconds;

    public static final int TIME_STATUS_UNSTART = 0;
    public static final int TIME_STATUS_STARTED = 1;

    /**
     * Defaults to TIME_STATUS_UNSTART (0) until setStatus runs; only setStatus sets the label
     * text.
     */
    private int mStatus;

    private TimerHelper mTimerHelper;

    /**
     * Set by setTotalSeconds, so attaching to a window starts the timer only after a count has
     * been given.
     */
    private boolean mTimeCountRequested;

    public TimeView(Context context) {
        this(context, null);
    }

    public TimeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    private void initView() {
        View view = inflate(mContext, R.layout.index_time_view, this);
        if(view != null){
            mStatusTv = (TextView) view.findViewById(R.id.index_time_status_tv);
            mHourtv1 = (TextView) view.findViewById(R.id.index_time_hour1);
            mHourtv2 = (TextView) view.findViewById(R.id.index_time_hour2);
            mMinTv1 = (TextView) view.findViewById(R.id.index_time_min1);
            mMinTv2 = (TextView) view.findViewById(R.id.index_time_min2);
            mSecTv1 = (TextView) view.findViewById(R.id.index_time_sec1);
            mSecTv2 = (TextView) view.findViewById(R.id.index_time_sec2);
        }

        mTimerHelper = new TimerHelper(new TimerHelper.Task() {
            @Override
            public void doTask() {
                // Order matters: the status flips before the redraw and before the step. E.g.
                // starting from 2, ticks show 02 and 01; at 0 the status turns to started, 00 is
                // shown, and the count then rises to 1, 2 and on.
                if(mTotalSeconds <= 0) setStatus(TIME_STATUS_STARTED);
                refreshTime();
                if(mStatus == TIME_STATUS_UNSTART){
                    mTotalSeconds--;
                }else {
                    mTotalSeconds++;
                }
            }
        },0,1000l);
        mTimerHelper.setRepeat(true);
    }

    /**
     * Splits the count into zero-padded hours, minutes and seconds, one character per digit box.
     * E.g. 3725 s gives 01, 02 and 05, i.e. "0","1","0","2","0","5".
     */
    private String[] getTimeArray(long totalSeconds){
        String[] timeArr = new String[6];

        // Negative counts are clamped to zero for display.
        long _temp = Math.max(totalSeconds,0);
        String _hour = String.format(Locale.getDefault(),"%02d",_temp/3600);
        String _min = String.format(Locale.getDefault(),"%02d",(_temp%3600)/60);
        String _sec = String.format(Locale.getDefault(),"%02d",(_temp%3600)%60);

        timeArr[0] = String.valueOf(_hour.charAt(0));
        timeArr[1] = String.valueOf(_hour.charAt(1));
        timeArr[2] = String.valueOf(_min.charAt(0));
        timeArr[3] = String.valueOf(_min.charAt(1));
        timeArr[4] = String.valueOf(_sec.charAt(0));
        timeArr[5] = String.valueOf(_sec.charAt(1));

        return timeArr;
    }

    private void refreshTime(){
        String[] time = getTimeArray(mTotalSeconds);

        mHourtv1.setText(time[0]);
        mHourtv2.setText(time[1]);
        mMinTv1.setText(time[2]);
        mMinTv2.setText(time[3]);
        mSecTv1.setText(time[4]);
        mSecTv2.setText(time[5]);
    }

    private void startTimeCount(){
        if(mTimerHelper != null){
            mTimerHelper.start();
        }
    }

    private void stopTimeCount(){
        if(mTimerHelper != null){
            mTimerHelper.stop();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if(mTimeCountRequested){
            startTimeCount();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops ticking while off screen; a later attach resumes from the current mTotalSeconds.
        stopTimeCount();
        super.onDetachedFromWindow();
    }

    public void setTotalSeconds(long totalSeconds){
        this.mTotalSeconds = totalSeconds;
        // Remembered so a later onAttachedToWindow restarts the timer.
        mTimeCountRequested = true;
        startTimeCount();
    }

    /**
     * Also called from the timer tick once the count reaches zero.
     */
    public void setStatus(int statu){
        this.mStatus = statu;
        String _statuDes = mStatus == TIME_STATUS_UNSTART ? "距离开始" : "已开始";
        mStatusTv.setText(_statuDes);
    }
}

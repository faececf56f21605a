/* Stand-in for Android-PullToRefresh 2.1 (com.handmark.pulltorefresh.library), which no reachable registry serves; only what the app calls. */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A vertical layout of header, refreshable view and footer. Header and footer sit outside the visible area
 * (negative padding) and come into view by scrolling this layout. A drag down at the top (or up at the end) by
 * more than the header height starts a refresh and calls the listener; {@link #pull(Mode)} does the same in code.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
    private static final float FRICTION = 2.0f;

    /**
     * The library's Mode also has MANUAL_REFRESH_ONLY and older alias names; this stub keeps only
     * these four.
     */
    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    /**
     * The library's State also has OVERSCROLLING, which this stub lacks.
     */
    public enum State {
        RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING, MANUAL_REFRESHING
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    protected T mRefreshableView;
    private final TextView mHeader;
    private final TextView mFooter;
    private boolean mLayoutDone;
    private Mode mMode = Mode.PULL_FROM_START;
    private Mode mCurrentMode = Mode.PULL_FROM_START;
    private State mState = State.RESET;
    private OnRefreshListener<T> mOnRefreshListener;
    private OnRefreshListener2<T> mOnRefreshListener2;
    private final int mTouchSlop;
    private float mInitialY;
    private boolean mIsBeingDragged;

    /**
     * The library reads options such as ptrMode from the XML attributes; this stub passes attrs
     * only to the refreshable view, so the mode starts as PULL_FROM_START until setMode is called.
     */
    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        int size = (int) (60 * getResources().getDisplayMetrics().density);
        // Header and footer are plain grey TextViews with fixed Chinese labels, where the library
        // uses loading layouts with an icon, a progress spinner and texts from its resources.
        mHeader = loadingView(context);
        mFooter = loadingView(context);
        mRefreshableView = createRefreshableView(context, attrs);
        mRefreshableView.setId(View.NO_ID);
        super.addView(mHeader, -1, new LayoutParams(LayoutParams.MATCH_PARENT, size));
        // The refreshable view sits in a frame, so a view added beside it (an empty view) shows over it.
        FrameLayout wrapper = new FrameLayout(context);
        wrapper.addView(mRefreshableView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        super.addView(wrapper, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        super.addView(mFooter, -1, new LayoutParams(LayoutParams.MATCH_PARENT, size));
        mLayoutDone = true;
        setPadding(0, -size, 0, -size);
    }

    private static TextView loadingView(Context context) {
        TextView v = new TextView(context);
        v.setGravity(Gravity.CENTER);
        v.setTextColor(Color.GRAY);
        return v;
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    /** Views declared inside this one in XML go into the refreshable view. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (mLayoutDone && mRefreshableView instanceof ViewGroup) {
            ((ViewGroup) mRefreshableView).addView(child, index, params);
        } else {
            super.addView(child, index, params);
        }
    }

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    /** Height of the header (fixed here, so known before layout). */
    public int getHeaderSize() {
        return mHeader.getLayoutParams().height;
    }

    public final Mode getMode() {
        return mMode;
    }

    public final Mode getCurrentMode() {
        return mCurrentMode;
    }

    public void setMode(Mode mode) {
        if (mode != mMode) {
            mMode = mode;
            mCurrentMode = mode == Mode.BOTH ? Mode.PULL_FROM_START : mode;
        }
    }

    public final boolean isRefreshing() {
        return mState == State.REFRESHING || mState == State.MANUAL_REFRESHING;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        mOnRefreshListener = listener;
        mOnRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
        mOnRefreshListener = null;
    }

    /** Shows the loading view of the current mode's side and calls the listener, unless already refreshing. */
    public final void setRefreshing() {
        if (!isRefreshing()) {
            refresh(mCurrentMode == Mode.PULL_FROM_END ? Mode.PULL_FROM_END : Mode.PULL_FROM_START, State.MANUAL_REFRESHING);
        }
    }

    /** What a completed drag does: refresh from that side (PULL_FROM_START or PULL_FROM_END) if the mode allows it. */
    public final void pull(Mode from) {
        if (!isRefreshing() && (from == Mode.PULL_FROM_START ? mMode.permitsPullFromStart()
                : from == Mode.PULL_FROM_END && mMode.permitsPullFromEnd())) {
            refresh(from, State.REFRESHING);
        }
    }

    private void refresh(Mode from, State state) {
        mCurrentMode = from;
        mState = state;
        boolean start = from == Mode.PULL_FROM_START;
        TextView v = start ? mHeader : mFooter;
        v.setText(start ? "正在刷新…" : "正在加载…");
        // The layout jumps to the loading view at once, where the library scrolls there with a
        // smooth animation.
        scrollTo(0, start ? -v.getHeight() : v.getHeight());
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh(this);
        } else if (mOnRefreshListener2 != null) {
            if (start) {
                mOnRefreshListener2.onPullDownToRefresh(this);
            } else {
                mOnRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }

    public final void onRefreshComplete() {
        if (isRefreshing()) {
            reset();
        }
    }

    private void reset() {
        mState = State.RESET;
        mIsBeingDragged = false;
        // The loading view is hidden at once, where the library animates the scroll back to the
        // top.
        scrollTo(0, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return handleDrag(ev) && mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return handleDrag(ev);
    }

    /** Tracks a vertical drag that starts at the top (downwards) or at the end (upwards). */
    private boolean handleDrag(MotionEvent ev) {
        if (mMode == Mode.DISABLED || isRefreshing()) {
            return false;
        }
        float dy = ev.getY() - mInitialY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialY = ev.getY();
                mIsBeingDragged = false;
                return (mMode.permitsPullFromStart() && isReadyForPullStart())
                        || (mMode.permitsPullFromEnd() && isReadyForPullEnd());
            case MotionEvent.ACTION_MOVE:
                if (!mIsBeingDragged && Math.abs(dy) > mTouchSlop) {
                    if (dy > 0 && mMode.permitsPullFromStart() && isReadyForPullStart()) {
                        mCurrentMode = Mode.PULL_FROM_START;
                        mIsBeingDragged = true;
                    } else if (dy < 0 && mMode.permitsPullFromEnd() && isReadyForPullEnd()) {
                        mCurrentMode = Mode.PULL_FROM_END;
                        mIsBeingDragged = true;
                    }
                }
                if (mIsBeingDragged) {
                    boolean start = mCurrentMode == Mode.PULL_FROM_START;
                    int pulled = (int) (Math.max(0, start ? dy : -dy) / FRICTION);
                    int size = mHeader.getHeight();
                    mState = pulled >= size ? State.RELEASE_TO_REFRESH : State.PULL_TO_REFRESH;
                    (start ? mHeader : mFooter).setText(mState == State.RELEASE_TO_REFRESH ? "松开刷新"
                            : start ? "下拉刷新" : "上拉加载更多");
                    scrollTo(0, start ? -Math.min(pulled, 2 * size) : Math.min(pulled, 2 * size));
                }
                return mIsBeingDragged;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!mIsBeingDragged) {
                    return false;
                }
                if (mState == State.RELEASE_TO_REFRESH && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    refresh(mCurrentMode, State.REFRESHING);
                } else {
                    reset();
                }
                mIsBeingDragged = false;
                return true;
            default:
                return mIsBeingDragged;
        }
    }
}

package com.valrorio.app.widget.view.ptrview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.valrorio.app.widget.view.ChildScrollView;

/**
 * Pull-to-refresh scroll view whose refreshable view is a ChildScrollView, so callers can follow
 * its scrolling.
 */
public class CustomPtrScrollView extends PullToRefreshScrollView {

    public CustomPtrScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        // Called by the base class to build the inner view; the same attrs reach it, so layout
        // attributes also apply to the inner scroll view.
        return new ChildScrollView(context, attrs);
    }
}

package com.valrorio.app.widget.view.ptrview;

import android.content.Context;
import android.util.AttributeSet;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * Pull-to-refresh list that refreshes from both ends by default and can start a pull-down refresh
 * from code.
 */
public class CustomPtrListView extends PullToRefreshListView {

    public CustomPtrListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // BOTH allows pull-down and pull-up refresh; callers can narrow it with setMode.
        setMode(Mode.BOTH);
    }

    /**
     * Shows the header and fires the pull-down refresh, waiting for the header's layout if needed.
     */
    public void pullDownRefresh() {
        // Callbacks rather than values, so the header size is read whenever the helper asks for
        // it, not at this call.
        PtrAutoRefreshUtil.setAutoRefresh(new PtrAutoRefreshUtil.IAutoRefresh() {
            @Override
            public int getHeaderSize() {
                return CustomPtrListView.this.getHeaderSize();
            }

            @Override
            public PullToRefreshBase<?> getView() {
                return CustomPtrListView.this;
            }
        });
    }
}

/*
 * Binds the title, the session container, the pull-to-refresh scroll view and the empty view onto
 * an IndexSelectSessionFragment, and nulls them on unbind. Unbind can succeed only once per
 * instance.
 */
package com.valrorio.app.module.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrorio.app.widget.view.TitleView;
import com.valrorio.app.widget.view.ptrview.CustomPtrScrollView;
import com.rallanex.app.auction.R;

public class IndexSelectSessionFragment_ViewBinding implements Unbinder {
    private IndexSelectSessionFragment target;

    @UiThread
    public IndexSelectSessionFragment_ViewBinding(IndexSelectSessionFragment target, View source) {
        this.target = target;

        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTitleView'", TitleView.class);
        target.mSessionLayout = Utils.findRequiredViewAsType(source, R.id.index_select_session_content_layout, "field 'mSessionLayout'", LinearLayout.class);
        target.mPtrScrollView = Utils.findRequiredViewAsType(source, R.id.index_select_session_sv, "field 'mPtrScrollView'", CustomPtrScrollView.class);
        // The empty-view field is a plain View, so it uses findRequiredView with no type check. It
        // still throws if the id is missing.
        target.mEmptyView = Utils.findRequiredView(source, R.id.index_select_session_empty_view, "field 'mEmptyView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        IndexSelectSessionFragment target = this.target;
        // Calling unbind a second time throws, because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleView = null;
        target.mSessionLayout = null;
        target.mPtrScrollView = null;
        target.mEmptyView = null;
    }
}

/*
 * Binds three views from an inflated layout onto the fields of an IndexSelectCityFragment and
 * clears them again. The constructor fills the fields, unbind sets them back to null, and unbind
 * can succeed only once per binding instance.
 */
package com.valrorio.app.module.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrorio.app.lib.view.ChildGridView;
import com.valrorio.app.widget.view.TitleView;
import com.valrorio.app.widget.view.ptrview.CustomPtrScrollView;
import com.rallanex.app.auction.R;

public class IndexSelectCityFragment_ViewBinding implements Unbinder {
    private IndexSelectCityFragment target;

    @UiThread
    public IndexSelectCityFragment_ViewBinding(IndexSelectCityFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is not found or the view is of another type. The quoted
        // field name goes into that error message.
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTitleView'", TitleView.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.index_select_city_sv, "field 'mScrollView'", CustomPtrScrollView.class);
        target.mCityGv = Utils.findRequiredViewAsType(source, R.id.index_select_city_gv, "field 'mCityGv'", ChildGridView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IndexSelectCityFragment target = this.target;
        // A second unbind call fails here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleView = null;
        target.mScrollView = null;
        target.mCityGv = null;
    }
}

/*
 * Butter Knife view binding for MineCarDetailFragment: the constructor finds the pull-to-refresh
 * scroll view in the given root view and assigns it to the fragment's field, and unbind clears
 * that field again.
 */
package com.valrorio.app.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrorio.app.widget.view.ptrview.CustomPtrScrollView;
import com.rallanex.app.auction.R;

public class MineCarDetailFragment_ViewBinding implements Unbinder {
    private MineCarDetailFragment target;

    @UiThread
    public MineCarDetailFragment_ViewBinding(MineCarDetailFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the view is missing or has another type, and the field
        // name goes into the error message.
        target.mPtrScrollView =
                Utils.findRequiredViewAsType(source, R.id.mine_car_detail_sroll_view, "field 'mPtrScrollView'", CustomPtrScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MineCarDetailFragment target = this.target;
        // A second unbind throws instead of doing nothing, because the first call has already
        // cleared the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPtrScrollView = null;
    }
}

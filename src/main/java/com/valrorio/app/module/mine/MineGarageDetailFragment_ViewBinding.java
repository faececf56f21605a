/*
 * Looks up the pull-to-refresh scroll view in the fragment's root view, assigns it to the
 * fragment's field, and clears that field on unbind.
 */
package com.valrorio.app.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrorio.app.widget.view.ptrview.CustomPtrScrollView;
import com.rallanex.app.auction.R;

public class MineGarageDetailFragment_ViewBinding implements Unbinder {
  private MineGarageDetailFragment target;

  @UiThread
  public MineGarageDetailFragment_ViewBinding(MineGarageDetailFragment target, View source) {
    this.target = target;

    // Fails when the id is missing or the view has the wrong type, naming the field in the
    // message.
    target.mPtrScrollView = Utils.findRequiredViewAsType(source, R.id.mine_car_detail_sroll_view, "field 'mPtrScrollView'", CustomPtrScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineGarageDetailFragment target = this.target;
    // A second unbind throws, because target is cleared after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPtrScrollView = null;
  }
}

/*
 * ButterKnife binding that sets the fragment's mRecyclerView from the recycler_view id when
 * created and clears it on unbind, so the fragment keeps no view after its layout is gone.
 */
package com.valrorio.app.module.collect.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallanex.app.auction.R;

public class VehicleConditionsFragment_ViewBinding implements Unbinder {
  private VehicleConditionsFragment target;

  @UiThread
  public VehicleConditionsFragment_ViewBinding(VehicleConditionsFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a RecyclerView, naming the field in the
    // message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VehicleConditionsFragment target = this.target;
    // Unbinding twice throws IllegalStateException instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}

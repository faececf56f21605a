/*
 * ButterKnife binding that sets the fragment's mListView from the list_view id when created and
 * clears it on unbind, so the fragment keeps no view after its layout is gone.
 */
package com.valrorio.app.module.collect.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallanex.app.auction.R;

public class VehicleConditionCheckFragment_ViewBinding implements Unbinder {
  private VehicleConditionCheckFragment target;

  @UiThread
  public VehicleConditionCheckFragment_ViewBinding(VehicleConditionCheckFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a ListView, naming the field in the message.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VehicleConditionCheckFragment target = this.target;
    // Unbinding twice throws IllegalStateException instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}

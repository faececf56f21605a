/*
 * ButterKnife binding for VehicleConditionsProcedureFragment. It sets the fragment's mListView and
 * sends clicks on the add-exhibition-item view to addPhoto. That view is not stored on the
 * fragment, so only this binding holds it, and unbind detaches its listener.
 */
package com.valrorio.app.module.collect.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallanex.app.auction.R;

public class VehicleConditionsProcedureFragment_ViewBinding implements Unbinder {
  private VehicleConditionsProcedureFragment target;

  private View addPhotoView;

  @UiThread
  public VehicleConditionsProcedureFragment_ViewBinding(final VehicleConditionsProcedureFragment target, View source) {
    this.target = target;

    View view;
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListView.class);
    // Required by id only; the view type does not matter because only its click is used.
    view = Utils.findRequiredView(source, R.id.tv_add_exhibition_item, "method 'addPhoto'");
    addPhotoView = view;
    // The debouncing listener drops clicks that follow too quickly, so a fast double tap calls
    // addPhoto once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addPhoto();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VehicleConditionsProcedureFragment target = this.target;
    // Unbinding twice throws IllegalStateException instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;

    addPhotoView.setOnClickListener(null);
    addPhotoView = null;
  }
}

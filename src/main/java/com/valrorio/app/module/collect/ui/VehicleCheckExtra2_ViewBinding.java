/*
 * ButterKnife binding for VehicleCheckExtra2. The constructor finds the add-photo button, stores
 * it in the target's mLayoutView and sends its clicks to addPhoto. unbind clears both the field
 * and the listener, and it may run only once.
 */
package com.valrorio.app.module.collect.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallanex.app.auction.R;

public class VehicleCheckExtra2_ViewBinding implements Unbinder {
  private VehicleCheckExtra2 target;

  /**
   * Kept here as well so unbind can still remove the click listener after the target's field is
   * cleared.
   */
  private View mLayoutViewView;

  @UiThread
  public VehicleCheckExtra2_ViewBinding(final VehicleCheckExtra2 target, View source) {
    this.target = target;

    View view = Utils.findRequiredView(source, R.id.btn_addphoto, "field 'mLayoutView' and method 'addPhoto'");
    target.mLayoutView = view;
    mLayoutViewView = view;
    // ButterKnife's debouncing listener ignores clicks that follow too quickly, so a fast double
    // tap calls addPhoto once.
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
    VehicleCheckExtra2 target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutView = null;

    mLayoutViewView.setOnClickListener(null);
    mLayoutViewView = null;
  }
}

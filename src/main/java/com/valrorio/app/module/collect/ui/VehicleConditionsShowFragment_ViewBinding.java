/*
 * ButterKnife binding for VehicleConditionsShowFragment. It sets the fragment's mListView and
 * sends clicks on the add-photo button to addPhoto. The button is not stored on the fragment, so
 * only this binding holds it, and unbind detaches its listener.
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

public class VehicleConditionsShowFragment_ViewBinding implements Unbinder {
  private VehicleConditionsShowFragment target;

  private View addPhotoView;

  @UiThread
  public VehicleConditionsShowFragment_ViewBinding(final VehicleConditionsShowFragment target, View source) {
    this.target = target;

    View view;
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListView.class);
    // Required by id only; the view type does not matter because only its click is used.
    view = Utils.findRequiredView(source, R.id.btn_add_photo, "method 'addPhoto'");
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
    VehicleConditionsShowFragment target = this.target;
    // Unbinding twice throws IllegalStateException instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;

    addPhotoView.setOnClickListener(null);
    addPhotoView = null;
  }
}

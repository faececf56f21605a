/*
 * Connects the undo button in the given root view to the target's unDo through a debounced click
 * listener. It keeps the button so unbind can remove the listener; calling unbind a second time
 * throws instead of clearing again.
 */
package com.valrorio.app.module.collect.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallanex.app.auction.R;

public class ImageEditFragment_ViewBinding implements Unbinder {
  private ImageEditFragment target;

  private View undoView;

  @UiThread
  public ImageEditFragment_ViewBinding(final ImageEditFragment target, View source) {
    this.target = target;

    View view;
    // Only a click is bound here, because the target holds no field for this button.
    view = Utils.findRequiredView(source, R.id.btn_undo, "method 'unDo'");
    undoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.unDo();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageEditFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    undoView.setOnClickListener(null);
    undoView = null;
  }
}

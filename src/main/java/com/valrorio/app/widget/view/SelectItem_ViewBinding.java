/*
 * Looks up the label and content TextViews of a SelectItem by id in a source view and stores them
 * in its fields. unbind clears them again. Each binding can be unbound only once.
 */
package com.valrorio.app.widget.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallanex.app.auction.R;

public class SelectItem_ViewBinding implements Unbinder {
  private SelectItem target;

  @UiThread
  public SelectItem_ViewBinding(SelectItem target) {
    this(target, target);
  }

  @UiThread
  public SelectItem_ViewBinding(SelectItem target, View source) {
    this.target = target;

    // A missing view, or one that isn't a TextView, throws here, with the quoted field name in the
    // message.
    target.mTvPointLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'mTvPointLabel'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectItem target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPointLabel = null;
    target.mTvContent = null;
  }
}

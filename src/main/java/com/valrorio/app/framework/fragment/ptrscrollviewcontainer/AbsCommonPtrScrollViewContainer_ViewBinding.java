/*
 * Looks up the pull-to-refresh scroll view in an inflated layout, stores it in the container's
 * field, and clears that field again on unbind.
 */
package com.valrorio.app.framework.fragment.ptrscrollviewcontainer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.rallanex.app.auction.R;

public class AbsCommonPtrScrollViewContainer_ViewBinding implements Unbinder {
  private AbsCommonPtrScrollViewContainer target;

  @UiThread
  public AbsCommonPtrScrollViewContainer_ViewBinding(AbsCommonPtrScrollViewContainer target,
      View source) {
    this.target = target;

    // Throws if the layout lacks this id or the view found there is not a PullToRefreshScrollView.
    target.mPtrScv = Utils.findRequiredViewAsType(source, R.id.common_base_ptr_scv, "field 'mPtrScv'", PullToRefreshScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AbsCommonPtrScrollViewContainer target = this.target;
    // Target is nulled right after this check, so a second unbind call fails here instead of
    // clearing the field twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPtrScv = null;
  }
}

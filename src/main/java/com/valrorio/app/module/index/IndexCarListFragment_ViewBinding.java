/*
 * Binds IndexCarListFragment's title view and car list fields to views found by id in a source
 * view, and clears them again on unbind. Each lookup is required and typed, so a missing view or
 * one of the wrong class fails in the constructor.
 */
package com.valrorio.app.module.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrorio.app.widget.view.TitleView;
import com.valrorio.app.widget.view.ptrview.CustomPtrListView;
import com.rallanex.app.auction.R;

public class IndexCarListFragment_ViewBinding implements Unbinder {
  private IndexCarListFragment target;

  @UiThread
  public IndexCarListFragment_ViewBinding(IndexCarListFragment target, View source) {
    this.target = target;

    target.mTitleViewl = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTitleViewl'", TitleView.class);
    target.mCarListView = Utils.findRequiredViewAsType(source, R.id.index_car_list_lv, "field 'mCarListView'", CustomPtrListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexCarListFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleViewl = null;
    target.mCarListView = null;
  }
}

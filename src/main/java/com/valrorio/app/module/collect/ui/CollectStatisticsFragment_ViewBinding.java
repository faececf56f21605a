/*
 * Finds the logo, title, three row views and an apply button inside the given root view, stores
 * them in the target fragment's fields, and attaches click listeners that call the target's
 * navigation methods. The four clickable views are also kept here so that unbind can remove their
 * listeners. unbind may run only once. It clears this object's target reference first, then nulls
 * the target's fields, then removes each listener.
 */
package com.valrorio.app.module.collect.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrorio.app.widget.view.lineview.LineViewText;
import com.rallanex.app.auction.R;

public class CollectStatisticsFragment_ViewBinding implements Unbinder {
  private CollectStatisticsFragment target;

  /**
   * Kept only so unbind can remove the click listener. The target's own field for this view is
   * nulled separately.
   */
  private View baseInfoView;

  private View vehicleConditionView;

  private View workConditionView;

  private View applyView;

  @UiThread
  public CollectStatisticsFragment_ViewBinding(final CollectStatisticsFragment target,
      View source) {
    this.target = target;

    View view;
    // Butter Knife throws if the layout has no view with this id. The description string names the
    // field in that error message.
    target.mImgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'mImgLogo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lnv_base_info, "field 'mLnvBaseInfo' and method 'toCollectBaseInfo'");
    target.mLnvBaseInfo = Utils.castView(view, R.id.lnv_base_info, "field 'mLnvBaseInfo'", LineViewText.class);
    baseInfoView = view;
    // A DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toCollectBaseInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.lnv_condition, "field 'mLnvVehicleCondition' and method 'toCollectVehicleCondition'");
    target.mLnvVehicleCondition = Utils.castView(view, R.id.lnv_condition, "field 'mLnvVehicleCondition'", LineViewText.class);
    vehicleConditionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toCollectVehicleCondition();
      }
    });
    view = Utils.findRequiredView(source, R.id.lnv_work_condition, "field 'mLnvWorkCondition' and method 'toCollectWorkCondition'");
    target.mLnvWorkCondition = Utils.castView(view, R.id.lnv_work_condition, "field 'mLnvWorkCondition'", LineViewText.class);
    workConditionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toCollectWorkCondition();
      }
    });
    target.mTvCarTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvCarTitle'", TextView.class);
    // Only the click is bound here. The target has no field for the apply button, so this object
    // reaches it only through applyView.
    view = Utils.findRequiredView(source, R.id.btn_apply, "method 'toApply'");
    applyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toApply();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectStatisticsFragment target = this.target;
    // A second call throws instead of silently nulling everything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgLogo = null;
    target.mLnvBaseInfo = null;
    target.mLnvVehicleCondition = null;
    target.mLnvWorkCondition = null;
    target.mTvCarTitle = null;

    // The anonymous listeners capture target, so removing them frees the views' reference to the
    // fragment.
    baseInfoView.setOnClickListener(null);
    baseInfoView = null;
    vehicleConditionView.setOnClickListener(null);
    vehicleConditionView = null;
    workConditionView.setOnClickListener(null);
    workConditionView = null;
    applyView.setOnClickListener(null);
    applyView = null;
  }
}

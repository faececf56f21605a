/*
 * Connects BaseInformationFragment's view fields to views in the inflated layout and clears them
 * again. The constructor fills six fields and unbind nulls the same six, so the two lists must
 * change together.
 */
package com.valrorio.app.module.collect.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrorio.app.widget.view.VoiceTransToTextView;
import com.valrorio.app.widget.view.lineview.LineViewRemarkUnitEdit;
import com.valrorio.app.widget.view.lineview.LineViewText;
import com.rallanex.app.auction.R;

public class BaseInformationFragment_ViewBinding implements Unbinder {
  private BaseInformationFragment target;

  @UiThread
  public BaseInformationFragment_ViewBinding(BaseInformationFragment target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is absent or the view has another
    // type, so a layout lacking any of these ids fails here instead of leaving a null field.
    target.mLayoutBaseInfo = Utils.findRequiredViewAsType(source, R.id.layout_info_group1, "field 'mLayoutBaseInfo'", LinearLayout.class);
    target.mLayoutBrandInfo = Utils.findRequiredViewAsType(source, R.id.layout_info_group2, "field 'mLayoutBrandInfo'", LinearLayout.class);
    target.mLayoutAdditionalInfo = Utils.findRequiredViewAsType(source, R.id.layout_info_group3, "field 'mLayoutAdditionalInfo'", LinearLayout.class);
    target.mLnvRegist = Utils.findRequiredViewAsType(source, R.id.lnv_regist, "field 'mLnvRegist'", LineViewText.class);
    target.mTransView = Utils.findRequiredViewAsType(source, R.id.trans_content, "field 'mTransView'", VoiceTransToTextView.class);
    target.mEdtPlateNumber = Utils.findRequiredViewAsType(source, R.id.lnv_vehicle_plate_number, "field 'mEdtPlateNumber'", LineViewRemarkUnitEdit.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseInformationFragment target = this.target;
    // target is cleared just below, so only the first unbind after construction passes this check
    // and any later call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutBaseInfo = null;
    target.mLayoutBrandInfo = null;
    target.mLayoutAdditionalInfo = null;
    target.mLnvRegist = null;
    target.mTransView = null;
    target.mEdtPlateNumber = null;
  }
}

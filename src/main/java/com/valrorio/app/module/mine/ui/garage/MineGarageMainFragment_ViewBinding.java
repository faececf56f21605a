/*
 * Binds the fields of MineGarageMainFragment to views in its layout through ButterKnife. The
 * constructor looks up each id in the source view and fails, naming the field, if a required view
 * is missing or has the wrong type. unbind clears the fields again.
 */
package com.valrorio.app.module.mine.ui.garage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrorio.app.util.ControlCheckBox;
import com.rallanex.app.auction.R;

public class MineGarageMainFragment_ViewBinding implements Unbinder {
  private MineGarageMainFragment target;

  @UiThread
  public MineGarageMainFragment_ViewBinding(MineGarageMainFragment target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mControlCheckBox1 = Utils.findRequiredViewAsType(source, R.id.ckb_label_1, "field 'mControlCheckBox1'", ControlCheckBox.class);
    target.mControlCheckBox2 = Utils.findRequiredViewAsType(source, R.id.ckb_label_2, "field 'mControlCheckBox2'", ControlCheckBox.class);
    target.mTabLeft = Utils.findRequiredView(source, R.id.layout_tab_left, "field 'mTabLeft'");
    target.mTabRight = Utils.findRequiredView(source, R.id.layout_tab_right, "field 'mTabRight'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MineGarageMainFragment target = this.target;
    // A second unbind finds the target already null and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mControlCheckBox1 = null;
    target.mControlCheckBox2 = null;
    target.mTabLeft = null;
    target.mTabRight = null;
  }
}

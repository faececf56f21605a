/*
 * Base for completed states that show the time, line, price layout and tip area, with no operation
 * area and no selectable address. Price titles and values are not overridden here, so they come
 * from subclasses or the parent, and the tip text starts empty.
 */
package com.valrorio.app.module.mine.carsubhelper.status.base;

import android.view.ViewGroup;

import com.valrorio.app.module.mine.MineCarDetailFragment;

/** 成交，显示价格与提示 */
public abstract class CsBaseCompletePriceTipHelper extends CarStatusAbsShowHelper {
    public CsBaseCompletePriceTipHelper(MineCarDetailFragment fragment, int childRole) {
        super(fragment, childRole);
    }

    @Override
    public void initData() {

    }

    @Override
    protected void beforeInitView() {
        setShowTime(true);  // 全部显示
        setShowOpera(false);
        setShowLine(true);
        setShowPriceLayout(true);
        setShowTip(true);
        setSelectAddr(false);

        setTitileCountDown(false);

        setTipText("");
    }

    @Override
    protected int getOperaLayoutId() {
        return 0;
    }

    @Override
    protected void initOperaLayout(ViewGroup customLayout) {

    }

    @Override
    protected String getAddrKey() {
        return null;
    }

}

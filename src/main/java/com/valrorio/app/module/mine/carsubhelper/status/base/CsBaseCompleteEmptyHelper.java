/*
 * Base for completed states that show only the time and the separator line, with the price layout,
 * operation area, tip and address selection all switched off. The operation and price hooks are
 * empty and no operation layout id is given, so subclasses add only what differs.
 */
package com.valrorio.app.module.mine.carsubhelper.status.base;

import android.view.ViewGroup;

import com.valrorio.app.module.mine.MineCarDetailFragment;
import com.valrorio.app.module.mine.view.PriceLayout;

/** 成交，不显示价格与操作区 */
public abstract class CsBaseCompleteEmptyHelper extends CarStatusAbsShowHelper {

    public CsBaseCompleteEmptyHelper(MineCarDetailFragment fragment, int childRole) {
        super(fragment, childRole);
    }

    @Override
    protected int getOperaLayoutId() {
        return 0;
    }

    @Override
    protected void initOperaLayout(ViewGroup customLayout) {

    }

    @Override
    public void initData() {

    }

    @Override
    protected void beforeInitView() {
        setShowTime(true);  // 全部显示
        setShowOpera(false);
        setShowLine(true);
        setShowPriceLayout(false);
        setShowTip(false);
        setSelectAddr(false);

        setTitileCountDown(false);

        setTipText("");
    }

    @Override
    protected void initPriceTitles(PriceLayout priceView) {

    }

    @Override
    protected void fillPrice(PriceLayout priceView) {

    }

    @Override
    protected String getAddrKey() {
        // No row is selectable as an address, in line with setSelectAddr(false).
        return null;
    }

}

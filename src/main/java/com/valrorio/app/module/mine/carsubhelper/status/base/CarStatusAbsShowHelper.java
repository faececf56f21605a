/*
 * Template for status views built on the common status layout: a title line, an operation area, a
 * split line, a price layout and a tip text. The subclass's beforeInitView runs first in initView
 * and sets the show flags through the setters. initView then shows or hides each section and
 * inflates the operation layout. setEvent wires the address line only when address selection is
 * on. reloadUI refreshes the title time and prices once auction info exists. The role type is
 * turned into a RoleTypeHelper in the constructor, and the isInit and isMax queries delegate to
 * it.
 */
package com.valrorio.app.module.mine.carsubhelper.status.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrorio.app.module.mine.MineCarDetailFragment;
import com.valrorio.app.module.mine.view.PriceLayout;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarAuctionInfoData;
import com.valrorio.app.util.FragmentJumpUtil;
import com.valrorio.app.util.ViewUtil;
import com.valrorio.app.widget.view.lineview.LineViewText;
import com.rallanex.app.auction.R;

/**
 * 固定流程的车辆状态界面，相比最普通界面，修改了标题部分，具体见界面数据格式
 */
public abstract class CarStatusAbsShowHelper extends CarStatusAbsHelper {
    public CarStatusAbsShowHelper(MineCarDetailFragment detailFragment, int roleType) {
        super(detailFragment);
        //保存当前用户的角色
        mRoleTypeHelper = RoleTypeHelper.create(roleType);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mine_car_detail_status_common_layout;
    }

    @Override
    public void initView() {
        // This must stay first: every flag defaults to false, so a subclass that sets none gets
        // only the title.
        beforeInitView();

        getStatusTitleView().setTitle(getStatusTitle());

        // reloadUI fills this text only when mShowTime is set, so otherwise it is cleared here and
        // stays empty.
        if (!mShowTime) {  //不需要显示时间
            getStatusTitleView().setText("");
        }
        setViewVisible(getOperaParentLayout(), mShowOpera);
        if (mShowOpera) {
            // Clearing first keeps a repeated initView from stacking two operation layouts.
            getOperaParentLayout().removeAllViews();
            // Inflating with a parent attaches the layout into it. initOperaLayout then receives
            // that same parent to find its children.
            View.inflate(getContext(), getOperaLayoutId(), getOperaParentLayout());
            initOperaLayout(getOperaParentLayout());
        }
        setViewVisible(getLineView(), mShowLine);
        setViewVisible(getPriceView(), mShowPriceLayout);
        if (mShowPriceLayout) {
            // Only the titles are set here; the values come later through fillPrice during
            // reloadUI.
            initPriceTitles(getPriceView());
        }
        setViewVisible(getTipView(), mShowTip);
        if (mShowTip) {
            // The tip text is read only at this point, so setTipText must be called before
            // initView to take effect.
            getTipView().setText(mTipText);
        }
    }

    @Override
    public void setEvent() {
        // The flag is read when setEvent runs. The address line comes from the price layout by the
        // subclass key, so that line must exist.
        if (mSelectAddr) {  //选地址
            getAddrView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Auction info is read at click time, so the city picker gets the latest car
                    // and transport city ids.
                    MResCarAuctionInfoData info = getAuctionInfo();
                    if (info != null) {
                        long carId = info.getAuctionCarId();
                        long currentId = info.getTransportCityId();
                        FragmentJumpUtil.toSelectCity(getUsualFragment(), carId, currentId);
                    }
                }
            });
        }
    }


    @Override
    protected void reloadUI() {
        // Nothing refreshes until both the details and their auction info are present.
        if (isViewVaild() && isAllDataVaild()) {
            if (mShowTime) {
                getStatusTitleView().setText(getStatusTitleTime());
            }
            fillPrice(getPriceView());
        }
    }

    protected final View getAddrView() {
        return getPriceView().getLine(getAddrKey());
    }

    protected abstract void beforeInitView();

    protected abstract int getOperaLayoutId();

    protected abstract String getStatusTitle();

    protected abstract String getStatusTitleTime();

    protected abstract void initOperaLayout(ViewGroup parent);

    protected abstract void initPriceTitles(PriceLayout priceLayout);


    protected abstract String getAddrKey();

    protected abstract void fillPrice(PriceLayout priceLayout);

    ///////////////////////////////////////////////////////////////////////////
    // get/set
    ///////////////////////////////////////////////////////////////////////////

    protected boolean isInitBoss() {
        return mRoleTypeHelper.isBoss();
    }

    protected boolean isInitStaff() {
        return mRoleTypeHelper.isStaff();
    }

    protected boolean isInitPlatform() {
        return mRoleTypeHelper.isPlatform();
    }

    protected boolean isInitBuyer() {
        return mRoleTypeHelper.isBuyer();
    }

    protected boolean isMaxBuyer() {
        return mRoleTypeHelper.isMaxBuyer();
    }

    protected boolean isInitSeller() {
        return mRoleTypeHelper.isSeller();
    }

    protected LineViewText getStatusTitleView() {
        return ViewUtil.getHolderView(getCustomView(), R.id.mine_car_status_title_line);
    }

    protected ViewGroup getOperaParentLayout() {
        return (ViewGroup) ViewUtil.getHolderView(getCustomView(), R.id.mine_car_status_option_layout);
    }

    protected <T extends View> T getOperaChildView(int viewId) {
        return ViewUtil.getHolderView(getOperaParentLayout(), viewId);
    }

    protected View getLineView() {
        return ViewUtil.getHolderView(getCustomView(), R.id.mine_car_status_split_line);
    }

    protected PriceLayout getPriceView() {
        return (PriceLayout) ViewUtil.getHolderView(getCustomView(), R.id.mine_car_status_price_layout);
    }

    protected TextView getTipView() {
        return (TextView) ViewUtil.getHolderView(getCustomView(), R.id.mine_car_status_tip_text);
    }

    protected void setViewVisible(View parent, int childId, boolean visible) {
        setViewVisible(ViewUtil.getHolderView(parent, childId), visible);
    }

    protected void setViewVisible(View child, boolean visible) {
        child.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Requires both the details object and its auction info.
     */
    protected boolean isAllDataVaild() {
        return mDetailsData != null && mDetailsData.getAuctionInfo() != null;
    }

    ///////////////////////////////////////////////////////////////////////////
    // setter
    ///////////////////////////////////////////////////////////////////////////

    public void setShowTime(boolean showTime) {
        mShowTime = showTime;
    }

    public void setShowOpera(boolean showOpera) {
        mShowOpera = showOpera;
    }

    public void setShowLine(boolean showLine) {
        mShowLine = showLine;
    }

    public void setShowPriceLayout(boolean showPriceLayout) {
        mShowPriceLayout = showPriceLayout;
    }

    public void setShowTip(boolean showTip) {
        mShowTip = showTip;
    }

    public void setSelectAddr(boolean selectAddr) {
        mSelectAddr = selectAddr;
    }

    public void setTitileCountDown(boolean titileCountDown) {

    }

    ///////////////////////////////////////////////////////////////////////////
    // field
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 用于判断当前用户属于哪种角色
     */
    private RoleTypeHelper mRoleTypeHelper;
    /**
     * These section flags default to false and are meant to be set through the setters before
     * initView and setEvent read them.
     */
    private boolean mShowTime;
    private boolean mShowOpera;
    private boolean mShowLine;
    private boolean mShowPriceLayout;
    private boolean mShowTip;
    /**
     * Shown in the tip view only when mShowTip is set.
     */
    private String mTipText;
    private boolean mSelectAddr;

    public void setTipText(String text) {
        mTipText = text;
    }
}

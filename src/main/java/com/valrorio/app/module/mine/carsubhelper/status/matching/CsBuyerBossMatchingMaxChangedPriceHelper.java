/*
 * Drives the matching status view for a buyer boss who holds the highest offer after the seller
 * changed the price. beforeInitView turns on the operation area, the price layout and address
 * selection. setEvent wires the refuse and agree buttons to confirmation dialogs, whose confirm
 * buttons call requestAgree with false or true. reloadUI refreshes the countdown and the changed
 * floor price in the operation layout. getTotalPrice supplies the same sum to both the agree
 * dialog and the 总价 line.
 */
package com.valrorio.app.module.mine.carsubhelper.status.matching;

import android.view.View;
import android.view.ViewGroup;

import com.valrorio.app.module.mine.MineCarDetailFragment;
import com.valrorio.app.module.mine.carsubhelper.status.base.CarStatusAbsShowHelper;
import com.valrorio.app.module.mine.view.OperaPriceResultLayout;
import com.valrorio.app.module.mine.view.OperaTimeDownLayout;
import com.valrorio.app.module.mine.view.PriceLayout;
import com.valrorio.app.module.mine.view.StyleFactory;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarAuctionInfoData;
import com.valrorio.app.util.request.Request;
import com.valrorio.app.widget.dialog.SelfAlertDialog;
import com.rallanex.app.auction.R;

import java.util.Locale;

/**
 *  [ 状态 ] ：  正在撮合  =>  老板  &&  最高报价  &&  改变报价格
 */

public class CsBuyerBossMatchingMaxChangedPriceHelper extends CarStatusAbsShowHelper {


    public CsBuyerBossMatchingMaxChangedPriceHelper(MineCarDetailFragment fragment , int roleType) {
        super(fragment , roleType);
    }

    @Override
    public void initData() {


    }

    @Override
    protected void beforeInitView() {
        setShowTime(false);
        setShowOpera(true);
        setShowLine(true);
        setShowPriceLayout(true);
        setShowTip(false);
        // Address selection is on here, paired with getAddrKey returning the 运送地点 label.
        setSelectAddr(true);
        setTitileCountDown(false);
        setTipText("");
    }

    @Override
    public void setEvent() {
        super.setEvent();
        // A refusal request is sent only after the user confirms the dialog; dismissing it sends
        // nothing.
        setOnclickListener(R.id.mine_car_detail_opera_refuse_btn , new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 拒绝对话框
                SelfAlertDialog dialog = new SelfAlertDialog();

                dialog.setText("确定要拒绝此交易吗？拒绝后不可恢复！");
                dialog.setSureClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestAgree(false);
                    }
                });

                dialog.show(getUsualFragment().getChildFragmentManager() , "拒绝成交对话框");
            }
        });

        setOnclickListener(R.id.mine_car_detail_opera_agree_btn , new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 确定对话框
                String showText = String.format(Locale.getDefault() , "确定要以%.2f万购买此车吗？" , getTotalPrice() / 10000);

                SelfAlertDialog dialog = new SelfAlertDialog();
                dialog.setText(showText);
                dialog.setSureClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestAgree(true);
                    }
                });

                dialog.show(getUsualFragment().getChildFragmentManager() , "确认成交对话框");
            }
        });
    }

    @Override
    protected void reloadUI() {
        super.reloadUI();

        // Stops before touching opera child views when the view is not valid. It stops again when
        // there is no auction info, since setContent reads the changed floor price from it.
        if (!isViewVaild()) {
            return;
        }

        MResCarAuctionInfoData auctionInfoData = getAuctionInfo();

        if (auctionInfoData == null) {
            return;
        }

        // The countdown is handed the remaining milliseconds from getRestMills() on every reload.
        getCountDownLayout().setRestTime(getRestMills());

        getResultLayout().setContent(formatPriceDiv(auctionInfoData.getModifyFloorPrice()));
    }

    @Override
    protected String getStatusTitle() {
        return "正在撮合";
    }

    @Override
    protected String getStatusTitleTime() {
        return null;
    }

    @Override
    protected int getOperaLayoutId() {
        // This layout must contain the refuse and agree buttons, the rest-time layout and the
        // result layout that this class looks up by id.
        return R.layout.mine_car_detail_status_opera_buyer_matching_changed_price;
    }

    @Override
    protected void initOperaLayout(ViewGroup parent) {

    }

    @Override
    protected void initPriceTitles(PriceLayout priceView) {
        priceView.addLine("总价" , StyleFactory.priceTotal);
        priceView.addLine("运送地点" , StyleFactory.priceHighLight);
        priceView.addLine("撮合结果" , StyleFactory.priceHighLight);
        priceView.addLine("提档费" , StyleFactory.priceNormal);
        priceView.addLine("入户费" , StyleFactory.priceNormal);
        priceView.addLine("运输费" , StyleFactory.priceNormal);
        priceView.addLine("撮合佣金" , StyleFactory.priceNormal);
    }

    /**
     * Adds the changed floor price to the mention, entrance and transport fees and the buyer match
     * commission. For example, 100000+500+1000+2000+3000 = 106500. Returns 0 when there is no
     * auction info.
     */
    private double getTotalPrice() {
        MResCarAuctionInfoData auctionInfoData = getAuctionInfo();

        if (auctionInfoData == null) {
            return 0;
        }

        double price = auctionInfoData.getModifyFloorPrice() + auctionInfoData.getMentionFee() + auctionInfoData.getEntranceFee()
                + auctionInfoData.getTransportFee() + auctionInfoData.getBuyerMatchCommission();

        return price;
    }

    @Override
    protected void fillPrice(PriceLayout priceView) {
        MResCarAuctionInfoData auctionInfoData = getAuctionInfo();

        double totalPrice = getTotalPrice();

        priceView.setValue("总价" , formatPriceDiv(totalPrice));
        priceView.setValue("运送地点" , auctionInfoData.getTransportPlace());
        // 撮合结果 shows the changed floor price, the same value reloadUI puts in the result layout.
        priceView.setValue("撮合结果" , formatPriceDiv(auctionInfoData.getModifyFloorPrice()));
        priceView.setValue("提档费" , formatPriceDivAdd(auctionInfoData.getMentionFee()));
        priceView.setValue("入户费" , formatPriceDivAdd(auctionInfoData.getEntranceFee()));
        priceView.setValue("运输费" , formatPriceDivAdd(auctionInfoData.getTransportFee()));
        priceView.setValue("撮合佣金" , formatPriceDivAdd(auctionInfoData.getBuyerMatchCommission()));
    }

    @Override
    protected String getAddrKey() {
        // Returns the label of the transport-place price line, so the address key matches a line
        // added in initPriceTitles.
        return "运送地点";
    }

    private OperaTimeDownLayout getCountDownLayout() {
        return (OperaTimeDownLayout) getOperaChildView(R.id.mine_car_detail_opera_rest_time_layout);
    }

    /**
     * 提交买家对撮合结果的处理
     *
     * @param b true 同意，false 拒绝
     */
    private void requestAgree(boolean b) {
        // Sends no request when auction info is null. The ids become strings by concatenation, and
        // the agree flag is sent as "1" or "0".
        MResCarAuctionInfoData auctionInfoData = getAuctionInfo();

        if (auctionInfoData != null) {
            String screenId = auctionInfoData.getScreenId() + "";
            String carId = auctionInfoData.getAuctionCarId() + "";
            String agree = b ? "1" : "0";

            // The listener comes from createNullListener(); this class does nothing with the
            // response itself.
            Request.getAuctionBuyerHandleMatch(screenId , carId , agree , createNullListener());
        }
    }

    private OperaPriceResultLayout getResultLayout() {
        return (OperaPriceResultLayout) getOperaChildView(R.id.mine_car_detail_opera_result_layout);
    }
}

/*
 * Adjusts car items for purchase history. After the parent's rules, finished auctions (status 4 or
 * 5) get boss-specific pricing and an owner label saying whether the current user bought the car.
 */
package com.valrorio.app.module.usual.adapter;

import com.valrorio.app.modules.auction.data.response.mobile.MResCarListData;
import com.valrorio.app.util.PriceUtil;
import com.valrorio.app.util.RoleTypeHelper;
import com.valrorio.app.widget.auction.CarItemData;

public class BuyHistoryCarDataWrapper extends HistoryCarDataWrapper{

    @Override
    public void wrapCarData(MResCarListData resData, CarItemData carData) {
        super.wrapCarData(resData, carData);
        if(resData == null || carData == null){
            return;
        }
        // For a boss, this overrides the parent's price: deal total price when the user bought the
        // car, plain deal price otherwise.
        if (RoleTypeHelper.isShopBoss() && (resData.getAuctionStatus() == 4 || resData.getAuctionStatus() == 5)) {
            // 是否为我买的车的标识，1代表是
            boolean isMine = "1".equals(resData.getIsUserBuyCar());
            if (isMine) {
                carData.setPrice(PriceUtil.formatDiv(resData.getDealTotalPrice()));
                carData.setPriceDesc("成交总价");
            } else {
                carData.setPrice(PriceUtil.formatDiv(resData.getDealPrice()));
                carData.setPriceDesc("成交价");
            }
        }

        // 不是我买的车，加显示 "他人成交"
        int auctionStatus = resData.getAuctionStatus();
        // Runs for every role; for a staff user who is not a boss, the price set by the parent is
        // kept and only this label is added.
        if (auctionStatus == 4 || auctionStatus == 5) {
            boolean isMine = "1".equals(resData.getIsUserBuyCar());
            carData.setOwnerDesc(isMine ? "" : "他人成交");
        }
    }
}

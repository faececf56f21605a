/*
 * Rewrites car items for history lists: it clears the follow flag, picks the price and its label
 * by auction status and role, and sets the completion time from the response date.
 */
package com.valrorio.app.module.usual.adapter;

import com.valrorio.app.modules.auction.data.response.mobile.MResCarListData;
import com.valrorio.app.util.PriceUtil;
import com.valrorio.app.util.RoleTypeHelper;
import com.valrorio.app.widget.auction.CarItemData;

public class HistoryCarDataWrapper implements ICarDataWrapper<MResCarListData> {
    @Override
    public void wrapCarData(MResCarListData resData, CarItemData carData) {
        if(resData == null || carData == null){
            return;
        }
        // 清空关注标识
        carData.setCollectFlag("");

        // Status 5 qualifies for any role, status 4 only for a boss. The staff rule below runs
        // after this, so staff with status 5 still end up showing the starting price.
        if ((RoleTypeHelper.isShopBoss() && resData.getAuctionStatus() == 4 )|| resData.getAuctionStatus() == 5) {
            carData.setPrice(PriceUtil.formatDiv(resData.getDealTotalPrice()));
            carData.setPriceDesc("成交总价");
        }

        if (resData.getAuctionStatus() == 6) {
            carData.setPrice(PriceUtil.formatDiv(resData.getStartingPrice()));
            carData.setPriceDesc("起拍价");
        }

        // 店员只显示起拍价
        if (RoleTypeHelper.isShopStaff()) {
            carData.setPrice(PriceUtil.formatDiv(resData.getStartingPrice()));
            carData.setPriceDesc("起拍价");
        }

        carData.setCompleteTimeDesc(resData.getDate());
    }
}

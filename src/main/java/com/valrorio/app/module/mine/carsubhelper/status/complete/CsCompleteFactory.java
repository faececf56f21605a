/*
 * Picks the completed-auction display helper for a car detail screen from the auction status,
 * failure reason, refusing role and the viewer's own role. Branches are tested in order and the
 * first match wins. Any combination that no branch matches, including statuses other than 4, 5 and
 * 6, gets the plain failed-auction helper. The chosen helper receives the fragment and role type
 * and does its own per-role layout.
 */
package com.valrorio.app.module.mine.carsubhelper.status.complete;

import com.google.common.collect.Sets;
import com.valrorio.app.module.mine.MineCarDetailFragment;
import com.valrorio.app.module.mine.carsubhelper.status.base.CarStatusAbsShowHelper;
import com.valrorio.app.module.mine.carsubhelper.status.base.RoleTypeHelper;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarAuctionInfoData;

public class CsCompleteFactory {

    /**
     * Returns null when no auction info is given, so callers must check before using the helper.
     */
    public static CarStatusAbsShowHelper createStatusHelper(MineCarDetailFragment fragment, long carId, MResCarAuctionInfoData carAuctionInfo){
        if(null == carAuctionInfo)
            return null;

        int auctionStatus = carAuctionInfo.getAuctionStatus();
        boolean isFailed = auctionStatus == 6;                                // 是否流拍
        int failReason = carAuctionInfo.getLiupaiReason();                    // 流拍原因
        int refuseRole = carAuctionInfo.getRefuseMatchRole();                 // 拒绝撮合角色(1 卖家|2 买家)

        int roleType = carAuctionInfo.getAuctionRoleType();                   // 登录本人在本车辆竞价中的角色
        int platformRoleType = carAuctionInfo.getPlatformRoleType();          // 平台角色(1 买家经理人|2 卖家经理人)

        // 角色Helper
        RoleTypeHelper roleTypeHelper = RoleTypeHelper.create(roleType);
        // The role helper is built from roleType, and only its isBuyer and isMaxBuyer results
        // affect the choice below.
        boolean isBuyer = roleTypeHelper.isBuyer();    // 是否买家
        roleTypeHelper.isSeller();
        roleTypeHelper.isBoss();
        boolean isMaxBuyer = roleTypeHelper.isMaxBuyer();   // 是否最高出价方

        CarStatusAbsShowHelper statusHelper = null;

        //1.实时成交
        if(auctionStatus == 4) {
            statusHelper = new CsNowSuccessHelper(fragment, roleType);
        }

        //2.撮合成交
        else if(auctionStatus == 5) {
            statusHelper = new CsMatchSuccessHelper(fragment, roleType, platformRoleType);
        }

        //3.流拍
        else if(isFailed && Sets.newHashSet(0, 1, 3, 4, 5).contains(failReason)) {
            statusHelper = new CsNowFailedHelper(fragment, roleType);
        }

        //4.撮合拒绝 (买家拒绝撮合)
        else if(isFailed && failReason == 2 && refuseRole == 2 && (!isBuyer || isMaxBuyer) ) {
            statusHelper = new CsMatchFailedByBuyerHelper(fragment, roleType);
        }

        //5.撮合拒绝 (卖家拒绝撮合)
        else if(isFailed && failReason == 2 && refuseRole == 1  && (!isBuyer || isMaxBuyer) ) {
            statusHelper = new CsMatchFailedBySellerHelper(fragment, roleType);
        }

        // 其余情况按流拍处理
        else {
            // Example: status 6, reason 2 (outside the set above), refuseRole 2 and a buyer who is
            // not the highest bidder fails both refusal tests and lands here.
            statusHelper = new CsNowFailedHelper(fragment, roleType);
        }

        return statusHelper;
    }

}

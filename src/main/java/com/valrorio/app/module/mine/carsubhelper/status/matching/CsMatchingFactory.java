/*
 * Picks which status helper renders the car-detail matching state, based on the auction data's
 * participant role, platform role and match status. RoleTypeHelper turns the participant role into
 * boolean flags. An if/else chain, tested top to bottom, returns the first helper whose condition
 * holds. It passes on the fragment, the role and, for some helpers, the changed-price flag.
 */
package com.valrorio.app.module.mine.carsubhelper.status.matching;

import com.valrorio.app.module.mine.MineCarDetailFragment;
import com.valrorio.app.module.mine.carsubhelper.status.base.CarStatusAbsShowHelper;
import com.valrorio.app.module.mine.carsubhelper.status.base.RoleTypeHelper;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarAuctionInfoData;

/**
 * 车辆状态 - 正在撮合 辅助类
 */
public class CsMatchingFactory {

    /**
     * 创建状态辅助类
     *
     * @param carId 车辆ID
     * @param auctionInfo 竞价信息
     * @return 辅助类
     */
    public static CarStatusAbsShowHelper createStatusHelper(MineCarDetailFragment fragent, long carId, MResCarAuctionInfoData auctionInfo) {
        // Null auction data yields a null helper, so callers must check the result before using
        // it. This is the only path that returns null, because every branch of the chain below
        // assigns a helper.
        if(auctionInfo == null) {
            return null;
        }

        CarStatusAbsShowHelper helper;
        int auctionRole = auctionInfo.getAuctionRoleType();// 参与方角色
        int platformRole = auctionInfo.getPlatformRoleType();// 平台角色

        // All six role flags below come from the participant role alone; the platform role is read
        // separately further down.
        RoleTypeHelper roleHelper = RoleTypeHelper.create(auctionRole);

        boolean isBuyer = roleHelper.isBuyer();
        boolean isSeller = roleHelper.isSeller();
        boolean isBoss = roleHelper.isBoss();
        boolean isStaff = roleHelper.isStaff();
        boolean isPlatform = roleHelper.isPlatform();
        boolean isMaxBuyer = roleHelper.isMaxBuyer();
        // A match status of exactly 2 counts as a changed price; any other value, including 0, is
        // treated as unchanged.
        boolean isChangedPrice = auctionInfo.getMatchStatus() == 2;
        // The platform role is compared directly rather than through RoleTypeHelper, and branch
        // order matters. For example, a buyer who is staff, not boss, is the max buyer and has
        // platform role 1 gets the buyer-manager helper, because that test comes before the
        // buyer-staff test.
        boolean isBuyerManager = platformRole == 1;
        boolean isSellerManager = platformRole == 2;


        // 买家老板
        if(isBuyer && isBoss && isMaxBuyer && !isChangedPrice) // 最高的买家身份 修改价格前
            helper = new CsBuyerBossMatchingMaxNoChangeHelper(fragent, auctionRole);
        else if(isBuyer && isBoss && isMaxBuyer && isChangedPrice) // 最高的买家身份 修改价格后
            helper = new CsBuyerBossMatchingMaxChangedPriceHelper(fragent, auctionRole);
        else if(isBuyer && !isMaxBuyer) // 非最高买家
            helper = new CsBuyerMatchingNoMaxHelper(fragent, auctionRole);

        // 平台 买家经理
        else if(isBuyerManager)
            helper = new CsPlatformBuyerManagerMatchingHelper(fragent, auctionRole, isChangedPrice);

        // 平台 卖家经理
        else if(isSellerManager)
            helper = new CsPlatformSellerManagerMatchingHelper(fragent, auctionRole, isChangedPrice);

        // 平台
        else if(isPlatform)
            helper = new CsPlatformMatchingHelper(fragent, auctionRole, isChangedPrice);

        // 最高买家身份 订单员
        else if(isBuyer && isStaff && isMaxBuyer)
            helper = new CsBuyerStaffMatchingMaxHelper(fragent, auctionRole, isChangedPrice);

        // 卖家老板 未改价
        else if(isSeller && isBoss && !isChangedPrice)
            helper = new CsSellerBossMatchingNoChangeHelper(fragent, auctionRole);

        // 卖家老板 已改价
        else if(isSeller && isBoss && isChangedPrice)
            helper = new CsSellerBossMatchingChangedPriceHelper(fragent, auctionRole);

        // 卖家订单员
        else if(isSeller && isStaff)
            helper = new CsSellerStaffMatchingHelper(fragent, auctionRole, isChangedPrice);

        // 其余情况 按非最高买家处理
        else
            helper = new CsBuyerMatchingNoMaxHelper(fragent, auctionRole);

        return helper;
    }
}

/*
 * Maps an integer role code to role categories using fixed sets built in the constructor; create
 * is the only way to get an instance, and each is* method checks the stored code against one set.
 * The sets overlap, so one code can pass several checks: 3 is buyer, boss and max-price, while 5
 * is platform only.
 */
package com.valrorio.app.module.mine.carsubhelper.status.base;

import com.google.common.collect.Sets;

import java.util.Set;

public class RoleTypeHelper {

    /**
     * Each instance holds its own sets, filled only in the constructor.
     */
    private Set<Integer> mBuyerRoles = Sets.newHashSet();
    private Set<Integer> mSellerRoles = Sets.newHashSet();
    private Set<Integer> mBossRoles = Sets.newHashSet();
    private Set<Integer> mPlatformRoles = Sets.newHashSet();
    private Set<Integer> mStaffRoles = Sets.newHashSet();
    private Set<Integer> mMaxPriceRoles = Sets.newHashSet();
    private Set<Integer> mOtherRoles = Sets.newHashSet();

    private int mRoleType;

    public static RoleTypeHelper create(int role){
        return new RoleTypeHelper(role);
    }

    /**
     * Codes outside 1 to 7 match no set, so every check returns false for them.
     */
    private RoleTypeHelper(int roleType){
        mRoleType = roleType;

        // 买家身份
        mBuyerRoles.add(3);
        mBuyerRoles.add(4);
        mBuyerRoles.add(6);
        mBuyerRoles.add(7);

        // 卖家身份
        mSellerRoles.add(1);
        mSellerRoles.add(2);

        // 买卖家
        mBossRoles.add(1);
        mBossRoles.add(3);
        mBossRoles.add(6);

        // 平台方
        mPlatformRoles.add(5);

        // 员工
        mStaffRoles.add(2);
        mStaffRoles.add(4);
        mStaffRoles.add(7);

        // 最高价买家
        mMaxPriceRoles.add(3);
        mMaxPriceRoles.add(4);

        // 其他类型
        mOtherRoles.add(6);
        mOtherRoles.add(7);
    }

    public boolean isBuyer(){
        return mBuyerRoles.contains(mRoleType);
    }

    public boolean isSeller(){
        return mSellerRoles.contains(mRoleType);
    }

    /**
     * Boss holds 1, 3 and 6, spanning both seller and buyer codes.
     */
    public boolean isBoss(){
        return mBossRoles.contains(mRoleType);
    }

    public boolean isStaff(){
        return mStaffRoles.contains(mRoleType);
    }

    public boolean isPlatform(){
        return mPlatformRoles.contains(mRoleType);
    }

    public boolean isMaxBuyer(){
        return mMaxPriceRoles.contains(mRoleType);
    }

    public boolean isOther(){
        return mOtherRoles.contains(mRoleType);
    }
}

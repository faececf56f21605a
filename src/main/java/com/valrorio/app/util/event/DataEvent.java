/*
 * Groups event payload types as static nested classes of one holder class, each a plain value
 * object. Six of the eleven carry no data, so their type alone is the whole message.
 * LocalCarsDelete, OnGarageChangedEvent and OnSelectedCityEvent carry data. OnLoginEvent and
 * OnLoginInvaildEvent each carry one boolean flag. The flags and the local-id set can be replaced
 * through setters after construction. The garage and city data have getters only.
 */
package com.valrorio.app.util.event;

import com.valrorio.app.modules.auction.data.response.mobile.MResGarageCarListData;
import com.valrorio.app.modules.auction.data.response.mobile.MResHomeAuctionCityListData;

import java.util.Set;

public class DataEvent {

    public static class LocalCarsDelete {
        /**
         * The set is stored by reference, not copied, so changes the sender makes to it after
         * building the event are seen by whoever reads getLocalIds.
         */
        private Set<Long> localIds;

        public LocalCarsDelete(Set<Long> localIds) {
            this.localIds = localIds;
        }

        public Set<Long> getLocalIds() {
            return localIds;
        }

        public void setLocalIds(Set<Long> localIds) {
            this.localIds = localIds;
        }
    }

    public static class LocalCarsChangedEvent {
        public LocalCarsChangedEvent() {
        }
    }

    public static class UserCollectCarsChange {
        public UserCollectCarsChange() {
        }
    }

    public static class ModelCollectCompleteEvent {
        public ModelCollectCompleteEvent() {
        }
    }

    public static class OnDBUploadSuccess {
        public OnDBUploadSuccess() {
        }
    }

    public static class OnGarageChangedEvent {

        /**
         * Set only by the constructor with no setter, so the reference cannot be swapped after the
         * event is created, though the object it points to can still change.
         */
        private MResGarageCarListData mCarData;

        public OnGarageChangedEvent(MResGarageCarListData data) {
            super();
            this.mCarData = data;
        }

        public MResGarageCarListData getCarData() {
            return mCarData;
        }
    }

    public static class AppFinish {

        public AppFinish() {
            super();
        }
    }

    public static class OnAuctionStatusChangedEvent {
        public OnAuctionStatusChangedEvent() {
            super();
        }
    }


    //Note:SelectCity    ---------------------------------------------------------------------------
    public static class OnSelectedCityEvent {
        private MResHomeAuctionCityListData mCityData;

        public OnSelectedCityEvent(MResHomeAuctionCityListData city) {
            mCityData = city;
        }

        public MResHomeAuctionCityListData getCityData() {
            return mCityData;
        }
    }


    /**
     * 登录事件
     */
    public static class OnLoginEvent {
        public boolean isSwitchAccount() {
            return mIsSwitchAccount;
        }

        public void setIsSwitchAccount(boolean mIsSwitchAccount) {
            this.mIsSwitchAccount = mIsSwitchAccount;
        }

        private boolean mIsSwitchAccount; // 是否是切换账号

        public OnLoginEvent(boolean isSwitchAccount) {
            this.mIsSwitchAccount = isSwitchAccount;
        }

    }


    /**
     * 登录失效事件
     */
    public static class OnLoginInvaildEvent {

        public OnLoginInvaildEvent(boolean isLogoutByUser) {
            this.mIsLogoutByUser = isLogoutByUser;
        }

        /**
         * Read through isIsLogoutByUser, with the doubled prefix, so callers must use that exact
         * getter name.
         */
        private boolean mIsLogoutByUser;

        public boolean isIsLogoutByUser() {
            return mIsLogoutByUser;
        }

        public void setIsLogoutByUser(boolean isLogoutByUser) {
            this.mIsLogoutByUser = isLogoutByUser;
        }
    }
}

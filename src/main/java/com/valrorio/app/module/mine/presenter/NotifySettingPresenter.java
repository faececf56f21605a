/*
 * Reads and updates the push settings shown by MineNotifySettingFragment: whether push is on, and
 * the daily do-not-disturb window. The getters read the cached MResUserSettingData from the
 * SettingModel singleton and fall back to defaults when none is cached. The two request methods
 * send the new value to the server. Only after a successful reply do they write it into the cached
 * setting and save it, and only if a setting is already cached.
 */
package com.valrorio.app.module.mine.presenter;

import com.valrorio.app.module.common.listener.ListenerAdapter;
import com.valrorio.app.module.common.listener.UsualDataBackListener;
import com.valrorio.app.module.mine.MineNotifySettingFragment;
import com.valrorio.app.module.mine.model.SettingModel;
import com.valrorio.app.modules.auction.data.response.mobile.MResUserSettingData;
import com.valrorio.app.util.request.Request;

import java.util.Locale;

public class NotifySettingPresenter {

    private MineNotifySettingFragment mFragment;
    
    public NotifySettingPresenter(MineNotifySettingFragment fragment){
        mFragment = fragment;
    }

    private MineNotifySettingFragment getUsualFragment(){
        return mFragment;
    }

    /**
     * A missing setting counts as push on; otherwise only an isOpenPush value of 1 does.
     */
    public boolean isPushOn() {
        return SettingModel.getInstace().getSetting() == null
                || SettingModel.getInstace().getSetting().getIsOpenPush() == 1;
    }

    public String getFreeTimeDes() {
        MResUserSettingData settingData = SettingModel.getInstace().getSetting();
        // With no cached setting the description is an empty string.
        return settingData == null ? "" :
                getFreeTimeDes(settingData.getUndisturbStartTime(), settingData.getUndisturbEndTime());
    }

    /**
     * Times are treated as seconds since midnight: hours come from dividing by 3600, minutes from
     * the remainder divided by 60. Example: start 79200 and end 28800 give 22:00 and 08:00.
     * Because start is not before end, the pattern that marks the end as the next day is used;
     * equal start and end take that pattern too.
     */
    public String getFreeTimeDes(long startTime, long endTime){
        final long startHour = startTime / 3600;
        final long startMin = (startTime % 3600) / 60;
        final long endHour = endTime / 3600;
        final long endMin = (endTime % 3600) / 60;
        String freeTimeDes = startTime < endTime ?
                String.format(Locale.getDefault(), "每日%02d:%02d - %02d:%02d",
                        startHour, startMin, endHour, endMin)
                : String.format(Locale.getDefault(), "每日%02d:%02d - 次日%02d:%02d",
                        startHour, startMin, endHour, endMin);
        return freeTimeDes;
    }

    /**
     * Both bounds fall back to 0 when no setting is cached.
     */
    public long getStartFreeTime() {
        MResUserSettingData settingData = SettingModel.getInstace().getSetting();
        return settingData != null ? settingData.getUndisturbStartTime() : 0;
    }

    public long getEndFreeTime() {
        MResUserSettingData settingData = SettingModel.getInstace().getSetting();
        return settingData != null ? settingData.getUndisturbEndTime() : 0;
    }

    /**
     * isOpen travels as "1" or "0"; after a successful reply the cached flag is set to the
     * matching 1 or 0.
     */
    public void requestPushOn(final boolean isOpen) {
        Request.getUserOpenPushSetting(
                isOpen ? "1" : "0",
                ListenerAdapter.createObjectListener(Void.class,
                        new UsualDataBackListener<Void>(getUsualFragment()) {
                            @Override
                            protected void onComplete(boolean isSuccess, Void data) {
                                if(isSuccess){
                                    MResUserSettingData settingData = SettingModel.getInstace().getSetting();
                                    if(settingData != null){
                                        settingData.setIsOpenPush(isOpen ? 1 : 0);
                                        SettingModel.getInstace().saveSetting(settingData);
                                    }
                                }
                            }
                        }.notShowLoading()));
    }

    /**
     * Unlike requestPushOn, this request does not call notShowLoading. Start and end are sent as
     * decimal strings and copied into the cache only after success.
     */
    public void requestSetFreeTime(final long start, final long end) {
        String startTime = String.valueOf(start);
        String endTime = String.valueOf(end);
        Request.getUserPushUndisturbSetting(startTime, endTime,
                ListenerAdapter.createObjectListener(Void.class,
                        new UsualDataBackListener<Void>(getUsualFragment()) {
                            @Override
                            protected void onComplete(boolean isSuccess, Void data) {
                                if(isSuccess){
                                    MResUserSettingData settingData = SettingModel.getInstace().getSetting();
                                    if(settingData != null){
                                        settingData.setUndisturbStartTime(start);
                                        settingData.setUndisturbEndTime(end);
                                        SettingModel.getInstace().saveSetting(settingData);
                                    }
                                }
                            }
                        }));
    }

}

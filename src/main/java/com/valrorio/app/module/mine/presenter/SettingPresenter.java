/*
 * Backs the settings screen: measuring and clearing cache, logout, and the voice and vibration
 * switches. The cache set is fixed at construction to the app temp dir and the application cache
 * dir. requestSetting fetches settings from the server into the SettingModel singleton. Each
 * switch writes the new flag into the object from getSetting, sends it, and saves that object only
 * after a successful reply. The view may be detached; when present, it is refreshed after a
 * successful fetch or change and after a cache clear.
 */
package com.valrorio.app.module.mine.presenter;

import com.valrorio.app.framework.AppApplication;
import com.valrorio.app.framework.base.AbsPresenter;
import com.valrorio.app.framework.data.ApplicationData;
import com.valrorio.app.lib.util.FileHelper;
import com.valrorio.app.module.common.listener.ListenerAdapter;
import com.valrorio.app.module.common.listener.UsualDataBackListener;
import com.valrorio.app.module.login.model.LoginModel;
import com.valrorio.app.module.mine.MineSettingFragment;
import com.valrorio.app.module.mine.model.SettingModel;
import com.valrorio.app.modules.auction.data.response.mobile.MResUserSettingData;
import com.valrorio.app.util.event.DataEvent;
import com.valrorio.app.util.request.Request;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class  SettingPresenter extends AbsPresenter<MineSettingFragment> {

    /**
     * Absolute paths of the directories counted and deleted as cache.
     */
    private List<String> mCacheFiles = new ArrayList<String>();
    
    public SettingPresenter(){
        mCacheFiles.add(ApplicationData.getInstance().getTempDir());
        mCacheFiles.add(AppApplication.getInstance().getCacheDir().getAbsolutePath());
    }

    public void logout() {
        LoginModel model = LoginModel.getInstance();
        // Logs out through LoginModel, then posts OnLoginInvaildEvent on the default EventBus;
        // both calls are passed true.
        model.logout(true);
        EventBus.getDefault().post(new DataEvent.OnLoginInvaildEvent(true));
    }

    public void clearCacheFiles(){
        for(String path : mCacheFiles){
            // Each directory is deleted in turn, and refreshUI runs only after all paths are
            // processed.
            FileHelper.deletePath(path);
        }
        if(getView() != null){
            getView().refreshUI();
        }
    }

    public String getCacheFilesSize(){
        long cacheSize = 0;
        for(String path : mCacheFiles){
            // The sizes of both directories are summed before a single formatSize call.
            cacheSize += FileHelper.getDirSize(new File(path));
        }
        return FileHelper.formatSize(cacheSize, 3);
    }

    public void requestSetting(){
        // When not logged in nothing is requested and the view is not refreshed.
        if(ApplicationData.getInstance().isLogin()) {
            Request.getUserUserSettingInfo(
                    ListenerAdapter.createObjectListener(MResUserSettingData.class,
                            new UsualDataBackListener<MResUserSettingData>(getView()) {
                        @Override
                        protected void onComplete(boolean isSuccess, MResUserSettingData data) {
                            if (isSuccess) {
                                // Saving comes first, so SettingModel already holds the fetched
                                // setting by the time refreshUI runs.
                                SettingModel.getInstace().saveSetting(data);
                            }
                            if (getView() != null && isSuccess) {
                                getView().refreshUI();
                            }
                        }
                    }.notShowLoading()));
        }
    }

    public void setVoice(final boolean isOpen){
        // The flag is set on the returned object before sending, so the object holds the new value
        // whatever the reply. Only a success saves it through SettingModel and refreshes the view.
        final MResUserSettingData settingData = getSetting();
        settingData.setIsOpenVoice(isOpen ? 1 : 0);
        Request.getUserVoiceSetting(
                isOpen ? "1" : "0",
                ListenerAdapter.createObjectListener(Void.class,
                        new UsualDataBackListener<Void>(getView()) {
                            @Override
                            protected void onComplete(boolean isSuccess, Void data) {
                                if(isSuccess){
                                    SettingModel.getInstace().saveSetting(settingData);
                                    if(getView() != null){
                                        getView().refreshUI();
                                    }
                                }
                            }
                        }.notShowLoading()));
    }

    public void setVibration(final boolean isOpen){
        // Same order as setVoice, applied to the vibration flag.
        final MResUserSettingData settingData = getSetting();
        settingData.setIsOpenVibration(isOpen ? 1 : 0);
        Request.getUserVibrationSetting(
                isOpen ? "1" : "0",
                ListenerAdapter.createObjectListener(Void.class,
                        new UsualDataBackListener<Void>(getView()) {
                            @Override
                            protected void onComplete(boolean isSuccess, Void data) {
                                if(isSuccess){
                                    SettingModel.getInstace().saveSetting(settingData);
                                    if(getView() != null){
                                        getView().refreshUI();
                                    }
                                }
                            }
                        }.notShowLoading()));
    }

    public MResUserSettingData getSetting() {
        return SettingModel.getInstace().getSetting();
    }
}

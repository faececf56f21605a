/*
 * Holds the server-provided key/value app configuration as a process-wide singleton. requestConfig
 * first loads the copy saved by StorageUtil so the getters can answer at once, then fetches fresh
 * data and, on success, replaces the map and saves it back. The getters read keys straight from
 * the shared map and return null, or a numeric fallback, for absent keys. mIsSuccess and
 * mIsLoading together make requestConfig do nothing once a fetch has succeeded or while one is in
 * flight.
 */
package com.valrorio.app.module.config.business;

import com.google.common.collect.Maps;
import com.valrorio.app.module.common.listener.ListenerAdapter;
import com.valrorio.app.module.common.listener.UsualDataBackListener;
import com.valrorio.app.modules.auction.data.response.mobile.MResCommonConfigData;
import com.valrorio.app.util.NumberUtil;
import com.valrorio.app.util.StorageUtil;
import com.valrorio.app.util.request.Request;
import com.valrorio.appbase.famework.util.ListUtils;

import java.util.List;
import java.util.Map;

public class AppConfig {

    /**
     * Created eagerly when the class loads, so getInstace never returns null.
     */
    private static AppConfig mAppConfig = new AppConfig();

    private boolean mIsSuccess;
    private boolean mIsLoading;

    private Map<String,String> mConfigMap;

    private AppConfig(){
        mConfigMap = Maps.newHashMap();
    }

    public static AppConfig getInstace(){
        return mAppConfig;
    }

    public String getShareContent(){
        return mConfigMap.get("key.shareContent");
    }

    public String getPhone(){
        return mConfigMap.get("key.customerServiceTelephone");
    }

    public String getServiceTime(){
        return mConfigMap.get("key.customerServiceTime");
    }

    public String getAboutUrl(){
        return mConfigMap.get("key.aboutWe");
    }


    /**
     * A parsed value within 0.00001 of zero, including the 0 passed as NumberUtil's fallback,
     * becomes 500 and is written back so later reads parse 500 directly; a missing key gives 0,
     * then 500.
     */
    public double getDeltaPrice(){
        double result = NumberUtil.getDouble(mConfigMap.get("key.singleAddPrice"), 0);
        if(Math.abs(result) < 0.00001){
            result = 500;
            mConfigMap.put("key.singleAddPrice", String.valueOf(result));
        }
        return result;
    }

    public int getMaxVersionCode(){
        return NumberUtil.getInt(mConfigMap.get("key.androidVersionCode"),0);
    }

    public String getMaxVersionName(){
        return mConfigMap.get("key.androidVersionName");
    }
    public String getMaxVersionDes(){
        return mConfigMap.get("key.androidUpdateDes");
    }
    public String getMaxVersionUrl(){
        return mConfigMap.get("key.androidDownUrl");
    }

    public boolean isLoadSuccess(){
        return mIsSuccess;
    }

    public void requestConfig(){
        if(!mIsSuccess && !mIsLoading){
            mIsLoading = true;
            Map<String,String> configMap = StorageUtil.getAppConfig();
            // When nothing is stored, the current map is left as it is.
            if(configMap != null) {
                mConfigMap.clear();
                mConfigMap.putAll(configMap);
            }
            Request.getCommonConfigData(ListenerAdapter.createArrayListener(MResCommonConfigData.class, new UsualDataBackListener<List<MResCommonConfigData>>(null) {
                @Override
                protected void onComplete(boolean isSuccess, List<MResCommonConfigData> data) {
                    if (isSuccess) {
                        List<MResCommonConfigData> resultList = ListUtils.keepList(data);

                        // Once set, no later requestConfig call fetches again.
                        mIsSuccess = true;

                        // The server list fully replaces the map, so keys the server omits
                        // disappear, including a 500 that getDeltaPrice put there.
                        mConfigMap.clear();
                        for(MResCommonConfigData mResCommonConfigData : resultList) {
                            mConfigMap.put(mResCommonConfigData.getKey(), mResCommonConfigData.getStrValue());
                        }

                        StorageUtil.saveAppConfig(mConfigMap);
                    }
                    // Also cleared on failure, so mIsSuccess stays false and a later requestConfig
                    // call retries.
                    mIsLoading = false;
                }
            }));
        }
    }
}

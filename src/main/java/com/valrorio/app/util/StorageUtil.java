/*
 * Persists app state as key-value entries in named Storage stores, opening a new Storage by store
 * name on every call. Objects, lists and maps are written as JSON with ParseUtil.toJsonString and
 * read back with ParseUtil. Most readers treat an empty stored string as absent and return null or
 * an empty list. Per-car data is keyed by the local car id as decimal text across the LocalCar,
 * LocalCarTitle, CarDischarge, LastUpdate, Reedit and CollectedDataComplete stores, so one car's
 * state spans several stores. The two delete methods blank an entry with an empty string rather
 * than removing its key.
 */
package com.valrorio.app.util;

import android.text.TextUtils;

import com.valrorio.app.lib.storage.Storage;
import com.valrorio.app.module.collect.entity.LocalCarDetailData;
import com.valrorio.app.module.collect.entity.LocalCarReeditDetail;
import com.valrorio.app.module.login.data.UserLoginData;
import com.valrorio.app.modules.auction.data.response.mobile.MResBrandData;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarCollectConfigData;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarListParamData;
import com.valrorio.app.modules.auction.data.response.mobile.MResHomeAuctionCityListData;
import com.valrorio.app.modules.auction.data.response.mobile.MResUserSettingData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * SharedPreference数据的存储工具
 */
public class StorageUtil {

    /**
     * 标识次卸载后首次启动应用
     */
    public static void hasLogin() {
        // Writing false here is what makes isFirstLogin return false from then on; before any
        // write, the read falls back to true.
        Storage storage = new Storage("firstCheck");
        storage.putBoolean("isFirstUse", false);
    }

    /**
     * Returns true until hasLogin has run once, because a missing key falls back to true.
     */
    public static boolean isFirstLogin() {
        Storage storage = new Storage("firstCheck");
        return storage.getBool("isFirstUse", true);
    }

    /**
     * 更新的Version
     *
     * @param nowVersion
     */
    public static void saveApkVersion(int nowVersion) {
        Storage storage = new Storage("version");
        storage.putInt("version", nowVersion);
    }

    public static int getApkVersion() {
        Storage storage = new Storage("version");
        // Returns 0 when saveApkVersion has never been called.
        return storage.getInt("version", 0);
    }

    /**
     * 保存此次的登录用户信息
     *
     * @param data
     */
    public static void saveLastLoginInfo(UserLoginData data) {
        Storage storage = new Storage("loginInfo");
        // The key loginData in the loginInfo store is unrelated to the store named loginData that
        // the mobile-number methods use.
        storage.putString("loginData", ParseUtil.toJsonString(data));
    }

    public static UserLoginData getLastLoginInfo() {
        Storage storage = new Storage("loginInfo");
        String loginData = storage.getString("loginData", "");
        // The stored string goes to ParseUtil.parseObject as read, with no emptiness check before
        // it.
        return ParseUtil.parseObject(loginData, UserLoginData.class);
    }

    /**
     * 保存短信登录时使用的手机号
     *
     * @param loginMobile
     */
    public static void saveLoginMobileForSms(String loginMobile) {
        Storage storage = new Storage("loginData");
        // The SMS, password and auto-login mobile entries share the loginData store under distinct
        // keys, so saving one never overwrites another; each read returns an empty string when
        // unset.
        storage.putString("loginMobileForSms", loginMobile);
    }

    public static String getLoginMobileForSms() {
        Storage storage = new Storage("loginData");
        return storage.getString("loginMobileForSms", "");
    }

    /**
     * 保存密码登录时使用的手机号
     *
     * @param loginMobile
     */
    public static void saveLoginMobileForPwd(String loginMobile) {
        Storage storage = new Storage("loginData");
        storage.putString("loginMobileForPwd", loginMobile);
    }

    public static String getLoginMobileForPwd() {
        Storage storage = new Storage("loginData");
        return storage.getString("loginMobileForPwd", "");
    }

    /**
     * 自动登录
     *
     * @param data
     */
    public static void saveLoginMobileForAuto(String data) {
        Storage storage = new Storage("loginData");
        storage.putString("loginMobileForAuto", data);
    }

    public static String getLoginMobileForAuto() {
        Storage storage = new Storage("loginData");
        return storage.getString("loginMobileForAuto", "");
    }

    public static void saveCompanyId(long companyId) {
        Storage storage = new Storage("companyId");
        storage.putLong("companyId", companyId);
    }

    public static long getCompanyId() {
        Storage storage = new Storage("companyId");
        // -1 is returned when no company id has been saved.
        return storage.getLong("companyId", -1);
    }

    /**
     * 保存车辆参数信息
     *
     * @param carListParam
     */
    public static void saveCarListParam(MResCarListParamData carListParam) {
        String carListParamStr = ParseUtil.toJsonString(carListParam);
        Storage carListParamStorage = new Storage("carConfig");
        carListParamStorage.putString("carListParam", carListParamStr);
    }

    public static MResCarListParamData getCarListParam() {
        Storage carListParamStorage = new Storage("carConfig");
        String carListParamStr = carListParamStorage.getString("carListParam",
                "");
        // An empty string means nothing was saved, so null is returned without calling the parser.
        return TextUtils.isEmpty(carListParamStr) ? null : ParseUtil
                .parseObject(carListParamStr, MResCarListParamData.class);
    }

    public static void saveSettingData(MResUserSettingData payOffTime) {
        // A null argument leaves any previously stored setting in place instead of overwriting it.
        if (payOffTime != null) {
            Storage setStorage = new Storage("userData");
            setStorage.putString("settingData", ParseUtil.toJsonString(payOffTime));
        }
    }

    public static MResUserSettingData getSettingData() {
        Storage setStorage = new Storage("userData");
        String payOffStr = setStorage.getString("settingData", "");

        return TextUtils.isEmpty(payOffStr) ? null : ParseUtil
                .parseObject(payOffStr, MResUserSettingData.class);
    }

    /**
     * 保存城市列表
     *
     * @param cityList
     */
    public static void saveCityList(List<MResHomeAuctionCityListData> cityList) {
        Storage cityStorage = new Storage("city");
        cityStorage.putString("cityList", ParseUtil.toJsonString(cityList));
    }

    public static List<MResHomeAuctionCityListData> getCityList() {
        Storage cityStorage = new Storage("city");
        String cityStr = cityStorage.getString("cityList", "");
        // Returns null, not an empty list, when no city list has been saved.
        return TextUtils.isEmpty(cityStr) ? null : ParseUtil.parseArray(
                cityStr, MResHomeAuctionCityListData.class);
    }

    /**
     * 保存App参数信息
     *
     * @param appConfig
     */
    public static void saveAppConfig(Map<String, String> appConfig) {
        Storage appStorage = new Storage("appData");
        appStorage.putString("appConfig", ParseUtil.toJsonString(appConfig));
    }

    public static Map<String, String> getAppConfig() {
        Storage appStorage = new Storage("appData");
        String appConfigStr = appStorage.getString("appConfig", "");
        // Reads the JSON back through ParseUtil.parseMap; null when nothing is stored.
        return TextUtils.isEmpty(appConfigStr) ? null : ParseUtil
                .parseMap(appConfigStr);
    }

    /**
     * 保存品牌数据
     *
     * @param brands
     */
    public static void saveBrandConfig(List<MResBrandData> brands) {
        // The store name and the key are both BrandConfig, so the list is a single entry.
        new Storage("BrandConfig").putString("BrandConfig",
                ParseUtil.toJsonString(brands));
    }

    public static List<MResBrandData> getBrandConfig() {
        String brandsJson = new Storage("BrandConfig").getString(
                "BrandConfig", "");
        // Returns an empty list instead of null when nothing is stored, unlike the city and
        // collect-config readers.
        return TextUtils.isEmpty(brandsJson) ? new ArrayList<MResBrandData>()
                : ParseUtil.parseArray(brandsJson, MResBrandData.class);
    }

    public static void saveBrandConfigTime(long time) {
        // The timestamp lives in its own BrandTime store; getBrandConfigTime returns 0 when it was
        // never saved.
        new Storage("BrandTime").putLong("BrandTime", time);
    }

    public static long getBrandConfigTime() {
        return new Storage("BrandTime").getLong("BrandTime", 0);
    }

    /**
     * 保存收车的配置参数
     *
     * @param data
     */
    public static void saveCollectConfig(MResCarCollectConfigData data) {
        new Storage("CollectConfig").putString("CollectConfig",
                ParseUtil.toJsonString(data));
    }

    public static MResCarCollectConfigData getCollectConfigData() {
        String brandsJson = new Storage("CollectConfig").getString(
                "CollectConfig", "");
        // Null when nothing is stored; the local name brandsJson here holds collect-config JSON.
        return TextUtils.isEmpty(brandsJson) ? null : ParseUtil.parseObject(
                brandsJson, MResCarCollectConfigData.class);
    }

    public static void saveCollectConfigTime(long time) {
        // The time is kept in its own CollectTime store, and the reader returns 0 when it was
        // never saved.
        new Storage("CollectTime").putLong("CollectTime", time);
    }

    public static long getCollectConfigTime() {
        return new Storage("CollectTime").getLong("CollectTime", 0);
    }

    /**
     * 保存本地车详情
     *
     * @param carDetail 车详情
     */
    public static void saveCarDetailData(LocalCarDetailData carDetail) {
        // The key is the car's local id as text: local id 42 is stored under "42".
        // getCarDetailData and deleteCarDetailData build the same key from the long id.
        new Storage("LocalCar").putString(String.valueOf(carDetail.getLocalId()), ParseUtil.toJsonString(carDetail));
    }

    public static void saveCarTitle(long localCarId, String title) {
        new Storage("LocalCarTitle").putString(String.valueOf(localCarId), title);
    }

    public static LocalCarDetailData getCarDetailData(long localCarId) {
        String json = new Storage("LocalCar").getString(String.valueOf(localCarId), "");
        // Null when the key is missing or was blanked by deleteCarDetailData.
        return TextUtils.isEmpty(json) ? null : ParseUtil.parseObject(json, LocalCarDetailData.class);
    }

    public static String getCarTitle(long localCarId) {
        // Returns an empty string when no title was saved for this id.
        return new Storage("LocalCarTitle").getString(String.valueOf(localCarId), "");
    }

    public static void saveCarDischarge(long localCarId, String discharge) {
        new Storage("CarDischarge").putString(String.valueOf(localCarId), discharge);
    }

    public static String getCarDischarge(long localCarId) {
        return new Storage("CarDischarge").getString(String.valueOf(localCarId), "");
    }

    public static void saveLastUpdateTime(long localCarId, long lastUpdate) {
        // Returns 0 from getLastUpdateTime when nothing was saved for the id.
        new Storage("LastUpdate").putLong(String.valueOf(localCarId), lastUpdate);
    }

    public static long getLastUpdateTime(long localCarId) {
        return new Storage("LastUpdate").getLong(String.valueOf(localCarId), 0);
    }

    public static void deleteCarDetailData(long localCarId) {
        // Blanks only the detail entry. The title, discharge, update time, reedit and completion
        // entries for the same id stay stored.
        new Storage("LocalCar").putString(String.valueOf(localCarId), "");
    }

    /**
     * 保存本地车列表
     *
     * @param userId    用户id
     * @param carIdList 本地车id列表
     */
    public static void saveLocalCarList(String companyId, String userId, List<Long> carIdList) {
        // The key combines both ids: company 7 and user 15 give "CompanyId=7;UserID=15". A user's
        // list is thus kept per company, and the two-argument overload below writes the separate
        // entry "UserID=15".
        new Storage("LocalCars").putString("CompanyId=" + companyId + ";UserID=" + userId, ParseUtil.toJsonString(carIdList));
    }

    public static void saveLocalCarList(String userId, List<Long> carIdList) {
        new Storage("LocalCars").putString("UserID=" + userId, ParseUtil.toJsonString(carIdList));
    }

    public static List<Long> getLocalCarList(String companyId, String userId) {
        String json = new Storage("LocalCars").getString("CompanyId="+companyId+";UserID=" + userId, "");
        // Returns a new empty list when nothing is stored for this company and user pair.
        return TextUtils.isEmpty(json) ? new ArrayList<Long>() : ParseUtil.parseArray(json, Long.class);
    }

    public static List<Long> getLocalCarList(String userId) {
        String json = new Storage("LocalCars").getString("UserID=" + userId, "");
        // Reads only the user-only key, so lists saved with a company id are not seen here.
        return TextUtils.isEmpty(json) ? new ArrayList<Long>() : ParseUtil.parseArray(json, Long.class);
    }

    public static void saveReeditDetailData(long localCarId, LocalCarReeditDetail data) {
        new Storage("Reedit").putString(String.valueOf(localCarId), ParseUtil.toJsonString(data));
    }

    public static void deleteReeditDetailData(long localCarId) {
        // Blanking the entry makes getReeditDetailData return null for this id.
        new Storage("Reedit").putString(String.valueOf(localCarId),"");
    }

    public static void saveCollectedDataComplete(long localCarId, boolean data) {
        new Storage("CollectedDataComplete").putBoolean(String.valueOf(localCarId), data);
    }
    public static boolean getCollectedDataComplete(long localCarId) {
        // Returns false for an id that was never marked.
        return new Storage("CollectedDataComplete").getBool(String.valueOf(localCarId), false);
    }
    public static LocalCarReeditDetail getReeditDetailData(long localCarId) {
        String json = new Storage("Reedit").getString(String.valueOf(localCarId), "");
        LocalCarReeditDetail obj = null;
        if (TextUtils.isEmpty(json)) {
            obj = null;
        } else {
            // Any exception thrown while parsing is caught and ignored, leaving obj null. A stored
            // string that fails to parse reads the same as a missing entry.
            try {
                obj = ParseUtil.parseObject(json, LocalCarReeditDetail.class);
            } catch (Exception e) {
            }
        }
        return obj;
    }

    public static void saveCitys(List<MResHomeAuctionCityListData> citys) {
        // Citys is a separate store from the city store used by saveCityList; this class does not
        // keep the two lists in step.
        new Storage("Citys").putString("Citys", ParseUtil.toJsonString(citys));
    }

    public static List<MResHomeAuctionCityListData> getCitys() {
        String json = new Storage("Citys").getString("Citys", "");
        // Returns null, not an empty list, when nothing is stored.
        return TextUtils.isEmpty(json) ? null : ParseUtil.parseArray(json, MResHomeAuctionCityListData.class);
    }


}

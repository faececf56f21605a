/*
 * Static getters for locale, time zone, app package and version, device identifiers and storage
 * state. Most of them read through the one static Context stored by setContext, so it must be
 * called first. getCountry, the time-zone getters, getOptionSystem, getAndroidSdk,
 * getAndroidModel, getCpu and isValidSDCard use no Context. On failure, getDevKey,
 * getAndroidPackage and getAndroidVersionname return an empty string and getAndroidVersioncode
 * returns 0, while getAndroidId, getAndroidPhone and getAppMetaData may return null. The MAC
 * address is cached in a static field once it is non-empty.
 */
package com.valrorio.app.lib.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.Locale;
import java.util.TimeZone;

/**
 * 手机信息相关的类
 * 
 * 主要是提供android手机对一些硬件和终端的设备信息的返回
 * 
 */
public class PhoneInfo {
    
    /**
     * Replaced by each setContext call and shared by every Context-based getter. While it is null,
     * the getters that catch Exception fall back to their empty or zero value and the others
     * throw.
     */
    protected static Context context = null;

    /**
     * 设置上下文
     * 
     * 其他方法使用前须先设置，否则会出现 Null Pointer
     */
    public static void setContext(Context context){
        PhoneInfo.context = context;
    }
    
    

    /**
     * 语言
     * 
     * 获取语言
     * @return String 返回的语言
     */
    public static String getLanguage() {
        // Uses the locale of the app's resource configuration, which can differ from the
        // Locale.getDefault that getCountry reads.
        Locale locale = context.getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        return language;
    }
    
    /**
     * 地区
     * 
     * 获取国家代码
     * @return String 国家代码
     */
    public static String getCountry(){
        return Locale.getDefault().getCountry();
    }
    
    /**
     * 获取时区
     * 
     * 
     * @return int
     */
    public static int getTimeZone(){
        TimeZone tz = TimeZone.getDefault();
        int offsetMillis = tz.getRawOffset();    //获取到的是相对格林威治的
        // Integer division keeps whole hours only: +5:30 is 19800000 ms and gives 5, and -3:30
        // gives -3. The raw offset excludes daylight saving.
        int hour = offsetMillis/1000/60/60;
        return hour;
    }
    
    /**
     * 获取时区名字
     * 
     * 
     * @return String
     */
    public static String getTimeZoneName(){
        return TimeZone.getDefault().getID();
    }
    
    /**
     * 操作系统
     * 
     * 获取操作系统名称
     * @return String 操作系统
     */
    public static String getOptionSystem(){
        return "android";
    }
    
    /**
     * 调用api的key
     * 
     * 获取api的身份证关键词
     * 在manifest里面的meta-data中设置的dev_key
     * @return String 身份关键词
     */
    public static String getDevKey(){
        String key = "";
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // A missing meta-data bundle throws NullPointerException here, and the catch turns it
            // into an empty string; a missing key is handled by the null check below.
            key = info.metaData.getString("dev_key");
            if(key == null) key = "";
        } catch (Exception e) {
            e.printStackTrace();
            key = "";
        }
        return key;
    }
    
    /**
     * 应用包名
     * 
     * 获取应用的包名
     * @return String 包名
     */
    public static String getAndroidPackage() {
        String pkg = "";
        try {
            pkg = context.getPackageName();
        } catch (Exception e) {
            e.printStackTrace();
            pkg = "";
        }
        return pkg;
    }

    /**
     * Android SDK 版本号
     * 
     * SDK版本编号，该编号从1开始。
     * @return int
     */
    public static int getAndroidSdk() {
        int sdk = Build.VERSION.SDK_INT;
        try {
            sdk = Build.VERSION.SDK_INT;
            return sdk;
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Android version code 
     * 
     * versionCode用来判断当前 app 版本的前后顺序。
     * @return int 版本号，获取失败时为0
     */
    public static int getAndroidVersioncode(){
        // 0 is both the starting value and the failure result.
        int versionCode = 0;
        try {  
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionCode = pi.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }
    
    /**
     * Android version name    android:versionName
     * 
     * 一般用于显示给用户看，告诉用户当前的安装包是哪个版本。
     * @return String 版本名，获取失败时为空串
     */
    public static String getAndroidVersionname(){
        String versionname = "";
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionname = pi.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            versionname = "";
        }
        return versionname;
    }
    
    
    /**
     * Android设备类型   手机型号
     * 
     * 获取设备类型
     * @return String 设备类型
     */
    public static String getAndroidModel(){
        String devid = android.os.Build.MODEL;
        return devid;
    }
    
    /**
     *  设备的MeID
     * 
     * 注：TelephonyManager提供设备上的电话通讯信息的访问服务。
     * 应用程序可以使用这个类的方法来确定电话服务的状态和一些常规客户信息。
     * 应用程序要通过Context.getSystemService(Context.TELEPHONY_SERVICE)获得这个类的实例。
     * 
     * @return string  MeID
     */
    public static String getAndroidMeid() {
        String devid;
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // A null device id becomes an empty string, as in getAndroidImsi.
        devid = tm.getDeviceId();
        if(devid == null) devid = "";
        return devid;
    }
    
    /**
     *  android设备的id号
     * 
     * 返回一个 android设备中独一无二的id号
     * @return String设备id
     */
    public static String getAndroidId() {
        String androidid;
        // Unlike the telephony getters, a null result is returned unchanged.
        androidid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidid;
    }
    
    /**
     * 手机sim国际码（手机卡IMSI号码）
     * 
     * 获取手机的sim国际码(手机卡IMSI号码)
     * @return String sim国际码
     */
    public static String getAndroidImsi(){
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String simsi = tm.getSubscriberId();
        if(simsi == null) simsi = "";
        return simsi;
    }
    
    /**
     *  android设备的Mac码
     *  
     * 可手动设置，未设置时从WifiManager获取
     * 
     */
    protected static String mac = null;
    /**
     * A value set here takes priority over the WifiManager lookup; setting null or an empty string
     * makes the next getAndroidMac query WifiManager again.
     */
    public static void setAndroidMac(String mac){
        PhoneInfo.mac = mac;
    }

    public static String getAndroidMac(){
        // The looked-up address is kept in mac, so later calls reuse it and query WifiManager
        // again only if it was null or empty.
        if( (mac == null) || mac.isEmpty()){
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi.getConnectionInfo();
            mac = info.getMacAddress();
        }
        return mac;
    }
    
    /**
     * android设备的手机号码
     * 
     * 警告，千万不要想当然的使用这个号码，因为某些特定情况下这个号码很可能时不对的。
     * 通过设备获取手机号的方式是不可靠的。
     * 
     */
    public static String getAndroidPhone(){
        TelephonyManager tManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // May return null; no empty-string substitution is made here.
        String phoneNumber = tManager.getLine1Number();
        return phoneNumber;
    }
    
    /**
     * 获取手机的CPU型号
     * @return 手机CPU型号
     */
    public static String getCpu() {
        String cpu = "";
        cpu = android.os.Build.CPU_ABI;
        return cpu;
    }
    
    /**
     * 获取AndroidManifest.xml中application的custom data
     * @param key
     * @return those custom values
     */
    public static String getAppMetaData(String key) {
        String result = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            // Returns null when the key is absent or the app has no meta-data. Only
            // NameNotFoundException is caught, so other exceptions reach the caller.
            if (packageManager != null) {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(
                        context.getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo != null) {
                    if (applicationInfo.metaData != null) {
                        result = applicationInfo.metaData.getString(key);
                    }
                }

            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
       return result;
    }
    
    
    
    
    
    /**
     * 检测Sd卡是否准备好
     * 
     * 在读取之前先必须检测SD是否在机器上已经安装，并且确保它没有被USB存储服务所占用。
     * 
     * @return true : 准备好了，可以读取
     *          false : 被移除了，正在被占用，等
     */
    public static boolean isValidSDCard() {
        // Only the exact MEDIA_MOUNTED state counts, so a read-only mount returns false.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }
    


}

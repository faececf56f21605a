/* Stand-in for Umeng social share 6.x (com.umeng.socialize): no share targets here, so sharing goes to the system share chooser. */
package com.umeng.socialize;

/** Keys of the share platforms. */
public class PlatformConfig {
    private static String sWeixinId;
    private static String sWeixinSecret;

    public static void setWeixin(String appId, String appSecret) {
        sWeixinId = appId;
        sWeixinSecret = appSecret;
    }
}

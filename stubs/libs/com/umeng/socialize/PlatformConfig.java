/* Stand-in for Umeng social share 6.x (com.umeng.socialize): no share targets here, so sharing goes to the system share chooser. */
package com.umeng.socialize;

/** Keys of the share platforms; the system chooser needs none. */
public class PlatformConfig {
    /**
     * Does nothing in this stub; in Umeng it registers the WeChat app id and secret.
     */
    public static void setWeixin(String appId, String appSecret) {
    }
}

/* Stand-in for Umeng social share 6.x (com.umeng.socialize): no share targets here, so sharing goes to the system share chooser. */
package com.umeng.socialize.bean;

/** Share targets; MORE is the system chooser. */
public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, SINA, MORE
}

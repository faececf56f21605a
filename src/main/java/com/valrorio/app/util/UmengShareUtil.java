package com.valrorio.app.util;

import android.app.Activity;
import android.text.TextUtils;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * Opens the social share board for a web link.
 */
public class UmengShareUtil {

    /**
     * Shares the url with title and text; the thumbnail is imgUrl, or the app icon when empty.
     */
    public static void shareList(Activity activity, String title, String text, String url, String imgUrl,
                                 UMShareListener listener) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(text);
        web.setThumb(TextUtils.isEmpty(imgUrl)
                ? new UMImage(activity, activity.getApplicationInfo().icon)
                : new UMImage(activity, imgUrl));
        new ShareAction(activity)
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA)
                .setCallback(listener)
                .open();
    }
}

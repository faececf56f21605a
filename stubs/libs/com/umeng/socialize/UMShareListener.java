/* Stand-in for Umeng social share 6.x (com.umeng.socialize): no share targets here, so sharing goes to the system share chooser. */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

/** Share progress callbacks. */
public interface UMShareListener {
    void onStart(SHARE_MEDIA platform);

    void onResult(SHARE_MEDIA platform);

    /**
     * Umeng's listener also has onCancel, which this stub never declares or calls.
     */
    void onError(SHARE_MEDIA platform, Throwable t);
}

/* Stand-in for Umeng social share 6.x (com.umeng.socialize): no share targets here, so sharing goes to the system share chooser. */
package com.umeng.socialize.media;

import android.content.Context;

/** A thumbnail, by URL or drawable resource. */
public class UMImage {
    /**
     * Arguments are ignored here; Umeng's UMImage loads the image from them.
     */
    public UMImage(Context context, String url) {
    }

    public UMImage(Context context, int resId) {
    }
}

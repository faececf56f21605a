/* Stand-in for Umeng social share 6.x (com.umeng.socialize): no share targets here, so sharing goes to the system share chooser. */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * Builds a share and opens it: title, description and link go to an Intent.ACTION_SEND chooser. The listener hears
 * onStart, then onResult once the chooser is shown (or onError when no app can share).
 */
public class ShareAction {
    private final Activity mActivity;
    private UMWeb mWeb;
    private UMShareListener mListener;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    /**
     * Ignored in this stub; Umeng's open() offers these platforms.
     */
    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        mWeb = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    public void open() {
        share();
    }

    public void share() {
        String title = mWeb != null ? mWeb.getTitle() : null;
        StringBuilder body = new StringBuilder();
        for (String s : new String[]{mWeb != null ? mWeb.getDescription() : null, mWeb != null ? mWeb.toUrl() : null}) {
            if (!TextUtils.isEmpty(s)) {
                body.append(body.length() > 0 ? "\n" : "").append(s);
            }
        }
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, body.toString());
        if (!TextUtils.isEmpty(title)) {
            send.putExtra(Intent.EXTRA_SUBJECT, title).putExtra(Intent.EXTRA_TITLE, title);
        }
        if (mListener != null) {
            mListener.onStart(SHARE_MEDIA.MORE);
        }
        try {
            mActivity.startActivity(Intent.createChooser(send, title));
            if (mListener != null) {
                // Reported once the chooser opens; Umeng reports when the share finishes.
                mListener.onResult(SHARE_MEDIA.MORE);
            }
        } catch (RuntimeException e) {
            if (mListener != null) {
                mListener.onError(SHARE_MEDIA.MORE, e);
            }
        }
    }
}

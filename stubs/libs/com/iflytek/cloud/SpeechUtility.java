/* Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud): there is no microphone or speech cloud here, so words are typed. */
package com.iflytek.cloud;

import android.content.Context;

/** The one engine set-up; the app's parameters ("appid=...") need no engine here. */
public class SpeechUtility {
    private static SpeechUtility sUtility;

    private SpeechUtility() {
    }

    /**
     * The params are ignored here; the SDK reads its appid from them.
     */
    public static synchronized SpeechUtility createUtility(Context context, String params) {
        if (sUtility == null) {
            sUtility = new SpeechUtility();
        }
        return sUtility;
    }

    public static synchronized SpeechUtility getUtility() {
        return sUtility;
    }
}

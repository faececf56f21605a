/* Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud): there is no microphone or speech cloud here, so words are typed. */
package com.iflytek.cloud;

/** One piece of a recognition, as iat-format JSON. */
public class RecognizerResult {
    private final String mJson;

    public RecognizerResult(String json) {
        mJson = json;
    }

    public String getResultString() {
        return mJson;
    }
}

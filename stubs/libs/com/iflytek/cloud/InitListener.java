/* Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud): there is no microphone or speech cloud here, so words are typed. */
package com.iflytek.cloud;

/** Told the outcome of engine start-up; 0 is success. */
public interface InitListener {
    void onInit(int code);
}

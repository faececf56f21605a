/* Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud): there is no microphone or speech cloud here, so words are typed. */
package com.iflytek.cloud.ui;

import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;

/** Results (isLast marks the final piece) and errors of a RecognizerDialog. */
public interface RecognizerDialogListener {
    void onResult(RecognizerResult results, boolean isLast);

    void onError(SpeechError error);
}

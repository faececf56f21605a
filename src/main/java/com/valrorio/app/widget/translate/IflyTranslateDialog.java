/*
 * Wraps an iFlytek RecognizerDialog to capture dictation and hand the text to a
 * TranslateResultListener. init must run before show, because init creates the dialog that show
 * uses. Each show clears the earlier pieces and reattaches the result listener. Every onResult
 * chunk is parsed and stored under its sn key, and on the last chunk the stored pieces are joined
 * and reported with true. Any dismissal of the dialog reports false with an empty string, whether
 * or not a result was already delivered.
 */
package com.valrorio.app.widget.translate;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

import com.valrorio.app.util.JsonParser;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 语音识别图形界面
 */
public class IflyTranslateDialog implements TranslateView {
    public static final String TAG = IflyTranslateDialog.class.getSimpleName();


    /**
     * Set through setTranslateResultListener and null-checked before each callback, so results are
     * dropped until a listener is set.
     */
    private TranslateResultListener mTranslateResultListener;

    /**
     * Created in init and dereferenced by show without a check, so calling show before init throws
     * NullPointerException. The results map below is a LinkedHashMap so that joined text follows
     * chunk arrival order.
     */
    private RecognizerDialog mIatDialog;
    // 用HashMap存储听写结果
    private HashMap<String, String> mIatResults = new LinkedHashMap<>();
    /**
     * Single Toast reused by showTip, which only swaps its text before showing it again.
     */
    private Toast mToast;

    @Override
    public void init(Context context) {
        // mInitListener is a field initialised during construction, so it is already non-null when
        // init runs.
        mIatDialog = new RecognizerDialog(context, mInitListener);
        // These endpoint and timeout parameters are passed as strings and set once here, not on
        // each show.
        mIatDialog.setParameter("vad_bos", "4000");
        // vad_eos: 后端点静音检测时间，单位 ms
        mIatDialog.setParameter("vad_eos", "4000");
        mIatDialog.setParameter("timeout", "20000");
        mIatDialog.setParameter("speech_timeout", "30000");
        // Reports failure unconditionally on every dismissal, including one that follows a
        // successful last result.
        mIatDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mTranslateResultListener != null) {
                    mTranslateResultListener.translateResult(false, "");
                }
            }
        });

        // Created with empty text; showTip fills in the message each time.
        mToast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
    }

    @Override
    public void setTranslateResultListener(TranslateResultListener translateResultListener) {
        mTranslateResultListener = translateResultListener;
    }

    @Override
    public void show() {
        // Without this clear, pieces from the previous session would be prepended to the new
        // result.
        mIatResults.clear();
        mIatDialog.setListener(mRecognizerDialogListener);
        mIatDialog.show();
        // Outside taps stay disabled while recognising; onError turns them back on for every error
        // code except 14002.
        mIatDialog.setCanceledOnTouchOutside(false);
    }

    private void showTip(String msg) {
        mToast.setText(msg);
        mToast.show();
    }

    /**
     * 初始化监听器。
     */
    private InitListener mInitListener = new InitListener() {

        @Override
        public void onInit(int code) {
            // Only a nonzero code counts as a failure and is shown to the user; zero is just
            // logged.
            Log.d(TAG, "SpeechRecognizer init() code = " + code);
            if (code != 0) {
                showTip("初始化失败，错误码：" + code);
            }
        }
    };

    /**
     * 听写UI监听器
     */
    private RecognizerDialogListener mRecognizerDialogListener = new RecognizerDialogListener() {
        public void onResult(RecognizerResult results, boolean isLast) {
            printResult(results);

            // Intermediate chunks are only stored; for example, "ab" under sn "1" then "cd" under
            // sn "2" with isLast delivers "abcd".
            if (isLast && mTranslateResultListener != null) {
                // 最后的结果
                mTranslateResultListener.translateResult(true, getTransResult());
            }
        }

        /**
         * 识别回调错误.
         */
        public void onError(SpeechError error) {
            // Error 14002 gets an extra hint about enabling translation and, unlike other errors,
            // leaves outside-touch cancelling off.
            if (error.getErrorCode() == 14002) {
                showTip(error.getPlainDescription(true) + "\n请确认是否已开通翻译功能");
            } else {
                showTip(error.getPlainDescription(true));
                mIatDialog.setCanceledOnTouchOutside(true);
            }
        }

    };

    private void printResult(RecognizerResult results) {
        String text = JsonParser.parseIatResult(results.getResultString());

        // If parsing fails, sn stays null and the text is stored under the null key, which
        // LinkedHashMap permits; a second failing chunk overwrites it.
        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            //用于标识此次回调的序列号
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Reusing an sn replaces its text but keeps its original position, because re-inserting an
        // existing key doesn't change LinkedHashMap order.
        mIatResults.put(sn, text);
        // Logs the running joined text after every chunk, not just the final one.
        Log.i(TAG, getTransResult());
    }

    /**
     * 按顺序拼接所有听写结果
     *
     * @return 拼接后的文本
     */
    private String getTransResult() {
        // Concatenates with no separator, in first-insertion order of the keys.
        StringBuffer ret = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            ret.append(mIatResults.get(key));
        }
        return ret.toString();
    }

}

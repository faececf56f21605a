/* Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud): there is no microphone or speech cloud here, so words are typed. */
package com.iflytek.cloud.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechUtility;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * A dialog with a text field and an OK button. OK hands the typed words to the listener as one final iat
 * result ({"sn":1,"ls":true,"ws":[{"cw":[{"w":text}]}]}, isLast true) and closes; OK with nothing typed reports
 * error 10118 (no speech) and stays open.
 */
public class RecognizerDialog extends Dialog {
    public static final int ERROR_NO_MATCH = 10118;
    private final Map<String, String> mParams = new HashMap<String, String>();
    private final EditText mText;
    private RecognizerDialogListener mListener;

    public RecognizerDialog(Context context, final InitListener initListener) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        mText = new EditText(context);
        mText.setHint("请输入要识别的文字");
        mText.setMinLines(2);
        layout.addView(mText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        Button ok = new Button(context);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishInput();
            }
        });
        layout.addView(ok, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(layout);
        if (initListener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    initListener.onInit(SpeechUtility.getUtility() != null ? 0 : 21001);
                }
            });
        }
    }

    /**
     * The pair is only stored, and nothing in this stub reads mParams. In the SDK, such parameters
     * configure the recognition.
     */
    public void setParameter(String key, String value) {
        mParams.put(key, value);
    }

    public void setListener(RecognizerDialogListener listener) {
        mListener = listener;
    }

    @Override
    public void show() {
        mText.setText("");
        super.show();
    }

    private void finishInput() {
        String text = mText.getText().toString().trim();
        if (mListener == null) {
            dismiss();
        } else if (text.isEmpty()) {
            mListener.onError(new SpeechError(ERROR_NO_MATCH, "您好像没有说话哦"));
        } else {
            mListener.onResult(new RecognizerResult(toIat(text)), true);
            dismiss();
        }
    }

    private static String toIat(String text) {
        try {
            JSONObject word = new JSONObject().put("sc", 0).put("w", text);
            JSONObject ws = new JSONObject().put("bg", 0).put("cw", new JSONArray().put(word));
            return new JSONObject().put("sn", 1).put("ls", true).put("bg", 0).put("ed", 0)
                    .put("ws", new JSONArray().put(ws)).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}

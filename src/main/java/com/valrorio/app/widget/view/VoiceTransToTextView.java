/*
 * A RelativeLayout with a text field and a record icon that fills the field by speech recognition
 * through a TranslateView backed by IflyTranslateDialog. Clicking the icon marks recording, swaps
 * the icon and shows the recogniser. The recogniser callback clears recording, restores the icon,
 * appends recognised text on success and pushes the field's whole text to the TransTextListener.
 * The same push happens when the field loses focus, while setContent updates the field without
 * notifying.
 */
package com.valrorio.app.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrorio.app.widget.translate.IflyTranslateDialog;
import com.valrorio.app.widget.translate.TranslateResultListener;
import com.valrorio.app.widget.translate.TranslateView;
import com.rallanex.app.auction.R;

public class VoiceTransToTextView extends RelativeLayout {
    public static final String TAG = VoiceTransToTextView.class.getSimpleName();

    @BindView(R.id.tv_content)
    TextView mTvContent;

    @BindView(R.id.img_record)
    ImageView mImgRecord;

    /**
     * 语音识别界面，当前实现为 IflyTranslateDialog
     */
    TranslateView mTranslateView;

    /**
     * 是否正在录音
     */
    private boolean isRecording = false;

    public void setTransTextListener(TransTextListener transTextListener) {
        mTransTextListener = transTextListener;
    }

    /**
     * Null until setTransTextListener is called; setResultToListener skips the callback while it
     * is null.
     */
    private TransTextListener mTransTextListener;

    /**
     * 语音转换得到文本后的回调接口
     */
    public interface TransTextListener {
        /**
         * 设置语音转换后的值
         *
         * @param transResult 值
         */
        void setTransResult(String transResult);
    }

    public VoiceTransToTextView(Context context) {
        this(context, null);
    }

    public VoiceTransToTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoiceTransToTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    private void initView() {
        // Each view instance creates its own dialog before inflating, since init needs only the
        // Context.
        mTranslateView = new IflyTranslateDialog();
        mTranslateView.init(getContext());

        View view = View.inflate(getContext(), R.layout.collect_vehicle_content_input, this);
        // Assigns mTvContent and mImgRecord and wires the icon click to onRecordClick through
        // VoiceTransToTextView_ViewBinding.
        ButterKnife.bind(this, view);

        mTvContent.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // 编辑框编辑完后，回调设置值
                if (!hasFocus) {
                    // Sends the complete field text, not only the recognised piece.
                    setResultToListener();
                }
            }
        });

        mTranslateView.setTranslateResultListener(new TranslateResultListener() {
            @Override
            public void translateResult(boolean isSuccess, String content) {
                // Runs for both the final result and any dialog dismissal, so each resets the icon
                // and pushes the text.
                isRecording = false;
                refreshStatus();

                if (isSuccess) {
                    // Appends rather than replaces: a field holding "abc" plus recognised "def"
                    // becomes "abcdef".
                    mTvContent.append(content);
                }
                // 语音识别得到结果后，回调设置值
                setResultToListener();
            }

        });
    }

    /**
     * 获取编辑框的值，设置到listener
     */
    private void setResultToListener() {
        if (mTransTextListener != null) {
            // Reads the TextView at call time, so manual edits and recognised text are both
            // included.
            mTransTextListener.setTransResult(mTvContent.getText().toString());
        }
    }

    /**
     * Does not notify the TransTextListener.
     */
    public void setContent(CharSequence text) {
        mTvContent.setText(text);
    }

    public void setHint(CharSequence hint) {
        mTvContent.setHint(hint);
    }

    public String getContent() {
        return mTvContent.getText().toString();
    }

    @OnClick(R.id.img_record)
    public void onRecordClick() {
        // Set before showing; only the translate callback clears it again.
        isRecording = true;
        refreshStatus();
        mTranslateView.show();
    }

    private void refreshStatus() {
        if (isRecording) {
            // Icon for the recording state; the other branch restores the idle icon.
            mImgRecord.setImageResource(R.drawable.auction_public_microphone1);
        } else {
            mImgRecord.setImageResource(R.drawable.auction_public_microphone_2);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Disabling the parent doesn't disable its children, so both are disabled explicitly here.
        mImgRecord.setEnabled(enabled);
        mTvContent.setEnabled(enabled);
    }
}

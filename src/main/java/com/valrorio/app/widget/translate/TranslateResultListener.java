package com.valrorio.app.widget.translate;

/**
 * 语音翻译结果的回调
 */
public interface TranslateResultListener {
    /**
     * 翻译结果
     *
     * @param isSuccess 是否成功
     *                  isSuccess = true 返回识别结果用于显示
     *                  isSuccess = false 返回空字符串
     * @param content 翻译结果字符串
     */
    void translateResult(boolean isSuccess, String content);

}

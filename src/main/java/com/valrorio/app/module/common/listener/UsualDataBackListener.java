/*
 * Base request callback for screens. onStart may show a loading dialog, and both success and
 * failure dismiss it. On failure it may also show an error tip and, for either of the two login
 * error codes, send the user to login. Every outcome then gives subclasses one onComplete call.
 * All three flags default to true; notShowLoading and notTipError turn two of them off, and they
 * must be called before the request starts to affect the dialog.
 */
package com.valrorio.app.module.common.listener;

import com.valrorio.app.framework.data.Constants;
import com.valrorio.app.framework.fragment.FragmentListener;
import com.valrorio.app.lib.net.NetData;
import com.valrorio.app.lib.util.TipUtil;

/**
 * 通用的请求回调：显示加载框、提示错误、登录失效时跳转登录，最后回调onComplete（成功失败都回调）
 */
public abstract class UsualDataBackListener<T> implements OnDataBackListener<T> {

    private FragmentListener.UsualViewOperator mOperator;
    private boolean mIsTipError;
    private boolean mIsToLogin;
    private boolean mIsShowLoading;

    public UsualDataBackListener(FragmentListener.UsualViewOperator operator) {
        this(operator, true, true, true);
    }

    /**
     * @param isTipError    失败时提示错误信息
     * @param isToLogin     登录失效时跳转登录
     * @param isShowLoading 请求时显示加载框
     */
    public UsualDataBackListener(FragmentListener.UsualViewOperator operator, boolean isTipError, boolean isToLogin, boolean isShowLoading) {
        mOperator = operator;
        mIsTipError = isTipError;
        mIsToLogin = isToLogin;
        mIsShowLoading = isShowLoading;
    }

    /**
     * Returns this so the call can be chained onto the constructor.
     */
    public UsualDataBackListener<T> notShowLoading() {
        mIsShowLoading = false;
        return this;
    }

    public UsualDataBackListener<T> notTipError() {
        mIsTipError = false;
        return this;
    }

    @Override
    public void onStart() {
        if (mIsShowLoading && mOperator != null) {
            mOperator.showLoadingDialog();
        }
    }

    @Override
    public void onProgress(long current, long total) {
    }

    @Override
    public void onSuccess(T data) {
        // Dismissed before onComplete, so the dialog is gone before any subclass code runs.
        dismissLoading();
        onComplete(true, data);
    }

    @Override
    public void onFailed(NetData result) {
        // Dismissed even when no dialog was shown: some views also end their refresh here.
        dismissLoading();
        if (mIsTipError) {
            TipUtil.autoTipError(result);
        }
        // A null result carries no error code, so it never leads to a login jump; login is offered
        // only for the two login codes.
        if (mIsToLogin && mOperator != null && result != null
                && (result.getErrCode() == Constants.POST_RESULT_CODE_NEED_LOGIN
                || result.getErrCode() == Constants.POST_RESULT_CODE_OTHER_LOGIN)) {
            mOperator.onToLogin();
        }
        onComplete(false, null);
    }

    private void dismissLoading() {
        if (mOperator != null) {
            mOperator.dismissLoadingDialog();
        }
    }

    /**
     * Called once for each outcome; data is null on failure, and on success it is whatever the
     * parser produced, which can be null.
     */
    protected abstract void onComplete(boolean isSuccess, T data);
}

/*
 * Resets the password by SMS. The send button runs sendSms, which checks the phone number and,
 * once the SMS is sent, starts a 60-second countdown that disables the button. The complete button
 * runs resetPwd, which checks the phone, the code and the new password in turn, shows the first
 * error found, and otherwise sends the reset request. On success, mFromMine decides the next step:
 * either a toast and close, or store the returned login and finish with RESULT_OK. When no login
 * comes back, it logs in with the new password instead. The countdown stops when the fragment is
 * destroyed.
 */
package com.valrorio.app.module.login;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.valrorio.app.framework.base.IView;
import com.valrorio.app.module.common.base.BaseFragment;
import com.valrorio.app.module.common.listener.ListenerAdapter;
import com.valrorio.app.module.common.listener.UsualDataBackListener;
import com.valrorio.app.module.login.data.UserLoginData;
import com.valrorio.app.module.login.model.LoginModel;
import com.valrorio.app.module.login.util.CheckLoginDataUtils;
import com.valrorio.app.module.manager.OperatorListener;
import com.valrorio.app.module.manager.sms.SendSmsManagerFactory;
import com.valrorio.app.module.manager.sms.SmsType;
import com.valrorio.app.module.manager.timedown.TimeDownManager;
import com.valrorio.app.util.request.Request;
import com.valrorio.app.widget.view.TitleView;
import com.rallanex.app.auction.R;

/**
 * 找回密码 / 修改登录密码: 手机号 + 短信验证码 + 新密码.
 * 从登录界面打开时, 成功后保存登录信息并返回 RESULT_OK, 登录界面接着选择公司;
 * 从个人中心打开时 (INTENT_FROM_MINE), 成功后提示并关闭.
 */
public class LoginFindPwdFragment extends BaseFragment implements IView {

    public static final String INTENT_FROM_MINE = "INTENT_FROM_MINE";

    private boolean mFromMine;

    private TimeDownManager mTimeDownManager;

    @Override
    public int getLayoutId() {
        return R.layout.login_find_pwd_fragment;
    }

    @Override
    protected TitleView initTitleView() {
        return getViews(R.id.common_title);
    }

    @Override
    protected void handleIntentData(Intent intent) {
        // True only when the intent sets the extra; a missing intent counts as opening from login.
        mFromMine = intent != null && intent.getBooleanExtra(INTENT_FROM_MINE, false);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        if (mFromMine) {
            getTitleView().setTitleText("修改登录密码");
            UserLoginData loginData = LoginModel.getInstance().getUserLogin();
            // Prefills the phone from the stored login; with no stored phone the field stays as it
            // is.
            if (loginData != null && !TextUtils.isEmpty(loginData.getPhone())) {
                setViewText(loginData.getPhone(), R.id.find_pwd_edt_phone);
            }
        }
    }

    @Override
    protected void setEvent() {
        setClickListener(R.id.find_pwd_btn_send, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendSms();
            }
        });
        setClickListener(R.id.find_pwd_btn_complete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetPwd();
            }
        });
    }

    private void sendSms() {
        // Nothing is sent while the phone check returns a message; the message is shown instead.
        String msg = CheckLoginDataUtils.checkPhone(getPhone());
        if (!TextUtils.isEmpty(msg)) {
            showToast(msg);
            return;
        }
        SendSmsManagerFactory.getInstance(SmsType.kFindPwdSms, this).sendSms(getPhone(), new OperatorListener() {
            @Override
            public void success() {
                // The reply can arrive after the view is gone; then neither the toast nor the
                // countdown runs.
                if (getView() != null) {
                    showToast("已向手机号发送短信，请注意查收！");
                    startCountTimeDown();
                }
            }

            @Override
            public void failure() {
            }
        });
    }

    private void resetPwd() {
        final String phone = getPhone();
        final String pwd = getViewText(R.id.find_pwd_edt_pwd);
        // Checks stop at the first message, so only one error is shown; a bad phone number hides a
        // bad code.
        String msg = CheckLoginDataUtils.checkPhone(phone);
        if (TextUtils.isEmpty(msg)) {
            msg = CheckLoginDataUtils.checkSmsCode(getViewText(R.id.find_pwd_edt_sms));
        }
        if (TextUtils.isEmpty(msg)) {
            msg = CheckLoginDataUtils.checkPwd(pwd);
        }
        if (!TextUtils.isEmpty(msg)) {
            showToast(msg);
            return;
        }
        Request.getAccountChangePwdBySms(phone, getViewText(R.id.find_pwd_edt_sms), pwd,
                ListenerAdapter.createObjectListener(UserLoginData.class, new UsualDataBackListener<UserLoginData>(this) {
            @Override
            protected void onComplete(boolean isSuccess, UserLoginData data) {
                // Failures were already reported by UsualDataBackListener; a detached fragment has
                // no activity on which to set a result or finish.
                if (!isSuccess || getActivity() == null) {
                    return;
                }
                // From the profile screen the returned data is not stored; the user is only told
                // and the screen closes.
                if (mFromMine) {
                    showToast("密码修改成功");
                    finish();
                } else if (data != null && !TextUtils.isEmpty(data.getSession())) {
                    onLogin(phone, data);
                } else {
                    // 服务器未返回登录信息时, 用新密码登录
                    loginByPwd(phone, pwd);
                }
            }
        }));
    }

    private void loginByPwd(final String phone, String pwd) {
        // A failed login only shows the listener's error tip and leaves this screen open.
        Request.getAccountUserLogin(phone, pwd, null, "1", ListenerAdapter.createObjectListener(UserLoginData.class,
                new UsualDataBackListener<UserLoginData>(this) {
            @Override
            protected void onComplete(boolean isSuccess, UserLoginData data) {
                if (isSuccess && data != null && getActivity() != null) {
                    onLogin(phone, data);
                }
            }
        }));
    }

    /** 保存登录信息, 登录界面收到 RESULT_OK 后选择公司 */
    private void onLogin(String phone, UserLoginData data) {
        // Login data and phone are stored before RESULT_OK, so they are in place when the caller
        // receives the result.
        LoginModel.getInstance().setUserLogin(data);
        LoginModel.getInstance().saveLoginMobileForAuto(phone);
        getActivity().setResult(Activity.RESULT_OK);
        finish();
    }

    private void startCountTimeDown() {
        // Any running countdown is stopped first, so two timers never update the button at once.
        if (mTimeDownManager != null) {
            mTimeDownManager.stop();
        }
        // Runs 60 seconds and ticks every half second. The label shows whole seconds left, so
        // 59500 ms shows "59S", and most labels appear on two ticks in a row.
        mTimeDownManager = new TimeDownManager(60000L, 500L) {
            @Override
            public void onStart() {
                super.onStart();
                setViewEnable(false, R.id.find_pwd_btn_send);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                super.onTick(millisUntilFinished);
                setViewText((millisUntilFinished / 1000) + "S", R.id.find_pwd_btn_send);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Restores the label and lets the user send again.
                setViewText("发送", R.id.find_pwd_btn_send);
                setViewEnable(true, R.id.find_pwd_btn_send);
            }
        };
        mTimeDownManager.start();
    }

    private String getPhone() {
        return getViewText(R.id.find_pwd_edt_phone);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopped so that its callbacks do not touch views after the fragment is destroyed.
        if (mTimeDownManager != null) {
            mTimeDownManager.stop();
        }
    }
}

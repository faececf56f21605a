/*
 * Screen for changing the logged-in user's phone number. It shows the current number, exposes the
 * entered new number and SMS code through getters, and forwards taps on the send and complete
 * buttons to a LoginChangePhonePresenter built with this fragment. onSendSmsSuccess shows a toast
 * and starts a 60-second countdown that locks the send button. onChangePhoneSuccess sets RESULT_OK
 * on the host activity and finishes. The countdown is stopped in onDestroy.
 */
package com.valrorio.app.module.login;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.valrorio.app.framework.base.IView;
import com.valrorio.app.module.common.base.BaseFragment;
import com.valrorio.app.module.login.model.LoginModel;
import com.valrorio.app.module.login.presenter.LoginChangePhonePresenter;
import com.valrorio.app.module.manager.timedown.TimeDownManager;
import com.valrorio.app.util.ViewUtil;
import com.valrorio.app.widget.view.TitleView;
import com.rallanex.app.auction.R;

public class LoginChangePhoneFragment extends BaseFragment implements IView {

    /**
     * Countdown for the send button; replaced on each successful send and stopped in onDestroy.
     */
    private TimeDownManager mTimeDownManager;
    private LoginChangePhonePresenter mChangePhonePresenter;

    @Override
    public int getLayoutId() {
        return R.layout.login_change_phone_fragment;
    }

    @Override
    protected void initData() {
        // Both button listeners call this presenter, so it must exist before either button is
        // tapped.
        mChangePhonePresenter = new LoginChangePhonePresenter(this);
    }

    @Override
    protected TitleView initTitleView() {
        return (TitleView) getViews(R.id.common_title);
    }

    @Override
    protected void initView() {
        String phone = getOldPhone();
        // getOldPhone returns an empty string when no user is logged in, leaving the label as laid
        // out.
        if (!TextUtils.isEmpty(phone)) {
            ViewUtil.setText(getView(), R.id.account_curr_phone, String.format("当前手机号: %s", phone));
        }
    }

    @Override
    protected void setEvent() {
        //发送验证码
        getViews(R.id.account_btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mChangePhonePresenter.sendSms();
            }
        });

        //完成按钮
        getViews(R.id.change_phone_btn_complete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mChangePhonePresenter.modifyPhone();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mTimeDownManager != null) {
            // Stops the countdown so its callbacks no longer update the send button once the
            // fragment is destroyed.
            mTimeDownManager.stop();
        }
    }

    public String getOldPhone() {
        // Empty string when not logged in or when no user login record exists.
        return LoginModel.getInstance().isLogin() && LoginModel.getInstance().getUserLogin() != null
                ? LoginModel.getInstance().getUserLogin().getPhone() : "";
    }

    public String getNewPhone() {
        return ViewUtil.getText(getView(), R.id.account_edt_phone);
    }

    public String getSmsCode() {
        return ViewUtil.getText(getView(), R.id.account_edt_sms);
    }

    public void onSendSmsSuccess() {
        showToast("已向手机号发送短信，请注意查收！");
        startCountTimeDown();
    }

    public void onChangePhoneSuccess() {
        // RESULT_OK is set on the host activity before finishing, so the caller can tell the
        // change succeeded.
        getActivity().setResult(Activity.RESULT_OK);
        finish();
    }

    private void startCountTimeDown() {
        // 60 s in total with a 500 ms interval: the button is disabled at the start, shows the
        // whole seconds left on each tick, and gets its send text back and is enabled again at the
        // end.
        mTimeDownManager = new TimeDownManager(60000L, 500L) {
            @Override
            public void onStart() {
                super.onStart();
                setBtnSendSmsCodeEnable(false);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                super.onTick(millisUntilFinished);
                // Integer division truncates, e.g. 59400 ms shows "59S".
                int cutTime = (int) (millisUntilFinished / 1000);
                setBtnSendSmsCodeText(cutTime + "S");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                setBtnSendSmsCodeText("发送");
                setBtnSendSmsCodeEnable(true);
            }
        };
        mTimeDownManager.start();
    }

    private void setBtnSendSmsCodeText(String smsCodeText) {
        setViewText(smsCodeText,R.id.account_btn_send);
    }

    private void setBtnSendSmsCodeEnable(boolean enable){
        setViewEnable(enable,R.id.account_btn_send);
    }
}

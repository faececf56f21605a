/*
 * Login screen that signs a user in either by account and password or by phone and SMS code,
 * handing the actual requests to LoginMainPresenter, which reads the input back through getPhone,
 * getPwd and getSmsCode. The isPwdLogin flag chooses which input fields are shown and which
 * presenter call the login button makes. The flag only changes through the two login type buttons.
 * Sending a code starts a 60 second countdown that disables the send button until it ends. After a
 * successful login, onLoginSuccess picks the user's company from LoginModel, asking the user to
 * choose when there is more than one, then posts a login event and closes the screen.
 */
package com.valrorio.app.module.login;

import android.app.Activity;
import android.content.Intent;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import com.valrorio.app.framework.base.IView;
import com.valrorio.app.framework.data.ApplicationData;
import com.valrorio.app.framework.fragment.UsualFragment;
import com.valrorio.app.module.common.base.BaseFragment;
import com.valrorio.app.module.login.data.UserLoginData;
import com.valrorio.app.module.login.model.LoginModel;
import com.valrorio.app.module.login.presenter.LoginMainPresenter;
import com.valrorio.app.module.manager.timedown.TimeDownManager;
import com.valrorio.app.module.mine.MineChooseCompanyFragment;
import com.valrorio.app.util.FragmentJumpUtil;
import com.valrorio.app.util.ViewUtil;
import com.valrorio.app.util.event.DataEvent;
import com.valrorio.app.widget.view.TitleView;
import com.rallanex.app.auction.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 登陆界面
 */
public class LoginFragment extends BaseFragment implements IView {



    private LoginMainPresenter mLoginMainPresenter;

    /**
     * Starts in password mode; only the two type buttons change it, via switchLoginType.
     */
    private boolean isPwdLogin = true;

    private boolean mIsOnCountDown;

    private TimeDownManager mTimeDownManager;

    /**
     * Static flag shared with other classes; cleared in both finish and onDestroy so it ends up
     * false whichever way the screen closes.
     */
    public static boolean isLogin = false;

    @Override
    public int getLayoutId() {
        return R.layout.login_fragment;
    }

    @Override
    protected TitleView initTitleView() {
        return getViews(R.id.common_title);
    }

    @Override
    protected void configTitleView(TitleView titleView) {
        super.configTitleView(titleView);
        titleView.getTitleTextView().setTextColor(getResources().getColor(R.color.text_white));
        titleView.getLeftImageBtn().setImageResource(R.drawable.auction_public_back3);
    }

    @Override
    protected void initData() {
        // The presenter is built here, before setEvent wires the buttons that call it.
        mLoginMainPresenter = new LoginMainPresenter(this);
    }

    @Override
    protected void initView() {
        // Prefills each mode's account field with the account LoginModel stored for that login
        // type.
        String accountForPwd = LoginModel.getInstance().getLoginAccountForPwd();
        String accountForSms = LoginModel.getInstance().getLoginAccountForSms();
        setViewText(accountForPwd, R.id.login_edt_for_pwd);
        setViewText(accountForSms, R.id.login_edt_for_sms);
    }

    @Override
    protected void setEvent() {
        setBtnLoginEvent();
        setBtnLoginTypeEvent();
        setBtnFindPwdEvent();
        setBtnRegistEvent();
        setBtnSendSmsCodeEvent();
    }

    private void setBtnLoginEvent() {
        getViews(R.id.login_btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In password mode, an account equal to the application debug code opens the debug
                // screen instead of sending a login request.
                if(isPwdLogin) {
                    if(forDebug()) {
                        FragmentJumpUtil.toDebugFragment(getUsualFragment());
                    } else {
                        mLoginMainPresenter.toLoginByPwd();
                    }
                } else {
                    mLoginMainPresenter.toLoginBySms();
                }
            }
        });
    }

    private void setBtnLoginTypeEvent() {
        getViews(R.id.login_btn_type_sms).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // switchLoginType runs first, so isPwdLogin is already false below and the SMS
                // field is the one given the phone hint and the 11 character limit.
                switchLoginType(false);
                getViews(R.id.login_img_indicator_type_pwd).setVisibility(View.GONE);
                getViews(R.id.login_img_indicator_type_sms).setVisibility(View.VISIBLE);
                int editTextId = isPwdLogin ? R.id.login_edt_for_pwd : R.id.login_edt_for_sms;
                EditText edt = getViews(editTextId);
                edt.setHint("手机号");
                edt.setInputType(InputType.TYPE_CLASS_PHONE);
                edt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
            }
        });

        getViews(R.id.login_btn_type_pwd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After the switch isPwdLogin is true, so the password mode account field gets the
                // text input type and an 18 character limit.
                switchLoginType(true);
                getViews(R.id.login_img_indicator_type_pwd).setVisibility(View.VISIBLE);
                getViews(R.id.login_img_indicator_type_sms).setVisibility(View.GONE);
                int editTextId = isPwdLogin ? R.id.login_edt_for_pwd : R.id.login_edt_for_sms;
                EditText edt = getViews(editTextId);
                edt.setHint("手机号、账号或身份证");
                edt.setInputType(InputType.TYPE_CLASS_TEXT);
                edt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
            }
        });
    }

    private boolean forDebug() {
        // Always reads the password mode account field, whichever mode is showing; it is only
        // called while in password mode.
        EditText editText = (EditText) ViewUtil.getHolderView(getView(), R.id.login_edt_for_pwd);
        String account = editText.getText().toString();
        String code = ApplicationData.getInstance().getDebugCode();
        if(account.equals(code)) {
            return true;
        }
        return false;
    }

    /**
     * Toggles the two sets of account field and layout, plus the send code button, so only the
     * active mode's inputs are visible.
     */
    private void switchLoginType(boolean isPwdLogin) {
        this.isPwdLogin = isPwdLogin;
        getViews(R.id.login_edt_for_sms).setVisibility(isPwdLogin ? View.GONE : View.VISIBLE);
        getViews(R.id.login_btn_send_sms).setVisibility(isPwdLogin ? View.GONE : View.VISIBLE);
        getViews(R.id.login_layout_sms).setVisibility(isPwdLogin ? View.GONE : View.VISIBLE);
        getViews(R.id.login_edt_for_pwd).setVisibility(isPwdLogin ? View.VISIBLE : View.GONE);
        getViews(R.id.login_layout_pwd).setVisibility(isPwdLogin ? View.VISIBLE : View.GONE);
    }

    private void setBtnFindPwdEvent() {
        getViews(R.id.login_btn_find_pwd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toResetPwd();
            }
        });
    }

    public void toResetPwd() {
        // Opens the reset password screen with request code 1. A RESULT_OK return counts as a
        // login and goes through the same company selection as a normal login.
        startFrameActivityForResult(LoginFindPwdFragment.class, 1);
        setResultListener(new UsualFragment.OnActivityResultListener() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                if(resultCode == Activity.RESULT_OK) {
                    onLoginSuccess();
                }
            }
        });
    }

    private void setBtnRegistEvent() {
    }

    private boolean canRegist() {
        return false;
    }

    private void setBtnSendSmsCodeEvent() {
        getViews(R.id.login_btn_send_sms).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoginMainPresenter.sendSmsCode();
            }
        });
    }


    public void onLoginSuccess() {
        // If the login data or its company list is null, or the list is empty, nothing happens and
        // the screen stays open.
        UserLoginData loginData = LoginModel.getInstance().getUserLogin();

        if (loginData != null &&loginData.getCompanyList() != null) {
            if(loginData.getCompanyList().size() > 1) {
                // With several companies the user picks one on a separate screen. Only a result
                // with request code 1, RESULT_OK and non-null data is accepted. Missing extras
                // fall back to companyId 0 and roleType 0. This branch stores the choice and posts
                // the event without calling the presenter's chooseCompany.
                startFrameActivityForResult(MineChooseCompanyFragment.class, 1);
                setResultListener(new UsualFragment.OnActivityResultListener() {
                    @Override
                    public void onActivityResult(int requestCode, int resultCode, Intent data) {
                        if(requestCode==1 && resultCode==Activity.RESULT_OK && data!=null) {
                            long companyId = data.getLongExtra("companyId", 0);
                            int roleType = data.getIntExtra("roleType", 0);
                            LoginModel.getInstance().setCompanyId(companyId, roleType);
                            EventBus.getDefault().post(new DataEvent.OnLoginEvent(false));
                            finish();
                        }
                    }
                });
            }else if(loginData.getCompanyList().size() == 1){
                // With exactly one company, its id, role and city are used directly, stored in
                // LoginModel and sent to the presenter.
                long companyId =loginData.getCompanyList().get(0).getCompanyId();
                int roleType = loginData.getCompanyList().get(0).getRoleType();
                long cityId = loginData.getCompanyList().get(0).getCityId();
                LoginModel.getInstance().setCompanyId(companyId, roleType);
                mLoginMainPresenter.chooseCompany(companyId, roleType, cityId);
                //登陆成功时,发消息
                EventBus.getDefault().post(new DataEvent.OnLoginEvent(false));
                finish();
            }
        }

    }

    /**
     * Called after the code request succeeds; the countdown blocks repeat sends while it runs.
     */
    public void onSendSmsSuccess() {
        showToast("已向手机号发送短信，请注意查收！");
        startCountTimeDown();
        //倒计时
    }

    private void startCountTimeDown() {
        // Total time is 60000 ms and the tick interval is 1000 * 0.5f = 500 ms, so the label is
        // refreshed twice per second.
        long time = 60 * 1000;
        long interval = (long) (1000 * 1.0f/2);
        mTimeDownManager = new TimeDownManager(time, interval) {
            @Override
            public void onStart() {
                super.onStart();
                // Disabling the button at start is what prevents a second send during the
                // countdown.
                mIsOnCountDown = true;
                setBtnSendSmsCodeEnable(false);
            }

            @Override
            public void onTick(long show) {
                super.onTick(show);
                // Integer division truncates, so a tick value of 59500 shows as "59S".
                int s = (int) (show/1000);
                setBtnSendSmsCodeText(s + "S");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Restores the button label and enables it again so another code can be requested.
                mIsOnCountDown = false;
                setBtnSendSmsCodeText("发送");
                setBtnSendSmsCodeEnable(true);
            }
        };
        mTimeDownManager.start();
    }

    private void setBtnSendSmsCodeText(String text) {
        setViewText(text, R.id.login_btn_send_sms);
    }

    private void setBtnSendSmsCodeEnable(boolean isEnable) {
        setViewEnable(isEnable, R.id.login_btn_send_sms);
    }

    public String getPhone() {
        // Reads the account field of whichever mode is active, so it returns the phone number in
        // SMS mode and the account text in password mode.
        int greId = isPwdLogin ? R.id.login_edt_for_pwd : R.id.login_edt_for_sms;
        return ViewUtil.getText(getView(), greId);
    }

    public String getPwd() {
        return ViewUtil.getText(getView(), R.id.login_edt_pwd);
    }

    public String getSmsCode() {
        return ViewUtil.getText(getView(), R.id.login_edt_sms);
    }

    @Override
    public void finish() {
        isLogin = false;
        super.finish();
    }

    @Override
    public void onDestroy() {
        isLogin = false;
        super.onDestroy();
        // The timer exists only once a code has been sent. It is stopped here so it stops driving
        // the send button after the fragment is destroyed.
        if (mTimeDownManager != null) {
            mTimeDownManager.stop();
        }
    }
}

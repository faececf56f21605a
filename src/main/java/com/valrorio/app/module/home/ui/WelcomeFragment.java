package com.valrorio.app.module.home.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrorio.app.framework.base.MvpFragment;
import com.valrorio.app.module.login.data.UserLoginData;
import com.valrorio.app.module.login.model.LoginModel;
import com.valrorio.app.module.login.presenter.AutoLoginPresenter;
import com.rallanex.app.auction.R;

/**
 * 欢迎页：用保存的登录信息自动登录，之后进入首页
 */
public class WelcomeFragment extends MvpFragment<AutoLoginPresenter> {

    private boolean mIsToHome;

    @Override
    public int getLayoutId() {
        // Zero means no layout, because onCreateView builds the view itself.
        return 0;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // No splash layout exists: a plain view with the app name.
        TextView view = new TextView(getActivity());
        view.setGravity(Gravity.CENTER);
        view.setText(R.string.app_name);
        return view;
    }

    @Override
    protected AutoLoginPresenter createPresenter() {
        return new AutoLoginPresenter();
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void setEvent() {
        // The presenter fails at once when any value is empty, e.g. with no stored login.
        LoginModel loginModel = LoginModel.getInstance();
        UserLoginData login = loginModel.getUserLogin();
        // The session is null when no login is stored.
        getPresenter().autoLogin(loginModel.getLoginUserId(), loginModel.getLoginMobileForAuto(),
                login != null ? login.getSession() : null);
    }

    public void loginSuccess() {
        toHome();
    }

    /**
     * Failure also goes home, so a bad or missing stored login never blocks the app.
     */
    public void loginFailure() {
        toHome();
    }

    @Override
    public void onToLogin() {
        // The splash always goes on to the home screen, which asks for a login where needed.
    }

    private void toHome() {
        // A failure can be reported twice (onComplete and onFailed); the home opens once.
        if (mIsToHome) {
            return;
        }
        mIsToHome = true;
        // The home screen starts before finish, and the splash then leaves the back stack.
        startFrameActivity(HomeMainFragment2.class);
        finish();
    }
}

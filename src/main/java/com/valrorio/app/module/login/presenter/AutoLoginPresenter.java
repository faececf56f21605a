/*
 * Runs automatic login for the welcome screen: empty credentials fail at once, otherwise
 * AutoLoginModel performs the request and this presenter reports the outcome. On success with data
 * it stores the login data, starts push, tells the view and posts a login event; any other result
 * or a network failure calls loginFailure on the view if the view is still attached.
 */
package com.valrorio.app.module.login.presenter;

import android.text.TextUtils;

import com.valrorio.app.framework.base.AbsPresenter;
import com.valrorio.app.lib.net.NetData;
import com.valrorio.app.module.home.ui.WelcomeFragment;
import com.valrorio.app.module.listener.Callback;
import com.valrorio.app.module.login.data.UserLoginData;
import com.valrorio.app.module.login.model.AutoLoginModel;
import com.valrorio.app.module.login.model.LoginModel;
import com.valrorio.app.util.GeTuiPushUtil;
import com.valrorio.app.util.event.DataEvent;

import org.greenrobot.eventbus.EventBus;

public class AutoLoginPresenter extends AbsPresenter<WelcomeFragment> {

	/**
	 * Description: <自动登录>. <br> 
	 * @param userId
	 * @param account
	 * @param password
	 */
	public void autoLogin(String userId, String account, String password){
		// Any one of the three being null or empty counts as a failed login, and no request is
		// sent.
		if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
			if (getView() != null) {
				getView().loginFailure();
			}
			return;
		}
		AutoLoginModel model = new AutoLoginModel(getView());
		model.autoLogin(userId, account, password, new Callback<UserLoginData>() {

			@Override
			public void callback(boolean isSuccess, UserLoginData data) {
				if (isSuccess && data != null) {
					//保存登录数据信息
					LoginModel.getInstance().setUserLogin(data);
					//开启推送
					GeTuiPushUtil.getInstance().start();
					if (getView() != null) {
						getView().loginSuccess();
					}
					//通知登录
					EventBus.getDefault().post(new DataEvent.OnLoginEvent(false));
				} else {
					if(getView() != null){
						getView().loginFailure();
					}
				}
			}
			@Override
			public void onFailed(NetData result) {
				if (getView() != null) {
					getView().loginFailure();
				}
			}
		});
	}
}

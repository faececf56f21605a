/*
 * Handles the login screen: password login, SMS-code login, sending the login code, and choosing a
 * company. Both login paths validate input with CheckLoginDataUtils, show the first error as a
 * toast, and otherwise share toLogin, which posts the request and on success stores the login data
 * plus the account for the matching login type and for automatic login. Company choice is
 * delegated to CompanyModelImpl without a callback.
 */
package com.valrorio.app.module.login.presenter;

import android.text.TextUtils;

import com.valrorio.app.lib.net.NetData;
import com.valrorio.app.module.common.listener.ListenerAdapter;
import com.valrorio.app.module.common.listener.UsualDataBackListener;
import com.valrorio.app.module.login.LoginFragment;
import com.valrorio.app.module.login.data.UserLoginData;
import com.valrorio.app.module.login.model.LoginModel;
import com.valrorio.app.module.login.util.CheckLoginDataUtils;
import com.valrorio.app.module.manager.OperatorListener;
import com.valrorio.app.module.manager.loginmanager.LoginType;
import com.valrorio.app.module.manager.sms.ISendSmsManager;
import com.valrorio.app.module.manager.sms.SendSmsManagerFactory;
import com.valrorio.app.module.manager.sms.SmsType;
import com.valrorio.app.module.mine.model.CompanyModelImpl;
import com.valrorio.app.util.request.Request;

/**
 * Description: <登录Presenter>. <br>
 */
public class LoginMainPresenter {

	/** 登录View类 */
	private LoginFragment mLoginMainView;

	public LoginMainPresenter(LoginFragment loginMainView) {
		this.mLoginMainView = loginMainView;
	}

	/**
	 * Description: <密码方式登录>. <br> 
	 */
	public void toLoginByPwd() {
		if (mLoginMainView == null) {return;}
		String phone = mLoginMainView.getPhone();
		String pwd = mLoginMainView.getPwd();
		
		// The account check runs first and the password check only if it passes, so one toast
		// shows whichever message came first; falling through to the toast means msg is non-empty.
		String msg = CheckLoginDataUtils.checkAccount(phone);
		if (TextUtils.isEmpty(msg)) {
			msg = CheckLoginDataUtils.checkPwd(pwd);
			if (TextUtils.isEmpty(msg)) {
				//去登录
				toLogin(phone, pwd, null, "1");
				return;
			}
		}
		
		mLoginMainView.showToast(msg);
	}
	
	/**
	 * Description: <短信方式登录>. <br> 
	 */
	public void toLoginBySms() {
		if (mLoginMainView == null) {return;}
		String phone = mLoginMainView.getPhone();
		String sms = mLoginMainView.getSmsCode();
		
		// SMS login checks the value as a phone number rather than a general account, then checks
		// the code.
		String msg = CheckLoginDataUtils.checkPhone(phone);
		if (TextUtils.isEmpty(msg)) {
			msg = CheckLoginDataUtils.checkSmsCode(sms);
			if (TextUtils.isEmpty(msg)) {
				//去登录
				toLogin(phone, null, sms, "2");
				return;
			}
		}
		
		mLoginMainView.showToast(msg);
	}

	/**
	 * Description: <去登录>. <br>
	 * 
	 * @param phone 手机号
	 * @param pwd 密码
	 * @param smsCode 验证码
	 * @param type "1":密码登录, 带 pwd参数; "2":短信验证码登录, 带 smsCode参数
	 */
	private void toLogin(final String phone, String pwd, String smsCode, final String type) {
		Request.getAccountUserLogin(phone, pwd, smsCode, type, ListenerAdapter.createObjectListener(UserLoginData.class,
				new UsualDataBackListener<UserLoginData>(mLoginMainView) {
			// 登录结果
			@Override
			protected void onComplete(boolean isSuccess, UserLoginData data) {
				if (isSuccess) {
					//保存登录数据信息
					LoginModel.getInstance().setUserLogin((UserLoginData) data);
					//保存账号,用于下次登录
					if ("1".equals(type)) {
						LoginModel.getInstance().saveLoginAccountForPwd(phone);
					} else if ("2".equals(type)) {
						LoginModel.getInstance().saveLoginAccountForSms(phone);
					}
					//保存账号,用于自动登录
					LoginModel.getInstance().saveLoginMobileForAuto(phone);
					
					mLoginMainView.onLoginSuccess();
				}
			}
			
			public void onFailed(NetData result) {
				// Base failure handling runs first; error codes 3007 and 3008 additionally make
				// the view call toResetPwd.
				super.onFailed(result);
				if(result.getErrCode() == 3007 || result.getErrCode() == 3008){
					mLoginMainView.toResetPwd();
				}
			}
		}));
	}
	
	/**
	 * Description: <发送验证码>. <br> 
	 */
	public void sendSmsCode() {
		if (mLoginMainView == null) {return;}
		String phone = mLoginMainView.getPhone();
		String msg = CheckLoginDataUtils.checkPhone(phone);
		if (!TextUtils.isEmpty(msg)) {
			mLoginMainView.showToast(msg);
			return;
		}
		// The same SMS manager factory as other screens, selected here by the login SMS type;
		// failure() triggers nothing.
		ISendSmsManager manager = SendSmsManagerFactory.getInstance(SmsType.kLoginSms, mLoginMainView);
		manager.sendSms(phone, new OperatorListener() {

			@Override
			public void success() {
				mLoginMainView.onSendSmsSuccess();
			}
			@Override
			public void failure() {
			}
		});
	}

	/**
	 * Description: <第三方登录>. <br> 
	 * @param type
	 * @param opedId
	 * @param uuid
	 * @param nickName
	 */
	public void toThirdLogin(LoginType type, String opedId, String uuid, String nickName) {
	}
	
	/** 
	 * Description: <选择公司>. <br> 
	 * @param companyId
	 * @param roleType
	 * @param cityId
	 */
	public void chooseCompany(long companyId, int roleType, long cityId) {
		CompanyModelImpl model = new CompanyModelImpl(mLoginMainView);
		// The null last argument passes no callback, so this presenter is not told the result.
		model.chooseCompany(companyId, roleType, cityId, null);
	}
	
}

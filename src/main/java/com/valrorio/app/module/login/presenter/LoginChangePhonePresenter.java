/*
 * Drives the change-phone screen: it validates the new phone number before asking an SMS manager
 * to send a code, then validates phone and code together before sending the change request. After
 * the server confirms, the cached login data gets the new phone and is saved again through
 * LoginModel so storage matches, and the fragment is notified. Any validation message is shown as
 * a toast and stops the flow.
 */
package com.valrorio.app.module.login.presenter;

import android.text.TextUtils;

import com.valrorio.app.module.common.listener.ListenerAdapter;
import com.valrorio.app.module.common.listener.UsualDataBackListener;
import com.valrorio.app.module.login.LoginChangePhoneFragment;
import com.valrorio.app.module.login.data.UserLoginData;
import com.valrorio.app.module.login.model.LoginModel;
import com.valrorio.app.module.login.util.CheckLoginDataUtils;
import com.valrorio.app.module.manager.OperatorListener;
import com.valrorio.app.module.manager.sms.ISendSmsManager;
import com.valrorio.app.module.manager.sms.SendSmsManagerFactory;
import com.valrorio.app.module.manager.sms.SmsType;
import com.valrorio.app.util.request.Request;

public class LoginChangePhonePresenter {
	
	private LoginChangePhoneFragment mFragment;

	public LoginChangePhonePresenter(LoginChangePhoneFragment view){
		this.mFragment = view;
	}
	
	private LoginChangePhoneFragment getUsualFragment(){
		return mFragment;
	}
	
	public void sendSms() {
		if (getUsualFragment() == null) {return;}
		String newhone = getUsualFragment().getNewPhone();
		//手机号
		String msg = CheckLoginDataUtils.checkPhone(newhone);
		if(!TextUtils.isEmpty(msg)){
			getUsualFragment().showToast(msg);
			return;
		}
		// The manager is chosen by the change-phone SMS type; only success is reported back to the
		// fragment, and failure() triggers nothing here.
		ISendSmsManager manager = SendSmsManagerFactory.getInstance(SmsType.kChangePhone, getUsualFragment());
		manager.sendSms(newhone, new OperatorListener() {

			@Override
			public void success() {
				getUsualFragment().onSendSmsSuccess();
			}

			@Override
			public void failure() {
			}
		});
	}
	
	/**
	 * Description: <验证数据>. <br> 
	 * @return
	 */
	private String checkData(){
		// Returns the first validation message, phone before code, or an empty string when both
		// pass, which callers test with TextUtils.isEmpty.
		String phone = getUsualFragment().getNewPhone();;//手机号
		String smsCode = getUsualFragment().getSmsCode();//验证码
		
		String msg = "";
		//手机号
		msg = CheckLoginDataUtils.checkPhone(phone);
		if(!TextUtils.isEmpty(msg))
			return msg;
		
		//验证码
		msg = CheckLoginDataUtils.checkSmsCode(smsCode);
		if(!TextUtils.isEmpty(msg))
			return msg;
		
		return msg;
	}
	
	public void modifyPhone() {
		if (getUsualFragment() == null) {return;}
		String msg = checkData();
		if(!TextUtils.isEmpty(msg)){
			getUsualFragment().showToast(msg);
			return;
		}
		
		//新的手机号
		final String phone = getUsualFragment().getNewPhone();
		String smsCode = getUsualFragment().getSmsCode();
		
		Request.getAccountChangePhone(phone, smsCode
		, ListenerAdapter.createObjectListener(Void.class, new UsualDataBackListener<Void>(getUsualFragment()) {

			@Override
			protected void onComplete(boolean isSuccess, Void data) {
				if (isSuccess) {
					//更改本地登录信息
					UserLoginData loginData = LoginModel.getInstance().getUserLogin();
					// When logged out there is no cached data to update, but the fragment is still
					// told the change succeeded.
					if(loginData != null){
						loginData.setPhone(phone);
						//保存信息
						LoginModel.getInstance().setUserLogin(loginData);
					}
					getUsualFragment().onChangePhoneSuccess();
				}
			}
		}));
		
	}
}

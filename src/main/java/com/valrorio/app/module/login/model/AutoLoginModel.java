/*
 * Sends an automatic-login request and adapts the response into UserLoginData, storing successful
 * non-null data in the LoginModel singleton before passing the result on. The caller's Callback
 * gets callback() on every completion, successful or not, and gets onFailed() after the base
 * listener's own failure handling.
 */
package com.valrorio.app.module.login.model;

import com.valrorio.app.framework.base.AbsModel;
import com.valrorio.app.framework.fragment.FragmentListener;
import com.valrorio.app.lib.net.NetData;
import com.valrorio.app.module.common.listener.ListenerAdapter;
import com.valrorio.app.module.common.listener.UsualDataBackListener;
import com.valrorio.app.module.listener.Callback;
import com.valrorio.app.module.login.data.UserLoginData;
import com.valrorio.app.util.request.Request;

public class AutoLoginModel extends AbsModel
{
	public AutoLoginModel(FragmentListener.UsualViewOperator operator)
	{
		super(operator);
	}

	/**
	 * Description: <自动登录>. <br>
	 * @param userId
	 * @param account
	 * @param password
	 * @param l
	 */
	public void autoLogin(String userId, String account, String password, final Callback<UserLoginData> l)
	{
		Request.getAccountUserAutoLogin(userId, account, password, ListenerAdapter.createObjectListener(UserLoginData.class, new UsualDataBackListener<UserLoginData>(getOperator()){

			@Override
			protected void onComplete(boolean isSuccess, UserLoginData data)
			{
				if(isSuccess){
					if(data != null){
						//保存登录数据信息
						LoginModel.getInstance().setUserLogin(data);
					}
				}
				//通知presenter登录结果,不管成功失败都要回调
				if(l != null){
					l.callback(isSuccess, data);
				}
			}
			
			public void onFailed(NetData result) {
				// Base failure handling runs first, then the failure is forwarded to the caller; a
				// null callback just skips the forward.
				super.onFailed(result);
				if(l!=null){
					l.onFailed(result);
				}
			}
			
		}.notTipError()));
	}
}

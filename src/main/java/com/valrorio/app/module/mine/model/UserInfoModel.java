/*
 * Gets user info either from the shared UserInfoHelper cache or from the server. A request result
 * is passed to the callback and then stored in the helper, so later non-refresh calls return that
 * copy. clearUserInfo empties the cache, forcing the next call to request again.
 */
package com.valrorio.app.module.mine.model;

import com.valrorio.app.framework.base.AbsModel;
import com.valrorio.app.framework.fragment.FragmentListener;
import com.valrorio.app.module.common.listener.ListenerAdapter;
import com.valrorio.app.module.common.listener.UsualDataBackListener;
import com.valrorio.app.module.listener.Callback;
import com.valrorio.app.modules.auction.data.response.mobile.MResUserInfoData;
import com.valrorio.app.util.request.Request;

public class UserInfoModel extends AbsModel {

	private UserInfoHelper mUserInfoHelper = UserInfoHelper.getInstance();

	public UserInfoModel(FragmentListener.UsualViewOperator operator) {
		super(operator);
	}

	public void getUserInfo(boolean isRefresh, Callback<MResUserInfoData> l) {

		// The cache is used only when no refresh is asked for, cached data exists and a callback
		// is present. A null callback with a cached value still triggers a request.
		if (!isRefresh && mUserInfoHelper.getUserInfoData() != null && l != null) {
			l.callback(true, mUserInfoHelper.getUserInfoData());
		}
		else {
			requestUserInfo(l);
		}
	}

	private void requestUserInfo(final Callback<MResUserInfoData> l) {
		Request.getUserMine(ListenerAdapter.createObjectListener(MResUserInfoData.class,
				new UsualDataBackListener<MResUserInfoData>(getOperator()) {
					@Override
					protected void onComplete(boolean isSuccess, MResUserInfoData data) {
						if (l != null) {
							l.callback(isSuccess, data);
						}

						// Stored after the callback whether or not the request succeeded,
						// replacing whatever was cached before.
						mUserInfoHelper.setUserInfoData(data);
					}
				}));
	}

	public void clearUserInfo() {
		mUserInfoHelper.setUserInfoData(null);
	}
}

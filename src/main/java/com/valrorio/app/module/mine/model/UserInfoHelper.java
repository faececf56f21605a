/*
 * Lazily created singleton that keeps the last fetched user info in memory. UserInfoModel reads it
 * as a cache and writes it after each request.
 */
package com.valrorio.app.module.mine.model;

import android.support.annotation.CheckResult;

import com.valrorio.app.modules.auction.data.response.mobile.MResUserInfoData;

public class UserInfoHelper {

	private static UserInfoHelper mInstance;

	public static UserInfoHelper getInstance() {
		// Double-checked creation: the lock is taken only while the instance is still null.
		if (mInstance == null) {
			synchronized (UserInfoHelper.class) {
				if (mInstance == null) {
					mInstance = new UserInfoHelper();
				}
			}
		}
		return mInstance;
	}

	private UserInfoHelper() {}

	private MResUserInfoData mUserInfoData;

	/**
	 * Returns null until a value is set, and again after it is cleared.
	 */
	@CheckResult
	public MResUserInfoData getUserInfoData() {
		return mUserInfoData;
	}

	public void setUserInfoData(MResUserInfoData data) {
		mUserInfoData = data;
	}
}

/*
 * Singleton for the user's notification settings, backed by StorageUtil. When nothing is stored
 * yet, getSetting builds defaults with push, voice and vibration all set to 1 and saves them.
 * Because of that, isVibrate and isVoice return true on first use and never see a null setting.
 */
package com.valrorio.app.module.mine.model;

import com.valrorio.app.modules.auction.data.response.mobile.MResUserSettingData;
import com.valrorio.app.util.StorageUtil;

public class SettingModel {

	private static SettingModel mSettingModel = new SettingModel();

	public static SettingModel getInstace() {
		return mSettingModel;
	}

	private SettingModel() { }

	public boolean isVibrate() {
		MResUserSettingData data = getSetting();
		// Only the value 1 counts as on; any other stored value reads as off.
		return data.getIsOpenVibration() == 1;
	}

	public boolean isVoice() {
		MResUserSettingData data = getSetting();
		return data.getIsOpenVoice() == 1;
	}

	public void saveSetting(MResUserSettingData data) {
		StorageUtil.saveSettingData(data);
	}

	public MResUserSettingData getSetting() {
		MResUserSettingData data = StorageUtil.getSettingData();
		if (data == null) {
			data = new MResUserSettingData();
			data.setIsOpenPush(1);
			data.setIsOpenVoice(1);
			data.setIsOpenVibration(1);
			saveSetting(data);
		}
		return data;
	}
}

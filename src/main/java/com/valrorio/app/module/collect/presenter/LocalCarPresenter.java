package com.valrorio.app.module.collect.presenter;

import com.valrorio.app.module.collect.entity.LocalCarDetailData;

public interface LocalCarPresenter {
	
	/**
	 * @param localId 车源ID
	 * @return 车源详细信息
	 */
	LocalCarDetailData getLocalCar(long localId);

}

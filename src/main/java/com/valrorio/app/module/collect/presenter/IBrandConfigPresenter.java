/*
 * Contract for loading brand and model configuration, optionally with a loading dialog.
 */
package com.valrorio.app.module.collect.presenter;

public interface IBrandConfigPresenter{
	
	/**
	 * 获取品牌车型配置数据
	 */
	void getBrandConfig(final boolean showloading);

}

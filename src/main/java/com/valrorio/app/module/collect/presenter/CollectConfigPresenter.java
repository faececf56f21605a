/*
 * Loads the car collection configuration through the shared CollectConfigModelImpl and passes the
 * result to the view, optionally wrapped in a loading dialog.
 */
package com.valrorio.app.module.collect.presenter;

import com.valrorio.app.framework.base.AbsPresenter;
import com.valrorio.app.module.collect.model.ICollectConfigModel;
import com.valrorio.app.module.collect.model.impl.CollectConfigModelImpl;
import com.valrorio.app.module.collect.view.ICollectConfigView;
import com.valrorio.app.module.listener.CallbackAdapter;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarCollectConfigData;

public class CollectConfigPresenter extends AbsPresenter<ICollectConfigView> {
	
	/**
	 * 获取采车配置数据
	 */
	public void getCollectConfigData(final boolean showLoading) {
		// 显示loading
		if (showLoading) getView().showLoadingDialog();
		// 获取数据
		ICollectConfigModel model = CollectConfigModelImpl.getInstance(getView());
		
		model.getCarCollectData(new CallbackAdapter<MResCarCollectConfigData>() {
			@Override
			public void callback(boolean isSuccess, MResCarCollectConfigData configData) {
				// Success and failure are both passed on with their flag; if the view is gone,
				// neither the dialog nor the result is touched.
				if (getView() != null) {
					// dismiss loading
					if (showLoading) getView().dismissLoadingDialog();
					
					getView().setCollectConfigResult(isSuccess, configData);
				}
			}
		});
	}

}

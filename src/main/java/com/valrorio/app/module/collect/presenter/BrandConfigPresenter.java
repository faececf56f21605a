/*
 * Requests brand and model configuration from the shared BrandConfigModel and passes the list to
 * the view, optionally wrapped in a loading dialog.
 */
package com.valrorio.app.module.collect.presenter;

import com.valrorio.app.framework.base.AbsPresenter;
import com.valrorio.app.module.collect.model.impl.BrandConfigModel;
import com.valrorio.app.module.collect.view.IBrandConfigView;
import com.valrorio.app.module.listener.CallbackAdapter;
import com.valrorio.app.modules.auction.data.response.mobile.MResBrandData;

import java.util.List;

public class BrandConfigPresenter extends AbsPresenter<IBrandConfigView>implements IBrandConfigPresenter{

	@Override
	public void getBrandConfig(final boolean showloading) {
		BrandConfigModel model = BrandConfigModel.getInstance(getView());
		if(showloading)
		getView().showLoadingDialog();
		model.getBrandConfig(new CallbackAdapter<List<MResBrandData>>() {
			@Override
			public void callback(boolean isSuccess, List<MResBrandData> data) {
				super.callback(isSuccess, data);
				// The dialog is dismissed on success and on failure, but only if it was shown and
				// the view is still attached; the data reaches the view only on success.
				if(showloading)
				if(getView() != null)
				getView().dismissLoadingDialog();
				if(isSuccess){
					if(getView() != null)
					getView().setBrandConfig(data);
				}
			}
		});
	}

	
}

/*
 * Drives the car collection screen: loading a car's detail, submitting it, saving drafts, titles
 * and correction data, and adding a car to a garage. Each method builds a new CarCollectModelImpl
 * or CarReeditModelImpl around the current view and forwards the call to it. Async results come
 * back through CallbackAdapter and reach the view only if it is still attached. Submitting first
 * asks for confirmation and removes the local draft once the submit succeeds.
 */
package com.valrorio.app.module.collect.presenter;

import android.text.TextUtils;
import android.view.View;

import com.valrorio.app.framework.base.AbsPresenter;
import com.valrorio.app.lib.net.NetData;
import com.valrorio.app.module.collect.entity.LocalCarDetailData;
import com.valrorio.app.module.collect.entity.LocalCarReeditDetail;
import com.valrorio.app.module.collect.manager.VehicleCollectManager;
import com.valrorio.app.module.collect.model.ICarCollectModel;
import com.valrorio.app.module.collect.model.ICarReeditModel;
import com.valrorio.app.module.collect.model.impl.CarCollectModelImpl;
import com.valrorio.app.module.collect.model.impl.CarReeditModelImpl;
import com.valrorio.app.module.collect.view.ICarCollectView;
import com.valrorio.app.module.listener.CallbackAdapter;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarAddCarDetailData;
import com.valrorio.app.widget.dialog.SelfAlertDialogHelper;

public class CarCollectPresenter extends AbsPresenter<ICarCollectView> {

	public void getCarAddDetail(long carId, long localId) {
		
		ICarCollectModel model = new CarCollectModelImpl(getView());
		model.getAddCar(carId, localId, new CallbackAdapter<LocalCarDetailData>() {
			@Override
			public void callback(boolean isSuccess,
					LocalCarDetailData data) {
				super.callback(isSuccess, data);
				// The view may have been detached while the request ran, so it is checked before
				// use.
				if (getView() != null) {
					getView().setCarDetailData(isSuccess, data);
				}
			}

			// On failure the message in the data node is preferred, with getErrMsg as the fallback
			// when it is empty; the screen is then closed because it has no detail to show.
			@Override
			public void onFailed(NetData result) {
				if (getView() != null) {
					String dialogstr = result.getDataNode().getString();
					if (TextUtils.isEmpty(dialogstr)) {
						dialogstr = result.getErrMsg();
					}
					
					getView().showToast(dialogstr);
					getView().getUsualFragment().finish();
				}
			}
		});
	}
	
	/** 
	 * 添加车源
	 * @param carDetailData 本地车源信息数据
	 */
	public void addCar(final LocalCarDetailData carDetailData) {
		// The model is created and the submit is sent only when the dialog's confirm button is
		// clicked; without that click nothing is sent.
		SelfAlertDialogHelper.showDialog(getView().getUsualFragment().getChildFragmentManager(), "一经提交不可修改车辆信息，请谨慎对待！", "确定提交"
				, "", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ICarCollectModel model = new CarCollectModelImpl(getView());
        		model.addCar(carDetailData, new CallbackAdapter<MResCarAddCarDetailData>() {
        			@Override
        			public void callback(boolean isSuccess, MResCarAddCarDetailData data) {
        				// Local detail and reedit data are deleted only after a successful submit,
        				// so a failed submit keeps the draft; before the view hears of it, so a
        				// list refreshed there no longer shows the draft.
        				if (isSuccess) {
        					deleteCarDetailData(carDetailData);
        				}
        				if (getView() != null) {
        					getView().setCollectDataResult(isSuccess, data);
        				}
        			}

        			@Override
        			public void onFailed(NetData result) {
        				if (getView() != null) {
        					// Only the data node message is shown here, and the screen stays open.
        					getView().showToast(result.getDataNode().getString());
        				}
        			}
        		});
            }
        });
	}
	
	/**
	 * 保存本地车源信息
	 * @param detailData
	 */
	public void saveCarDetailData(LocalCarDetailData detailData) {
		ICarCollectModel model = new CarCollectModelImpl(getView());
		model.saveCarDetailDataToLocal(detailData, new CallbackAdapter<Void>() {
			// The result of the local save is ignored.
			@Override
			public void callback(boolean isSuccess, Void data) {
			}
		});
	}
	
	public void saveCarTitle(long localId, String title) {
		ICarCollectModel model = new CarCollectModelImpl(getView());
		model.saveCarTitle(localId, title);
	}
	
	/**
	 * The title is read through a new model each time; the presenter caches nothing.
	 */
	public String getCarTitle(long localId) {
		return new CarCollectModelImpl(getView()).getCarTitle(localId);
	}
	
	/**
	 * 保存车辆纠正信息
	 * @param localId
	 * @param reeditData
	 */
	public void saveReeditData(long localId, LocalCarReeditDetail reeditData) {
		ICarReeditModel model = new CarReeditModelImpl(getView());
		// The stored data is the reedit detail currently held by VehicleCollectManager, keyed by
		// localId.
		model.saveReeditData(localId, VehicleCollectManager.getInstance().reedit().getCarReeditDetail());//暂存车源信息到本地
	}
	
	/**
	 * 1.删除车源详细信息
	 * 2.删除车源修改信息
	 * @param detailData 车源详细信息
	 */
	public void deleteCarDetailData(LocalCarDetailData detailData) {
		//1.删除车源详细信息
		ICarCollectModel model = new CarCollectModelImpl(getView());
		//2.删除车源纠正信息
		ICarReeditModel reeditModel = new CarReeditModelImpl(getView());
		// Both removals use the same local id, so the draft and its correction data are deleted
		// together; addCar calls this after a successful submit.
		model.deleteLocalData(detailData.getLocalId());
		reeditModel.deleteReeditData(detailData.getLocalId());
	}
	
	public LocalCarReeditDetail getReeditDetalData(LocalCarDetailData localdata) {	
		// The reedit model builds the correction detail from the given local data.
		ICarReeditModel model = new CarReeditModelImpl(getView());
		return model.getReeditDetailData(localdata);
	}
	
	/**
	 * 添加到我的车库
	 * @param shopId 车库ID
	 * @param carId 车源ID
	 */
	public void addCarToGarage(long shopId,long carId) {
		ICarCollectModel model = new CarCollectModelImpl(getView());
		// Only the success flag reaches the view.
		model.addCarToGarage(shopId,carId,new CallbackAdapter<Void>() {
        	@Override
        	public void callback(boolean isSuccess,Void garageid) {
        		super.callback(isSuccess,garageid);
        		if (getView() != null) {
        			getView().setAddCarToGarageResult(isSuccess);
        		}
        	}
        }); 
	}

}

/*
 * Keeps the current user's saved car drafts as an ordered id list plus a detail cache, both loaded
 * from StorageUtil under a company-and-user key. Saving a draft moves its id to the front and
 * deleting removes it; each change writes the whole id list back to storage along with the detail.
 * getLocalCars pages through the ordered ids and turns cached details into list rows through
 * ListDataConversion. Login events reload the list and cache from storage.
 */
package com.valrorio.app.module.collect.model.impl;

import com.valrorio.app.module.collect.entity.LocalCarDetailData;
import com.valrorio.app.module.collect.entity.LocalCarListAddCarData;
import com.valrorio.app.module.collect.model.ILocalCars;
import com.valrorio.app.module.collect.utils.CarDetailUtils;
import com.valrorio.app.module.collect.utils.Conversion;
import com.valrorio.app.module.collect.utils.DataConversion;
import com.valrorio.app.module.login.model.LoginModel;
import com.valrorio.app.modules.auction.data.response.mobile.MResEnumData;
import com.valrorio.app.util.StorageUtil;
import com.valrorio.app.util.event.DataEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LocalCarsImpl implements ILocalCars {
	private static LocalCarsImpl mInstance = null;
	/**
	 * Draft ids with the most recently saved first; this order drives paging in getLocalCars.
	 */
	private List<Long> mLocalIds = new ArrayList<Long>();
	/**
	 * Detail cache keyed by local id, filled from storage in init and updated on save and delete.
	 */
	private Map<Long, LocalCarDetailData> mLocalCars = new HashMap<Long, LocalCarDetailData>();
	private ListDataConversion mConversion = new ListDataConversion();
	
	private LocalCarsImpl() {
		// Loading runs before registering, so login events reach an instance whose list is already
		// loaded.
		init();
		EventBus.getDefault().register(this);
	}
	
	private void init() {
		LoginModel loginModel = LoginModel.getInstance();
		List<Long> olds = StorageUtil.getLocalCarList(loginModel.getLoginUserId());
		// Moves a list stored under the user-only key: it is cleared there and rewritten under the
		// company-and-user key, so the load below finds it.
		if (olds != null && !olds.isEmpty()) {
			StorageUtil.saveLocalCarList(loginModel.getLoginUserId(), null);
			StorageUtil.saveLocalCarList(String.valueOf(loginModel.getCompanyId()), loginModel.getLoginUserId(), olds);
		}
		//1.读取保存信息
		mLocalIds = StorageUtil.getLocalCarList(String.valueOf(loginModel.getCompanyId()), loginModel.getLoginUserId());
		for (Long localId : mLocalIds) {
			mLocalCars.put(localId, getCarDetail(localId));
		}
	}
	
	public static LocalCarsImpl getInstance() {
		if (mInstance == null) {
			synchronized (LocalCarsImpl.class) {
				if (mInstance == null) {
					mInstance = new LocalCarsImpl();
				}
			}
		}
		return mInstance;
	}
	
	@Override
	public void saveCarDetail(LocalCarDetailData carDetailData) {
		if (isAdd(carDetailData.getLocalId())) {
			Long id = getLocalIdFromList(carDetailData.getLocalId());
			// Passing the Long object selects List.remove(Object), so the matching id is removed
			// rather than the element at that index; with the insert below, each id stays in the
			// list only once.
			mLocalIds.remove(id);
		}
		// Inserting at index 0 puts the latest save first: for ids [3, 7], saving 7 gives [7, 3].
		mLocalIds.add(0, carDetailData.getLocalId());
		mLocalCars.put(carDetailData.getLocalId(), carDetailData);
		
		LoginModel loginModel = LoginModel.getInstance();
		//saveToLocal
		StorageUtil.saveLocalCarList(String.valueOf(loginModel.getCompanyId()), loginModel.getLoginUserId(), mLocalIds);
		StorageUtil.saveCarDetailData(carDetailData);
	}

	@Override
	public void saveCarTitle(long localId, String title) {
		StorageUtil.saveCarTitle(localId, title);
	}
	
	@Override
	public String getCarTitle(long localId) {
		return StorageUtil.getCarTitle(localId);
	}
	
	private boolean isAdd(long localId) {
		Long id = getLocalIdFromList(localId);
		return id != null;
	}
	
	private Long getLocalIdFromList(long localId) {
		for (Long longId:mLocalIds) {
			// The Long is unboxed here, so values are compared, not references.
			if (longId == localId) {
				return longId;
			}
		}
		return null;
	}

	@Override
	public LocalCarDetailData getCarDetail(long localId) {
		return StorageUtil.getCarDetailData(localId);
	}

	@Override
	public void deleteCarData(long localId) {
		Long id = getLocalIdFromList(localId);
		if (id != null) {
			// Removed by object, as in saveCarDetail; the cache entry and stored detail are
			// removed even when the id is not in the list.
			mLocalIds.remove(id);
		}
		mLocalCars.remove(localId);
		LoginModel loginModel = LoginModel.getInstance();
		//saveToLocal
		StorageUtil.saveLocalCarList(String.valueOf(loginModel.getCompanyId()), loginModel.getLoginUserId(), mLocalIds);
		StorageUtil.deleteCarDetailData(localId);
	}
	
	@Override
	public List<LocalCarListAddCarData> getLocalCars(int startIndex, int count) {
		List<LocalCarListAddCarData> localCars = new ArrayList<LocalCarListAddCarData>();
		// A start at or past the list size gives an empty list; with 5 ids, startIndex 3 and count
		// 10, size is min(2, 10) = 2, so rows 3 and 4 are converted.
		if (startIndex < mLocalIds.size()) {
			int size = Math.min(mLocalIds.size() - startIndex, count);
			for (int i=startIndex; i<startIndex + size; i++) {
				LocalCarListAddCarData carData = DataConversion.conversion(mLocalCars.get(mLocalIds.get(i)), mConversion);
				// Details that convert to null are skipped, so a page can hold fewer rows than
				// count.
				if (carData != null)
					localCars.add(carData);
			}
		}
		return localCars;
	}
	
	public int getLocalCarsSize() {
		return mLocalIds.size();
	}
	
	/**
	 * Linear search for the name of the entry matching configId; it returns an empty string when
	 * nothing matches or when the search throws, for example on a null list.
	 */
	private String getConfigText(List<MResEnumData> configs, long configId) {
		String result = "";
		try {
			for (MResEnumData config:configs) {
				if (config.getId() == configId) {
					result = config.getName();
					break;
				}
			}
		} catch (Exception e) {
			
		}
		return result;
	}
	
	private class ListDataConversion implements Conversion<LocalCarDetailData, LocalCarListAddCarData> {

		@Override
		public LocalCarListAddCarData conversion(LocalCarDetailData src) {
			LocalCarListAddCarData carData = new LocalCarListAddCarData();
			carData.setLocalId(src.getLocalId());
			carData.setCarId(src.getBaseInfo().getCarId());
			carData.setCarIcon(CarDetailUtils.getCarLogo(src));
			// The title and emission text come from StorageUtil by local id rather than from src,
			// so saveCarTitle changes what the list shows.
			carData.setCarName(StorageUtil.getCarTitle(carData.getLocalId()));
			carData.setCarPlateNumber(src.getBaseInfo().getCarNumber());
			carData.setEmissionStandardId(src.getBaseInfo().getDischargeId());
			//排放标准
			carData.setEmissionStandardDec(StorageUtil.getCarDischarge(carData.getLocalId()));
			//此车源纠错状态
			carData.setEditStatus(src.getBaseInfo().getEditStatus());
			//本地最后修改时间
			carData.setLastModifyDate(src.getLastUpdateDate());
			//纠错备注
			carData.setInvaildDesc(src.getBaseInfo().getInvaildDesc());
			carData.setExtra(src);
			return carData;
		}
		
	}
	
	@Subscribe
	public void onEvent(DataEvent.OnLoginEvent usr) {
		// Reloads for the newly logged-in user, then posts a change event so lists of collected
		// cars can refresh.
		init();
		EventBus.getDefault().post(new DataEvent.UserCollectCarsChange());
	}
	
	@Subscribe
	public void onEvent(DataEvent.OnLoginInvaildEvent e) {
		init();
	}
}

/*
 * Shows the collected cars as a pull-to-refresh list and lets each row be submitted, either by
 * adding an existing car to the company garage or by uploading its locally filled detail data.
 * List loading goes through CollectListPtrPresenter, while submissions go through
 * CarCollectPresenter, whose results come back through the ICarCollectView callbacks and refresh
 * the list on success. A refresh first fetches the auction city list, keeps it in memory and
 * storage, and only then runs the normal list refresh. EventBus events refresh the list, drop
 * deleted local entries in place, or clear it when the login becomes invalid.
 */
package com.valrorio.app.module.mine.ui.garage;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.valrorio.app.framework.fragment.CommonPtrDivFragment;
import com.valrorio.app.module.collect.entity.LocalCarDetailData;
import com.valrorio.app.module.collect.entity.LocalCarListAddCarData;
import com.valrorio.app.module.collect.manager.VehicleCollectManager;
import com.valrorio.app.module.collect.presenter.CarCollectPresenter;
import com.valrorio.app.module.collect.utils.CarBaseInfoHelper;
import com.valrorio.app.module.collect.utils.CarVehicleConditionHelper;
import com.valrorio.app.module.collect.utils.CarWorkConditionHelper;
import com.valrorio.app.module.collect.view.ICarCollectView;
import com.valrorio.app.module.common.listener.ListenerAdapter;
import com.valrorio.app.module.common.listener.UsualDataBackListener;
import com.valrorio.app.module.login.model.LoginModel;
import com.valrorio.app.module.mine.adapter.CollectAdapter;
import com.valrorio.app.module.mine.presenter.CollectListPtrPresenter;
import com.valrorio.app.module.mine.view.ICarCollectedListView;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarAddCarDetailData;
import com.valrorio.app.modules.auction.data.response.mobile.MResHomeAuctionCityListData;
import com.valrorio.app.util.FragmentJumpUtil;
import com.valrorio.app.util.StorageUtil;
import com.valrorio.app.util.event.DataEvent;
import com.valrorio.app.util.request.Request;
import com.valrorio.app.widget.view.TitleView;
import com.valrorio.appbase.famework.adapter.QuickAdapter;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;

public class CarCollectedListFragment extends CommonPtrDivFragment<LocalCarListAddCarData> implements ICarCollectedListView, ICarCollectView {

    private CollectAdapter mCollectAdapter;
    private CollectListPtrPresenter mCollectListPtrPresenter;
    /**
     * Holds the detail data being submitted; setCarDetailData fills it, and setCollectDataResult
     * reads it back to delete the local copy after an upload.
     */
    private VehicleCollectManager mCollectManager = VehicleCollectManager.newInstance();
    // 添加车辆后台
    private CarCollectPresenter mCarCollectPresenter;
    /**
     * Stays null until the city request succeeds, and while it is null startRefresh fetches cities
     * instead of loading the list.
     */
    private List<MResHomeAuctionCityListData> mCitys;

    @Override
    protected CollectListPtrPresenter getPtrPresenter() {
        // Created on first use and then reused, so every onRefresh call in this fragment reaches
        // the same presenter.
        if (mCollectListPtrPresenter == null) {
            mCollectListPtrPresenter = new CollectListPtrPresenter(this);
        }
        return mCollectListPtrPresenter;
    }

    @Override
    protected String getFragmentTitle() {
        // No title text is needed because configTitleView hides the title bar.
        return null;
    }

    @Override
    protected void configTitleView(TitleView title) {
        super.configTitleView(title);
        title.setVisibility(View.GONE);
    }

    @Override
    public QuickAdapter<LocalCarListAddCarData> createAdapter() {
        // createAdapter and setEvent both go through getListAdapter, so they share one
        // CollectAdapter instance.
        return getListAdapter();
    }

    /**
     * 获取适配器
     *
     * @return {@link CollectAdapter}
     */
    private CollectAdapter getListAdapter() {
        if (mCollectAdapter == null) {
            mCollectAdapter = new CollectAdapter();
        }
        return mCollectAdapter;
    }

    @Override
    protected void initData() {
        super.initData();
        // The presenter is only created here, so the button listener from setEvent and the detach
        // in onDestroy both assume initData has already run.
        mCarCollectPresenter = new CarCollectPresenter();
        mCarCollectPresenter.attachView(this);
    }

    @Override
    protected void setEvent() {
        super.setEvent();
        getListAdapter().setOptionBtnClickListener(new CollectAdapter.OnOptionBtnClickListener() {
            @Override
            public void onOptionsBtnClick(LocalCarListAddCarData data) {
                // The cases are checked in order: edit status 3 only adds the server car id to the
                // garage, and status 1 with no extra data is blocked with a prompt to fix the
                // rejected data. Any other row, including status 1 with extra data, is uploaded
                // only if storage marks its local id complete and its extra is a
                // LocalCarDetailData. Otherwise an incomplete-data prompt is shown.
                if(data.getEditStatus() == 3){
                    mCarCollectPresenter.addCarToGarage(LoginModel.getInstance().getCompanyId(), data.getCarId());
                }else if (data.getEditStatus() == 1 && data.getExtra() == null){
                    showToast("请修改被驳回的数据！");
                }else if(StorageUtil.getCollectedDataComplete(data.getLocalId()) && data.getExtra() instanceof LocalCarDetailData){
                    mCarCollectPresenter.addCar((LocalCarDetailData) data.getExtra());
                }else {
                    showToast("资料未填写完整！");
                }
            }
        }); // 按钮事件
    }

    private boolean isAllCompleted(LocalCarDetailData detailData){
        mCollectManager.setCollectDetailData(detailData);
        CarBaseInfoHelper baseInfoHelper = new CarBaseInfoHelper();
        CarVehicleConditionHelper vehicleConditionHelper = new CarVehicleConditionHelper();
        CarWorkConditionHelper workConditionHelper = new CarWorkConditionHelper();
        return baseInfoHelper.isBaseInfoCompleted() && vehicleConditionHelper.isVehicleConditionComplete() && workConditionHelper.isWorkConditionComplete();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list position is one more than the adapter index, so position 1 opens item 0. A null
        // item makes the click do nothing.
        LocalCarListAddCarData itemData = mCollectAdapter.getItem(position - 1);
        if(itemData != null){
            FragmentJumpUtil.toCollectCarDetail(getUsualFragment(), itemData.getCarId(), itemData.getLocalId(), itemData.getCarName(), itemData.getEmissionStandardDec());
        }
    }

    @Override
    public void setCollectDataResult(boolean isSuccess, MResCarAddCarDetailData data) {
        if(isSuccess) {
            showToast("操作成功！");
            // After a successful upload, the local copy held by mCollectManager is deleted before
            // the list reloads.
            mCarCollectPresenter.deleteCarDetailData(mCollectManager.collect().getCollectedData());
            getPtrPresenter().onRefresh();
        } else {
            showToast("操作失败！");
        }
    }

    @Override
    public void setCarDetailData(boolean isSuccess, LocalCarDetailData data) {
        if(isSuccess){
            // A failed load leaves whatever detail data the manager already held.
            mCollectManager.setCollectDetailData(data);
        }
    }

    @Override
    public void setAddCarToGarageResult(boolean isSuccess) {
        if(isSuccess) {
            showToast("操作成功！");
            getPtrPresenter().onRefresh();
        } else {
            showToast("操作失败！");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the attachView call in initData.
        mCarCollectPresenter.detachView();
    }

    @Subscribe
    public void onEvent(DataEvent.LocalCarsChangedEvent event) {
        // 通知更新
        getPtrPresenter().onRefresh();
    }

    private void requestCityList() {
        showLoadingDialog();
        Log.d(TAG, "requestCityList: ");
        // Success with non-null data caches the cities and then refreshes. On failure mCitys stays
        // null, so the next startRefresh asks for cities again. The loading dialog is dismissed in
        // both cases.
        Request.getHomeAuctionCityList(ListenerAdapter.createArrayListener(MResHomeAuctionCityListData.class, new UsualDataBackListener<List<MResHomeAuctionCityListData>>(this){
            @Override
            protected void onComplete(boolean isSuccess, List<MResHomeAuctionCityListData> data) {
                if(isSuccess && data != null){
                    mCitys = data;
                    StorageUtil.saveCitys(mCitys);
                    getPtrPresenter().onRefresh();
                }
                dismissLoadingDialog();
            }
        }));
    }

    @Override
    public void startRefresh() {
        // Any refresh started while mCitys is null becomes a city request, and the list itself is
        // loaded through super.startRefresh only once cities are known.
        if(mCitys == null){
            requestCityList();
        }else {
            super.startRefresh();
            Log.d(TAG, "startRefresh: ");
        }
    }


    @Subscribe
    public void onEvent(DataEvent.LocalCarsDelete event) {
        Set<Long> ids = event.getLocalIds();
        // A null or empty id set changes nothing. Matching rows are removed through the iterator,
        // which avoids the ConcurrentModificationException that a remove inside a for-each loop
        // would raise, and the adapter is notified once afterwards.
        if(ids != null && !ids.isEmpty()){
            Iterator<LocalCarListAddCarData> iterator = mCollectAdapter.getDatas2().iterator();
            while (iterator.hasNext()){
                LocalCarListAddCarData item = iterator.next();
                if(ids.contains(item.getLocalId())){
                    iterator.remove();
                }
            }
            mCollectAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void onEvent(DataEvent.UserCollectCarsChange event) {
        getPtrPresenter().onRefresh();
    }

    @Subscribe
    public void onEvent(DataEvent.OnLoginInvaildEvent event) {
        // An invalid login empties the list without reloading it.
        mCollectAdapter.clear();
    }
}

/*
 * Drives the garage list screen through MineGarageFragment. Refresh and load more fetch the
 * company's cars page by page through GarageModelImpl and push them back into the fragment, which
 * also supplies the current list size used as the next offset. applyAuction submits one car with a
 * price and reports success to the fragment. reloadItem refetches one car so the fragment can swap
 * it in. Every list and item request takes its company id from the LoginModel singleton.
 */
package com.valrorio.app.module.mine.presenter;

import com.valrorio.app.framework.fragment.ptr.PtrPresenter;
import com.valrorio.app.lib.net.NetData;
import com.valrorio.app.module.listener.Callback;
import com.valrorio.app.module.listener.CallbackAdapter;
import com.valrorio.app.module.login.model.LoginModel;
import com.valrorio.app.module.mine.model.GarageModelImpl;
import com.valrorio.app.module.mine.ui.garage.MineGarageFragment;
import com.valrorio.app.modules.auction.data.response.mobile.MResGarageCarListData;
import com.valrorio.app.util.ViewUtil;

import java.util.List;

public class GaragePtrPresenter implements PtrPresenter {

    private MineGarageFragment mGarageFragment;
    /**
     * Page size sent with every list request.
     */
    private int mSize = 20;

    public GaragePtrPresenter(MineGarageFragment fragment){
        mGarageFragment = fragment;
    }

    private MineGarageFragment getView(){
        return mGarageFragment;
    }

    public void applyAuction(final long id, long price){
        GarageModelImpl model = new GarageModelImpl(getView());
        model.applyAuction(id, price, new Callback<Void>() {
            @Override
            public void callback(boolean isSuccess, Void data) {
                // The view check drops the reply if the fragment has gone before the reply
                // arrives.
                if(isSuccess && getView() != null){
                    getView().applyAuctionSuccess(id);
                    ViewUtil.showShortToast(getView().getContext(), "申请成功");
                }
            }

            @Override
            public void onFailed(NetData result) {

            }
        });
    }

    @Override
    public void onRefresh() {
        requestList(0, false);
    }

    @Override
    public void onLoadMore() {
        // The offset equals the number of items already shown; with 40 loaded, the request asks
        // for start 40 and size 20, the third page.
        int start = getView().getPtrFragment().getListSize();
        requestList(start, true);
    }

    private void requestList(final int start, final boolean isLoadMore){
        GarageModelImpl model = new GarageModelImpl(getView());
        long companyId = LoginModel.getInstance().getCompanyId();
        model.getGarageCars(companyId, start, mSize, new CallbackAdapter<List<MResGarageCarListData>>(){
            @Override
            public void callback(boolean isSuccess, List<MResGarageCarListData> data) {
                if(isSuccess){
                    // A refresh (offset 0) replaces the whole list and load more appends; on
                    // failure the list stays as it was.
                    if(!isLoadMore){
                        getView().setListDatas(data);
                    }else{
                        getView().addDatas(data);
                    }
                }
            }
        });
    }

    /**
     * Refetches one car by id for the current company and hands it to the fragment's replaceItem,
     * but only on success.
     */
    public void reloadItem(final long carId){
        GarageModelImpl model = new GarageModelImpl(getView());
        long companyId = LoginModel.getInstance().getCompanyId();
        model.requestGarageItem(companyId, carId, new CallbackAdapter<MResGarageCarListData>() {
            @Override
            public void callback(boolean isSuccess, MResGarageCarListData data) {
                if(isSuccess){
                    getView().replaceItem(data);
                }
            }
        });
    }
}

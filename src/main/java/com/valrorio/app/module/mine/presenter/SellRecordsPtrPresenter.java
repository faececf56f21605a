/*
 * Pages through sell history records for a pull-to-refresh list. One SellHistoryModel, built in
 * the constructor with the view, serves every request. A refresh asks for offset 0 and replaces
 * the list. Load more uses the current list size as the offset and appends.
 */
package com.valrorio.app.module.mine.presenter;

import com.valrorio.app.framework.fragment.ptr.PtrView;
import com.valrorio.app.module.listener.CallbackAdapter;
import com.valrorio.app.module.mine.model.ICarHistoryModel;
import com.valrorio.app.module.mine.model.SellHistoryModel;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarListData;

import java.util.List;

public class SellRecordsPtrPresenter extends AbsPtrPresenter<MResCarListData> {

    private ICarHistoryModel model;
    /**
     * Page size: with 20 items shown, load more requests start 20 and size 20.
     */
    private int mSize = 20;

    public SellRecordsPtrPresenter(PtrView<MResCarListData> ptrView) {
        super(ptrView);
        this.model = new SellHistoryModel(ptrView);
    }

    @Override
    public void onRefresh() {
        requestList(0, false);
    }

    @Override
    public void onLoadMore() {
        int start = getPtrView().getListSize();
        requestList(start, true);
    }

    private void requestList(final int start, final boolean isLoadMore){
        model.getCarList(start, mSize, new CallbackAdapter<List<MResCarListData>>(){
            @Override
            public void callback(boolean isSuccess, List<MResCarListData> data) {
                if(isSuccess){
                    if(!isLoadMore){
                        getPtrView().setListDatas(data);
                    }else{
                        getPtrView().addListDatas(data);
                    }
                }
            }
        });
    }

}

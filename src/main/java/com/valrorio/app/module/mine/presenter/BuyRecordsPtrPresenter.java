/*
 * Loads the user's car purchase records into a paged list view. Refresh starts again from offset 0
 * and replaces the list, and load-more asks for the rows after those already shown and appends
 * them.
 */
package com.valrorio.app.module.mine.presenter;

import com.valrorio.app.framework.fragment.ptr.PtrView;
import com.valrorio.app.module.listener.CallbackAdapter;
import com.valrorio.app.module.mine.model.BuyHistoryModel;
import com.valrorio.app.module.mine.model.ICarHistoryModel;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarListData;

import java.util.List;

/**
 * Description:   买车记录
 */
public class BuyRecordsPtrPresenter extends AbsPtrPresenter<MResCarListData> {

    private ICarHistoryModel model;
    /**
     * Page size sent with every request; the base class pageSize is not read here.
     */
    private int mSize = 20;
    public BuyRecordsPtrPresenter(PtrView<MResCarListData> view) {
        super(view);
        // The model gets the same view the presenter drives.
        model = new BuyHistoryModel(getPtrView());

    }

    @Override
    public void onRefresh() {
        // Offset 0 plus isLoadMore false makes the callback replace the whole list.
        requestList(0, false);
    }

    @Override
    public void onLoadMore() {
        // The offset is the number of rows already shown. For example, 40 rows on screen asks for
        // rows from 40 onward, 20 at a time.
        int start = getPtrView().getListSize();
        requestList(start, true);
    }

    private void requestList(int start, final boolean isLoadMore) {
        model.getCarList(start, mSize, new CallbackAdapter<List<MResCarListData>>() {
            @Override
            public void callback(boolean isSuccess, List<MResCarListData> data) {
                // A failed request leaves the list unchanged in this callback.
                if (isSuccess) {
                    if (!isLoadMore) {
                        getPtrView().setListDatas(data);
                    } else {
                        getPtrView().addListDatas(data);
                    }
                }
            }
        });
    }
}

/*
 * Pulls matched cars page by page for a pull-to-refresh list. Refresh reloads from offset 0 and
 * replaces the list, while load-more asks for the next page at the current list size and appends
 * it.
 */
package com.valrorio.app.module.index.presenter;

import com.valrorio.app.framework.fragment.ptr.PtrView;
import com.valrorio.app.module.index.model.MatchListModel;
import com.valrorio.app.module.listener.CallbackAdapter;
import com.valrorio.app.module.mine.presenter.AbsPtrPresenter;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarListData;

import java.util.List;

public class IndexMatchPresenter extends AbsPtrPresenter<MResCarListData> {

    /**
     * Page size sent with every request; each call asks for at most 20 items.
     */
    private int mSize = 20;

    public IndexMatchPresenter(PtrView<MResCarListData> view) {
        super(view);
    }

    @Override
    public void onRefresh() {
        requestList(0, false);
    }

    @Override
    public void onLoadMore() {
        // The offset is the number of items already shown. For example, with 40 cars listed the
        // next request uses start 40 and size 20.
        int start = getPtrView().getListSize();
        requestList(start, true);
    }

    private void requestList(final int start, final boolean isLoadMore) {

        MatchListModel matchListModel = new MatchListModel(getPtrView());
        matchListModel.getCarList(start, mSize, new CallbackAdapter<List<MResCarListData>>() {
            @Override
            public void callback(boolean isSuccess, List<MResCarListData> resCarListDatas) {
                // Failed responses change nothing in the list, and so does a detached view. A
                // refresh replaces the data, while a load-more adds to it.
                if (isSuccess && getPtrView() != null) {
                    if (!isLoadMore) {
                        getPtrView().setListDatas(resCarListDatas);
                    } else {
                        getPtrView().addListDatas(resCarListDatas);
                    }
                }
            }
        });
    }
}

/*
 * Lists the cars the user takes part in for matching and reloads them from IndexMatchPresenter on
 * every resume. createAdapter builds and attaches the adapter, and finish detaches it.
 * MatchCarDataWrapper labels each row by whether the user owns the car. A click maps the list
 * position to its data and opens that car's detail page.
 */
package com.valrorio.app.module.index;

import android.view.View;
import android.widget.AdapterView;

import com.valrorio.app.framework.fragment.CommonPtrDivFragment;
import com.valrorio.app.framework.fragment.ptr.PtrPresenter;
import com.valrorio.app.module.index.presenter.IndexMatchPresenter;
import com.valrorio.app.module.usual.adapter.CarListAdapter;
import com.valrorio.app.module.usual.adapter.ICarDataWrapper;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarListData;
import com.valrorio.app.util.FragmentJumpUtil;
import com.valrorio.app.widget.auction.CarItemData;
import com.valrorio.appbase.famework.adapter.QuickAdapter;

public class IndexInMatchFragment extends CommonPtrDivFragment<MResCarListData> {

    private CarListAdapter mAdapter;

    @Override
    protected PtrPresenter getPtrPresenter() {
        return new IndexMatchPresenter(this);
    }

    @Override
    protected String getFragmentTitle() {
        return "参与撮合";
    }

    @Override
    public QuickAdapter<MResCarListData> createAdapter() {
        // Kept in a field so that finish can detach the same adapter instance it attached here.
        mAdapter = new CarListAdapter(getUsualFragment());
        mAdapter.attachView();
        mAdapter.setCarDataWrapper(new MatchCarDataWrapper());
        return mAdapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions are offset by one: tapping position 1 reads item 0.
        MResCarListData data = getItem(position - 1);
        if(data != null) {
            FragmentJumpUtil.toCarDetail(getUsualFragment(), data.getAuctionCarId(), false, true);
        }
    }

    @Override
    public void finish() {
        super.finish();
        if(mAdapter != null) {
            mAdapter.detachView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume starts a refresh, so changes made on the detail page show on return.
        startRefresh();
    }

    private class MatchCarDataWrapper implements ICarDataWrapper<MResCarListData> {

        @Override
        public void wrapCarData(MResCarListData resData, CarItemData carData) {
            // Only the exact string "1" marks the car as the user's own. Null or any other value
            // falls to the other label.
            carData.setOwnerDesc("1".equals(resData.getIsUserOwnCar()) ? "我卖的车" : "我买的车");
        }
    }
}

/*
 * Pull-to-refresh list of the user's car purchase records. BuyRecordsPtrPresenter supplies the
 * data, and a CarListAdapter set up with a purchase-history data wrapper renders each car. Tapping
 * a row opens the detail screen for that auction car.
 */
package com.valrorio.app.module.mine;

import android.view.View;
import android.widget.AdapterView;

import com.valrorio.app.framework.fragment.CommonPtrDivFragment;
import com.valrorio.app.framework.fragment.ptr.PtrPresenter;
import com.valrorio.app.module.mine.presenter.BuyRecordsPtrPresenter;
import com.valrorio.app.module.usual.adapter.BuyHistoryCarDataWrapper;
import com.valrorio.app.module.usual.adapter.CarListAdapter;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarListData;
import com.valrorio.app.util.FragmentJumpUtil;
import com.valrorio.appbase.famework.adapter.QuickAdapter;

public class MineBuyCarRecordFragment extends CommonPtrDivFragment<MResCarListData> {

    @Override
    protected PtrPresenter getPtrPresenter() {
        return new BuyRecordsPtrPresenter(this);
    }

    @Override
    protected String getFragmentTitle() {
        return "买车记录";
    }

    @Override
    public QuickAdapter<MResCarListData> createAdapter() {
        CarListAdapter adapter = new CarListAdapter();
        adapter.setCarDataWrapper(new BuyHistoryCarDataWrapper());
        return adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The click position is shifted down by one before the lookup, so position 1 reads item 0;
        // when the lookup returns null, no navigation happens.
        MResCarListData item = getItem(position - 1);
        if(item != null) {
            FragmentJumpUtil.toCarDetail(getUsualFragment(), item.getAuctionCarId(), false, false);
        }
    }
}

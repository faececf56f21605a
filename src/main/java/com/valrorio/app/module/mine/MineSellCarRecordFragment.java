/*
 * Lists the user's sold-car records in a pull-to-refresh list with dividers, provided by
 * CommonPtrDivFragment. SellRecordsPtrPresenter loads the records, and each row is drawn by
 * CarListAdapter through HistoryCarDataWrapper. Tapping a record opens the car detail screen for
 * its auction car id.
 */
package com.valrorio.app.module.mine;

import android.view.View;
import android.widget.AdapterView;

import com.valrorio.app.framework.fragment.CommonPtrDivFragment;
import com.valrorio.app.framework.fragment.ptr.PtrPresenter;
import com.valrorio.app.module.mine.presenter.SellRecordsPtrPresenter;
import com.valrorio.app.module.usual.adapter.CarListAdapter;
import com.valrorio.app.module.usual.adapter.HistoryCarDataWrapper;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarListData;
import com.valrorio.app.util.FragmentJumpUtil;
import com.valrorio.appbase.famework.adapter.QuickAdapter;

public class MineSellCarRecordFragment extends CommonPtrDivFragment<MResCarListData>
{
    @Override
    protected PtrPresenter getPtrPresenter()
    {
        // Builds a new presenter each time it is called, and keeps no cached instance.
        return new SellRecordsPtrPresenter(this);
    }

    @Override
    protected String getFragmentTitle()
    {
        return "卖车记录";
    }

    @Override
    public QuickAdapter<MResCarListData> createAdapter()
    {
        CarListAdapter adapter = new CarListAdapter();
        adapter.setCarDataWrapper(new HistoryCarDataWrapper());
        return adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // One is subtracted, so position 0 is treated as a row before the data and position 1 maps
        // to the first record.
        MResCarListData item = getItem(position - 1);
        if (item != null)
        {
            FragmentJumpUtil.toCarDetail(getUsualFragment(), item.getAuctionCarId(), false, false);
        }
    }
}

/*
 * Lists the message categories in a pull-to-refresh list provided by CommonPtrFragment.
 * NotifyCenterPtrPresenter loads the rows and NotifyCenterAdapter draws them. The list is pulled
 * down again on every resume, and tapping a category opens the message list for that category's
 * type.
 */
package com.valrorio.app.module.mine;

import android.view.View;
import android.widget.AdapterView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.valrorio.app.framework.fragment.CommonPtrFragment;
import com.valrorio.app.framework.fragment.ptr.PtrPresenter;
import com.valrorio.app.module.mine.adapter.NotifyCenterAdapter;
import com.valrorio.app.module.mine.presenter.NotifyCenterPtrPresenter;
import com.valrorio.app.modules.auction.data.response.mobile.MResMessageListMessageTypeData;
import com.valrorio.app.util.FragmentJumpUtil;
import com.valrorio.app.widget.view.ptrview.CustomPtrListView;
import com.valrorio.appbase.famework.adapter.QuickAdapter;

public class MineNotifyCenterFragment extends CommonPtrFragment<MResMessageListMessageTypeData>
{
    private NotifyCenterPtrPresenter mPtrPresenter;

    /**
     * The presenter is created lazily on the first call, and the same instance is returned on
     * every later call.
     */
    @Override
    protected PtrPresenter getPtrPresenter()
    {
        if (mPtrPresenter == null)
        {
            mPtrPresenter = new NotifyCenterPtrPresenter(this);
        }
        return mPtrPresenter;
    }

    @Override
    protected String getFragmentTitle()
    {
        return "消息";
    }

    @Override
    protected void initView()
    {
        super.initView();
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // Only pulling from the top is allowed, so the list offers refresh but no loading of more
        // rows from the bottom.
        getPtrListView().setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    }

    @Override
    public void onResume() {
        super.onResume();
        CustomPtrListView ptrListView = (CustomPtrListView)getPtrListView();
        if(ptrListView != null){
            // Refreshing on each resume fetches the categories again whenever the screen comes
            // back into view, for example after returning from a message list.
            ptrListView.pullDownRefresh();
        }
    }

    @Override
    public QuickAdapter<MResMessageListMessageTypeData> createAdapter()
    {
        return new NotifyCenterAdapter();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Reading the item through the parent's adapter lets it account for any header rows the
        // list adds, so position needs no adjustment here.
        MResMessageListMessageTypeData item = (MResMessageListMessageTypeData) parent.getAdapter().getItem(position);
        if (item != null)
        {
            FragmentJumpUtil.toNotifyList(getUsualFragment(), item.getType());
        }
    }
}

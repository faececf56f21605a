package com.valrorio.app.framework.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.valrorio.app.framework.fragment.ptr.PtrPresenter;
import com.valrorio.app.framework.fragment.ptr.PtrView;
import com.valrorio.app.module.common.base.BaseFragment;
import com.valrorio.app.util.ListViewUtils;
import com.valrorio.app.widget.view.TitleView;
import com.valrorio.app.widget.view.ptrview.CustomPtrListView;
import com.valrorio.appbase.famework.adapter.QuickAdapter;
import com.rallanex.app.auction.R;

import java.util.List;

/**
 * 通用下拉刷新列表页：标题 + 下拉刷新列表。
 * Pull-down (and the first load on create) asks the presenter for the first page, pull-up for the
 * next one; the presenter hands the rows back through the PtrView methods.
 */
public abstract class CommonPtrFragment<T> extends BaseFragment implements PtrView<T>, AdapterView.OnItemClickListener {

    private PtrPresenter mPtrPresenter;
    private QuickAdapter<T> mAdapter;
    private CustomPtrListView mPtrListView;

    /**
     * Called once, in initData; the result serves every refresh.
     */
    protected abstract PtrPresenter getPtrPresenter();

    protected abstract String getFragmentTitle();

    /**
     * Called once, in initData.
     */
    public abstract QuickAdapter<T> createAdapter();

    /**
     * The title-plus-list layout the help list uses.
     */
    @Override
    public int getLayoutId() {
        return R.layout.common_web_list_fragment;
    }

    @Override
    protected TitleView initTitleView() {
        return getViews(R.id.common_title);
    }

    @Override
    protected void configTitleView(TitleView title) {
        super.configTitleView(title);
        title.setTitleText(getFragmentTitle());
    }

    @Override
    protected void initData() {
        // initView hands mAdapter to the list, so the adapter must be created here first.
        mPtrPresenter = getPtrPresenter();
        mAdapter = createAdapter();
    }

    @Override
    protected void initView() {
        mPtrListView = getViews(R.id.common_ptr_lv);
        // Gives the inner ListView its default empty view for zero rows.
        ListViewUtils.setDefaultEmpty(mPtrListView.getRefreshableView());
        // BOTH enables pull-down (first page) and pull-up (next page). See setEvent.
        mPtrListView.setMode(PullToRefreshBase.Mode.BOTH);
        mPtrListView.setAdapter(mAdapter);
    }

    @Override
    protected void setEvent() {
        mPtrListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                mPtrPresenter.onRefresh();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                mPtrPresenter.onLoadMore();
            }
        });
        mPtrListView.setOnItemClickListener(this);
    }

    /**
     * The first page loads once the subclass has set up its data, views and events.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after the views exist. Before initView, mPtrListView is null and startRefresh would
        // do nothing.
        startRefresh();
    }

    /**
     * Starts a pull-down refresh, which loads the first page.
     */
    public void startRefresh() {
        // Null before initView, so an early call is skipped.
        if (mPtrListView != null) {
            mPtrListView.pullDownRefresh();
        }
    }

    public CustomPtrListView getPtrListView() {
        return mPtrListView;
    }

    public QuickAdapter<T> getAdapter() {
        return mAdapter;
    }

    @Override
    public void setListDatas(List<T> result) {
        // Replaces every row with the first page and ends the pull indicator.
        mAdapter.setDatas(result);
        onRefreshComplete();
    }

    @Override
    public void addListDatas(List<T> result) {
        // Appends a later page to the rows already shown.
        mAdapter.addAll(result);
        onRefreshComplete();
    }

    @Override
    public int getListSize() {
        // 0 before initData has created the adapter.
        return mAdapter == null ? 0 : mAdapter.getCount();
    }

    /**
     * Also ends the refresh, so a failed load does not leave the spinner running.
     */
    @Override
    public void dismissLoadingDialog() {
        super.dismissLoadingDialog();
        onRefreshComplete();
    }

    /**
     * Both load paths and dismissLoadingDialog end here, so the pull indicator stops however a
     * load ends.
     */
    private void onRefreshComplete() {
        if (mPtrListView != null) {
            mPtrListView.onRefreshComplete();
        }
    }
}

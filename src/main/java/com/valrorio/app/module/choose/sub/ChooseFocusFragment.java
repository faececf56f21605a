/*
 * Shows the user's followed cars, followed by a titled list of suggested cars, in one
 * pull-to-refresh list. initView chains three adapters in order: the followed-car adapter wrapped
 * with an empty view, a title row, and the suggested-car adapter. Each pull-down requests the
 * first page of both lists and each pull-up requests the next page of both. The two result
 * callbacks each fill their own adapter and stop the refresh indicator. A follow change in either
 * list, and every time the fragment becomes visible, triggers a new pull-down.
 */
package com.valrorio.app.module.choose.sub;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.valrorio.app.framework.base.IView;
import com.valrorio.app.framework.base.MvpFragment;
import com.valrorio.app.module.choose.presenter.FocusCarsListPresenter;
import com.valrorio.app.module.common.adapter.AdaptersWrapper;
import com.valrorio.app.module.common.adapter.CustomViewAdapter;
import com.valrorio.app.module.common.adapter.EmptyViewAdapter;
import com.valrorio.app.module.usual.adapter.CarListAdapter;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarListData;
import com.valrorio.app.util.FragmentJumpUtil;
import com.valrorio.app.util.event.UiEvent;
import com.valrorio.app.widget.view.ptrview.CustomPtrListView;
import com.rallanex.app.auction.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChooseFocusFragment extends MvpFragment<FocusCarsListPresenter> implements IView{
    private CustomPtrListView mPtrListView;
    private CarListAdapter mFocusAdapter;
    private CarListAdapter mInterestingAdapter;
    private CustomViewAdapter mInterestionTitleAdapter;
    /**
     * Page size for both lists; the pull-up offsets come from each adapter's own count.
     */
    private int size = 20;
    @Override
    public int getLayoutId() {
        return R.layout.choose_focus_fragment;
    }

    @Override
    protected void initData() {
        super.initData();
        mFocusAdapter = new CarListAdapter(getUsualFragment());
        mFocusAdapter.attachView();
        mInterestingAdapter = new CarListAdapter(getUsualFragment());
        mInterestingAdapter.attachView();
        // The title row is inflated once; setInsteringCars shows it only while the suggested list
        // has rows.
        mInterestionTitleAdapter = new CustomViewAdapter(View.inflate(getContext(), R.layout.choose_focus_interesting_title_layout, null));

    }

    @Override
    protected FocusCarsListPresenter createPresenter() {
        return new FocusCarsListPresenter();
    }

    @Override
    protected void initView() {
        View emptyView = View.inflate(getContext(), R.layout.choose_focus_empty, null);
        emptyView.findViewById(R.id.btn_choose_car).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The empty view's button posts a jump event on the bus instead of navigating
                // itself.
                EventBus.getDefault().post(new UiEvent.JumpeToChooseCarEvent());
            }
        });
        // The empty view appears in place of the followed-car rows whenever that adapter has none.
        EmptyViewAdapter emptyViewAdapter = new EmptyViewAdapter(mFocusAdapter);
        emptyViewAdapter.setEmptyView(emptyView);

        // Order matters: the followed cars (or the empty view) come first, then the title, then
        // the suggested cars.
        AdaptersWrapper adaptersWrapper = new AdaptersWrapper();
        adaptersWrapper.addAdapter(emptyViewAdapter);
        adaptersWrapper.addAdapter(mInterestionTitleAdapter);
        adaptersWrapper.addAdapter(mInterestingAdapter);

        mPtrListView =(CustomPtrListView) getViews(R.id.ptr_scroll_view);
        assert mPtrListView != null;
        mPtrListView.setAdapter(adaptersWrapper);
    }

    @Override
    protected void setEvent() {
        mPtrListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Both lists restart at offset 0; both responses call onRefreshComplete, so the
                // indicator stops on whichever arrives first.
                getPresenter().getFocusCars(0, size);
                getPresenter().getInsteringCars(0,size);

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Each list pages independently, e.g. 20 followed rows and 7 suggested rows give
                // starts 20 and 7.
                getPresenter().getFocusCars(mFocusAdapter.getCount(), size);
                getPresenter().getInsteringCars(mInterestingAdapter.getCount(),size);
            }
        });

        // A follow change in either list reloads both lists from the top.
        mFocusAdapter.setCarFollowChangedListener(new CarListAdapter.CarFollowChangedListener() {
            @Override
            public void carFollowChanged() {
                refresh();
            }
        });

        mInterestingAdapter.setCarFollowChangedListener(new CarListAdapter.CarFollowChangedListener() {
            @Override
            public void carFollowChanged() {
                refresh();
            }
        });

        mPtrListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // getItemAtPosition resolves the position through the list header and the chained
                // adapters, so no offset is applied here.
                MResCarListData itemData = (MResCarListData) adapterView.getItemAtPosition(position);
                if (itemData != null)
                FragmentJumpUtil.toCarDetailForAddingPrice(getUsualFragment(), itemData.getAuctionCarId());
            }
        });
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads every time the fragment becomes visible, not just the first time.
        if (isVisibleToUser)
        refresh();
    }

    public void refresh() {
        if (mPtrListView != null)
            mPtrListView.pullDownRefresh();
    }


    public void setFocusCars(List<MResCarListData> datas,boolean isLoadMore) {
        if (isLoadMore) {
            mFocusAdapter.addAll(datas);
        } else {
            mFocusAdapter.setDatas(datas);
        }
        mPtrListView.onRefreshComplete();

    }

    public void setInsteringCars(List<MResCarListData> datas,boolean isLoadMore) {
        // Results that arrive after the view is gone are ignored, and the title row is hidden when
        // the suggested list ends up empty.
        if (getView() != null) {
            if (isLoadMore) {
                mInterestingAdapter.addAll(datas);
            } else {
                mInterestingAdapter.setDatas(datas);
            }
            mInterestionTitleAdapter.setShowView(!mInterestingAdapter.isEmpty());
            mPtrListView.onRefreshComplete();
        }
    }
    @Override
    public void dismissLoadingDialog() {
        super.dismissLoadingDialog();
        // Stops the indicator whenever the loading dialog is dismissed, even if no list result
        // arrived.
        mPtrListView.onRefreshComplete();
    }

    @Override
    public void finish() {
        super.finish();
        // Undoes the attachView calls made in initData, for both adapters.
        if (mFocusAdapter != null) {
            mFocusAdapter.detachView();
        }

        if (mInterestingAdapter != null) {
            mInterestingAdapter.detachView();
        }
    }
}

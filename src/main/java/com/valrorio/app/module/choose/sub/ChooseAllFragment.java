/*
 * Shows a paged, filterable list of auction cars and opens a car's detail screen when a row is
 * tapped. Three filter windows hold the current choices: sort, brand and condition. Every
 * pull-down first asks the presenter for filter parameters. setParams then reloads the windows
 * from those parameters and requests the first page, and setResult puts the returned rows into the
 * adapter. A pull-up fetches the next page, starting at the adapter's current count. The first
 * refresh runs once, when the fragment becomes visible or resumes while visible, and the reset
 * button clears all three windows before refreshing again.
 */
package com.valrorio.app.module.choose.sub;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.valrorio.app.framework.base.MvpFragment;
import com.valrorio.app.module.choose.entity.Condition;
import com.valrorio.app.module.choose.presenter.CarListFilterPresenter;
import com.valrorio.app.module.choose.sub.filterwindow.BrandFilterWindow;
import com.valrorio.app.module.choose.sub.filterwindow.ConditionDataUtils;
import com.valrorio.app.module.choose.sub.filterwindow.ConditionFilterWindow;
import com.valrorio.app.module.choose.sub.filterwindow.FilterWindow;
import com.valrorio.app.module.choose.sub.filterwindow.SortFilterWindow;
import com.valrorio.app.module.choose.view.ICarListView;
import com.valrorio.app.module.usual.adapter.CarListAdapter;
import com.valrorio.app.modules.auction.data.response.mobile.MPResAuctionStartEndNoticeData;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarBrandData;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarListData;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarListParamData;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarListSortData;
import com.valrorio.app.util.FragmentJumpUtil;
import com.valrorio.app.util.ListViewUtils;
import com.valrorio.app.widget.view.ptrview.CustomPtrListView;
import com.valrorio.appbase.famework.util.ListUtils;
import com.rallanex.app.auction.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class ChooseAllFragment extends MvpFragment<CarListFilterPresenter> implements ICarListView {
    private CustomPtrListView mCarList;
    private CarListAdapter mAdapter;

    private SortFilterWindow mSortFilterWindow;
    private BrandFilterWindow mBrandFilterWindow;
    private ConditionFilterWindow mConditionFilterWindow;
    /**
     * Page size sent with every list request; with 20 rows already loaded, a pull-up asks for
     * start 20 and count 20.
     */
    private int mListSize = 20;

    /**
     * Guards the automatic first refresh, so that setUserVisibleHint and onResume together trigger
     * it at most once per fragment instance.
     */
    private boolean mIsFirstEnter = true;

    @Override
    public int getLayoutId() {
        return R.layout.choose_all_fragment;
    }

    @Override
    protected void initData() {
        super.initData();

        // The adapter is created here, before initView attaches it to the list, and is detached
        // again in finish.
        mAdapter = new CarListAdapter(getUsualFragment());
        mAdapter.attachView();

        // Loads the filter parameters up front so the windows have data; the car list itself is
        // requested later, from setParams.
        getPresenter().getFilterParams();

    }

    @Override
    protected CarListFilterPresenter createPresenter() {
        return new CarListFilterPresenter();
    }

    @Override
    protected void initView() {
        mCarList = (CustomPtrListView) getViews(R.id.all_car_list);
        ListViewUtils.setDefaultEmpty(mCarList.getRefreshableView());
        mCarList.setAdapter(mAdapter);
        // The windows need the check boxes and anchor looked up here, and they must exist before
        // setEvent and requestCardList use them.
        createFilterWindow();
    }

    @Override
    protected void setEvent() {
        mCarList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull-down reloads the filter parameters, not the list; the list request
                // follows from setParams with start 0.
                ChooseAllFragment.this.getPresenter().getFilterParams();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The adapter's current count is the offset of the next page, e.g. 40 rows loaded
                // gives start 40.
                requestCardList(mAdapter.getCount());
            }
        });
        mCarList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position counts the pull-to-refresh header row, so one is subtracted
                // to get the adapter index; only rows with a positive car id open the detail
                // screen.
                MResCarListData data = (MResCarListData) mAdapter.getItem(position - 1);
                if (data != null && data.getAuctionCarId() > 0) {
                    FragmentJumpUtil.toCarDetailForAddingPrice(getUsualFragment(), data.getAuctionCarId());
                }
            }
        });
        setClickListener(R.id.all_car_reset_btn, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears every filter, scrolls back to the top and restores the sort label, then
                // starts a pull-down that reloads the parameters and the first page.
                mSortFilterWindow.reset();
                mBrandFilterWindow.reset();
                mConditionFilterWindow.reset();
                ((ListView) mCarList.getRefreshableView()).setSelection(0);
                refreshSortTitle();
                pullDownRefresh();
            }
        });
    }

    @Subscribe
    public void onEvent(MPResAuctionStartEndNoticeData event) {
        if (isResumed()) {
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility can arrive through this hint or through onResume with the fragment already
        // visible; both routes go through firstPullDownRefresh.
        if (isVisibleToUser) {
            firstPullDownRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isVisible()) {
            firstPullDownRefresh();
        }
    }

    public void pullDownRefresh() {
        // mCarList is only set in initView, so a call before that does nothing.
        if (mCarList != null) {
            mCarList.pullDownRefresh();
        }
    }

    private void firstPullDownRefresh() {
        // Clears the flag before refreshing, so later visibility changes or resumes leave the list
        // as it is.
        if (mIsFirstEnter) {
            mIsFirstEnter = false;
            pullDownRefresh();
        }
    }


    private void createFilterWindow() {
        CheckBox mFilterBtnOrder = (CheckBox) getViews(R.id.rg_filter_order);
        CheckBox mFilterBtnBrand = (CheckBox) getViews(R.id.rg_filter_brand);
        CheckBox mFilterBtnCondition = (CheckBox) getViews(R.id.rg_filter_condition);
        // All three windows anchor to the same divider view, and each one is toggled by its own
        // check box.
        View mAnchorView = getViews(R.id.filter_options_div);

        mBrandFilterWindow = new BrandFilterWindow(this, mFilterBtnBrand, mAnchorView);
        mConditionFilterWindow = new ConditionFilterWindow(this, mFilterBtnCondition, mAnchorView);
        mSortFilterWindow = new SortFilterWindow(this, mFilterBtnOrder, mAnchorView);
        setFilterWindowEvent();
    }

    private void setFilterWindowEvent() {
        mSortFilterWindow.setFilterWindowSelectListener(new FilterWindow.FilterWindowSelectListener<MResCarListSortData>() {
            @Override
            public void onSelect(List<MResCarListSortData> datas) {
                // The sort callback refreshes, and updates the sort label, only when a non-empty
                // selection is reported; the brand and condition callbacks refresh on any call,
                // including an empty one.
                if (datas != null && !datas.isEmpty()) {
                    refreshSortTitle();
                    pullDownRefresh();
                }
            }
        });
        mBrandFilterWindow.setFilterWindowSelectListener(new FilterWindow.FilterWindowSelectListener<MResCarBrandData>() {
            @Override
            public void onSelect(List<MResCarBrandData> datas) {
                pullDownRefresh();
            }
        });
        mConditionFilterWindow.setFilterWindowSelectListener(new FilterWindow.FilterWindowSelectListener<Condition>() {
            @Override
            public void onSelect(List<Condition> datas) {
                pullDownRefresh();
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void setParams(MResCarListParamData data) {
        // A null parameter set leaves the windows and the list untouched and requests nothing.
        if (data != null) {

            if (mSortFilterWindow != null) {
                mSortFilterWindow.setDatas(data.getSortList());
            }
            // The sort list may have changed, so the label is looked up again against the current
            // sort id.
            refreshSortTitle();

            if (mBrandFilterWindow != null) {
                mBrandFilterWindow.setDatas(data.getBrandList());
            }

            if (mConditionFilterWindow != null) {
                // The condition sections are rebuilt from scratch: setDatas with an empty list
                // clears them, and the four addDatas calls each append one titled section with the
                // index 1 to 4. saveSelectDatas and restoreSelectDatas surround this rebuild.
                mConditionFilterWindow.saveSelectDatas();
                mConditionFilterWindow.setCarListParam(data);
                mConditionFilterWindow.setDatas(new ArrayList<Condition>());
                mConditionFilterWindow.addDatas(ConditionDataUtils.parseConditionsDatas("车况（可多选）", data.getCarConditionList(), 1));
                mConditionFilterWindow.addDatas(ConditionDataUtils.parseConditionsDatas("车价（可多选）", data.getCarPriceList(), 2));
                mConditionFilterWindow.addDatas(ConditionDataUtils.parseConditionsDatas("车龄（可多选）", data.getCarYearList(), 3));
                mConditionFilterWindow.addDatas(ConditionDataUtils.parseConditionsDatas("排放标准（可多选）", data.getEmissionStandardList(), 4));
                mConditionFilterWindow.restoreSelectDatas();
            }

            // Requests the first page using the choices the windows now hold.
            requestCardList(0);

        }
    }

    private void refreshSortTitle() {
        if (mSortFilterWindow != null) {
            List<MResCarListSortData> sortDatas = mSortFilterWindow.getDatas();
            long sortId = mSortFilterWindow.getSortId();
            // Writes onto the order check box the name of the sort entry whose id equals the
            // window's sort id; with an empty list or no matching id, the label keeps its previous
            // text.
            if (!ListUtils.isEmpty(sortDatas)) {
                for (MResCarListSortData sortData : sortDatas) {
                    if (sortData.getSortId() == sortId) {
                        setViewText(sortData.getSortName(), R.id.rg_filter_order);
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void setResult(List<MResCarListData> datas, boolean isAddMore) {

        // isAddMore appends a pull-up page; otherwise the rows replace the current list. In both
        // cases the refresh indicator is then stopped.
        if (isAddMore) {
            mAdapter.addAll(datas);
        } else {
            mAdapter.setDatas(datas);
        }

        if (mCarList != null) {
            mCarList.onRefreshComplete();
        }
    }

    @Override
    public void dismissLoadingDialog() {
        super.dismissLoadingDialog();
        // Stopping the indicator here as well ends it whenever the loading dialog is dismissed,
        // even if setResult is never called.
        if (mCarList != null) {
            mCarList.onRefreshComplete();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Pairs with attachView in initData; mAdapter is still null if finish runs before
        // initData.
        if (mAdapter != null) {
            mAdapter.detachView();
        }
    }

    /**
     * 请求参数
     */
    private void requestCardList(int start) {
        // Collects each window's current choice: the sort id, the brand, series and model ids (the
        // model id is read through setModelsId) and the four condition id strings. It then asks
        // the presenter for mListSize rows from start.
        long sortId = mSortFilterWindow.getSortId();
        long brandId = mBrandFilterWindow.getBrandId();
        long seriseId = mBrandFilterWindow.getSeriseId();
        long modelsId = mBrandFilterWindow.setModelsId();
        String carConditionIds = mConditionFilterWindow.getCarConditionIds();
        String carPriceIds = mConditionFilterWindow.getCarPriceIds();
        String carYearIds = mConditionFilterWindow.getCarYearIds();
        String emissionStandardIds = mConditionFilterWindow.getEmissionStandardIds();
        getPresenter().getCarList(sortId, brandId, seriseId, modelsId, carConditionIds, carPriceIds, carYearIds, emissionStandardIds, start, mListSize);
    }
}

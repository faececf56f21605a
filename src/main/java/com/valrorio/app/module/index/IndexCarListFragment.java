/*
 * Shows a list of auction cars with brand, sort and condition filters and pull-to-refresh paging.
 * initData creates the list adapter and requests filter parameters. When they arrive in setParams,
 * the three filter windows are refilled and the first page is requested, and setResult then
 * replaces or appends rows. Pulling down, resuming, resetting, changing a filter or receiving an
 * auction start/end notice all go through pullDownRefresh, while pulling up asks for the next page
 * from the current row count. requestCardList reads every filter id from the windows, so they must
 * be created before it runs.
 */
package com.valrorio.app.module.index;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ListView;

import butterknife.BindView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.valrorio.app.framework.base.MvpFragment;
import com.valrorio.app.module.choose.entity.Condition;
import com.valrorio.app.module.choose.sub.filterwindow.BrandFilterWindow;
import com.valrorio.app.module.choose.sub.filterwindow.ConditionDataUtils;
import com.valrorio.app.module.choose.sub.filterwindow.ConditionFilterWindow;
import com.valrorio.app.module.choose.sub.filterwindow.FilterWindow;
import com.valrorio.app.module.choose.sub.filterwindow.SortFilterWindow;
import com.valrorio.app.module.choose.view.ICarListView;
import com.valrorio.app.module.index.presenter.IndexCarListPresenter;
import com.valrorio.app.module.usual.adapter.CarListAdapter;
import com.valrorio.app.modules.auction.data.response.mobile.MPResAuctionStartEndNoticeData;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarBrandData;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarListData;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarListParamData;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarListSortData;
import com.valrorio.app.util.FragmentJumpUtil;
import com.valrorio.app.util.IntentUtil;
import com.valrorio.app.util.ListViewUtils;
import com.valrorio.app.widget.view.TitleView;
import com.valrorio.app.widget.view.ptrview.CustomPtrListView;
import com.valrorio.appbase.famework.util.ListUtils;
import com.rallanex.app.auction.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 首页车源列表
 */
public class IndexCarListFragment extends MvpFragment<IndexCarListPresenter> implements ICarListView {

    @BindView(R.id.common_title)
    TitleView mTitleViewl;

    /**
     * Toggle buttons that open the filter windows; they are looked up in createFilterWindow.
     */
    private CheckBox mFilterBtnBrand;
    private CheckBox mFilterBtnOrder;
    private CheckBox mFilterBtnCondition;

    @BindView(R.id.index_car_list_lv)
    CustomPtrListView mCarListView;

    private BrandFilterWindow mBrandFilterWindow; //品牌筛选窗口
    private SortFilterWindow mSortFilterWindow; //排序筛选窗口
    private ConditionFilterWindow mConditionFilterWindow; //筛选窗口

    private CarListAdapter mCarAdapter;

    /**
     * Read from the intent in handleIntentData and sent with every list request.
     */
    private String mSessionId;

    /**
     * Intent extra key under which mSessionId is read.
     */
    public static final String SESSION_ID = "SessionId";

    /**
     * Page size for every list request; a pull-up asks for the next 20 rows, starting at the
     * current row count.
     */
    private int mListSize = 20;

    @Override
    public int getLayoutId() {
        return R.layout.index_car_list_fragment;
    }

    @Override
    protected TitleView initTitleView() {
        return getViews(R.id.common_title);
    }

    @Override
    protected void configTitleView(TitleView titleView) {
        super.configTitleView(titleView);
        // Turns the title bar's right image button into a shortcut to followed cars.
        final ImageButton ibtnCar = titleView.getRightImageBtn();
        ibtnCar.setImageResource(R.drawable.auction_public_follow);
        ibtnCar.setVisibility(View.VISIBLE);
        ibtnCar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                FragmentJumpUtil.toMyFollowCars(getUsualFragment());
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        mCarAdapter = new CarListAdapter(getUsualFragment());
        // Paired with detachView in finish.
        mCarAdapter.attachView();
        //获取服务器筛选参数
        getPresenter().getFilterParams();
    }

    @Override
    protected IndexCarListPresenter createPresenter() {
        return new IndexCarListPresenter();
    }

    @Override
    protected void handleIntentData(Intent intent) {
        mSessionId = new IntentUtil(intent).getString(SESSION_ID);
    }

    @Override
    protected void initView() {
        ListView lv = mCarListView.getRefreshableView();
        ListViewUtils.setDefaultEmpty(lv);
        mCarListView.setAdapter(mCarAdapter);
        createFilterWindow();
    }

    @Override
    protected void setEvent() {
        mCarListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down refetches the filter params rather than the list directly; the list
                // reload follows from setParams.
                getPresenter().getFilterParams();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The offset equals the number of rows already shown, so with 40 rows the next
                // request starts at 40.
                requestCardList(mCarAdapter.getCount());
            }
        });
        mCarListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is shifted down by one before reading the adapter, so clicked
                // position 1 opens adapter item 0; a null item is ignored.
                MResCarListData data = mCarAdapter.getItem(position - 1);
                if (data != null) {
                    FragmentJumpUtil.toCarDetailForAddingPrice(getUsualFragment(), data.getAuctionCarId());
                }
            }
        });
        setClickListener(R.id.index_car_reset_btn, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears all three filters, scrolls to the top and updates the sort label before
                // reloading, so the new request uses the cleared state.
                mSortFilterWindow.reset();
                mBrandFilterWindow.reset();
                mConditionFilterWindow.reset();

                mCarListView.getRefreshableView().setSelection(0);
                refreshSortTitle();
                pullDownRefresh();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the fragment returns to the foreground.
        pullDownRefresh();
    }

    public void pullDownRefresh() {
        // The null check lets callers invoke this while the list view is not bound.
        if (mCarListView != null) {
            mCarListView.pullDownRefresh();
        }
    }

    @Subscribe
    public void onEvent(MPResAuctionStartEndNoticeData data) {
        // Only reloads while resumed; onResume reloads anyway when the fragment comes back.
        if (isResumed()) {
            pullDownRefresh();
        }
    }

    /**
     * All three windows share one anchor view, and each is tied to its own toggle button.
     */
    private void createFilterWindow() {
        this.mFilterBtnOrder = getViews(R.id.rg_filter_order);

        this.mFilterBtnBrand = getViews(R.id.rg_filter_brand);

        this.mFilterBtnCondition = getViews(R.id.rg_filter_condition);

        View mAnchorView = getViews(R.id.filter_options_div);

        this.mBrandFilterWindow = new BrandFilterWindow(this, this.mFilterBtnBrand, mAnchorView);
        this.mConditionFilterWindow = new ConditionFilterWindow(this, this.mFilterBtnCondition, mAnchorView);
        this.mSortFilterWindow = new SortFilterWindow(this, this.mFilterBtnOrder, mAnchorView);
        setFilterWindowEvent();
    }

    private void setFilterWindowEvent() {
        mSortFilterWindow.setFilterWindowSelectListener(new FilterWindow.FilterWindowSelectListener<MResCarListSortData>() {

            @Override
            public void onSelect(List<MResCarListSortData> datas) {
                // A sort selection reloads only when something was picked, while brand and
                // condition selections reload unconditionally.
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

    /**
     * Finds the sort entry whose id matches the window's current sort id and shows its name on the
     * order button; if nothing matches or the list is empty, the label keeps its old text.
     */
    private void refreshSortTitle() {
        if (mSortFilterWindow != null) {
            List<MResCarListSortData> sortDatas = mSortFilterWindow.getDatas();
            long sortId = mSortFilterWindow.getSortId();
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


    // -------------------------- ICarListView --------------------------

    @Override
    public void setParams(MResCarListParamData data) {
        if (data != null) {
            if (mSortFilterWindow != null) {
                mSortFilterWindow.setDatas(data.getSortList());
            }
            // Runs after the sort data is replaced so the current sort id is matched against the
            // new list.
            refreshSortTitle();

            if (mBrandFilterWindow != null) {
                mBrandFilterWindow.setDatas(data.getBrandList());
            }

            if (mConditionFilterWindow != null) {
                // The condition data is rebuilt from an empty list, so the current selections are
                // saved first and restored after the groups are re-added, which keeps the user's
                // choices across refreshes.
                mConditionFilterWindow.saveSelectDatas();
                mConditionFilterWindow.setCarListParam(data);
                mConditionFilterWindow.setDatas(new ArrayList<Condition>());
                // Groups are numbered 1 for condition, 2 for price, 3 for car age and 4 for
                // emission standard; each title is the group header, marked as multi-select.
                mConditionFilterWindow.addDatas(
                        ConditionDataUtils.parseConditionsDatas(
                                "车况（可多选）",
                                data.getCarConditionList(),
                                1));
                mConditionFilterWindow.addDatas(
                        ConditionDataUtils.parseConditionsDatas("车价（可多选）",
                                data.getCarPriceList(),
                                2));
                mConditionFilterWindow.addDatas(
                        ConditionDataUtils.parseConditionsDatas("车龄（可多选）",
                                data.getCarYearList(),
                                3));
                mConditionFilterWindow.addDatas(
                        ConditionDataUtils.parseConditionsDatas("排放标准（可多选）",
                                data.getEmissionStandardList(),
                                4));
                mConditionFilterWindow.restoreSelectDatas();
            }
        }
        // Runs even when data is null, loading the first page with whatever filters are already
        // set.
        requestCardList(0);
    }

    @Override
    public void setResult(List<MResCarListData> datas,
                          boolean isAddMore) {
        // isAddMore appends a page fetched by pull-up; otherwise the whole list is replaced.
        if (isAddMore) {
            mCarAdapter.addAll(datas);
        } else {
            mCarAdapter.setDatas(datas);
        }
        if (mCarListView != null) {
            // Stops the pull-to-refresh indicator once rows arrive.
            mCarListView.onRefreshComplete();
        }
    }

    @Override
    public void dismissLoadingDialog() {
        super.dismissLoadingDialog();
        if (mCarListView != null) {
            // Also ends the pull-to-refresh indicator whenever the loading dialog is dismissed.
            mCarListView.onRefreshComplete();
        }
    }

    @Override
    public void finish() {
        super.finish();
        if (mCarAdapter != null) {
            // Releases the adapter that was attached in initData.
            mCarAdapter.detachView();
        }
    }

    private void requestCardList(int start) {
        // Ids are sent as decimal strings. Sort comes from the sort window; brand, series and
        // model ids come from the brand window; the four condition groups come from the condition
        // window as ready-made strings.
        String carSortId = String.valueOf(mSortFilterWindow.getSortId());
        String carBrandId = String.valueOf(mBrandFilterWindow.getBrandId());
        String carSerisesId = String.valueOf(mBrandFilterWindow.getSeriseId());
        String carModelsId = String.valueOf(mBrandFilterWindow.setModelsId());

        String carConditionIds = mConditionFilterWindow.getCarConditionIds();
        String carPriceIds = mConditionFilterWindow.getCarPriceIds();
        String carYearIds = mConditionFilterWindow.getCarYearIds();
        String emissionStandardIds = mConditionFilterWindow.getEmissionStandardIds();
        getPresenter().getCarList(mSessionId, carSortId, carBrandId, carSerisesId, carModelsId,
                carConditionIds, carPriceIds, carYearIds, emissionStandardIds,
                start, mListSize);
    }
}

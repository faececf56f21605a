/*
 * Shows the work-condition check items from the shared VehicleCollectManager config as a vertical
 * list, and opens a check screen for the tapped item. Config and collected data are read from the
 * manager singleton in initData. The adapter's collected results are reloaded in onStart, so
 * results recorded elsewhere appear when this fragment starts again. On save, the config is stored
 * as JSON together with the manager's timestamp. On recreation, onActivityCreated puts them, and
 * the local car record found by that timestamp, back into the manager before the base class
 * continues.
 */
package com.valrorio.app.module.collect.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.valrorio.app.module.choose.adapter.BaseRecyclerAdapter;
import com.valrorio.app.module.choose.adapter.OnItemClickListener;
import com.valrorio.app.module.collect.adpater.WorkConditionAdapter;
import com.valrorio.app.module.collect.entity.LocalCarDetailData;
import com.valrorio.app.module.collect.manager.VehicleCollectManager;
import com.valrorio.app.module.collect.presenter.LocalCarPresenter;
import com.valrorio.app.module.collect.presenter.impl.LocalCarPresenterImpl;
import com.valrorio.app.module.common.base.BaseFragment;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarCollectConfigData;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarCollectConfigWorkInfoCheckData;
import com.valrorio.app.util.FragmentJumpUtil;
import com.valrorio.app.util.ParseUtil;
import com.valrorio.app.widget.view.TitleView;
import com.rallanex.app.auction.R;

public class WorkingConditionsFragment extends BaseFragment{
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private MResCarCollectConfigData mConfigData;

    private LocalCarDetailData mCarDetailData;

    /**
     * Created once per fragment instance; initData supplies its rows and onStart supplies its
     * collected values.
     */
    private WorkConditionAdapter mAdapter = new WorkConditionAdapter();

    /**
     * Singleton shared by the collect screens, holding the config and collected data that this
     * fragment reads instead of keeping its own copy.
     */
    private VehicleCollectManager mCollectManager = VehicleCollectManager.getInstance();


    @Override
    public int getLayoutId() {
        return R.layout.collect_vehicle_condition;
    }

    @Override
    protected TitleView initTitleView() {
        return getViews(R.id.common_title);
    }

    @Override
    protected void configTitleView(TitleView title) {
        super.configTitleView(title);
        title.setTitleText("工况信息");
        title.getRightTextBtn().setTextColor(getResources().getColor(R.color.text_red));
    }

    @Override
    protected void initData() {
        mCarDetailData = mCollectManager.collect().getCollectedData();
        mConfigData = mCollectManager.config().getConfigData();
        // Rows come from the config's work-condition check items, not from the collected data.
        mAdapter.setDatas(mCollectManager.config().getWorkCondition().getCheckItems());
    }

    @Override
    protected void initView() {

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void setEvent() {
        mAdapter.setOnItemClickListener(new OnItemClickListener<MResCarCollectConfigWorkInfoCheckData>() {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, View view, int pos, MResCarCollectConfigWorkInfoCheckData data) {
                // The tapped check item is passed on as-is to the check screen.
                FragmentJumpUtil.toVehicleWorkCheckFragment(getUsualFragment(),data);
            }
        });

        getTitleView().setOnRightTextBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, not only the first, so results collected while another screen was
        // shown are displayed after returning to this list.
        mAdapter.setCollectedData(mCollectManager.collect().getCollectedWorkData());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {


        // The timestamp is the key used by onActivityCreated to reload the matching local car
        // record.
        outState.putString("configData", ParseUtil.toJsonString(mConfigData));
        outState.putLong("localTime",mCollectManager.getTimeStamp());

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {


        // Restoration runs before the super call, so the manager already holds the restored
        // config, timestamp and car record when the base class continues.
        if (savedInstanceState != null) {

            String configStr = savedInstanceState.getString("configData");
            long localTimeStamp= savedInstanceState.getLong("localTime");
            // A missing or empty string keeps the current mConfigData, which is still handed to
            // setCollectConfigData below.
            if(!TextUtils.isEmpty(configStr)){
                mConfigData = ParseUtil.parseObject(configStr, MResCarCollectConfigData.class);
            }

            LocalCarPresenter mLocalCarPresenter = new LocalCarPresenterImpl();
            // A null result leaves the manager's current detail data untouched.
            LocalCarDetailData data = mLocalCarPresenter.getLocalCar(localTimeStamp);

            mCollectManager = VehicleCollectManager.getInstance();

            mCollectManager.setCollectConfigData(mConfigData);
            mCollectManager.setTimeStamp(localTimeStamp);

            if(data != null){
                mCollectManager.setCollectDetailData(data);
            }

        }

        super.onActivityCreated(savedInstanceState);
    }

}

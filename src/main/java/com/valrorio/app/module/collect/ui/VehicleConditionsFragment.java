/*
 * Builds a three-section list of vehicle condition items (display, inspection, procedures) and
 * shows it in a RecyclerView. The list is built once from the collect configuration and the
 * already-collected data, both read from the VehicleCollectManager singleton. Each time the
 * fragment starts, it walks every top-level node. It recursively sets each leaf's description and
 * colour, and outside the apply-failure case also its status code. It then derives the node's
 * "done/total" text and its red or black colour. Clicking an item opens the matching detail
 * screen. The title's right button opens WorkingConditionsFragment and closes this one. The config
 * and the timestamp are written to the saved Bundle and pushed back into the manager when the
 * fragment is recreated.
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
import com.valrorio.app.module.collect.adpater.ConditionAdapter;
import com.valrorio.app.module.collect.entity.ItemData;
import com.valrorio.app.module.collect.entity.LocalCarDetailData;
import com.valrorio.app.module.collect.manager.VehicleCollectManager;
import com.valrorio.app.module.collect.presenter.LocalCarPresenter;
import com.valrorio.app.module.collect.presenter.impl.LocalCarPresenterImpl;
import com.valrorio.app.module.collect.utils.CarVehicleConditionHelper;
import com.valrorio.app.module.collect.utils.VehicleConditionItem;
import com.valrorio.app.module.common.base.BaseFragment;
import com.valrorio.app.modules.auction.data.base.mobile.MBCarAddDetailCarInfoData;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarCollectConfigCarInfoCheckData;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarCollectConfigCarInfoData;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarCollectConfigCarInfoProcedureData;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarCollectConfigCarInfoShowData;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarCollectConfigData;
import com.valrorio.app.util.FragmentJumpUtil;
import com.valrorio.app.util.ParseUtil;
import com.valrorio.app.widget.view.TitleView;
import com.rallanex.app.auction.R;

import java.util.ArrayList;
import java.util.List;

/**
 * <p/>
 * 车况信息(车辆状态(展示、检测、手续))父节点Fragment。
 */
public class VehicleConditionsFragment extends BaseFragment {

    @BindView(R.id.recycler_view)RecyclerView mRecyclerView;

    /**
     * Holds the tree of ItemData nodes. It is filled once in initData, and onStart only mutates
     * the same objects in place.
     */
    private ConditionAdapter mAdapter = new ConditionAdapter();

    /**
     * Shared singleton that every other step reads. onActivityCreated reassigns and repopulates it
     * after a recreate.
     */
    private VehicleCollectManager mCollectManager = VehicleCollectManager.getInstance();

    // 车辆基本信息实体类对象。
    private LocalCarDetailData mCarDetailData;

    // 采集配置信息。
    private MResCarCollectConfigData mCCollectConfigData;
    // 车辆状态(展示、检测、手续)。
    private MBCarAddDetailCarInfoData mCollectedCondition;

    /**
     * Configuration side of the condition tree. createItemData dereferences it, so the manager
     * must return a non-null value here.
     */
    private MResCarCollectConfigCarInfoData mConfigCondition;

    /**
     * An edit status of 3 makes every leaf read "编辑完成" outside apply-failure mode, and leaves its
     * status code untouched.
     */
    private int mEditStatus;

    @Override
    public int getLayoutId() {
        return R.layout.collect_vehicle_condition;
    }

    @Override
    protected TitleView initTitleView() {
        return (TitleView) getViews(R.id.common_title);
    }

    @Override
    protected void configTitleView(TitleView title) {
        super.configTitleView(title);
        title.setTitleText("车况信息");
        title.getRightTextBtn().setTextColor(getResources().getColor(R.color.text_red_light));
    }

    @Override
    protected void initData() {
        // All five fields come from the manager, so it must already hold the collected data and
        // the config when this runs.
        this.mCarDetailData = mCollectManager.collect().getCollectedData();
        this.mCCollectConfigData = mCollectManager.config().getConfigData();
        this.mEditStatus = mCollectManager.collect().getEditStatus();

        this.mConfigCondition = mCollectManager.config().getVehicleCondition();

        this.mCollectedCondition = mCollectManager.collect().getCollectedVehicleConditionsData();

        // Builds the list once. Later refreshes in onStart update descriptions, colours and
        // statuses on these same objects.
        this.mAdapter.setDatas(createItemData(mConfigCondition, mCollectedCondition));
    }

    /**
     * Both arguments and their getters are dereferenced without checks. Each section gets a
     * number, 1 for display, 2 for inspection and 3 for procedures, the same codes the switches
     * below use for those sections.
     */
    protected List<ItemData> createItemData(MResCarCollectConfigCarInfoData configCondition,
                                            MBCarAddDetailCarInfoData collectedCondition) {

        List<ItemData> result = new ArrayList<>();

        result.add(new VehicleConditionItem.ShowItem(1,
                "车辆展示", configCondition.getShow(), collectedCondition.getShow()).createItems());

        result.add(new VehicleConditionItem.CheckItem(2,
                "车辆检测", configCondition.getCheck(), collectedCondition.getCheck()).createItems());

        result.add(new VehicleConditionItem.ProcedureItem(3,
                "车辆手续", configCondition.getProcedure(), collectedCondition.getProcedure()).createItems());

        return result;
    }

    /**
     * Counts only direct children whose status is 20 or 30; deeper descendants are not counted.
     * For example, five children with three at status 20 give "3/5项". In apply-failure mode or at
     * edit status 3 the leaves keep their previous status, so the count reflects those older
     * values.
     */
    private String getNodeDesc(ItemData nodeData) {
        int total = nodeData.mChildren.size();
        int count = 0;
        for (ItemData item : nodeData.mChildren) {
            if (item.mStatus == 20 || item.mStatus == 30) {
                count++;
            }
        }
        return String.format("%d/%d项", count, total);
    }

    @Override
    protected void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so statuses are recomputed from the current collected data whenever
        // this screen becomes visible again. notifyDataSetChanged redraws the mutated items.
        refreshListDataStatus(mAdapter.getDatas());
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Only nodes with mType 1 are processed here, and their children are reached through
     * recursion. Children are refreshed before getNodeDesc so the count uses their fresh statuses.
     */
    private void refreshListDataStatus(List<ItemData> checkData) {
        for (ItemData item : checkData) {
            if (item.mType == 1) {
                refreshChildrenDataStatus(item);
                item.mDesc = getNodeDesc(item);
                getNodeStatus(item, item.mDataType);
            }
        }
    }

    /**
     * Starts from black, so a section that is no longer invalidated loses an earlier red. It turns
     * red only in apply-failure mode when its section reports an invalidated item. Any type other
     * than 1 to 3 stays black.
     */
    private void getNodeStatus(ItemData nodeData, int type) {
        nodeData.mColor = ItemData.COLOR_BLACK;
        if (mCollectManager.isApplyFailure()) {
            switch (type) {
                case 1:
                    if (mCollectManager.reedit().isShowHasInvalidate()) {
                        nodeData.mColor = ItemData.COLOR_RED;
                    }
                    break;
                case 2:
                    if (mCollectManager.reedit().isCheckHasInvalidate()) {
                        nodeData.mColor = ItemData.COLOR_RED;
                    }
                    break;
                case 3:
                    if (mCollectManager.reedit().isProcedureHasInvalidate()) {
                        nodeData.mColor = ItemData.COLOR_RED;
                    }
                    break;
            }
        }

    }

    /**
     * A node with no children is treated as a leaf, and the runtime type of its mData picks the
     * getItemStatus overload. Leaves holding any other type are left as they were. Inner nodes
     * just recurse into each child.
     */
    private void refreshChildrenDataStatus(ItemData parentData) {
        if (parentData.mChildren == null || parentData.mChildren.isEmpty()) {
            if (parentData.mData instanceof MResCarCollectConfigCarInfoShowData) {
                getItemStatus(parentData, (MResCarCollectConfigCarInfoShowData) parentData.mData);
            } else if (parentData.mData instanceof MResCarCollectConfigCarInfoCheckData) {
                getItemStatus(parentData, (MResCarCollectConfigCarInfoCheckData) parentData.mData);
            } else if (parentData.mData instanceof MResCarCollectConfigCarInfoProcedureData) {
                getItemStatus(parentData, (MResCarCollectConfigCarInfoProcedureData) parentData.mData);
            }

        } else {
            for (ItemData item : parentData.mChildren) {
                refreshChildrenDataStatus(item);
            }
        }
    }

    // 车辆展示
    private void getItemStatus(ItemData item, MResCarCollectConfigCarInfoShowData data) {
        // In apply-failure mode, an invalidated item is coloured red. It reads "已完成" or "未完成" if
        // it was re-edited, depending on whether its data is collected, and "编辑驳回" otherwise. An
        // item that is not invalidated reads "编辑完成". mStatus is not changed on this path.
        CarVehicleConditionHelper helper = new CarVehicleConditionHelper();
        item.mColor = ItemData.COLOR_NORMAL;
        if (mCollectManager.isApplyFailure()) {
            if (mCollectManager.reedit().isShowItemInvalidate(data.getId())) {
                if (mCollectManager.reedit().isShowItemReedit(data.getId())) {
                    if (helper.isVehicleShowCollected(data, mCollectedCondition.getShow()))
                        item.mDesc = "已完成";
                    else
                        item.mDesc = "未完成";
                } else {
                    item.mDesc = "编辑驳回";
                }

                item.mColor = ItemData.COLOR_RED;
            } else {
                item.mDesc = "编辑完成";
            }

        } else {
            if (mEditStatus == 3) {
                item.mDesc = "编辑完成";
            } else {
                // Only a required item with nothing collected counts as unfinished. An optional
                // empty item still gets status 20 and so counts toward "done" in the section
                // total.
                if (helper.isShowRequired(data) && !helper.isVehicleShowCollected(data, mCollectedCondition.getShow())) {
                    item.mDesc = "未完成";
                    item.mStatus = 10;
                    item.mColor = ItemData.COLOR_RED;
                } else {
                    item.mDesc = "已完成";
                    item.mStatus = 20;
                }
            }
        }
    }

    // 车辆检测
    private void getItemStatus(ItemData item, MResCarCollectConfigCarInfoCheckData data) {
        // Same decision table as the display overload, using the inspection checks of the re-edit
        // state and of the helper against the collected inspection data.
        CarVehicleConditionHelper helper = new CarVehicleConditionHelper();
        item.mColor = ItemData.COLOR_NORMAL;
        if (mCollectManager.isApplyFailure()) {
            if (mCollectManager.reedit().isCheckItemInvalidate(data.getId())) {
                if (mCollectManager.reedit().isCheckItemReedit(data.getId())) {
                    if (helper.isCheckConditionCollected(data, mCollectedCondition.getCheck()))
                        item.mDesc = "已完成";
                    else
                        item.mDesc = "未完成";
                } else {
                    item.mDesc = "编辑驳回";
                }

                item.mColor = ItemData.COLOR_RED;
            } else {
                item.mDesc = "编辑完成";
            }

        } else {
            if (mEditStatus == 3) {
                item.mDesc = "编辑完成";
            } else {
                // Required and not collected gives status 10 and red; everything else gives status
                // 20.
                if (helper.isCheckConditionRequired(data) && !helper.isCheckConditionCollected(data, mCollectedCondition.getCheck())) {
                    item.mDesc = "未完成";
                    item.mStatus = 10;
                    item.mColor = ItemData.COLOR_RED;
                } else {
                    item.mDesc = "已完成";
                    item.mStatus = 20;
                }
            }
        }

    }

    // 车辆手续
    private void getItemStatus(ItemData item, MResCarCollectConfigCarInfoProcedureData data) {
        // Same decision table again, for a procedure item against the collected procedure data.
        CarVehicleConditionHelper helper = new CarVehicleConditionHelper();
        item.mColor = ItemData.COLOR_NORMAL;
        if (mCollectManager.isApplyFailure()) {
            if (mCollectManager.reedit().isProcedureItemInvalidate(data.getId())) {
                if (mCollectManager.reedit().isProcedureItemReedit(data.getId())) {
                    if (helper.isProcedureCollected(data, mCollectedCondition.getProcedure()))
                        item.mDesc = "已完成";
                    else
                        item.mDesc = "未完成";
                } else {
                    item.mDesc = "编辑驳回";
                }

                item.mColor = ItemData.COLOR_RED;
            } else {
                item.mDesc = "编辑完成";
            }

        } else {
            if (mEditStatus == 3) {
                item.mDesc = "编辑完成";
            } else {
                if (helper.isProcedureRequired(data) && !helper.isProcedureCollected(data, mCollectedCondition.getProcedure())) {
                    item.mDesc = "未完成";
                    item.mStatus = 10;
                    item.mColor = ItemData.COLOR_RED;
                } else {
                    item.mDesc = "已完成";
                    item.mStatus = 20;
                }
            }
        }
    }

    @Override
    protected void setEvent() {
        mAdapter.setOnItemClickListener(new OnItemClickListener<ItemData>() {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, View view, int pos, ItemData data) {
                // The cast assumes mData matches mDataType, and a mismatch would throw
                // ClassCastException. Items with any other data type do nothing when clicked.
                if (data.mDataType == 1) {
                    FragmentJumpUtil.toVehicleShowFragment(getUsualFragment(), (MResCarCollectConfigCarInfoShowData) data.mData);
                } else if (data.mDataType == 2) {
                    FragmentJumpUtil.toVehicleCheckFragment(getUsualFragment(), (MResCarCollectConfigCarInfoCheckData) data.mData);
                } else if (data.mDataType == 3) {
                    FragmentJumpUtil.toVehicleProcedureFragment(getUsualFragment(), (MResCarCollectConfigCarInfoProcedureData) data.mData);
                }
            }
        });

        getTitleView().setOnRightTextBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Launches the next screen first, then finishes this one after a short delay
                // posted on the view. This means getView() must be non-null when the button is
                // clicked.
                startFrameActivity(WorkingConditionsFragment.class);

                getView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        VehicleConditionsFragment.this.finish();
                    }
                }, 16L);


            }
        });

    }


    /**
     * Saves only the config as JSON and the manager's timestamp. The timestamp is the key used to
     * reload the locally stored car record on restore.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("configData", ParseUtil.toJsonString(mCCollectConfigData));
        outState.putLong("localTime", mCollectManager.getTimeStamp());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Restoring repopulates the singleton: it parses the config when present, reloads the
        // local car by timestamp, and sets config, timestamp and record. A null record leaves the
        // manager's detail data unchanged.
        if (savedInstanceState != null) {
            String configStr = savedInstanceState.getString("configData");

            if (!TextUtils.isEmpty(configStr)) {
                mCCollectConfigData = ParseUtil.parseObject(configStr, MResCarCollectConfigData.class);
            }
            long localTimeStamp = savedInstanceState.getLong("localTime");


            LocalCarPresenter mLocalCarPresenter = new LocalCarPresenterImpl();

            LocalCarDetailData data = mLocalCarPresenter.getLocalCar(localTimeStamp);

            mCollectManager = VehicleCollectManager.getInstance();

            mCollectManager.setCollectConfigData(mCCollectConfigData);

            mCollectManager.setTimeStamp(localTimeStamp);

            if (data != null) {
                mCollectManager.setCollectDetailData(data);
            }
        }
        // Called only after the manager has been restored, so anything the base class does here
        // sees the restored state.
        super.onActivityCreated(savedInstanceState);
    }
}

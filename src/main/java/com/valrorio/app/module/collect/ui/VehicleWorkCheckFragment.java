/*
 * Lets the user tick options for one repair check item and stores the ticked option ids in the
 * collected car data. The item config arrives as a JSON intent extra. initData turns its options
 * into CheckData rows of type 2 and preselects those whose ids are already saved in the item's
 * collected record, which it finds through WorkConditionHelper. The title's left and right buttons
 * and onKeyDown each call saveInfo, which rewrites the id list from the adapter's selection and
 * persists the whole detail through CarCollectPresenter. The right button then opens the next
 * repair check item, or, when none remains, posts the completion event that onEvent answers by
 * finishing.
 */
package com.valrorio.app.module.collect.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;

import com.valrorio.app.module.collect.adpater.VehicleCheckAdapter;
import com.valrorio.app.module.collect.entity.CheckData;
import com.valrorio.app.module.collect.entity.CollectPageData;
import com.valrorio.app.module.collect.entity.LocalCarDetailData;
import com.valrorio.app.module.collect.intf.IWorkCheckHelp;
import com.valrorio.app.module.collect.intf.WorkConditionHelper;
import com.valrorio.app.module.collect.manager.VehicleCollectManager;
import com.valrorio.app.module.collect.presenter.CarCollectPresenter;
import com.valrorio.app.module.collect.presenter.LocalCarPresenter;
import com.valrorio.app.module.collect.presenter.impl.LocalCarPresenterImpl;
import com.valrorio.app.module.common.base.BaseFragment;
import com.valrorio.app.modules.auction.data.base.mobile.MBCarAddDetailWorkListData;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarCollectConfigData;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarCollectConfigWorkInfoCheckData;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarCollectConfigWorkInfoCheckOptionData;
import com.valrorio.app.util.FragmentJumpUtil;
import com.valrorio.app.util.ParseUtil;
import com.valrorio.app.util.event.DataEvent;
import com.valrorio.app.widget.view.SyLinearLayoutManager;
import com.valrorio.app.widget.view.TitleView;
import com.rallanex.app.auction.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 车辆---维修信息---维修检测项填写
 *
 */
public class VehicleWorkCheckFragment extends BaseFragment {
    /**
     * Key for the check item config JSON, used both as the intent extra and in the saved instance
     * state.
     */
    public static final String DATE_CHECK_ITEMS_CONFIG = "checkItemConfig";
    private MResCarCollectConfigData mCCollectConfigData;
    private LocalCarDetailData mCarDetailData;
    private MResCarCollectConfigWorkInfoCheckData mConfigData;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Built with this fragment; its setDatas, setSelectedDatas and getSelectedDatas carry the tick
     * state from initData to saveInfo.
     */
    private VehicleCheckAdapter mAdapter = new VehicleCheckAdapter(this);

    // Data
    private long localId;   // Local id
    /**
     * This item's collected record: its checkItemOptionIds hold the ticked option ids, and its
     * valid status gates editing after a failed submission.
     */
    private MBCarAddDetailWorkListData mCollectData;

    // 修改后的存储数据
    private CollectPageData<MResCarCollectConfigWorkInfoCheckData,
            MBCarAddDetailWorkListData> mCurrentPageData;

    // Work logic
    private IWorkCheckHelp mHelper;
    private VehicleCollectManager mCollectManager = VehicleCollectManager.getInstance();
    private CarCollectPresenter mCarCollectPresenter = new CarCollectPresenter();


    @Override
    public int getLayoutId() {
        return R.layout.collect_vehicle_check_fragment;
    }

    @Override
    protected TitleView initTitleView() {
        return (TitleView) getViews(R.id.common_title);
    }

    @Override
    protected void handleIntentData(Intent intent) {
        super.handleIntentData(intent);

        // Get data
        String config = intent.getStringExtra(DATE_CHECK_ITEMS_CONFIG);
        // A parse exception returns from the catch, but the finally block still runs, so a null
        // config finishes the screen in either case.
        try {
            mConfigData = ParseUtil.parseObject(config,
                    MResCarCollectConfigWorkInfoCheckData.class);
        } catch (Exception e) {
            return;
        } finally {
            // Check data
            if (mConfigData == null) {
                finish();
            }
        }
    }

    @Override
    protected void configTitleView(TitleView title) {
        super.configTitleView(title);
        title.getRightTextBtn().setTextColor(getResources().getColor(R.color.text_red));
    }

    @Override
    protected void initData() {
        // User logic
        // 车辆信息填写数据
        mCarDetailData = mCollectManager.collect().getCollectedData();
        mCCollectConfigData = mCollectManager.config().getConfigData();

        // 维修信息填写Helper
        mHelper = new WorkConditionHelper(mCCollectConfigData, mCarDetailData, mConfigData.getId());
        // 汽车维修__填写数据
        mCollectData = mHelper.getCollectedData();

        // Data
        // Check data
        List<CheckData> items = createCheckDatas(mConfigData.getOptions());
        // Set datas
        mAdapter.setDatas(items);

        // Selection is matched by option id, so a saved id that matches no configured option
        // simply shows no tick.
        mAdapter.setSelectedDatas(getSelectedDatas(items, mCollectData.getCheckItemOptionIds()));

        // Adapter
        mAdapter.setEditable(isEditable());
    }

    /**
     * Builds one row per option, in config order, each of type 2 with the option as its data; the
     * list is presized to the option count.
     */
    private List<CheckData> createCheckDatas(List<MResCarCollectConfigWorkInfoCheckOptionData> optionItems) {
        List<CheckData> result = new ArrayList<>(optionItems.size());
        for (MResCarCollectConfigWorkInfoCheckOptionData item : optionItems) {
            CheckData checkData = new CheckData();
            checkData.mType = 2;
            checkData.mData = item;
            result.add(checkData);
        }

        return result;
    }

    /**
     * Returns the rows whose option id is in the saved list; a null or empty list gives no
     * selection. E.g. options 5, 7 and 9 with saved ids [7, 11] select only the row for 7.
     */
    private List<CheckData> getSelectedDatas(List<CheckData> items, List<Long> collectDatas) {
        List<CheckData> result = new ArrayList<>();
        if (collectDatas != null && !collectDatas.isEmpty()) {
            for (CheckData item : items) {
                if (item.mData instanceof MResCarCollectConfigWorkInfoCheckOptionData
                        && collectDatas.contains(((MResCarCollectConfigWorkInfoCheckOptionData) item.mData).getId())) {
                    result.add(item);
                }
            }
        }
        return result;
    }

    /**
     * Not editable when the manager forbids editing; after a failed submission, only a record
     * whose valid status is 2 stays editable. E.g. a failed submission with status 1 gives false.
     */
    private boolean isEditable() {
        boolean flag = true;
        if (!mCollectManager.isDetailEditable()) {
            flag = false;
        } else if (mCollectManager.isApplyFailure()
                && mCollectData.getVaildStatus() != 2) {
            flag = false;
        }

        return flag;
    }

    @Override
    protected void initView() {
        mRecyclerView.setLayoutManager(new SyLinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);

        // Title
        getTitleView().setTitleText(mConfigData.getName());

        // 下一步Text
        getTitleView().getRightTextBtn()
                .setText(mHelper.getNextStepWorkConfigData() != null ? "下一步" : "完成");
    }

    @Override
    protected void setEvent() {
        // 返回保存
        getTitleView().setOnLeftImageBtnClickListener(new View.OnClickListener() {
                                                          @Override
                                                          public void onClick(View v) {
                                                              saveInfo();
                                                              finish();
                                                          }
                                                      }
        );

        // Saves, then either opens the next check item (this screen is not finished here) or,
        // after the last item, posts the completion event.
        getTitleView().getRightTextBtn().setOnClickListener(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {
                                                                    saveInfo();

                                                                    MResCarCollectConfigWorkInfoCheckData nextData =
                                                                            mHelper.getNextStepWorkConfigData();
                                                                    if (nextData == null) {
                                                                        EventBus.getDefault().post(
                                                                                new DataEvent.ModelCollectCompleteEvent());
                                                                    } else {
                                                                        FragmentJumpUtil.toVehicleWorkCheckFragment(getUsualFragment(), nextData);
                                                                    }
                                                                }
                                                            }
        );
    }

    private void saveInfo() {
        // 维修检测项
        mCollectData.setCheckItemOptionIds(new ArrayList<Long>());
        // The id list was just replaced with an empty one, so it ends up holding only the
        // currently ticked options, in the adapter's selection order; unticking everything saves
        // an empty list.
        List<CheckData> datas = mAdapter.getSelectedDatas();
        for (CheckData data : datas) {
            if (data.mData instanceof MResCarCollectConfigWorkInfoCheckOptionData) {
                addSelectedItemToCollectData((MResCarCollectConfigWorkInfoCheckOptionData) data.mData);
            }
        }

        // 更新“维修检测项”状态（管理器）
        if (mCollectManager.isApplyFailure()
                && mCollectManager.reedit().isWorkItemInvalidate(mCollectData.getCheckItemId())) {
            // Marks the item as re-edited only when the submission failed and the item was flagged
            // invalid; other items are left untouched.
            mCollectManager.reedit().setWorkItemReedit(mCollectData.getCheckItemId());
        }

        // Presenter - Save
        // 保存至文件
        mCarCollectPresenter.saveCarDetailData(mCollectManager.collect().getCollectedData());
    }

    private void addSelectedItemToCollectData(MResCarCollectConfigWorkInfoCheckOptionData data) {
        // Appends to the fresh list that saveInfo set before its loop.
        mCollectData.getCheckItemOptionIds().add(data.getId());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Saves on every key press, before the base class handles the key.
        saveInfo();
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe
    public void onEvent(DataEvent.ModelCollectCompleteEvent event) {
        // Finishes at once, with no delay, unlike the display screen.
        finish();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores both configs as JSON, plus the manager timestamp, under the keys that
        // onActivityCreated reads.
        outState.putString("configData", ParseUtil.toJsonString(mCCollectConfigData));
        outState.putString(DATE_CHECK_ITEMS_CONFIG, ParseUtil.toJsonString(mConfigData));
        outState.putLong("localTime", mCollectManager.getTimeStamp());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // 检查恢复的状态
        if (savedInstanceState != null) {
            // 恢复：维修检测项配置数据（状态恢复用）
            // 车辆配置信息
            String configStr = savedInstanceState.getString("configData");
            // A missing or empty string is skipped, which leaves the field as it was.
            if (!TextUtils.isEmpty(configStr)) {
                mCCollectConfigData = ParseUtil.parseObject(configStr, MResCarCollectConfigData.class);
            }

            // 维修检测项配置信息
            String checkItemConfigStr = savedInstanceState.getString(DATE_CHECK_ITEMS_CONFIG);
            if (!TextUtils.isEmpty(checkItemConfigStr)) {
                mConfigData = ParseUtil.parseObject(checkItemConfigStr,
                        MResCarCollectConfigWorkInfoCheckData.class);
            }

            // Sync
            long localTimeStamp = savedInstanceState.getLong("localTime");
            LocalCarPresenter mLocalCarPresenter = new LocalCarPresenterImpl();
            // Reloads the stored car by timestamp; if none is found, the manager keeps its current
            // detail data.
            LocalCarDetailData data = mLocalCarPresenter.getLocalCar(localTimeStamp);

            // 同步 - 采集信息，时间戳，数据
            mCollectManager = VehicleCollectManager.getInstance();
            // Syncs the singleton's config and timestamp, and its detail when one was found,
            // before the base onActivityCreated is called.
            mCollectManager.setCollectConfigData(mCCollectConfigData);
            mCollectManager.setTimeStamp(localTimeStamp);
            if (data != null) {
                mCollectManager.setCollectDetailData(data);
            }
        }

        super.onActivityCreated(savedInstanceState);
    }
}

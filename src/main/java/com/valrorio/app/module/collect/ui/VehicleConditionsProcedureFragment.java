/*
 * Edits the image list for one procedure item. The item's configuration comes from a JSON intent
 * extra, and VehicleProcedureHelper finds the matching collected image group from the manager's
 * data. Each image becomes an image row and a remark row in a ListView. Saving writes the distinct
 * non-empty images back into the group, marks the item as re-edited in apply-failure mode, and
 * persists the whole collected record. This happens on back, on any key press and on the right
 * button. The right button then opens the next procedure config, or posts
 * ModelCollectCompleteEvent, which onEvent answers by finishing. Bundle save and restore work the
 * same way as in VehicleConditionsFragment.
 */
package com.valrorio.app.module.collect.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valrorio.app.module.collect.adpater.VehicleCheckAdapter3;
import com.valrorio.app.module.collect.entity.CheckData;
import com.valrorio.app.module.collect.entity.LocalCarDetailData;
import com.valrorio.app.module.collect.intf.IVehicleProcedureHelp;
import com.valrorio.app.module.collect.intf.VehicleProcedureHelper;
import com.valrorio.app.module.collect.manager.VehicleCollectManager;
import com.valrorio.app.module.collect.presenter.CarCollectPresenter;
import com.valrorio.app.module.collect.presenter.LocalCarPresenter;
import com.valrorio.app.module.collect.presenter.impl.LocalCarPresenterImpl;
import com.valrorio.app.module.collect.utils.CheckDataFactory;
import com.valrorio.app.module.common.base.BaseFragment;
import com.valrorio.app.modules.auction.data.base.mobile.MBImageGroupData;
import com.valrorio.app.modules.auction.data.base.mobile.MBImageValueData;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarCollectConfigCarInfoProcedureData;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarCollectConfigData;
import com.valrorio.app.util.FragmentJumpUtil;
import com.valrorio.app.util.ParseUtil;
import com.valrorio.app.util.event.DataEvent;
import com.valrorio.app.widget.view.TitleView;
import com.rallanex.app.auction.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * <p/>
 * (车辆状态(展示、检测、手续))子节点Fragment(车辆手续)。
 */
public class VehicleConditionsProcedureFragment extends BaseFragment {

    /**
     * Intent extra key whose value is the JSON of this screen's
     * MResCarCollectConfigCarInfoProcedureData.
     */
    public static final String DATA_PROCEDURE_CONFIG = "procedureConfig";

    @BindView(R.id.list_view)ListView mListView;

    private CarCollectPresenter mCarCollectPresenter = new CarCollectPresenter();

    private IVehicleProcedureHelp mProcedureHelp;

    /**
     * Passed to the adapter as its check type, and never changed in this class.
     */
    private int type = 2;

    private VehicleCollectManager mCollectManager = VehicleCollectManager.getInstance();

    // 采集配置信息。
    private MResCarCollectConfigData mCCollectConfigData;

    // 车辆基本信息实体类对象。
    private LocalCarDetailData mCarDetailData;

    // 从Intent中获取的数据(车辆手续:类型、描述)
    private MResCarCollectConfigCarInfoProcedureData mConfigData;

    // 已采集的手续图片数据。
    private MBImageGroupData mCollectData;

    private VehicleCheckAdapter3 mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.collect_vehicle_exhibition;
    }

    @Override
    protected TitleView initTitleView() {
        return (TitleView) getViews(R.id.common_title);
    }

    @Override
    protected void configTitleView(TitleView title) {
        super.configTitleView(title);
        title.getRightTextBtn().setTextColor(getResources().getColor(R.color.text_red_light));
    }

    @Override
    protected void handleIntentData(Intent intent) {
        super.handleIntentData(intent);
        String configStr = intent.getStringExtra(DATA_PROCEDURE_CONFIG);
        // An extra that is missing or cannot be parsed leaves mConfigData null, and the screen
        // then finishes.
        mConfigData = ParseUtil.parseObject(configStr, MResCarCollectConfigCarInfoProcedureData.class);

        if (mConfigData == null)
            finish();
    }

    @Override
    protected void initData() {
        this.mCarDetailData = mCollectManager.collect().getCollectedData();
        this.mCCollectConfigData = mCollectManager.config().getConfigData();

        // The helper is keyed by this procedure config's id. It supplies both the collected image
        // group and the next config in order.
        this.mProcedureHelp = new VehicleProcedureHelper(mCCollectConfigData,
                mCarDetailData, mConfigData.getId());
        this.mCollectData = mProcedureHelp.getCollectedData();

        mAdapter = new VehicleCheckAdapter3(getContext());
        mAdapter.setUsualFragment(getUsualFragment());
        mAdapter.setCheckType(type);
        // Each image yields two rows, so the adapter starts with twice as many rows as there are
        // collected images, and at least two.
        mAdapter.addDatas(createDatas(mCollectData.getImages()));

        TitleView title = getTitleView();
        title.setTitleText(mConfigData.getName());
        // Shows "下一步" when another procedure config follows and "完成" otherwise. The right-button
        // handler repeats the same getNextConfig check.
        title.setRightTextBtnText(mProcedureHelp.getNextConfig() != null ? "下一步" : "完成");
        title.getRightTextBtn().setVisibility(View.VISIBLE);

        mAdapter.setEditable(isEditable());
        mAdapter.setItemInvalidate(isItemInvalidate());
    }

    /**
     * The item is read-only when the detail is not editable. In apply-failure mode it is editable
     * only if this item was invalidated, and otherwise it is always editable.
     */
    private boolean isEditable() {
        if (mCollectManager.isDetailEditable()) {
            if (mCollectManager.isApplyFailure()) {
                return isItemInvalidate();
            } else {
                return true;
            }
        }

        return false;
    }

    private boolean isItemInvalidate() {
        // Uses the id of the collected group, not the id of the config.
        return mCollectManager.reedit().isProcedureItemInvalidate(mCollectData.getId());
    }

    private View getFooterView(String desc) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.collect_vehicle_procedure_footer_item, null);
        TextView tvLabel = (TextView) view.findViewById(R.id.tv_label);
        tvLabel.setText(desc);
        return view;
    }

    /**
     * An empty list gets one blank image first, so there is always at least one image row and one
     * remark row. This adds to the list that was passed in. For example, three images give six
     * rows.
     */
    private List<CheckData> createDatas(List<MBImageValueData> mImgs) {
        List<CheckData> result = new ArrayList<>();
        if (mImgs.isEmpty())
            mImgs.add(new MBImageValueData());
        for (MBImageValueData itemData : mImgs)
            result.addAll(createItemData(itemData));

        return result;
    }

    private List<CheckData> createItemData(MBImageValueData data) {
        List<CheckData> result = new ArrayList<>(2);
        // Both rows wrap the same data object. The contains check in saveInfo relies on this to
        // add each image only once.
        result.add(CheckDataFactory.createImageData(data, mConfigData.getProcedureThumb()));
        result.add(CheckDataFactory.createImageRemarkData(data, mConfigData.getDesc()));

        return result;
    }

    @Override
    protected void initView() {
        mListView.setAdapter(mAdapter);

        mListView.addFooterView(getFooterView(mConfigData.getDesc()));

        setViewVisiable(getOptionsBarVisible(), R.id.layout_option);
    }

    /**
     * The add-item bar appears only when the config allows several images (isMulti == 1) and the
     * item is editable under the same rules as isEditable.
     */
    private boolean getOptionsBarVisible() {
        boolean visable = false;
        if (mCollectManager.isDetailEditable()) {
            if (mCollectManager.isApplyFailure()) {
                if (mCollectManager.reedit().isProcedureItemInvalidate(mCollectData.getId()))
                    visable = mConfigData.getIsMulti() == 1;
            } else {
                visable = mConfigData.getIsMulti() == 1;
            }
        }
        return visable;
    }

    @Override
    protected void setEvent() {
        getTitleView().setOnLeftImageBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveInfo(mAdapter.getDatas());
                finish();
            }
        });

        getTitleView().setOnRightTextBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveInfo(mAdapter.getDatas());
                MResCarCollectConfigCarInfoProcedureData nextData = mProcedureHelp.getNextConfig();
                if (nextData != null)
                    FragmentJumpUtil.toVehicleProcedureFragment(getUsualFragment(), nextData);
                else
                    EventBus.getDefault().post(new DataEvent.ModelCollectCompleteEvent());
            }
        });
    }

    @OnClick(R.id.tv_add_exhibition_item)
    void addPhoto() {
        // An empty list makes createDatas add one blank image, so each tap appends exactly one
        // image row and one remark row.
        mAdapter.addDatas(createDatas(new ArrayList<MBImageValueData>()));
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Saves on any key, not only back, before passing the event on.
        saveInfo(mAdapter.getDatas());
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Keeps only images with a URL or a name, so untouched blank rows are dropped. It skips
     * repeats through contains. It then replaces the group's image list and persists the manager's
     * whole collected record, not just this group.
     */
    private void saveInfo(List<CheckData> datas) {
        List<MBImageValueData> imgs = new ArrayList<>();
        MBImageValueData img;
        for (CheckData item : datas) {
            if (item.mData instanceof MBImageValueData) {
                img = (MBImageValueData) item.mData;
                if (!TextUtils.isEmpty(img.getUrl()) || !TextUtils.isEmpty(img.getName())) {
                    if (!imgs.contains(img))
                        imgs.add(img);
                }
            }
        }

        mCollectData.setImages(imgs);

        if (mCollectManager.isApplyFailure()) {
            // Marking the item as re-edited makes the condition list show "已完成" or "未完成" for it
            // instead of "编辑驳回".
            mCollectManager.reedit().setProcedureItemReedit(mCollectData.getId());
        }

        mCarCollectPresenter.saveCarDetailData(mCollectManager.collect().getCollectedData());
    }

    @Subscribe
    public void onEvent(DataEvent.ModelCollectCompleteEvent event) {
        finish();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Same saved keys as VehicleConditionsFragment, so a recreate can reload the local car by
        // timestamp.
        outState.putString("configData", ParseUtil.toJsonString(mCCollectConfigData));
        outState.putLong("localTime", mCollectManager.getTimeStamp());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Repopulates the singleton before super.onActivityCreated, in the same order as in
        // VehicleConditionsFragment. A null local record leaves the manager's detail data as it
        // was.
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
        super.onActivityCreated(savedInstanceState);
    }
}

/*
 * Shows one vehicle display item as a list of image rows that the user can extend and edit, then
 * writes the images back into the collected car data. The item config arrives as a JSON intent
 * extra. initData takes the collected detail and collect config from the VehicleCollectManager
 * singleton, uses VehicleShowHelper to find this item's image group, and wraps each image in a
 * CheckData row for the adapter. The title's left and right buttons and onKeyDown each call
 * saveInfo, which copies the adapter's images back into the group and persists the whole detail
 * through CarCollectPresenter. The right button then opens the next display item, else a check
 * page, else a procedure page, and leaving the display sequence posts a completion event.
 */
package com.valrorio.app.module.collect.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valrorio.app.module.collect.adpater.VehicleCheckAdapter3;
import com.valrorio.app.module.collect.entity.CheckData;
import com.valrorio.app.module.collect.entity.LocalCarDetailData;
import com.valrorio.app.module.collect.intf.IVehicleCheckHelp;
import com.valrorio.app.module.collect.intf.IVehicleProcedureHelp;
import com.valrorio.app.module.collect.intf.IVehicleShowHelp;
import com.valrorio.app.module.collect.intf.VehicleCheckHelper;
import com.valrorio.app.module.collect.intf.VehicleProcedureHelper;
import com.valrorio.app.module.collect.intf.VehicleShowHelper;
import com.valrorio.app.module.collect.manager.VehicleCollectManager;
import com.valrorio.app.module.collect.presenter.CarCollectPresenter;
import com.valrorio.app.module.collect.presenter.LocalCarPresenter;
import com.valrorio.app.module.collect.presenter.impl.LocalCarPresenterImpl;
import com.valrorio.app.module.collect.utils.CheckDataFactory;
import com.valrorio.app.module.common.base.BaseFragment;
import com.valrorio.app.modules.auction.data.base.mobile.MBImageGroupData;
import com.valrorio.app.modules.auction.data.base.mobile.MBImageValueData;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarCollectConfigCarInfoCheckData;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarCollectConfigCarInfoProcedureData;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarCollectConfigCarInfoShowData;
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
 * 车辆车况信息 - 图片展示
 *
 */
public class VehicleConditionsShowFragment extends BaseFragment {
    /**
     * Key under which the display config travels as a JSON string, both as the intent extra and in
     * the saved instance state.
     */
    public static final String DATA_SHOW_CONFIG = "showConfig";
    /**
     * Config of the one display item this screen edits: its id selects the image group, its name
     * becomes the title, getShowThumb supplies every row's thumbnail, and getIsMulti decides
     * whether the add-photo bar shows.
     */
    private MResCarCollectConfigCarInfoShowData mConfigData;
    @BindView(R.id.list_view)
    ListView mListView;
    /**
     * Holds the CheckData rows; its getDatas list is what saveInfo reads back, so rows appended by
     * addPhoto are saved as well.
     */
    private VehicleCheckAdapter3 mAdapter;

    // Data
    private LocalCarDetailData mCarDetailData;
    private MResCarCollectConfigData mCollectConfigData;
    // 图片模板数据
    private MBImageGroupData mCollectData;

    // User logic
    private IVehicleShowHelp mShowHelp;
    /**
     * Passed to the adapter through setCheckType; nothing in this class changes it.
     */
    private int type = 3;
    /**
     * Shared singleton holding the collected detail, the config, the timestamp and the re-edit
     * state; onActivityCreated reassigns it and feeds it the restored values.
     */
    private VehicleCollectManager mCollectManager = VehicleCollectManager.getInstance();
    private CarCollectPresenter mCarCollectPresenter = new CarCollectPresenter();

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
        // Get data
        String configStr = intent.getStringExtra(DATA_SHOW_CONFIG);
        // A missing or unparsable extra leaves mConfigData null, which the check below turns into
        // finish(); initData and initView then skip the setup that needs it.
        mConfigData = ParseUtil.parseObject(configStr, MResCarCollectConfigCarInfoShowData.class);

        // Check data
        if (mConfigData == null) {
            finish();
        }
    }

    @Override
    protected void initData() {
        // Stops here when no display config was parsed, so the helper, group and adapter below
        // stay unset.
        if (mConfigData == null) {
            return;
        }
        // User logic
        // 车辆信息填写数据
        mCarDetailData = mCollectManager.collect().getCollectedData();
        // 车辆信息配置数据
        mCollectConfigData = mCollectManager.config().getConfigData();
        // 展示信息填写Helper
        mShowHelp = new VehicleShowHelper(mCollectConfigData, mCarDetailData, mConfigData.getId());

        // Data
        // 展示__填写数据
        mCollectData = mShowHelp.getCollectedData();
        // Adapter
        mAdapter = new VehicleCheckAdapter3(getContext());
        mAdapter.setUsualFragment(getUsualFragment());
        mAdapter.setCheckType(type);
        // Passes the group's image list; when that list is empty, createDatas adds a blank image
        // to it, so a new item opens with one placeholder row.
        mAdapter.addDatas(createDatas(mCollectData.getImages(), mConfigData.getShowThumb()));

        // Title
        TitleView title = getTitleView();
        title.setTitleText(mConfigData.getName());

        // 下一步Text
        title.setRightTextBtnText(mShowHelp.getNextShowConfig() != null ? "下一步" : "完成");
        // The right button is always made visible, unlike the bottom options bar, which depends on
        // the edit state.
        title.getRightTextBtn().setVisibility(View.VISIBLE);

        // Adapter
        mAdapter.setEditable(isEditable());
        // Both flags are set after the rows are added; isEditable reads the same invalidation flag
        // when the submission has failed.
        mAdapter.setItemInvalidate(isItemInvalidate());
    }

    /**
     * Editable only when the manager allows editing the detail; after a failed submission, only a
     * group flagged invalid may be edited again. E.g. detail editable, submission failed and this
     * group not flagged gives false.
     */
    private boolean isEditable() {
        if (!mCollectManager.isDetailEditable()) {
            return false;
        }

        if (mCollectManager.isApplyFailure()) {
            return isItemInvalidate();
        }

        return true;
    }

    private boolean isItemInvalidate() {
        // Asks the re-edit state whether this image group's id was flagged invalid; mCollectData
        // must already have been set by initData.
        return mCollectManager.reedit().isShowItemInvalidate(mCollectData.getId());
    }

    /**
     * Wraps each image in a CheckData built with the shared thumbnail. An empty input first gets
     * one new MBImageValueData, so the result always has at least one row; addPhoto relies on this
     * to append exactly one blank row.
     */
    private List<CheckData> createDatas(List<MBImageValueData> mImgs, String thumb) {
        List<CheckData> result = new ArrayList<>();
        // 加号项
        if (mImgs.isEmpty()) {
            // Adds to the passed list itself, not to a copy.
            mImgs.add(new MBImageValueData());
        }

        for (MBImageValueData imgItem : mImgs) {
            result.add(CheckDataFactory.createImageData(imgItem, thumb));
        }

        return result;
    }

    @Override
    protected void initView() {
        mListView.setAdapter(mAdapter);

        // 是否显示底部options
        setViewVisiable(getOptionsBarVisible(), R.id.layout_option);
    }

    /**
     * Shows the add-photo bar only for multi-image items (getIsMulti() == 1) whose detail is
     * editable; after a failed submission the group must also be flagged invalid. E.g. editable,
     * not failed, isMulti 0 gives false; a null config gives false.
     */
    private boolean getOptionsBarVisible() {
        boolean flag = false;
        if (mConfigData != null && mCollectManager.isDetailEditable()) {
            if (!mCollectManager.isApplyFailure()) {
                flag = mConfigData.getIsMulti() == 1;
            } else if (mCollectManager.reedit().isShowItemInvalidate(mCollectData.getId())) {
                flag = mConfigData.getIsMulti() == 1;
            }
        }

        return flag;
    }

    @Override
    protected void setEvent() {
        // The back arrow saves the current rows and closes without moving on to another page.
        getTitleView().setOnLeftImageBtnClickListener(new View.OnClickListener() {
                                                          @Override
                                                          public void onClick(View v) {
                                                              saveInfo(mAdapter.getDatas());
                                                              finish();
                                                          }
                                                      }
        );

        // Saves first, then picks the next page: another display item if the show helper has one,
        // otherwise a check page, otherwise a procedure page.
        getTitleView().setOnRightTextBtnClickListener(new View.OnClickListener() {
                                                          @Override
                                                          public void onClick(View v) {
                                                              saveInfo(mAdapter.getDatas());

                                                              // 下一个__展示配置数据
                                                              MResCarCollectConfigCarInfoShowData nextData =
                                                                      mShowHelp.getNextShowConfig();
                                                              // Another display item follows, so it is opened
                                                              // without posting the completion event, and this
                                                              // screen is not finished here.
                                                              if (nextData != null) {
                                                                  FragmentJumpUtil.toVehicleShowFragment(
                                                                          getUsualFragment(), nextData);
                                                              } else {
                                                                  // No display item is left, so a fresh check helper
                                                                  // built with id 0 chooses the check page to open.
                                                                  IVehicleCheckHelp checkHelp = new VehicleCheckHelper(
                                                                          mCollectConfigData,
                                                                          mCarDetailData, 0);

                                                                  // 根据“车辆检测项数据”跳转页面
                                                                  MResCarCollectConfigCarInfoCheckData nextCheck =
                                                                          checkHelp.getNextConfig();
                                                                  if (nextCheck != null) {
                                                                      // After opening the check page, the completion event
                                                                      // is posted, and onEvent handles it by finishing
                                                                      // this screen.
                                                                      FragmentJumpUtil.toVehicleCheckFragment(
                                                                              getUsualFragment(), nextCheck);

                                                                      // Finish trigger
                                                                      EventBus.getDefault().post(
                                                                              new DataEvent.ModelCollectCompleteEvent());
                                                                  } else {
                                                                      IVehicleProcedureHelp procedureHelp = new VehicleProcedureHelper(
                                                                              mCollectConfigData,
                                                                              mCarDetailData, 0);

                                                                      // 根据“车辆手续类别数据”，跳转到相应的页面
                                                                      MResCarCollectConfigCarInfoProcedureData nextProcedure = procedureHelp.getNextConfig();
                                                                      // Both branches post the same completion event; when
                                                                      // no procedure item remains, no page is opened and
                                                                      // the screen only closes through onEvent.
                                                                      if (nextProcedure != null) {
                                                                          FragmentJumpUtil.toVehicleProcedureFragment(
                                                                                  getUsualFragment(),
                                                                                  nextProcedure);

                                                                          // Finish trigger
                                                                          EventBus.getDefault().post(
                                                                                  new DataEvent.ModelCollectCompleteEvent());
                                                                      } else {
                                                                          // Finish trigger
                                                                          EventBus.getDefault().post(
                                                                                  new DataEvent.ModelCollectCompleteEvent());
                                                                      }
                                                                  }
                                                              }
                                                          }
                                                      }
        );
    }

    /**
     * Appends one blank row, because createDatas turns the empty list into a single placeholder
     * image.
     */
    @OnClick(R.id.btn_add_photo)
    void addPhoto() {
        // Append
        mAdapter.addDatas(createDatas(new ArrayList<MBImageValueData>(), mConfigData.getShowThumb()));
    }

    // ==================================================== //

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Saves on any key press, not only back, before the base class handles the key.
        saveInfo(mAdapter.getDatas());
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Rebuilds the image list from the adapter rows and replaces the group's images with it, then
     * persists the entire collected car detail, not just this group.
     */
    private void saveInfo(List<CheckData> datas) {
        List<MBImageValueData> imgs = new ArrayList<>();
        for (CheckData item : datas) {
            if (item.mData instanceof MBImageValueData) {
                MBImageValueData img = (MBImageValueData) item.mData;
                // 剔除id非法的__暂时
                if (img.getId() != 0 || !TextUtils.isEmpty(img.getUrl())) {
                    imgs.add(img);
                }
            }
        }

        // 展示数据
        mCollectData.setImages(imgs);

        // 更新“展示项”状态（管理器）
        if (mCollectManager.isApplyFailure()) {
            // After a failed submission, every save marks this group as re-edited, whether or not
            // its images changed.
            mCollectManager.reedit().setShowItemReedit(mCollectData.getId());
        }

        // Presenter - Save
        // 保存至文件
        mCarCollectPresenter.saveCarDetailData(mCollectManager.collect().getCollectedData());
    }

    @Subscribe
    public void onEvent(DataEvent.ModelCollectCompleteEvent event) {
        // Finishing is posted on this fragment's view with a 16 ms delay, not run at once;
        // getView() must be non-null when the event arrives.
        getView().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 16);
    }

    // ==================================================== //

    // Save instance
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores the collect config and this item's config as JSON, plus the manager's timestamp,
        // which onActivityCreated uses to reload the locally stored car.
        outState.putString("configData", ParseUtil.toJsonString(mCollectConfigData));
        outState.putLong("localTime", mCollectManager.getTimeStamp());
        outState.putString(DATA_SHOW_CONFIG, ParseUtil.toJsonString(mConfigData));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // 检查恢复的状态
        if (savedInstanceState != null) {
            // 恢复：展示信息配置数据（状态恢复用）
            // 车辆配置信息
            String configStr = savedInstanceState.getString("configData");
            // Restores into the fields and the manager before the base onActivityCreated
            // triggers initData, as the super call comes last.
            mCollectConfigData = ParseUtil.parseObject(configStr, MResCarCollectConfigData.class);

            // 展示配置信息
            String showConfigStr = savedInstanceState.getString(DATA_SHOW_CONFIG);
            mConfigData = ParseUtil.parseObject(showConfigStr, MResCarCollectConfigCarInfoShowData.class);

            // Sync
            long localTimeStamp = savedInstanceState.getLong("localTime");
            LocalCarPresenter mLocalCarPresenter = new LocalCarPresenterImpl();
            // Looks up the stored car by the saved timestamp; when none is found, the manager
            // keeps whatever detail data it already holds.
            LocalCarDetailData data = mLocalCarPresenter.getLocalCar(localTimeStamp);

            // 同步 - 采集信息，时间戳，数据
            mCollectManager = VehicleCollectManager.getInstance();
            // Syncs the singleton with the restored config and timestamp so that it matches this
            // screen's restored fields.
            mCollectManager.setCollectConfigData(mCollectConfigData);
            mCollectManager.setTimeStamp(localTimeStamp);
            if (data != null) {
                mCollectManager.setCollectDetailData(data);
            }
        }
        super.onActivityCreated(savedInstanceState);
    }
}

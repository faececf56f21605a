/*
 * Shows how far a vehicle's data collection has got across three sections (base information,
 * vehicle condition and work condition), opens each section's screen, and submits or saves the
 * result. Collected state lives in the VehicleCollectManager singleton. initData requests the
 * collection config and, when a car or local id is known, the stored detail. The presenter
 * callbacks write both results into the manager, and showStatisticsInfo then recomputes each
 * section's status, the apply button and the title. Leaving either deletes the local copy or,
 * after confirmation, saves it, and finish then destroys the manager.
 */
package com.valrorio.app.module.collect.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.valrorio.app.framework.base.MvpFragment;
import com.valrorio.app.module.collect.entity.LocalCarDetailData;
import com.valrorio.app.module.collect.manager.VehicleCollectManager;
import com.valrorio.app.module.collect.presenter.CarCollectPresenter;
import com.valrorio.app.module.collect.presenter.CollectConfigPresenter;
import com.valrorio.app.module.collect.utils.CarBaseInfoHelper;
import com.valrorio.app.module.collect.utils.CarDetailUtils;
import com.valrorio.app.module.collect.utils.CarVehicleConditionHelper;
import com.valrorio.app.module.collect.utils.CarWorkConditionHelper;
import com.valrorio.app.module.collect.view.ICarCollectView;
import com.valrorio.app.module.collect.view.ICollectConfigView;
import com.valrorio.app.module.login.model.LoginModel;
import com.valrorio.app.module.mine.model.UserInfoHelper;
import com.valrorio.app.modules.auction.data.base.mobile.MBCarAddDetailBaseInfoData;
import com.valrorio.app.modules.auction.data.base.mobile.MBCarAddDetailCarInfoData;
import com.valrorio.app.modules.auction.data.base.mobile.MBCarAddDetailWorkListData;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarAddCarDetailData;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarCollectConfigData;
import com.valrorio.app.util.Logs;
import com.valrorio.app.util.ParseUtil;
import com.valrorio.app.util.StorageUtil;
import com.valrorio.app.util.TimeUtils;
import com.valrorio.app.util.event.DataEvent;
import com.valrorio.app.widget.dialog.SelfAlertDialogHelper;
import com.valrorio.app.widget.view.TitleView;
import com.valrorio.app.widget.view.lineview.LineViewText;
import com.rallanex.app.auction.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CollectStatisticsFragment extends MvpFragment<CarCollectPresenter>
        implements ICollectConfigView, ICarCollectView{


    /**
     * Cached when the fragment is constructed; onActivityCreated fetches it again when restoring
     * state, because finish() calls VehicleCollectManager.destory().
     */
    private VehicleCollectManager mCollectManager = VehicleCollectManager.getInstance();

    /**
     * Intent extra keys read in handleIntentData; a missing numeric id reads as 0, which initData
     * treats as absent.
     */
    public static final String DATA_LOCAL_ID = "localId";
    public static final String DATA_CAR_ID = "carId";
    public static final String DATA_CAR_TITLE = "title";
    public static final String DATA_CAR_DISCHARGE = "discharge";

    private long carId;
    private long localId;

    @Override
    public int getLayoutId() {
        return R.layout.collect_vehicle_collect_statistics;
    }

    private CollectConfigPresenter mCollectConfigPresenter = new CollectConfigPresenter();

    @Override
    protected TitleView initTitleView() {
        return (TitleView) getViews(R.id.common_title);
    }

    @Override
    protected CarCollectPresenter createPresenter() {
        return new CarCollectPresenter();
    }

    @Override
    protected void handleIntentData(Intent data) {
        super.handleIntentData(data);
        carId = data.getLongExtra(DATA_CAR_ID, 0);
        localId = data.getLongExtra(DATA_LOCAL_ID, 0);
        carTitle = data.getStringExtra(DATA_CAR_TITLE);
        discharge = data.getStringExtra(DATA_CAR_DISCHARGE);
        // Without a supplied title, the city name plus a separator becomes the title. If user info
        // is missing, the title is only the separator; if reading the city throws, the screen is
        // asked to finish.
        if (TextUtils.isEmpty(carTitle)) {
            String cityName = "";
            if (UserInfoHelper.getInstance().getUserInfoData() != null) {
                try{
                    cityName = UserInfoHelper.getInstance().getUserInfoData().getCityName();
                }catch (Exception ex){
                    finish();
                }
            }
            carTitle = cityName + "·";
        }
    }



    @Override
    protected void initData() {
        super.initData();
        LoginModel loginModel = LoginModel.getInstance();
        long userId = 0;
        /// 如果是编辑车辆信息，必须填充发布用户信息
        try {
            userId = loginModel.getUserLogin().getUserId();
        } catch (Exception ex) {
            finish();
        }finally {
            // The finally block covers both a thrown lookup and a zero or negative id, and
            // requests finish() in either case.
            if (userId <= 0) {
                finish();
            }
        }

        mCollectManager.collect().fillAddUserInfo(userId, loginModel.getCompanyId());
        mCollectConfigPresenter.attachView(this);
        // The config arrives through setCollectConfigResult. mCollectConfigPresenter is separate
        // from getPresenter() and is detached in onDestroy.
        mCollectConfigPresenter.getCollectConfigData(true);


        // localTimeStamp is non-zero only after onActivityCreated restored saved state; it then
        // replaces the intent's local id, so the restored local record is reloaded.
        if (localTimeStamp != 0) {
            localId = localTimeStamp;
        }
        // The detail request is sent only when some id is known; a new collection with both ids at
        // 0 skips it. Its result arrives in setCarDetailData.
        if (carId != 0 || localId != 0) {
            getPresenter().getCarAddDetail(carId, localId);
        }

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void setEvent() {

    }
    @Override
    protected void configTitleView(TitleView title) {
        super.configTitleView(title);
        title.getLeftImageBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitFragment();
            }
        });
    }

    private void exitFragment() {
        // Statuses 2 and 3 skip the save prompt: the local copy is deleted and the car list is
        // told to refresh before leaving. Any other status asks whether to save first.
        int editStatus = mCollectManager.collect().getEditStatus();
        if (editStatus != 2 && editStatus != 3) {
            showSaveAlertDialog();
        } else {
            // 如果不用保存的话，删除掉
            getPresenter().deleteCarDetailData(mCollectManager.collect().getCollectedData());
            EventBus.getDefault().post(new DataEvent.LocalCarsChangedEvent());
            finish();
        }
    }

    @OnClick(R.id.lnv_base_info)
    void toCollectBaseInfo() {
        startFrameActivity(BaseInformationFragment.class);
    }
    @OnClick(R.id.lnv_condition)
    void toCollectVehicleCondition() {
        startFrameActivity(VehicleConditionsFragment.class);
    }
    @OnClick(R.id.lnv_work_condition)
    void toCollectWorkCondition() {
        startFrameActivity(WorkingConditionsFragment.class);
    }

    @OnClick(R.id.btn_apply)
    void toApply() {
        int editStatus =  mCollectManager.collect().getEditStatus();
        // Status 3 goes straight to the garage call with the existing car id. Any other status
        // submits the collected data, but only once all three sections were reported complete by
        // the last showStatisticsInfo pass.
        if (editStatus == 3) {
            getPresenter().addCarToGarage(LoginModel.getInstance().getCompanyId(), mCollectManager.collect().getCarId());
        } else if (isCollectComplete()) {
            getPresenter().addCar(mCollectManager.collect().getCollectedData());
        } else {
            showToast("资料未填写完整！");
        }
    }



    private boolean isBaseInfoComplete = false;
    private boolean isVehicleConditionComplete = false;
    private boolean isWorkConditionComplete = false;

    /**
     * The three flags are written only by the showXxxStatus methods, so all are false until the
     * first showStatisticsInfo pass that gets past the config check.
     */
    private boolean isCollectComplete() {
        return isWorkConditionComplete && isBaseInfoComplete && isVehicleConditionComplete;
    }

    private MResCarCollectConfigData mConfigData;

    @Override
    public void setCollectConfigResult(boolean isSuccess, MResCarCollectConfigData data) {
        // A failed or empty config response ends the screen, because without config
        // showStatisticsInfo cannot compute any section status.
        if (isSuccess && data != null) {
            mCollectManager.setCollectConfigData(data);
            mConfigData = data;
            showStatisticsInfo();
        } else {
            showToast("获取采集配置数据失败！");
            finish();
        }
    }

    @Override
    public void setCollectDataResult(boolean isSuccess, MResCarAddCarDetailData data) {
        if (isSuccess) {
            // A successful submit moves the record to status 2, which disables the apply button
            // and lets exit delete the local copy without prompting.
            mCollectManager.collect().setEditStatus(2);
            showStatisticsInfo();
        }
    }

    @Override
    public void setCarDetailData(boolean isSuccess, LocalCarDetailData data) {
        if (isSuccess && data != null) {
            mCollectManager.setCollectDetailData(data);
            mCarDetailData = data;
            /// 保存车名称
            getPresenter().saveCarTitle(mCollectManager.getTimeStamp(), carTitle);
            /// 如果获取的为审核不通过的数据
            if (data.getBaseInfo().getEditStatus() == 1) {
                /// 重新保存审核不通过的数据需要的拼接数据
                mCollectManager.setReeditDetailData(getPresenter().getReeditDetalData(data));
            }
            showStatisticsInfo();
        }
    }

    @Override
    public void setAddCarToGarageResult(boolean isSuccess) {
        if (isSuccess) {
            mCollectManager.collect().setEditStatus(5);
            showToast("操作成功！");
            showStatisticsInfo();
        } else {
            showToast("操作失败！");
        }
    }

    @Override
    public void onDestroy() {
        mCollectConfigPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private void showStatisticsInfo() {
        LocalCarDetailData detailData = mCollectManager.collect().getCollectedData();
        /// 显示品牌
        showLogo(detailData);
        // The logo above is drawn even without config; everything below needs config, so before
        // the config callback only the logo updates.
        if (mCollectManager.config() == null) {
            return;
        }
        /// 基本信息
        showBaseInfoStatus(mCollectManager.collect().getBaseInfo());
        /// 车辆状况
        showVehicleConditionStatus(mCollectManager.collect().getCollectedVehicleConditionsData());
        /// 作业信息

        showWorkConditionStatus(mCollectManager.collect().getCollectedWorkData());

        // 按钮文字显示
        showApplyBtnStatus(mCollectManager.collect().getBaseInfo().getEditStatus());

        refreshCarTitle();
        // Completeness is stored under the local timestamp after the three section flags were
        // refreshed in this pass, so the stored value matches what toApply would use.
        StorageUtil.saveCollectedDataComplete(mCollectManager.getTimeStamp(), isCollectComplete());
    }

    private void showLogo(LocalCarDetailData detalData) {
        String img = CarDetailUtils.getCarLogo(detalData);
        // If the image fails to load, Glide shows the bundled placeholder drawable instead.
        Glide.with(this).load(img).error(R.drawable.auction_homepage1_pic2).into(mImgLogo);
    }

    private void showBaseInfoStatus(MBCarAddDetailBaseInfoData baseInfoData) {
        CarBaseInfoHelper helper = new CarBaseInfoHelper();
        isBaseInfoComplete = helper.isBaseInfoCompleted();
        mLnvBaseInfo.setText(helper.getBaseInfoStatusDesc());
        mLnvBaseInfo.getContentTextView().setTextColor(helper.getStatusDescColor());
    }

    private void showVehicleConditionStatus(MBCarAddDetailCarInfoData detailData) {
        CarVehicleConditionHelper helper = new CarVehicleConditionHelper();
        isVehicleConditionComplete = helper.isVehicleConditionComplete();
        mLnvVehicleCondition.setText(helper.getVehicleStatusDesc());
        mLnvVehicleCondition.getContentTextView().setTextColor(helper.getStatusDescColor());
    }

    private void showWorkConditionStatus(List<MBCarAddDetailWorkListData> workList) {
        CarWorkConditionHelper helper = new CarWorkConditionHelper();
        isWorkConditionComplete = helper.isWorkConditionComplete();
        mLnvWorkCondition.setText(helper.getVehicleStatusDesc());
        mLnvWorkCondition.getContentTextView().setTextColor(helper.getStatusDescColor());
    }

    private void showApplyBtnStatus(int status) {
        String text = "";
        boolean enable = true;
        // Status 1 or 4 gives an enabled edit-request label, and 2 and 5 give disabled labels.
        // Status 3 leaves the text empty, so the button is hidden below. Any other value returns
        // without touching the button.
        switch (status) {
            case 1:
            case 4:
                text = "申请编辑";
                enable = true;
                break;
            case 2:
                text = "数据编辑";
                enable = false;
                break;
            case 3:
                break;
            case 5:
                text = "待售";
                enable = false;
                break;
            default:
                return;
        }
        Button apply = (Button) getViews(R.id.btn_apply);
        apply.setText(text);
        apply.setEnabled(enable);
        // Only the empty-text case changes visibility; this method never makes the button visible
        // again.
        if (TextUtils.isEmpty(text)) {
            apply.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key runs the same exit path as the title's back arrow, and the key is still
        // passed on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitFragment();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Logs.d("onSaveInstanceState");
        // These keys must match the ones read in onActivityCreated; the config is stored as JSON
        // so it can be parsed back into MResCarCollectConfigData.
        outState.putString("configData", ParseUtil.toJsonString(mConfigData));
        outState.putLong("localTime", mCollectManager.getTimeStamp());
    }

    private long localTimeStamp;
    private String carTitle;
    private LocalCarDetailData mCarDetailData;
    private String discharge = "";


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        /// 做下异常处理，如果系统内存不够，恢复异常
        if (savedInstanceState != null) {
            Logs.d("savedInstanceState 恢复");
            String configStr = savedInstanceState.getString("configData");
            // The timestamp and config are restored before super.onActivityCreated runs, so any
            // later step already sees the restored manager state and localTimeStamp.
            localTimeStamp = savedInstanceState.getLong("localTime");
            mCollectManager.setTimeStamp(localTimeStamp);
            if (!TextUtils.isEmpty(configStr)) {
                mConfigData = ParseUtil.parseObject(configStr, MResCarCollectConfigData.class);
            }
            /// 重新获取VehicleCollectManager 的实例
            mCollectManager = VehicleCollectManager.getInstance();
            mCollectManager.setCollectConfigData(mConfigData);
        }
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        /// 刷新车名称
        String title = getPresenter().getCarTitle(mCollectManager.getTimeStamp());
        if (!TextUtils.isEmpty(title)) {
            carTitle = title;
        }
        refreshCarTitle();
        // Statuses are recomputed on every resume, so returning from a section screen redraws them
        // from the manager's current state.
        showStatisticsInfo();
    }

    private void refreshCarTitle() {
        if (TextUtils.isEmpty(carTitle)) {
            mTvCarTitle.setVisibility(View.GONE);
        } else {
            mTvCarTitle.setVisibility(View.VISIBLE);
            mTvCarTitle.setText(carTitle);
        }
    }

    @BindView(R.id.lnv_base_info)LineViewText mLnvBaseInfo;
    @BindView(R.id.lnv_condition)LineViewText mLnvVehicleCondition;
    @BindView(R.id.lnv_work_condition)LineViewText mLnvWorkCondition;
    @BindView(R.id.img_logo) ImageView mImgLogo;
    @BindView(R.id.tv_title) TextView mTvCarTitle;





    @Override
    public void finish() {
        super.finish();
        // Runs after every finish, including the error paths in handleIntentData, initData and
        // setCollectConfigResult, so the singleton is released whenever this screen ends.
        VehicleCollectManager.destory();
    }

    private void showSaveAlertDialog() {
        SelfAlertDialogHelper.showDialog(getFragmentManager(), "确定要退出采集车辆信息界面吗？退出后下次仍可继续编辑。",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Read before the update time is set, and used below only for its local
                        // id.
                        LocalCarDetailData detailData = mCollectManager.collect().getCollectedData();

                        // 录入时间
                        mCollectManager.collect().setLastUpdateTime(
                                        TimeUtils.getCurrentDateTime("yyyy-MM-dd HH:mm:ss"));
                        // The detail, title, last-update time and optional discharge are each
                        // keyed by the manager's timestamp. Reedit extras are saved only when the
                        // manager reports an earlier failed application.
                        getPresenter().saveCarDetailData(mCollectManager.collect().getCollectedData());
                        getPresenter().saveCarTitle(mCollectManager.getTimeStamp(), carTitle);
                        StorageUtil.saveLastUpdateTime(mCollectManager.getTimeStamp(), mCollectManager.getTimeStamp());

                        if (!TextUtils.isEmpty(discharge)) {
                            /// 保存排量
                            StorageUtil.saveCarDischarge(mCollectManager.getTimeStamp(), discharge);
                        }
                        /// 如果为审核不通过的时候，补充保存审核不通过的数据
                        if (mCollectManager.isApplyFailure()) {
                            getPresenter().saveReeditData(detailData.getLocalId(),
                                    mCollectManager.reedit().getCarReeditDetail());
                        }
                        /// 通知刷新列表
                        EventBus.getDefault().post(new DataEvent.LocalCarsChangedEvent());
                        finish();
                    }
                });
    }

}

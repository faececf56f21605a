/*
 * Holds the shared state of one vehicle-collection session: the config helper, the fill helper for
 * collected data, the re-edit tracker, a lazily built required-item manager and a timestamp that
 * serves as the local id. newInstance replaces the shared instance and so discards all of that
 * state, getInstance creates one on first use, and destory clears it. Call setCollectConfigData
 * before the first require(), because the required-item manager is built once from whatever config
 * is present then.
 */
package com.valrorio.app.module.collect.manager;

import com.valrorio.app.module.collect.entity.LocalCarDetailData;
import com.valrorio.app.module.collect.entity.LocalCarReeditDetail;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarCollectConfigData;

/**
 * 车辆采集管理器
 */
public class VehicleCollectManager {

    private VehicleCollectManager() {
        // Field initializers run before this body, so the fill helper and timeStamp already exist
        // and new collected data takes the creation time as its local id.
        collect().getCollectedData().setLocalId(timeStamp);
    }

    /**
     * 采集器配置数据辅助类
     */
    private ConfigDataHelper mConfigDataHelper = new ConfigDataHelper();

    /**
     * 采集数据填充辅助类
     */
    private CollectDataFillHelper mDataFillHelper = new CollectDataFillHelper();

    /**
     * 车辆重新编辑数据记录类
     */
    private ReeditManager mReeditManager = new ReeditManager();

    /**
     * 必填项判定管理
     */
    private RequiredItemManager mRequiredManager = null;

    /**
     * 实例本身
     */
    public static VehicleCollectManager mInstance = null;

    /**
     * 车辆时间戳，用于区分不同的数据
     */
    private long timeStamp = System.currentTimeMillis();

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    /**
     * 重置车辆采集管理器
     *
     * @return
     */
    public static VehicleCollectManager newInstance() {
        // Overwrites the shared reference; code still holding the old instance keeps its old
        // state.
        return mInstance = new VehicleCollectManager();
    }

    /**
     * 获取车辆采集管理器
     *
     * @return
     */
    public static VehicleCollectManager getInstance() {
        if (mInstance == null) {
            mInstance = newInstance();
        }
        return mInstance;
    }

    /**
     * 设置采集器配置数据
     *
     * @param collectConfigData
     */
    public void setCollectConfigData(MResCarCollectConfigData collectConfigData) {
        mConfigDataHelper.setConfigData(collectConfigData);
    }

    /**
     * 设置车辆采集详情数据
     *
     * @param collectDetailData
     */
    public void setCollectDetailData(LocalCarDetailData collectDetailData) {
        mDataFillHelper.setCarAddCarDetailData(collectDetailData);
        // A positive local id replaces the timestamp; a detail without one (e.g. from the server)
        // takes the timestamp, so its draft, title and flags share one key.
        if (collectDetailData.getLocalId() > 0) {
            this.timeStamp = collectDetailData.getLocalId();
        } else {
            collectDetailData.setLocalId(timeStamp);
        }
    }

    /**
     * 获取采集项配置数据辅助类（采集器展示）
     *
     * @return
     */
    public ConfigDataHelper config() {
        return mConfigDataHelper;
    }

    /**
     * 获取采集项采集填充数据辅助类
     *
     * @return
     */
    public CollectDataFillHelper collect() {
        return mDataFillHelper;
    }

    /**
     * 详情是否锁定为不可编辑状态
     *
     * @return 锁定返回false；否则返回true
     */
    public boolean isDetailEditable() {
        int status = collect().getBaseInfo().getEditStatus();
        // Statuses 2, 3 and 5 lock the detail and any other value leaves it editable: status 1
        // returns true and status 3 returns false.
        return (status != 2 && status != 3 && status != 5);
    }

    /**
     * 是否为申请失败
     *
     * @return true 为申请失败
     */
    public boolean isApplyFailure() {
        return (collect().getBaseInfo().getEditStatus() == 1);
    }

    /**
     * 设置重置编辑修改项数据
     *
     * @param reeditDetail
     */
    public void setReeditDetailData(LocalCarReeditDetail reeditDetail) {
        mReeditManager.setCarReeditDetail(reeditDetail);
    }

    /**
     * 返回采集重编辑管理器，记录待编辑数据
     *
     * @return
     */
    public ReeditManager reedit() {
        return mReeditManager;
    }

    /**
     * 返回采集型号的必填项
     *
     * @return
     */
    public RequiredItemManager require() {
        // Built only on the first call; a later setCollectConfigData does not rebuild it, so the
        // old required items remain.
        if (mRequiredManager == null) {
            mRequiredManager = RequiredItemManager.getInstance(mConfigDataHelper.getConfigData());
        }
        return mRequiredManager;
    }

    /**
     * 销毁实例
     */
    public static void destory() {
        // Only drops the shared reference; the next getInstance builds a fresh manager with a new
        // timestamp.
        if (mInstance != null) {
            mInstance = null;
        }
    }
}

/*
 * Reports whether the work-condition part of a collection is finished, and turns that into a
 * status label and a text color. Completeness requires every check item in the manager's
 * work-condition config to have a collected entry with at least one option id; no required flag is
 * consulted. The label and color depend on the edit status and the manager's reedit flags.
 */
package com.valrorio.app.module.collect.utils;

import com.valrorio.app.framework.AppApplication;
import com.valrorio.app.module.collect.manager.VehicleCollectManager;
import com.valrorio.app.modules.auction.data.base.mobile.MBCarAddDetailWorkListData;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarCollectConfigWorkInfoCheckData;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarCollectConfigWorkInfoData;
import com.rallanex.app.auction.R;

import java.util.List;

/**
 * Description :<br>
 * 工况助手
 */
public class CarWorkConditionHelper {
    private VehicleCollectManager mManger = VehicleCollectManager.getInstance();
    /**
     * Cached at construction and used only for the color; the label re-reads the manager's status
     * on each call.
     */
    private int editStatus;

    public CarWorkConditionHelper() {
        this.editStatus = mManger.collect().getEditStatus();
    }

    /**
     * 获取工况状态的描述
     */
    public String getVehicleStatusDesc() {
        if (mManger.collect().getEditStatus() == 2) {
            return "已完成";
        } else if (mManger.collect().getEditStatus() == 3) {
            return "编辑完成";
        } else {
            if (mManger.collect().getEditStatus() == 1) {
                if (!mManger.reedit().isWorkHasInvalidate()) {
                    return "编辑完成";
                } else {
                    // For status 1 with every invalidated item re-edited, this returns "已完成"
                    // without checking completeness.
                    if (mManger.reedit().isWorkAllReedit()) {
                        return "已完成";
                    } else {
                        /**
                         * 有驳回项的情况下返回 状态为 编辑驳回
                         */
                        return "编辑驳回";
                    }
                }
            }

            // For other statuses the label depends only on completeness.
            return isWorkConditionComplete() ? "已完成" : "未完成";
        }
    }

    /**
     * 获取工况状态的颜色
     */
    public int getStatusDescColor() {

        // Black by default; red for status 1 with invalidated items, or for status 4 while
        // incomplete.
        int color = R.color.text_black_2;

        if (editStatus == 1 &&
                mManger.reedit().isWorkHasInvalidate()) {
            color = R.color.text_red_light;
        }
        if (editStatus == 4
                && !isWorkConditionComplete()) {
            color = R.color.text_red_light;
        }

        return AppApplication.getInstance().getResources().getColor(color);
    }

    /**
     * 工况信息是否填写完成：每个工况检查项都已选择选项
     */
    public boolean isWorkConditionComplete() {

        try {
            // Starts at true, so an empty check-item list counts as complete.
            boolean collected = true;
            // 工况配置
            MResCarCollectConfigWorkInfoData conditionConfig = mManger.config().getWorkCondition();
            // 收集的信息
            List<MBCarAddDetailWorkListData> workList = mManger.collect().getCollectedWorkData();

            for (MResCarCollectConfigWorkInfoCheckData workConditionData : conditionConfig.getCheckItems()) {
                // The first check item without a collected option stops the scan with false.
                if (!checkWorkCondition(workConditionData, workList)) {
                    collected = false;
                    break;
                }
            }
            return collected;
        } catch (Exception e) {
        }
        // Reached only after an exception above; in that case the section is reported as complete.
        return true;
    }

    /**
     * 比对工况条件是否已采集
     */
    private boolean checkWorkCondition(MResCarCollectConfigWorkInfoCheckData condition, List<MBCarAddDetailWorkListData> workListData) {
        boolean collected = false;
        // With a null or empty collected list no item can match, so the result is false.
        if (workListData == null || workListData.isEmpty()) {
            return collected;
        }
        // Entries with the same check item id are scanned until one has a non-empty option id
        // list. For example, an entry with [] followed by one with [5] for the same id gives true.
        for (MBCarAddDetailWorkListData workItem : workListData) {
            //1.判断检查项是否相同
            if (workItem.getCheckItemId() == condition.getId()) {
                //2.比对 工况是否有数据
                if (!workItem.getCheckItemOptionIds().isEmpty()) {
                    collected = true;
                    break;
                }
            }
        }
        return collected;
    }

}

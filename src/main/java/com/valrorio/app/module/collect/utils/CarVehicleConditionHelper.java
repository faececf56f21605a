/*
 * Decides whether the vehicle-condition part of a collection is finished, and turns that into a
 * status label and a text color. Completeness is checked across three sections taken from the
 * manager's config and collected data: check items, show items and procedure items. In each
 * section only items that the manager's require() marks as required are inspected. The status
 * methods combine that result with the edit status and the manager's reedit flags.
 */
package com.valrorio.app.module.collect.utils;

import android.text.TextUtils;

import com.valrorio.app.framework.AppApplication;
import com.valrorio.app.module.collect.manager.VehicleCollectManager;
import com.valrorio.app.modules.auction.data.base.mobile.MBCarAddDetailCarInfoData;
import com.valrorio.app.modules.auction.data.base.mobile.MBCarCheckImageGroupData;
import com.valrorio.app.modules.auction.data.base.mobile.MBImageGroupData;
import com.valrorio.app.modules.auction.data.base.mobile.MBImageValueData;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarCollectConfigCarInfoCheckData;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarCollectConfigCarInfoCheckOptionData;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarCollectConfigCarInfoData;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarCollectConfigCarInfoProcedureData;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarCollectConfigCarInfoShowData;
import com.rallanex.app.auction.R;

import java.util.Iterator;
import java.util.List;

/**
 * Description :<br>
 * 判断车况的帮助类
 */
public class CarVehicleConditionHelper {

    /**
     * Shared singleton that supplies the config, collected data, required flags and reedit state
     * for every check below.
     */
    private VehicleCollectManager mManger = VehicleCollectManager.getInstance();
    /**
     * Read once at construction. getStatusDescColor uses this cached value, while
     * getVehicleStatusDesc reads the manager's current value on each call, so a helper kept after
     * a status change can give a color and a label from different statuses.
     */
    private int editStatus;

    public CarVehicleConditionHelper() {
        this.editStatus = mManger.collect().getEditStatus();
    }

    /**
     * 获取车况状态的描述
     */
    public String getVehicleStatusDesc() {
        // Status 2 always gives "已完成" and status 3 always gives "编辑完成", whatever has been
        // collected.
        if (mManger.collect().getEditStatus() == 2) {
            return "已完成";
        } else if (mManger.collect().getEditStatus() == 3) {
            return "编辑完成";
        } else {
            // For status 1 the label depends on reedit state. With no invalidated items it is
            // "编辑完成". With invalidated items it is "编辑驳回", unless every one was re-edited and the
            // section is complete.
            if (mManger.collect().getEditStatus() == 1) {
                if (!mManger.reedit().isVehicleConditionHasInvalidate()) {
                    return "编辑完成";
                } else {
                    if (mManger.reedit().isVehicleConditionAllReedit()) {
                        return isVehicleConditionComplete() ? "已完成" : "编辑驳回";
                    } else {
                        return "编辑驳回";
                    }
                }
            }

            // Any other status falls back to plain completeness: for example, status 0 with one
            // required check item missing gives "未完成".
            return isVehicleConditionComplete() ? "已完成" : "未完成";
        }
    }
    /**
     * 获取车况状态的颜色
     */
    public int getStatusDescColor() {

        // The default is text_black_2; either check below can switch it to text_red_light, and
        // neither switches it back.
        int color = R.color.text_black_2;

        // Red for status 1 whenever invalidated vehicle-condition items exist, even if all of them
        // were re-edited.
        if (editStatus == 1 &&
                mManger.reedit().isVehicleConditionHasInvalidate()) {
            color = R.color.text_red_light;
        }
        // Red for status 4 only while the section is incomplete; other statuses stay black.
        if (editStatus == 4
                && !isVehicleConditionComplete()) {
            color = R.color.text_red_light;
        }

        // Resolves the resource id into a color int through the application's resources.
        return AppApplication.getInstance().getResources().getColor(color);
    }

    /**
     * 车况信息是否填写完成：所有必填的检查、展示、手续项都已采集
     */
    public boolean isVehicleConditionComplete() {
        // Any exception, for example from a null config or null collected data, is printed, and
        // the method then returns false, so unreadable data counts as incomplete.
        try {
            MResCarCollectConfigCarInfoData conditionConfig = mManger.config().getVehicleCondition();
            MBCarAddDetailCarInfoData detailData = mManger.collect().getCollectedVehicleConditionsData();
            // The sections are joined with &&, so once an earlier section fails the later ones are
            // not evaluated.
            boolean collected = isVehicleChecksComplete(conditionConfig.getCheck(), detailData.getCheck())
                    && isShowComplete(conditionConfig.getShow(), detailData.getShow())
                    && isProcedureComplete(conditionConfig.getProcedure(), detailData.getProcedure());
            return collected;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * * 是否所有必填的检查项目都已完成,有一个没有就返回 false
     */
    private boolean isVehicleChecksComplete(List<MResCarCollectConfigCarInfoCheckData> checkConfig,
                                            List<MBCarCheckImageGroupData> checkResult) {
        // A null or empty config list means nothing in this section can be required, so it counts
        // as complete.
        if (checkConfig == null || checkConfig.isEmpty()) {
            return true;
        }
        // Optional items are skipped; the first required item without a collected result ends the
        // scan with false.
        for (MResCarCollectConfigCarInfoCheckData item : checkConfig) {
            /**
             * 有一个车况没有选择且是必填项则返回false
             */
            if (mManger.require().isCheckItemRequired(item.getId())) {
                // Uses the per-item rule, which matches the result by id and inspects the selected
                // option.
                if (!isCheckConditionCollected(item, checkResult)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 是否所有必填的展示项目都已完成
     */
    public boolean isShowComplete(List<MResCarCollectConfigCarInfoShowData> configDatas,
                                  List<MBImageGroupData> collectResults) {
        // A null or empty show config means the section is complete.
        if (configDatas == null || configDatas.isEmpty()) {
            return true;
        }
        for (MResCarCollectConfigCarInfoShowData item : configDatas) {
            // Only required show items are looked at.
            boolean required = mManger.require().isShowItemRequired(item.getId());
            if (required) {
                boolean collected = isVehicleShowCollected(item, collectResults);
                if (!collected) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 车况展示项是否已采集
     */
    public boolean isVehicleShowCollected(MResCarCollectConfigCarInfoShowData configData,
                                          List<MBImageGroupData> collectResults) {
        boolean collected = false;
        // Ids are compared with ==, and only the first result with a matching id is used, so a
        // later duplicate is ignored. A config item with no matching result stays false.
        for (MBImageGroupData item : collectResults) {
            if (item.getId() == configData.getId()) {
                // The item counts as collected when at least one of its images has a nonzero id
                // and a non-empty URL.
                collected = isImageGroupCollected(item.getImages());
                break;
            }
        }
        return collected;
    }

    /**
     * 是否所有必填的手续都已完成
     */
    public boolean isProcedureComplete(List<MResCarCollectConfigCarInfoProcedureData> configDatas,
                                       List<MBImageGroupData> collectResults) {
        // A null or empty procedure config means the section is complete.
        if (configDatas == null || configDatas.isEmpty()) {
            return true;
        }
        for (MResCarCollectConfigCarInfoProcedureData item : configDatas) {
            boolean requrid = mManger.require().isProcedureItemRequired(item.getId());
            if (requrid) {
                boolean collected = isProcedureCollected(item, collectResults);
                if (!collected) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * * 车况检查是否是必填项
     */
    public boolean isCheckConditionRequired(MResCarCollectConfigCarInfoCheckData configData) {
        // Lets callers ask by config object instead of by id.
        return mManger.require().isCheckItemRequired(configData.getId());
    }

    /**
     * 车况检查是否已经填写：选中的选项需要图片时，所有图片都要已上传
     */
    public boolean isCheckConditionCollected(MResCarCollectConfigCarInfoCheckData configData,
                                             List<MBCarCheckImageGroupData> checkResult) {
        // Starting at false covers both a missing result and an option id that is not found.
        boolean collected = false;
        for (MBCarCheckImageGroupData item : checkResult) {
            // Only the first result with the same id is examined; the loop breaks whether or not
            // that result is collected.
            if (item.getId() == configData.getId()) {
                // The result stores only the selected option id, so the option is looked up in the
                // config's options to learn its type. Null means no option matched.
                MResCarCollectConfigCarInfoCheckOptionData option =
                        getSelectOption(configData.getOptions(), item.getOptionId());
                if (option == null) {
                    collected = false;
                } else {
                    // Type 1 options need photos: the list must be non-empty and every image must
                    // have a URL. For example, two images with one empty URL gives false. Other
                    // option types count as collected once an option is selected.
                    if (option.getType() == 1) {
                        if (item.getImages() == null ||
                                item.getImages().isEmpty()
                                || !isAllImageCollected(item.getImages())) {
                            collected = false;
                        } else {
                            collected = true;
                        }
                    } else {
                        collected = true;
                    }
                }
                break;
            }
        }
        return collected;
    }

    /**
     * 所有图片是否都填了
     */
    private boolean isAllImageCollected(List<MBImageValueData> imgs) {
        // Starts at true, so an empty list passes; callers that need at least one image check for
        // emptiness first.
        boolean collected = true;
        for (MBImageValueData item : imgs) {
            // TextUtils.isEmpty treats both null and "" as missing.
            if (TextUtils.isEmpty(item.getUrl())) {
                collected = false;
                break;
            }
        }
        return collected;
    }

    /**
     * 手续照片是否必填
     */
    public boolean isProcedureRequired(MResCarCollectConfigCarInfoProcedureData data) {
        // Lets callers ask by config object instead of by id.
        return mManger.require().isProcedureItemRequired(data.getId());
    }


    /**
     * 检查手续配置 是否已采集
     */
    public boolean isProcedureCollected(MResCarCollectConfigCarInfoProcedureData configData,
                                        List<MBImageGroupData> normalSelectDatas) {
        // Unlike a show item, a procedure item needs every one of its images uploaded, not just
        // one.
        boolean collected = false;

        for (MBImageGroupData item : normalSelectDatas) {
            // A matching id that fails the image test does not stop the loop, so a later result
            // with the same id and complete images still counts.
            if (item.getId() == configData.getId()
                    && item.getImages() != null && !item.getImages().isEmpty() &&
                    isAllImageCollected(item.getImages())) {
                collected = true;
                break;
            }
        }

        return collected;
    }

    /**
     * 车况展示是否是必填项
     */
    public boolean isShowRequired(MResCarCollectConfigCarInfoShowData data) {
        // Lets callers ask by config object instead of by id.
        return mManger.require().isShowItemRequired(data.getId());
    }

    /**
     * 至少有一张图片已上传即视为已采集
     */
    private static boolean isImageGroupCollected(List<MBImageValueData> imgs) {
        // A null or empty list means nothing was taken.
        if (imgs == null || imgs.isEmpty()) {
            return false;
        }

        for (MBImageValueData item : imgs) {
            // An image counts only if it has both a nonzero id and a non-empty URL; the first such
            // image decides true.
            if (item.getId() != 0 && !TextUtils.isEmpty(item.getUrl())) {
                return true;
            }
        }
        return false;
    }


    /**
     * 配置数据中不能确定哪些是用户选中的，需要单独遍历选中得到
     */
    public static MResCarCollectConfigCarInfoCheckOptionData getSelectOption(
            List<MResCarCollectConfigCarInfoCheckOptionData> options, long collectedOptionsId) {
        // Null is returned when no option id matches.
        MResCarCollectConfigCarInfoCheckOptionData result = null;
        // Any exception while iterating, such as from a null options list, is printed and null is
        // returned, which callers treat as no selection.
        try {
            for (MResCarCollectConfigCarInfoCheckOptionData itemOption : options) {
                // Ids are compared as long values.
                if (itemOption.getId() == collectedOptionsId) {
                    result = itemOption;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}

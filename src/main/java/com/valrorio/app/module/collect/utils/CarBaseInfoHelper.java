/*
 * Works out the completion state, the status label and the label color for the base-info section
 * of a vehicle being collected. Each answer comes from the section's edit status, the reedit
 * tracker and the per-field required rules, all reached through the VehicleCollectManager
 * singleton. A field counts as complete when it is filled or when the require rules do not mark it
 * as required. The base-info object is read once, in the constructor.
 */
package com.valrorio.app.module.collect.utils;

import android.text.TextUtils;

import com.valrorio.app.framework.AppApplication;
import com.valrorio.app.module.collect.manager.VehicleCollectManager;
import com.valrorio.app.modules.auction.data.base.mobile.MBCarAddDetailBaseInfoData;
import com.rallanex.app.auction.R;

public class CarBaseInfoHelper {


    private VehicleCollectManager mManager;

    private MBCarAddDetailBaseInfoData mBaseInfoData;

    public CarBaseInfoHelper() {
        mManager = VehicleCollectManager.getInstance();
        mBaseInfoData = mManager.collect().getBaseInfo();
    }

    /**
     * Status 2 and status 3 map to fixed labels. For status 1 the label depends on whether the
     * section has invalidated fields and whether all of them were re-edited. Any other status
     * falls back to checking that every required field is filled; for example, status 1 with
     * invalidated fields not all re-edited gives the rejected label.
     */
    public String getBaseInfoStatusDesc(){

        if(mBaseInfoData.getEditStatus() == 2){
            return "已完成";
        }else if(mBaseInfoData.getEditStatus() == 3){
            return("编辑完成");
        } else if(mBaseInfoData.getEditStatus() == 1){
            if(mManager.reedit().isBaseInfoHasInvalidate()){
                if(mManager.reedit().isBaseInfoAllReedit()){
                    return "已完成";
                }else{
                    return "编辑驳回";
                }
            }else{
                return("编辑完成");
            }
        }else{
            if(isBaseAllFillCompleted()){
                return "已完成";
            }else{
                return "未完成";
            }

        }

    }


    /**
     * Same branches as getBaseInfoStatusDesc: true exactly when that method returns one of its two
     * finished labels.
     */
    public boolean isBaseInfoCompleted(){

        if(mBaseInfoData.getEditStatus() == 2
                || mBaseInfoData.getEditStatus() == 3){
            return true;
        }

        if(mBaseInfoData.getEditStatus() == 1) {
            if (mManager.reedit().isBaseInfoHasInvalidate()) {
                if (!mManager.reedit().isBaseInfoAllReedit()) {
                    return false;
                }else{
                    return true;
                }
            }else {
                return true;
            }
        }
        return isBaseAllFillCompleted();
    }

    /**
     * The color is red only for status 1 with a non-empty invalid-item list, or for status 4 with
     * a required field unfilled; any other case gets the default black.
     */
    public int getStatusDescColor(){
        int id = R.color.text_black_2;

        if(mBaseInfoData.getEditStatus() == 1){
            if(hasFailure()){
                id = R.color.text_red_light;
            }
        }

        if(mBaseInfoData.getEditStatus() == 4){
            if(!isBaseAllFillCompleted()){
                id = R.color.text_red_light;
            }
        }

        return AppApplication.getInstance().getResources().getColor(id);
    }

    public boolean hasFailure(){

        try {
            // An exception while reading the list counts as no failure.
            if(mBaseInfoData.getInvaildItems() != null && !mBaseInfoData.getInvaildItems().isEmpty()){
                return true;
            }
        }catch (Exception e){}

        return false;
    }


    /**
     * Strings must be non-empty, and ids and mileage must be positive. The chain stops at the
     * first required field that is not filled, and any exception leaves the result false.
     */
    public boolean isBaseAllFillCompleted(){
        boolean result = false;
                try{
            result = isBaseItemCompleted( "carNumber",!TextUtils.isEmpty(mManager.collect().getCarNumber()))
                    && isBaseItemCompleted("carFrameNumber",!TextUtils.isEmpty(mManager.collect().getCarFrameNumber()))
                    && isBaseItemCompleted("carEngineNumber",!TextUtils.isEmpty(mManager.collect().getCarEngineNumber()))
                    && isBaseItemCompleted("carEngineNumber",!TextUtils.isEmpty(mManager.collect().getCarEngineNumber()))
                    && isBaseItemCompleted("carFactionsId",mManager.collect().getCarFactionsId() > 0)
                    && isBaseItemCompleted("brandId", mManager.collect().getBrandId() > 0)
                    && isBaseItemCompleted("carLineId",mManager.collect().getCarLineId() > 0)
                    && isBaseItemCompleted("carModelId",mManager.collect().getCarModelId() > 0)
                    && isBaseItemCompleted("colorId",mManager.collect().getColor() > 0)
                    && isBaseItemCompleted("keyCount",!TextUtils.isEmpty(mManager.collect().getKeyCount()))
                    && isBaseItemCompleted("dischargeId",mManager.collect().getDischarge() > 0)
                    && isBaseItemCompleted("runningRange",mManager.collect().getRunningRange() > 0.0)
                    && isBaseItemCompleted("cardTime", !TextUtils.isEmpty(mManager.collect().getCardTime()))
                    && isBaseItemCompleted("transferCount", !TextUtils.isEmpty(mManager.collect().getTransferCount()))
                    && isBaseItemCompleted("yearCheckTime", !TextUtils.isEmpty(mManager.collect().getYearCheckTime()))
                    && isBaseItemCompleted("compulsoryInsuranceTime", !TextUtils.isEmpty(mManager.collect().getCompulsoryInsuranceTime()))
                    && isBaseItemCompleted("carDesc", !TextUtils.isEmpty(mManager.collect().getCarDesc()));

            // Extra rule applied after the per-field checks and regardless of the require rules:
            // without a plate number a production time is needed, and with one a card time is
            // needed.
            if(result){
                if(TextUtils.isEmpty(mManager.collect().getCarNumber())){
                    result = !TextUtils.isEmpty(mManager.collect().getProductionTime());
                }else{
                    result = !TextUtils.isEmpty(mManager.collect().getCardTime());
                }
            }
        }catch (Exception e){}


        return result;
    }
    /**
     * 检查是该项是否应该填写
     * @param key
     * @param completedFill  已填写
     * @return
     */
    private boolean isBaseItemCompleted(String key,boolean completedFill){
        // A field the config does not require counts as complete whatever its value.
        if(!isBaseItemRequired(key)){
            return true;
        }
        return completedFill;
    }

    public boolean isBaseItemRequired(String key){
       return mManager.require().isBaseItemRequired(key);
    }


}

/*
 * Serializable holder for an uploaded car's three picture categories. Display and process groups
 * are lists of MBImageGroupData, and inspection-report groups are lists of
 * MBCarCheckImageGroupData. The getters hand back the stored lists directly, and each list stays
 * null until its setter is called.
 */
package com.valrorio.app.modules.auction.data.base.mobile;

import java.io.Serializable;
import java.util.List;

/**
 * 车辆上传-车辆详情(车辆资料信息)
 */
public class MBCarAddDetailCarInfoData implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 展示图
     */
    private List<MBImageGroupData> show;

    /**
     * 流程图
     */
    private List<MBImageGroupData> procedure;

    /**
     * 检测报告图
     */
    private List<MBCarCheckImageGroupData> check;

    public List<MBCarCheckImageGroupData> getCheck() {
        return check;
    }

    public void setCheck(List<MBCarCheckImageGroupData> check) {
        this.check = check;
    }

    public List<MBImageGroupData> getProcedure() {
        return procedure;
    }

    public void setProcedure(List<MBImageGroupData> procedure) {
        this.procedure = procedure;
    }

    public List<MBImageGroupData> getShow() {
        return show;
    }

    public void setShow(List<MBImageGroupData> show) {
        this.show = show;
    }
}

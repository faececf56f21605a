/*
 * Holds three lists of configuration entries for the seller's car-info step, each with its own
 * element type. None of the lists is initialised here, so a getter returns null until the matching
 * setter stores a list, and the stored list is shared with the caller rather than copied.
 */
package com.valrorio.app.modules.auction.data.response.mobile;

import java.io.Serializable;
import java.util.List;

/**
 * 卖家-车辆信息配置
 */
public class MResCarCollectConfigCarInfoData implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 车辆证件
     */
    private List<MResCarCollectConfigCarInfoProcedureData> procedure;

    /**
     * 车辆外观
     */
    private List<MResCarCollectConfigCarInfoShowData> show;

    /**
     * 购车发票/维修发票/4S查询记录
     */
    private List<MResCarCollectConfigCarInfoCheckData> check;

    public List<MResCarCollectConfigCarInfoCheckData> getCheck() {
        return check;
    }

    public void setCheck(List<MResCarCollectConfigCarInfoCheckData> check) {
        this.check = check;
    }

    public List<MResCarCollectConfigCarInfoProcedureData> getProcedure() {
        return procedure;
    }

    public void setProcedure(List<MResCarCollectConfigCarInfoProcedureData> procedure) {
        this.procedure = procedure;
    }

    public List<MResCarCollectConfigCarInfoShowData> getShow() {
        return show;
    }

    public void setShow(List<MResCarCollectConfigCarInfoShowData> show) {
        this.show = show;
    }

}

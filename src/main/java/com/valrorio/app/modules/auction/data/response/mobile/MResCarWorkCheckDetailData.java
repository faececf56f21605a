/*
 * One line of a working-condition report, holding the check item's title and its result as display
 * text.
 */
package com.valrorio.app.modules.auction.data.response.mobile;

import java.io.Serializable;

/**
 * 工况检测信息
 */
public class MResCarWorkCheckDetailData implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 检测项 */
    private String checkTitle;

    /** 检测结果 */
    private String checkResult;

    public String getCheckTitle() {
        return checkTitle;
    }

    public void setCheckTitle(String checkTitle) {
        this.checkTitle = checkTitle;
    }

    public String getCheckResult() {
        return checkResult;
    }

    public void setCheckResult(String checkResult) {
        this.checkResult = checkResult;
    }
}

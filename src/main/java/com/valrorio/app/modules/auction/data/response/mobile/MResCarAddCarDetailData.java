/*
 * Serializable result type for a car upload that holds no fields.
 */
package com.valrorio.app.modules.auction.data.response.mobile;

import java.io.Serializable;

/**
 * 车辆上传-上传结果
 */
public class MResCarAddCarDetailData implements Serializable {

    private static final long serialVersionUID = 1L;
}

/*
 * Declares three view callbacks, each carrying a success flag, for adding a car to the garage,
 * loading local car detail data and collecting data.
 */
package com.valrorio.app.module.collect.view;

import com.valrorio.app.framework.base.IView;
import com.valrorio.app.module.collect.entity.LocalCarDetailData;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarAddCarDetailData;

public interface ICarCollectView extends IView{
    void setAddCarToGarageResult(boolean success);
    void setCarDetailData(boolean success, LocalCarDetailData carCollectData);
    void setCollectDataResult(boolean success, MResCarAddCarDetailData carCollectData);
}

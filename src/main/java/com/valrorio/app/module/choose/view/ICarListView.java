/*
 * Callbacks a car list screen implements to receive parameter data and each list of car results,
 * together with a flag for whether more exist.
 */
package com.valrorio.app.module.choose.view;

import com.valrorio.app.framework.base.IView;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarListData;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarListParamData;

import java.util.List;

public interface ICarListView extends IView {

    void setParams(MResCarListParamData paramData);

    void setResult(List<MResCarListData> data, boolean hasMore);
}

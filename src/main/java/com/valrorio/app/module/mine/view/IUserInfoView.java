/*
 * View contract extending IView with a single callback that receives an MResUserInfoData response.
 */
package com.valrorio.app.module.mine.view;

import com.valrorio.app.framework.base.IView;
import com.valrorio.app.modules.auction.data.response.mobile.MResUserInfoData;

public interface IUserInfoView extends IView {

    void setUserInfo(MResUserInfoData data);
}

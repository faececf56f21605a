/*
 * This is the presenter contract for the follow toggle: ask to follow or unfollow the given car
 * list item.
 */
package com.valrorio.app.module.usual.presenter;

import com.valrorio.app.framework.base.IPresenter;
import com.valrorio.app.module.usual.view.ICarFollowCarView;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarListData;

public interface ICarFollowCarPresenter extends IPresenter<ICarFollowCarView> {
    void followCar(MResCarListData data,boolean isFollow);
}

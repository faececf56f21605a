/*
 * Callbacks the follow presenter uses: success carries the updated item, failure carries nothing.
 */
package com.valrorio.app.module.usual.view;

import com.valrorio.app.framework.base.IView;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarListData;

public interface ICarFollowCarView extends IView {
    void changeFollowSuccess(MResCarListData data);
    void changeFollowFailure();
}

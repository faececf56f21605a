/*
 * Loads pages of followed or interesting cars through FocusCarListModel and pushes each result
 * into ChooseFocusFragment, ignoring results that arrive after the view is gone.
 */
package com.valrorio.app.module.choose.presenter;

import com.valrorio.app.framework.base.AbsPresenter;
import com.valrorio.app.module.choose.model.FocusCarListModel;
import com.valrorio.app.module.choose.sub.ChooseFocusFragment;
import com.valrorio.app.module.listener.CallbackAdapter;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarListData;

import java.util.List;

public class FocusCarsListPresenter extends AbsPresenter<ChooseFocusFragment> {

    /**
     * 获取关注车辆列表
     */
    public void getFocusCars(final int start, int size) {
        FocusCarListModel model = new FocusCarListModel(getView());
        model.getFocusCars(start, size, new CallbackAdapter<List<MResCarListData>>() {

            @Override
            public void callback(boolean isSuccess, List<MResCarListData> data) {
                if (getView() == null) {
                    return;
                }

                if (isSuccess) {
                    // On success the flag equals start > 0, so start 0 gives false and start 10
                    // gives true.
                    getView().setFocusCars(data, start <= 0 ? false : true);
                } else {
                    // A failure always passes true, even for start 0, together with whatever list
                    // the model returned.
                    getView().setFocusCars(data, true);
                }
            }
        });
    }

    /**
     * 获取我感兴趣车辆列表
     */
    public void getInsteringCars(final int start, int size) {
        FocusCarListModel model = new FocusCarListModel(getView());
        model.getInterestingCars(start, size, new CallbackAdapter<List<MResCarListData>>() {

            @Override
            public void callback(boolean isSuccess, List<MResCarListData> data) {
                if (getView() == null) {
                    return;
                }

                if (isSuccess) {
                    // Same flag rule as getFocusCars: start > 0 on success, and true on any
                    // failure.
                    getView().setInsteringCars(data, start <= 0 ? false : true);
                } else {
                    getView().setInsteringCars(data, true);
                }
            }
        });
    }
}

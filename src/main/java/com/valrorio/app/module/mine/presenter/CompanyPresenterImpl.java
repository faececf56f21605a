/*
 * Lets the user list the companies they can enter and choose one, sending each request through a
 * fresh model bound to the current view. Both callbacks act only on success and only while a view
 * is still attached.
 */
package com.valrorio.app.module.mine.presenter;

import com.valrorio.app.framework.base.AbsPresenter;
import com.valrorio.app.module.listener.CallbackAdapter;
import com.valrorio.app.module.mine.MineChooseCompanyFragment;
import com.valrorio.app.module.mine.model.CompanyModelImpl;
import com.valrorio.app.modules.auction.data.response.mobile.MResCompanyListData;

import java.util.List;

public class CompanyPresenterImpl extends AbsPresenter<MineChooseCompanyFragment> {

    /**
     * 获取用户可进入的所有的公司
     */
    public void getCompanyList() {
        // A fresh model is made per call with the view at that moment.
        CompanyModelImpl model = new CompanyModelImpl(getView());
        model.getCompanyList(new CallbackAdapter<List<MResCompanyListData>>() {
            @Override
            public void callback(boolean isSuccess, List<MResCompanyListData> data) {
                // The view can be gone by the time the reply arrives, so it is checked before use.
                if (isSuccess && getView() != null) {
                    getView().setCompanyList(data);
                }
            }
        });
    }


    /**
     * 选择公司并进入某公司
     * @param companyId
     * @param roleType
     */
    public void chooseCompany(final long companyId, final int roleType, long cityId) {
        CompanyModelImpl model = new CompanyModelImpl(getView());
        // cityId goes to the model only, while companyId and roleType are also passed back to the
        // view on success.
        model.chooseCompany(companyId, roleType, cityId, new CallbackAdapter<Void>() {
            @Override
            public void callback(boolean isSuccess, Void data) {
                if(isSuccess && getView() != null) {
                    getView().chooseCompanySuccess(companyId, roleType);
                }
            }
        });
    }

}

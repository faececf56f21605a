/*
 * Fetches user info through a fresh UserInfoModel and passes it to the attached IUserInfoView,
 * forwarding isLatest unchanged to the model. Results are dropped on failure or when the view is
 * gone. clearUserInfo only delegates to the model.
 */
package com.valrorio.app.module.mine.presenter;

import com.valrorio.app.framework.base.AbsPresenter;
import com.valrorio.app.module.listener.CallbackAdapter;
import com.valrorio.app.module.mine.model.UserInfoModel;
import com.valrorio.app.module.mine.view.IUserInfoView;
import com.valrorio.app.modules.auction.data.response.mobile.MResUserInfoData;

public class UserInfoPresenter extends AbsPresenter<IUserInfoView> {

    public void getUserInfo(boolean isLatest){
        UserInfoModel model = new UserInfoModel(getView());
        model.getUserInfo(isLatest, new CallbackAdapter<MResUserInfoData>(){
            @Override
            public void callback(boolean isSuccess, MResUserInfoData data) {
                if(isSuccess && getView() != null){
                    getView().setUserInfo(data);
                }
            }
        });
    }

    public void clearUserInfo() {
        UserInfoModel model = new UserInfoModel(getView());
        model.clearUserInfo();
    }
}

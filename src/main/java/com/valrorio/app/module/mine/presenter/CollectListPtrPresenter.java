/*
 * Loads the user's collected cars into a paged list view, sending the login user id and company id
 * with every request. Refresh resets CollectStartHelper's start and replaces the list, and
 * load-more continues from the number of rows shown and appends. Failures are shown as a toast
 * built from the reply's data node, or from its error message when that is empty.
 */
package com.valrorio.app.module.mine.presenter;

import android.text.TextUtils;

import com.valrorio.app.framework.fragment.ptr.PtrPresenter;
import com.valrorio.app.framework.fragment.ptr.PtrView;
import com.valrorio.app.lib.net.NetData;
import com.valrorio.app.module.collect.entity.LocalCarListAddCarData;
import com.valrorio.app.module.collect.model.impl.CarCollectModel;
import com.valrorio.app.module.collect.utils.CollectStartHelper;
import com.valrorio.app.module.listener.CallbackAdapter;
import com.valrorio.app.module.login.model.LoginModel;

import java.util.List;

public class CollectListPtrPresenter extends AbsPtrPresenter<LocalCarListAddCarData> implements PtrPresenter {

    /**
     * Page size for every request, larger than the base class's 20.
     */
    private int mSize = 50;

    public CollectListPtrPresenter(PtrView<LocalCarListAddCarData> ptrView) {
        super(ptrView);
    }

    @Override
    public void onRefresh() {
        // The reset comes before reading START, so a refresh always starts from the reset value.
        CollectStartHelper.reset();
        requestCarList(CollectStartHelper.START, false);
    }

    @Override
    public void onLoadMore() {
        // For example, 50 rows shown asks for the next 50 starting at offset 50.
        requestCarList(getPtrView().getListSize(), true);
    }


    private void requestCarList(int start, final boolean isLoadMore) {
        System.out.println("Presenter requestCarList");
        // A new model bound to the current view is made for every request.
        CarCollectModel model = new CarCollectModel(getPtrView());
        LoginModel loginModel = LoginModel.getInstance();
        // The company id is sent as text by string concatenation.
        model.getCartAddedList(
                loginModel.getLoginUserId(),
                ""+loginModel.getCompanyId(),
                start,
                mSize,
                new CallbackAdapter<List<LocalCarListAddCarData>>() {
                    @Override
                    public void callback(boolean isSuccess, List<LocalCarListAddCarData> data) {
                        if (isSuccess) {
                            // Load-more appends; refresh replaces the whole list.
                            if (isLoadMore) {
                                getPtrView().addListDatas(data);
                            } else {
                                getPtrView().setListDatas(data);
                            }
                        }
                    }

                    @Override
                    public void onFailed(NetData result) {
                        // The message in the reply's data node is preferred; an empty one falls
                        // back to the reply's error message.
                        String msg = result.getDataNode().getString();
                        if(TextUtils.isEmpty(msg)) {
                            msg = result.getErrMsg();
                        }
                        getPtrView().showToast(msg);
                    }
                }
        );
    }

}

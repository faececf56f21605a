/*
 * Loads the message categories for the notification center and hands them to the pull-to-refresh
 * view. A refresh sends a single request that carries no offset or size, and on success it
 * replaces the view's list. notShowLoading is called on the listener, so this request shows no
 * loading indicator.
 */
package com.valrorio.app.module.mine.presenter;

import com.valrorio.app.framework.fragment.ptr.PtrView;
import com.valrorio.app.module.common.listener.ListenerAdapter;
import com.valrorio.app.module.common.listener.UsualDataBackListener;
import com.valrorio.app.modules.auction.data.response.mobile.MResMessageListMessageTypeData;
import com.valrorio.app.util.request.Request;

import java.util.List;

public class NotifyCenterPtrPresenter extends AbsPtrPresenter<MResMessageListMessageTypeData> {

    public NotifyCenterPtrPresenter(PtrView<MResMessageListMessageTypeData> ptrView) {
        super(ptrView);
    }

    @Override
    public void onRefresh() {
        Request.getMessageListMessageType(
                ListenerAdapter.createArrayListener(MResMessageListMessageTypeData.class,
                        new UsualDataBackListener<List<MResMessageListMessageTypeData>>(getPtrView()){
                    @Override
                    protected void onComplete(boolean isSuccess, List<MResMessageListMessageTypeData> data) {
                        // On failure nothing is set, so the previously shown categories stay.
                        if(isSuccess){
                            getPtrView().setListDatas(data);
                        }
                    }
                }.notShowLoading()));
    }

    @Override
    public void onLoadMore() {

    }
}

/*
 * Pages through the messages of one message type and marks single messages as read. setMessageType
 * has to be called before the first refresh, or the type sent is 0. Refresh and load more share
 * requestMessage. It sends the type, an offset and the page size as strings, then either replaces
 * or appends to the view's list.
 */
package com.valrorio.app.module.mine.presenter;

import com.valrorio.app.framework.fragment.ptr.PtrView;
import com.valrorio.app.module.common.listener.ListenerAdapter;
import com.valrorio.app.module.common.listener.UsualDataBackListener;
import com.valrorio.app.modules.auction.data.response.mobile.MResMessageListMessageData;
import com.valrorio.app.util.request.Request;

import java.util.List;

public class NotifyListPtrPresenter extends AbsPtrPresenter<MResMessageListMessageData> {

    private int mMessageType;
    /**
     * Page size: each request asks for 10 messages.
     */
    private int mSize = 10;

    public NotifyListPtrPresenter(PtrView<MResMessageListMessageData> ptrView) {
        super(ptrView);
    }

    public void setMessageType(int messageType){
        mMessageType = messageType;
    }

    @Override
    public void onRefresh() {
        requestMessage(false);
    }

    @Override
    public void onLoadMore() {
        requestMessage(true);
    }

    private void requestMessage(final boolean isLoadMore) {
        String messageType = String.valueOf(mMessageType);
        // A refresh always sends "0". Load more sends the number of items already shown, for
        // example 20 after two full pages, as the systemId value.
        String systemId = isLoadMore ? "" + getPtrView().getListSize() : "0";
        String size = String.valueOf(mSize);
        Request.getMessageListMessage(
                messageType, systemId, size,
                ListenerAdapter.createArrayListener(MResMessageListMessageData.class,
                        new UsualDataBackListener<List<MResMessageListMessageData>>(getPtrView()) {
                    @Override
                    protected void onComplete(boolean isSuccess, List<MResMessageListMessageData> data) {
                        if(isSuccess){
                            if(isLoadMore){
                                getPtrView().addListDatas(data);
                            }else{
                                getPtrView().setListDatas(data);
                            }
                        }
                    }
                }));
    }

    /**
     * The read flag is set to 1 on the local object before the request and is kept whatever the
     * reply. The server call shows no loading indicator and its result is ignored. A null message
     * does nothing.
     */
    public void readMessage(MResMessageListMessageData message){
        if(message != null){
            message.setReadFlag(1);
            long messageId = message.getMessageId();
            Request.getMessageReadMessage(String.valueOf(messageId),
                    ListenerAdapter.createObjectListener(Void.class,
                            new UsualDataBackListener<Void>(getPtrView()) {
                                @Override
                                protected void onComplete(boolean isSuccess, Void data) {

                                }
                            }.notShowLoading()));
        }
    }
}

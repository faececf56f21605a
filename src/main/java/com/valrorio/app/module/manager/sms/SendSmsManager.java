/*
 * Asks the server to send an SMS code to a phone number, using the value of the SmsType given to
 * the constructor. The reply arrives asynchronously through a listener bound to the view operator,
 * and its outcome is passed on as success or failure to the caller's OperatorListener.
 */
package com.valrorio.app.module.manager.sms;

import com.valrorio.app.framework.fragment.FragmentListener;
import com.valrorio.app.module.common.listener.ListenerAdapter;
import com.valrorio.app.module.common.listener.UsualDataBackListener;
import com.valrorio.app.module.manager.OperatorListener;
import com.valrorio.app.util.request.Request;

/**
 * 发送短信验证码, 类型决定服务器使用的短信模板
 */
public class SendSmsManager implements ISendSmsManager {

    private SmsType mType;
    private FragmentListener.UsualViewOperator mOperator;

    public SendSmsManager(SmsType type, FragmentListener.UsualViewOperator operator) {
        this.mType = type;
        this.mOperator = operator;
    }

    @Override
    public void sendSms(String phone, final OperatorListener listener) {
        // The reply body is parsed as Void, so only the success flag reaches the caller.
        Request.getAccountSendSms(phone, mType.getValue(), ListenerAdapter.createObjectListener(Void.class,
                new UsualDataBackListener<Void>(mOperator) {
            @Override
            protected void onComplete(boolean isSuccess, Void data) {
                // A null listener is allowed: the request is still sent, and its result is
                // dropped.
                if (listener == null) {
                    return;
                }
                if (isSuccess) {
                    listener.success();
                } else {
                    listener.failure();
                }
            }
        }));
    }
}

/*
 * Contract for sending an SMS code to a phone number, with the outcome reported through an
 * OperatorListener.
 */
package com.valrorio.app.module.manager.sms;

import com.valrorio.app.module.manager.OperatorListener;

public interface ISendSmsManager {

    /**
     * phone 手机号码
     * listener 是否发送成功
     * */
     void sendSms(String phone, OperatorListener listener);

}

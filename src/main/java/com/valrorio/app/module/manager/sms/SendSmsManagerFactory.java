/*
 * Builds the SMS sender for a given code type and view operator.
 */
package com.valrorio.app.module.manager.sms;

import com.valrorio.app.framework.fragment.FragmentListener;

public class SendSmsManagerFactory {

    // 获取到发送短信的 manager
    public static ISendSmsManager getInstance(SmsType type, FragmentListener.UsualViewOperator operator) {
        // Each call returns a new SendSmsManager, and nothing is cached between calls.
        return new SendSmsManager(type, operator);
    }
}

/*
 * Receives pass-through push messages from the GeTui SDK and passes each payload, turned into a
 * string, to the GeTuiPushUtil singleton together with the context.
 */
package com.valrorio.app.module.push;

import android.content.Context;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTTransmitMessage;
import com.valrorio.app.util.GeTuiPushUtil;

/**
 * 个推的消息接收服务：透传消息交给GeTuiPushUtil处理（clientId由GeTuiPushUtil自己向SDK取）
 */
public class IntentService extends GTIntentService {

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        byte[] payload = msg.getPayload();
        // A message without a payload is ignored.
        if (payload != null) {
            // new String(byte[]) decodes with the platform default charset, which is UTF-8 on
            // Android.
            GeTuiPushUtil.getInstance().onMessageReceived(context, new String(payload));
        }
    }
}

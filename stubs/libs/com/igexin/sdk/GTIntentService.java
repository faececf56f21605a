/* Stand-in for the GeTui push SDK (com.igexin.sdk): there is no push server here, so a local client id is issued and no message arrives. */
package com.igexin.sdk;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.message.GTTransmitMessage;

/** Base of the app's push receiver; its callbacks are empty and nothing here calls them. */
public abstract class GTIntentService extends IntentService {
    public GTIntentService() {
        super("GTIntentService");
    }

    /**
     * This does nothing here; the SDK dispatches intents to the callbacks.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
    }

    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
    }
}

/* Stand-in for the GeTui push SDK (com.igexin.sdk): there is no push server here, so a local client id is issued and no message arrives. */
package com.igexin.sdk.message;

/** Common fields of push messages. */
public class GTPushMessage {
    private String appid;
    private String clientId;

    public String getAppid() {
        return appid;
    }

    public String getClientId() {
        return clientId;
    }
}

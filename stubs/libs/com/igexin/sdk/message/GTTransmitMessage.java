/* Stand-in for the GeTui push SDK (com.igexin.sdk): there is no push server here, so a local client id is issued and no message arrives. */
package com.igexin.sdk.message;

/** A pass-through message: its payload bytes. */
public class GTTransmitMessage extends GTPushMessage {
    private byte[] payload;

    public byte[] getPayload() {
        return payload;
    }
}

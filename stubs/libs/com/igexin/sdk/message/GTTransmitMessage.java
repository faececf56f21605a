/* Stand-in for the GeTui push SDK (com.igexin.sdk): there is no push server here, so a local client id is issued and no message arrives. */
package com.igexin.sdk.message;

/** A pass-through message: task, message id and payload bytes. */
public class GTTransmitMessage extends GTPushMessage {
    private String taskId;
    private String messageId;
    private byte[] payload;

    public String getTaskId() {
        return taskId;
    }

    public String getMessageId() {
        return messageId;
    }

    public byte[] getPayload() {
        return payload;
    }
}

/* Stand-in for the GeTui push SDK (com.igexin.sdk): there is no push server here, so a local client id is issued and no message arrives. */
package com.igexin.sdk.message;

/** Base of push messages. */
public class GTPushMessage {
}

/*
 * Callback pair that reports only whether an operation succeeded or failed, with no result data.
 */
package com.valrorio.app.module.manager;

public interface OperatorListener {
    void success();
    void failure();
}

/*
 * Carries one account-manager id as a serializable request object; the field is a primitive long,
 * so an instance that is never set reads back 0.
 */
package com.valrorio.app.modules.auction.data.request.mobile;

import java.io.Serializable;

public class MReqAccountManagerDetailsData implements Serializable {
    private static final long serialVersionUID = 1L;

    private long accountManagerId;  // 客户经理id

    public MReqAccountManagerDetailsData() {
    }

    public long getAccountManagerId() {
        return accountManagerId;
    }

    public void setAccountManagerId(long accountManagerId) {
        this.accountManagerId = accountManagerId;
    }
}

/*
 * Wraps a single screen id for a current-auction-car request; the long reads 0 until setScreenId
 * is called.
 */
package com.valrorio.app.modules.auction.data.request.mobile;

import java.io.Serializable;

public class MReqCurrentAuctionCarDetalsData implements Serializable {
    private static final long serialVersionUID = 1L;

    private long screenId;

    public MReqCurrentAuctionCarDetalsData() {
    }

    public long getScreenId() {
        return screenId;
    }

    public void setScreenId(long screenId) {
        this.screenId = screenId;
    }
}

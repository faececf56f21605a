/*
 * Status look pairing gray text with auction_public_label3; chosen only for auction status 6.
 */
package com.valrorio.app.widget.auction;

import com.rallanex.app.auction.R;

public class GrayStyle extends AbsStatusStyle{
    @Override
    public int getStatusColor() {
        return R.color.text_gray;
    }

    @Override
    public int getStatusBackground() {
        return R.drawable.auction_public_label3;
    }
}

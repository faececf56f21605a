/*
 * Red text on auction_public_label; chosen for edit statuses 2 through 5, overriding any
 * auction-status style.
 */
package com.valrorio.app.widget.auction;

import com.rallanex.app.auction.R;

public class RedStyle extends AbsStatusStyle {
    @Override
    public int getStatusColor() {
        return R.color.text_red;
    }

    @Override
    public int getStatusBackground() {
        return R.drawable.auction_public_label;
    }
}

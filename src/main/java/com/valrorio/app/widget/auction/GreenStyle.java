/*
 * Green text on auction_public_label1; chosen for auction status 1 or 4 and edit status 1 or 6.
 */
package com.valrorio.app.widget.auction;

import com.rallanex.app.auction.R;

public class GreenStyle extends AbsStatusStyle {
    @Override
    public int getStatusColor() {
        return R.color.text_green;
    }

    @Override
    public int getStatusBackground() {
        return R.drawable.auction_public_label1;
    }
}

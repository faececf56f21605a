/*
 * Orange text on auction_public_label2; chosen for auction status 2 or 5 unless an edit status
 * overrides it.
 */
package com.valrorio.app.widget.auction;

import com.rallanex.app.auction.R;

/**
 * 橙色风格
 */
public class OrangeStyle extends AbsStatusStyle{
    @Override
    public int getStatusColor() {
        return R.color.text_orange;
    }

    @Override
    public int getStatusBackground() {
        return R.drawable.auction_public_label2;
    }
}

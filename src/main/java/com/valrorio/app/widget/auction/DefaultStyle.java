/*
 * Gray text with background id 0, which makes setBackgroundResource clear the status label's
 * background.
 */
package com.valrorio.app.widget.auction;

import com.rallanex.app.auction.R;

public class DefaultStyle extends AbsStatusStyle{
    @Override
    public int getStatusColor() {
        return R.color.text_gray;
    }

    @Override
    public int getStatusBackground() {
        return 0;
    }
}

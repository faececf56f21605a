/*
 * Builds vehicle basic-info row views. getLayoutParams sizes a full-width row to the common line
 * height, and createLineView configures a LineViewRemarkUnit through its builder.
 */
package com.valrorio.app.module.collect.ui;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.valrorio.app.widget.view.lineview.LineViewRemarkUnit;
import com.rallanex.app.auction.R;

public class VehicleBasicInfoHelp {

    public void addBasicInfoViews(ViewGroup bankContainer) {
    }


    private ViewGroup.LayoutParams getLayoutParams(Context context) {
        // getDimensionPixelOffset truncates the dimension to whole pixels; for example, 48.75 px
        // becomes 48.
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, context.getResources().getDimensionPixelOffset(R.dimen.common_line_height));
    }


    private LineViewRemarkUnit createLineView(Context context,
                                              String title, String remark, String content, String hint, String unit, boolean remarkVisible, boolean unitVisible
    ) {
        // The two flags only control whether the remark and unit parts show. Every text value is
        // set either way.
        return new LineViewRemarkUnit.Builder(context)
                .setTitle(title)
                .setRemark(remark)
                .setContentText(content)
                .setContentHint(hint)
                .setUnit(unit)
                .setRemarkVisible(remarkVisible)
                .setUnitVisible(unitVisible)
                .build();
    }
}

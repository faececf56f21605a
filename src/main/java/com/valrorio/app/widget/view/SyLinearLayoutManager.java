package com.valrorio.app.widget.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Vertical LinearLayoutManager that measures its items, so the list also sizes to its content
 * inside a scrolling parent.
 */
public class SyLinearLayoutManager extends LinearLayoutManager {

    public SyLinearLayoutManager(Context context) {
        super(context, VERTICAL, false);
        // Auto-measure lets a wrap_content list size to its items instead of the parent's bounds.
        setAutoMeasureEnabled(true);
    }
}

/*
 * Attaches an "empty" placeholder to an AbsListView, using either the app's default layout or one
 * supplied by the caller, so the list shows the placeholder whenever its adapter has no items.
 * Each method returns the placeholder, or null when the list, the layout id (0) or the view is
 * missing.
 */
package com.valrorio.app.util;

import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.rallanex.app.auction.R;

public class ListViewUtils {
    public static View setDefaultEmpty(AbsListView listView) {
        return setEmptyView(listView, R.layout.common_empty_view);
    }

    public static View setEmptyView(AbsListView listView, @LayoutRes int emptyViewId) {
        if (listView == null || emptyViewId == 0) {
            return null;
        }

        View emptyView = View.inflate(listView.getContext(), emptyViewId, null);
        return setEmptyView(listView, emptyView);
    }

    public static View setEmptyView(AbsListView listView, View emptyView) {
        if (listView == null || emptyView == null) {
            return null;
        }

        // setEmptyView only switches visibility and does not add the view to the hierarchy. The
        // placeholder is therefore added to the list's parent, filling it, which requires that
        // parent to be a ViewGroup. Each call adds another placeholder.
        ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ((ViewGroup) listView.getParent()).addView(emptyView, param);
        listView.setEmptyView(emptyView);
        return emptyView;
    }
}

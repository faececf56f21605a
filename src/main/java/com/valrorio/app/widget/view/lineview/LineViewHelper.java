/*
 * Static shortcuts that find a LineViewText inside a parent view by id through
 * ViewUtil.getHolderView, then read or write its value text or set its title. setValues applies a
 * map from view id to text by calling setValue once per entry, so each lookup and cast happens per
 * id.
 */
package com.valrorio.app.widget.view.lineview;

import android.view.View;

import com.valrorio.app.util.ViewUtil;

import java.util.Map;

public class LineViewHelper {

    public static void setValue(View parentView, int viewID, String text) {
        // The view found for the id must be a LineViewText, otherwise the cast throws
        // ClassCastException.
        LineViewText lineViewText = (LineViewText) ViewUtil.getHolderView(parentView, viewID);
        lineViewText.setText(text);
    }

    public static String getValue(View parentView, int viewID) {
        LineViewText lineViewText = (LineViewText) ViewUtil.getHolderView(parentView, viewID);
        return lineViewText.getText().toString();
    }

    public static void setTitle(View parentView, int viewID, String text) {
        LineViewText lineViewText = (LineViewText) ViewUtil.getHolderView(parentView, viewID);
        lineViewText.setTitle(text);
    }

    public static void setValues(View parentView, Map<Integer, String> textes) {
        // A null map is skipped without error, and entries are applied in the map's own iteration
        // order.
        if(textes != null) {
            for(Map.Entry<Integer, String> textEntry : textes.entrySet()) {
                setValue(parentView, textEntry.getKey(), textEntry.getValue());
            }
        }
    }

}

/*
 * Supplies an EditText as the row's content view through the onCreateContentView hook of
 * LineViewRemarkUnit, so the content is edited in place on one line.
 */
package com.valrorio.app.widget.view.lineview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

/**
 * LineViewRemarkUnit whose content is a single-line input without background.
 */
public class LineViewRemarkUnitEdit extends LineViewRemarkUnit {

    public LineViewRemarkUnitEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected TextView onCreateContentView(Context context) {
        EditText editText = new EditText(context);
        // Without its background and padding, the input shows no underline and lines up like plain
        // text.
        editText.setBackground(null);
        editText.setSingleLine(true);
        editText.setPadding(0, 0, 0, 0);
        return editText;
    }
}

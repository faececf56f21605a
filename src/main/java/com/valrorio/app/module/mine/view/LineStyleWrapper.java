/*
 * Delegating ILineStyle that forwards fillStyle to an optional wrapped style; built with the
 * no-argument constructor or with null, it leaves the line untouched.
 */
package com.valrorio.app.module.mine.view;

import com.valrorio.app.widget.view.lineview.LineViewText;

public class LineStyleWrapper implements ILineStyle {
    private ILineStyle mStyle;

    public LineStyleWrapper() {
    }

    public LineStyleWrapper(ILineStyle style) {
        mStyle = style;
    }

    @Override
    public void fillStyle(LineViewText line) {
        if (mStyle != null) {
            mStyle.fillStyle(line);
        }
    }
}

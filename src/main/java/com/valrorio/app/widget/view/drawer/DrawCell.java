/*
 * Base for drawable pieces: it keeps the Paint given at construction, and onDraw draws nothing
 * unless a subclass overrides it.
 */
package com.valrorio.app.widget.view.drawer;

import android.graphics.Canvas;
import android.graphics.Paint;

public abstract class DrawCell {
    protected Paint mPaint;

    public DrawCell(Paint paint) {
        setPaint(paint);
    }

    public void setPaint(Paint paint) {
        mPaint = paint;
    }

    public void onDraw(Canvas canvas) {

    }
}

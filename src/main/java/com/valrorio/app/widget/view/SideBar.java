/*
 * Draws the letters A to Z and "#" in equal vertical slots and maps touches to a slot. While a
 * finger moves, each change of slot is reported to the listener, shown in the optional tip
 * TextView and highlighted. Lifting or cancelling clears the highlight and hides the tip.
 */
package com.valrorio.app.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Vertical letter index: touching a letter reports it and shows it in the tip view.
 */
public class SideBar extends View {

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    /** The letters drawn, top to bottom. */
    public static String[] b = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private OnTouchingLetterChangedListener mListener;
    /**
     * The index of the highlighted letter, or -1 when none is touched.
     */
    private int mChoose = -1;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TextView mTextDialog;

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextView(TextView textDialog) {
        mTextDialog = textDialog;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String[] letters = b;
        if (letters.length == 0) return;
        // Each letter gets an equal slot. A view 540 px high gives 27 slots of 20 px each.
        float singleHeight = (float) getHeight() / letters.length;
        // The text fills 80% of a slot but never exceeds 12 sp. With 20 px slots, that caps at 16
        // px.
        mPaint.setTextSize(Math.min(singleHeight * 0.8f,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics())));
        for (int i = 0; i < letters.length; i++) {
            mPaint.setColor(i == mChoose ? Color.parseColor("#3399ff") : Color.parseColor("#666666"));
            float x = getWidth() / 2f - mPaint.measureText(letters[i]) / 2f;
            // Subtracting half of ascent plus descent (the ascent is negative) puts the glyph's
            // vertical centre at the slot's centre.
            float y = singleHeight * i + singleHeight / 2f - (mPaint.ascent() + mPaint.descent()) / 2f;
            canvas.drawText(letters[i], x, y, mPaint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        String[] letters = b;
        if (letters.length == 0 || getHeight() == 0) return true;
        // Maps y to a slot. y = 100 in a 540 px view gives 100 / 540 * 27 = 5, the letter "F".
        // Points below the view give 27 or more and are ignored.
        int index = (int) (event.getY() / getHeight() * letters.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mChoose = -1;
                if (mTextDialog != null) mTextDialog.setVisibility(INVISIBLE);
                invalidate();
                break;
            default:
                // Reports only when the slot changes, so moving within one letter doesn't repeat
                // the callback.
                if (index != mChoose && index >= 0 && index < letters.length) {
                    if (mListener != null) mListener.onTouchingLetterChanged(letters[index]);
                    if (mTextDialog != null) {
                        mTextDialog.setText(letters[index]);
                        mTextDialog.setVisibility(VISIBLE);
                    }
                    mChoose = index;
                    invalidate();
                }
                break;
        }
        // Consuming every event, including ACTION_DOWN, keeps the following moves and the final up
        // coming to this view.
        return true;
    }
}

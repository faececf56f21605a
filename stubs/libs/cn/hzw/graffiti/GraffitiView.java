/* Stand-in for the Graffiti library 4.x (cn.hzw.graffiti), which no reachable registry serves; only what ImageEditFragment calls. */
package cn.hzw.graffiti;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a bitmap fitted and centred in the view and draws freehand red strokes over it. Strokes are kept in
 * image coordinates; undo removes the last one; save draws them onto a copy of the image and hands it to onSaved.
 */
public class GraffitiView extends View {
    public static final int ERROR_INIT = -1;
    public static final int ERROR_SAVE = -2;

    public enum Pen {
    }

    private static class Stroke {
        final Path path = new Path();
        final Paint paint;

        Stroke(int color, float width) {
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setColor(color);
            paint.setStrokeWidth(width);
        }
    }

    private final Bitmap mBitmap;
    private final GraffitiListener mListener;
    private final List<Stroke> mStrokes = new ArrayList<Stroke>();
    private final Paint mBitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private Stroke mCurrent;
    private float mPaintSize = 30;
    private float mScale = 1, mLeft, mTop;
    private boolean mReady;

    public GraffitiView(Context context, Bitmap bitmap, String eraser, boolean eraserImageIsResizeable, GraffitiListener listener) {
        super(context);
        mBitmap = bitmap;
        mListener = listener;
        if (bitmap == null) {
            listener.onError(ERROR_INIT, "bitmap is null!");
        }
    }

    /** Stroke width in view pixels. */
    public void setPaintSize(float paintSize) {
        mPaintSize = paintSize;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mBitmap == null || w == 0 || h == 0) {
            return;
        }
        mScale = Math.min(w / (float) mBitmap.getWidth(), h / (float) mBitmap.getHeight());
        mLeft = (w - mBitmap.getWidth() * mScale) / 2;
        mTop = (h - mBitmap.getHeight() * mScale) / 2;
        if (!mReady) {
            mReady = true;
            mListener.onReady();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBitmap == null) {
            return;
        }
        canvas.save();
        canvas.translate(mLeft, mTop);
        canvas.scale(mScale, mScale);
        canvas.drawBitmap(mBitmap, 0, 0, mBitmapPaint);
        drawStrokes(canvas);
        canvas.restore();
    }

    private void drawStrokes(Canvas canvas) {
        for (Stroke s : mStrokes) {
            canvas.drawPath(s.path, s.paint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mBitmap == null) {
            return false;
        }
        float x = (event.getX() - mLeft) / mScale;
        float y = (event.getY() - mTop) / mScale;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mCurrent = new Stroke(Color.RED, mPaintSize / mScale);
                mCurrent.path.moveTo(x, y);
                mCurrent.path.lineTo(x, y);
                mStrokes.add(mCurrent);
                break;
            case MotionEvent.ACTION_MOVE:
                if (mCurrent != null) {
                    mCurrent.path.lineTo(x, y);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mCurrent = null;
                break;
            default:
                return true;
        }
        invalidate();
        return true;
    }

    /** Removes the last stroke. */
    public void undo() {
        if (!mStrokes.isEmpty()) {
            mStrokes.remove(mStrokes.size() - 1);
            invalidate();
        }
    }

    /** Draws the strokes onto a copy of the image at its own size and passes it to onSaved (no eraser bitmap). */
    public void save() {
        Bitmap result = mBitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (result == null) {
            mListener.onError(ERROR_SAVE, "save failed");
            return;
        }
        drawStrokes(new Canvas(result));
        mListener.onSaved(result, null);
    }
}

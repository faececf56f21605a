/*
 * Builds one Path when constructed, either a single segment between two points or a polyline
 * through a list of points, and strokes it with the inherited Paint on every onDraw call.
 */
package com.valrorio.app.widget.view.drawer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.List;

public class DrawCellLine extends DrawCell {

    Path mPath = new Path();

    public DrawCellLine(DrawPoint pos1, DrawPoint pos2, Paint paint) {
        super(paint);
        mPath.moveTo(pos1.x, pos1.y);
        mPath.lineTo(pos2.x, pos2.y);
    }

    public DrawCellLine(List<DrawPoint> allPos, Paint paint) {
        super(paint);
        int size = allPos.size();
        for(int i = 0; i < size; i++) {
            DrawPoint pos = allPos.get(i);
            // The first point starts the path with moveTo and each later point extends it with
            // lineTo. An empty list leaves the path empty, and a single point adds only a moveTo.
            if(i == 0) {
                mPath.moveTo(pos.x, pos.y);
            } else {
                mPath.lineTo(pos.x, pos.y);
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.drawPath(mPath, mPaint);
    }
}

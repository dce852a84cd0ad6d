package com.dranemex.module.photoeditor.shape;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * A free-hand outline: a dashed line while drawn; once stopped it is closed and its inside is
 * filled with the stroke colour, so the enclosed area is what gets repaired. An outline of fewer
 * than three points encloses nothing and is discarded.
 */
public class LassoShape extends BrushShape {
    private boolean closed;

    @Override
    public void stopShape() {
        super.stopShape();
        path.close();
        closed = true;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        if (closed) {
            Paint fill = new Paint(paint);
            fill.setPathEffect(null);
            fill.setStyle(Paint.Style.FILL_AND_STROKE);
            canvas.drawPath(path, fill);
        } else {
            super.draw(canvas, paint);
        }
    }

    @Override
    public boolean isDiscardable() {
        return pointCount < 3;
    }
}

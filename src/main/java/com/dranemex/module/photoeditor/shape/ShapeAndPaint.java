package com.dranemex.module.photoeditor.shape;

import android.graphics.Paint;

/**
 * A drawn shape with the paint it was made with.
 */
public class ShapeAndPaint {
    private final AbstractShape shape;
    private final Paint paint;

    public ShapeAndPaint(AbstractShape shape, Paint paint) {
        this.shape = shape;
        this.paint = paint;
    }

    public AbstractShape getShape() {
        return shape;
    }

    public Paint getPaint() {
        return paint;
    }
}

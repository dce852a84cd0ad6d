package com.dranemex.module.photoeditor.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * A shape drawn by one gesture: started at the finger-down point, moved with the finger and
 * stopped at finger-up. It is ready once the finger has moved.
 */
public abstract class AbstractShape {
    protected final Path path = new Path();
    protected float left;
    protected float top;
    protected float right;
    protected float bottom;
    protected int pointCount;

    public void draw(Canvas canvas, Paint paint) {
        canvas.drawPath(path, paint);
    }

    public void startShape(float x, float y) {
        left = x;
        top = y;
        right = x;
        bottom = y;
        pointCount = 1;
    }

    public void moveShape(float x, float y) {
        right = x;
        bottom = y;
        pointCount++;
    }

    public void stopShape() {
    }

    public boolean isReady() {
        return pointCount > 1;
    }

    public boolean isDiscardable() {
        return false;
    }
}

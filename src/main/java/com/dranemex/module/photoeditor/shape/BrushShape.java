/*
 * Builds a smoothed stroke. Each move adds a quadratic curve whose control point is the previous
 * touch and whose end is the midpoint between that touch and the new one. stopShape then closes
 * the gap with a straight line to the last touch.
 */
package com.dranemex.module.photoeditor.shape;

import android.graphics.RectF;

/**
 * A free-hand stroke, smoothed with quadratic curves between the touch points.
 */
public class BrushShape extends AbstractShape {
    private float lastX;
    private float lastY;

    @Override
    public void startShape(float x, float y) {
        super.startShape(x, y);
        path.moveTo(x, y);
        lastX = x;
        lastY = y;
    }

    @Override
    public void moveShape(float x, float y) {
        super.moveShape(x, y);
        // Example: last (0,0) and new (10,20) curve toward (0,0) and end at (5,10).
        path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
        lastX = x;
        lastY = y;
    }

    @Override
    public void stopShape() {
        path.lineTo(lastX, lastY);
    }

    public RectF getBounds() {
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        return bounds;
    }
}

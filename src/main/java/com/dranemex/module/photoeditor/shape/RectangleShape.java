package com.dranemex.module.photoeditor.shape;

import android.graphics.Path;

/**
 * A rectangle spanned by the start point and the finger.
 */
public class RectangleShape extends AbstractShape {
    @Override
    public void moveShape(float x, float y) {
        super.moveShape(x, y);
        path.reset();
        path.addRect(Math.min(left, x), Math.min(top, y), Math.max(left, x), Math.max(top, y), Path.Direction.CW);
    }
}

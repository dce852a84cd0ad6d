package com.dranemex.module.photoeditor.shape;

import android.graphics.Path;
import android.graphics.RectF;

/**
 * An oval inside the rectangle spanned by the start point and the finger.
 */
public class OvalShape extends AbstractShape {
    @Override
    public void moveShape(float x, float y) {
        super.moveShape(x, y);
        path.reset();
        path.addOval(new RectF(Math.min(left, x), Math.min(top, y), Math.max(left, x), Math.max(top, y)), Path.Direction.CW);
    }
}

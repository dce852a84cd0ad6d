package com.dranemex.module.photoeditor.shape;

/**
 * A straight line from the start point to the finger.
 */
public class LineShape extends AbstractShape {
    @Override
    public void moveShape(float x, float y) {
        super.moveShape(x, y);
        path.reset();
        path.moveTo(left, top);
        path.lineTo(x, y);
    }
}

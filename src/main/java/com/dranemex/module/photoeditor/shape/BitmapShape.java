/*
 * Keeps every touch point of a gesture and, when drawn, stamps one bitmap per point. It cycles
 * through the array, so point i uses bitmaps[i % length]. Drawing reads the point list, not the
 * inherited path, which this class never fills.
 */
package com.dranemex.module.photoeditor.shape;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

/**
 * Stamps the builder's bitmaps, in turn, centred on each touch point.
 */
public class BitmapShape extends AbstractShape {
    private final List<PointF> points = new ArrayList<>();
    /**
     * draw needs this array set and non-empty. The number of points does not depend on its length.
     */
    private Bitmap[] bitmaps;
    private int bitmapStyle;

    public void setBitmaps(Bitmap[] bitmaps) {
        this.bitmaps = bitmaps;
    }

    public void setBitmapStyle(int bitmapStyle) {
        this.bitmapStyle = bitmapStyle;
    }

    @Override
    public void startShape(float x, float y) {
        super.startShape(x, y);
        points.add(new PointF(x, y));
    }

    @Override
    public void moveShape(float x, float y) {
        super.moveShape(x, y);
        points.add(new PointF(x, y));
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        for (int i = 0; i < points.size(); i++) {
            Bitmap bitmap = bitmaps[i % bitmaps.length];
            // Subtracting half the size centres the bitmap on the point. For example, a 40x40
            // bitmap at (100,100) is drawn from (80,80).
            canvas.drawBitmap(bitmap, points.get(i).x - bitmap.getWidth() / 2f, points.get(i).y - bitmap.getHeight() / 2f, paint);
        }
    }
}

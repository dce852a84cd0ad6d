/*
 * Stand-in for the collage library com.xiaopo.flying.puzzle (not served): a picture placed in one
 * area, filling it (centre crop), with the user's flips, rotation, moves and zoom on top.
 */
package com.xiaopo.flying.puzzle;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;

public class PuzzlePiece {
    private Bitmap bitmap;
    private String path;
    boolean flipHorizontal;
    boolean flipVertical;
    float rotation;
    float offsetX;
    float offsetY;
    float zoom = 1f;

    public PuzzlePiece(Bitmap bitmap, String path) {
        this.bitmap = bitmap;
        this.path = path;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getPath() {
        return path;
    }

    void replace(Bitmap bitmap, String path) {
        this.bitmap = bitmap;
        this.path = path;
        flipHorizontal = false;
        flipVertical = false;
        rotation = 0;
        offsetX = 0;
        offsetY = 0;
        zoom = 1f;
    }

    /** Maps the bitmap into the area's bounds. */
    public Matrix getMatrix(RectF bounds) {
        float w = bitmap.getWidth();
        float h = bitmap.getHeight();
        boolean quarter = Math.round(rotation / 90f) % 2 != 0;
        float shownW = quarter ? h : w;
        float shownH = quarter ? w : h;
        float fill = Math.max(bounds.width() / shownW, bounds.height() / shownH) * zoom;
        Matrix m = new Matrix();
        m.postTranslate(-w / 2f, -h / 2f);
        m.postScale(flipHorizontal ? -1 : 1, flipVertical ? -1 : 1);
        m.postRotate(rotation);
        m.postScale(fill, fill);
        m.postTranslate(bounds.centerX() + offsetX, bounds.centerY() + offsetY);
        return m;
    }
}

package com.dranemex.module.quadazo.photoview;

import android.widget.ImageView;

/**
 * The zoom state of a PhotoView: its scale between the minimum and maximum, applied to the view.
 */
public class ImageAttacher {
    private final ImageView view;
    private float minimumScale = 1f;
    private float maximumScale = 3f;

    public ImageAttacher(ImageView view) {
        this.view = view;
    }

    public float getMinimumScale() {
        return minimumScale;
    }

    public float getScale() {
        return view.getScaleX();
    }

    /** Scales about the focus point (focalX, focalY); animate is accepted for callers that ask for it. */
    public void setScale(float scale, float focalX, float focalY, boolean animate) {
        float clamped = Math.max(minimumScale, Math.min(maximumScale, scale));
        view.setPivotX(focalX);
        view.setPivotY(focalY);
        view.setScaleX(clamped);
        view.setScaleY(clamped);
    }
}

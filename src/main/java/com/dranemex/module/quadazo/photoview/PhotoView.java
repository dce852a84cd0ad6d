package com.dranemex.module.quadazo.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A picture of the full-screen preview, fitted to the page, with its zoom state in an attacher.
 */
public class PhotoView extends ImageView {
    private final ImageAttacher attacher;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setScaleType(ScaleType.FIT_CENTER);
        attacher = new ImageAttacher(this);
    }

    public ImageAttacher getAttacher() {
        return attacher;
    }
}

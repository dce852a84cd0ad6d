package com.dranemex.module.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Shows the editor's picture. A repaired result fades in; the original (first shown, or held for
 * comparing) appears at once.
 */
public class AutoTransitionImageView extends AppCompatImageView {

    public AutoTransitionImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageBitmap(Bitmap bitmap, boolean compare) {
        animate().cancel();
        setImageBitmap(bitmap);
        if (compare) {
            setAlpha(1f);
        } else {
            setAlpha(0.4f);
            animate().setDuration(300).alpha(1f);
        }
    }

    /** Lets go of the picture, whose bitmap the editor recycles. */
    public void destroy() {
        animate().cancel();
        setImageDrawable(null);
    }
}

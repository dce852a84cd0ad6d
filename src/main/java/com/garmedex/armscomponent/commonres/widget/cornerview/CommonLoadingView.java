package com.garmedex.armscomponent.commonres.widget.cornerview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The spinner a screen shows while it loads; stopLoading hides it.
 */
public class CommonLoadingView extends ProgressBar {
    public CommonLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void stopLoading() {
        setVisibility(GONE);
    }
}

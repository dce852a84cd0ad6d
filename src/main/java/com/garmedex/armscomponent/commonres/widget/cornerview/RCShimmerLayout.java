package com.garmedex.armscomponent.commonres.widget.cornerview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The frame around an ad's picture on the insert page. */
public class RCShimmerLayout extends FrameLayout {
    public RCShimmerLayout(Context context) {
        super(context);
    }

    public RCShimmerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

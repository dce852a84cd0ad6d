/*
 * Shows one line of text and swaps to the next text every 3000 ms. It does this by posting a
 * Runnable to the view's own message queue, and the Runnable posts itself again. Callers chain
 * setTextArray and build, then call startScroll; build sets the position back to the first text.
 * Detaching from the window stops the cycle.
 */
package com.dranemex.module.quadazo.mvp.ui.imgviewer;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * One line of text that scrolls on to the next of its texts every three seconds.
 */
public class VerticalMarqueeView extends FrameLayout {
    private final TextView textView;
    private String[] texts = new String[0];
    private int index;
    /**
     * Each run shows texts[index % length] and then moves on, so three texts show as 0, 1, 2, 0
     * and so on. It posts itself again even while texts is empty, so a later setTextArray is
     * picked up without another startScroll.
     */
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (texts.length > 0) {
                textView.setText(texts[index++ % texts.length]);
            }
            postDelayed(this, 3000);
        }
    };

    public VerticalMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textView = new TextView(context);
        textView.setSingleLine(true);
        addView(textView);
    }

    public void setEllipsize(TextUtils.TruncateAt where) {
        textView.setEllipsize(where);
    }

    /** Size in pixels. */
    public VerticalMarqueeView setTextSize(int px) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
        return this;
    }

    public VerticalMarqueeView setTextColor(int color) {
        textView.setTextColor(color);
        return this;
    }

    public VerticalMarqueeView setTextArray(String[] texts) {
        this.texts = texts;
        return this;
    }

    public VerticalMarqueeView build() {
        index = 0;
        return this;
    }

    public void startScroll() {
        // Removing the pending run first keeps at most one run queued, so repeated calls don't
        // speed up the cycle. Calling run directly shows a text at once instead of three seconds
        // later.
        removeCallbacks(next);
        next.run();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Without this, the Runnable would keep posting itself after the view has left the window.
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}

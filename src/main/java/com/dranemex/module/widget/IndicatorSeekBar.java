/*
 * AppCompatSeekBar that installs its own OnSeekBarChangeListener and passes events on to one
 * OnSeekChangeListener. Each progress change becomes a SeekParams, and the start and stop of a
 * touch pass this bar. The colour setters tint the progress and background tracks, and
 * setStockColor gives a GradientDrawable thumb a 2 dp stroke. Because the constructor installs
 * that listener, a later setOnSeekBarChangeListener on this bar replaces it and stops the
 * forwarding.
 */
package com.dranemex.module.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * Seek bar with a progress and a background track colour, a thumb drawable with a stroke colour,
 * and an OnSeekChangeListener that gets each change as SeekParams.
 */
public class IndicatorSeekBar extends AppCompatSeekBar {
    private OnSeekChangeListener listener;

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (listener == null) return;
                // A fresh SeekParams per change, so a listener may keep it without seeing it
                // change later.
                SeekParams params = new SeekParams(IndicatorSeekBar.this);
                params.progress = progress;
                // progressFloat and tickText both copy the integer progress.
                params.progressFloat = progress;
                params.fromUser = fromUser;
                // Pixel x of the progress point along the padded track: with 20 px side padding,
                // width 520, max 100 and progress 50 it is 20 + 480 * 50 / 100 = 260; Math.max
                // keeps a max of 0 from dividing by zero.
                params.thumbPosition = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) * progress / Math.max(1, getMax());
                params.tickText = String.valueOf(progress);
                listener.onSeeking(params);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (listener != null) listener.onStartTrackingTouch(IndicatorSeekBar.this);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (listener != null) listener.onStopTrackingTouch(IndicatorSeekBar.this);
            }
        });
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.listener = listener;
    }

    public void setProgressTrackColor(int color) {
        setProgressTintList(ColorStateList.valueOf(color));
    }

    public void setBackgroundTrackColor(int color) {
        setProgressBackgroundTintList(ColorStateList.valueOf(color));
    }

    public void setThumbDrawable(Drawable drawable) {
        setThumb(drawable);
    }

    /** Outlines the thumb's shape in the given colour. */
    public void setStockColor(int color) {
        // getCurrent picks the drawable for the current state when the thumb is a state list; a
        // thumb of any other kind is left without a stroke.
        Drawable thumb = getThumb() == null ? null : getThumb().getCurrent();
        if (thumb instanceof GradientDrawable) {
            ((GradientDrawable) thumb.mutate()).setStroke(Math.round(2 * getResources().getDisplayMetrics().density), color);
        }
    }
}

/*
 * Bottom bar with two actions added on the base bar, preview and complete; the complete action's
 * view is kept in completeView.
 */
package com.dranemex.imagepicker.views.custom;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.dranemex.imagepicker.views.base.PickerControllerView;

/**
 * The bottom bar of the multi-image picker: preview and the complete (import) button.
 */
public class MultiImageBottomBar extends PickerControllerView {
    public MultiImageBottomBar(Context context) {
        super(context);
    }

    @Override
    protected void addButtons() {
        addAction("预览", ACTION_PREVIEW, 1);
        completeView = addAction("完成", ACTION_COMPLETE, 0);
    }

    /**
     * Forwards both drawables to the base bar's setCompleteBackground in the same order, enabled
     * first.
     */
    public void setCompleteButtonBackground(Drawable enabled, Drawable disabled) {
        setCompleteBackground(enabled, disabled);
    }
}

/*
 * Bottom bar with a single preview action and, unlike the multi-image bottom bar, no complete
 * action.
 */
package com.dranemex.imagepicker.views.wx;

import android.content.Context;

import com.dranemex.imagepicker.views.base.PickerControllerView;

/**
 * The WeChat-style bottom bar: previews the selection.
 */
public class WXBottomBar extends PickerControllerView {
    public WXBottomBar(Context context) {
        super(context);
    }

    @Override
    protected void addButtons() {
        addAction("预览", ACTION_PREVIEW, 0);
    }
}

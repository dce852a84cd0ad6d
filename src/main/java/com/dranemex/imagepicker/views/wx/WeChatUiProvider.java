/*
 * Hands the picker the views of this grid style, one new instance per call: the shared WXItemView
 * cell, a title bar that keeps the base bar's buttons as they are, and a bottom bar with only
 * preview.
 */
package com.dranemex.imagepicker.views.wx;

import android.content.Context;

import com.dranemex.imagepicker.views.PickerUiProvider;
import com.dranemex.imagepicker.views.base.PickerControllerView;
import com.dranemex.imagepicker.views.base.PickerItemView;

/**
 * The WeChat-style picker: complete in the title bar, preview in the bottom bar.
 */
public class WeChatUiProvider extends PickerUiProvider {
    @Override
    public PickerItemView getItemView(Context context) {
        return new WXItemView(context);
    }

    @Override
    public PickerControllerView getTitleBar(Context context) {
        return new WXTitleBar(context);
    }

    @Override
    public PickerControllerView getBottomBar(Context context) {
        return new WXBottomBar(context);
    }
}

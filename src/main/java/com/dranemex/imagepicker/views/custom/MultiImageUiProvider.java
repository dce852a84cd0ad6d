/*
 * Hands the picker the views of its multi-image style, building each one fresh from the given
 * context. The grid cell is the same WXItemView class that WeChatUiProvider returns, so only the
 * two bars set the two styles apart.
 */
package com.dranemex.imagepicker.views.custom;

import android.content.Context;

import com.dranemex.imagepicker.views.PickerUiProvider;
import com.dranemex.imagepicker.views.base.PickerControllerView;
import com.dranemex.imagepicker.views.base.PickerItemView;
import com.dranemex.imagepicker.views.wx.WXItemView;

/**
 * The multi-image picker: folder name on top, preview and complete at the bottom.
 */
public class MultiImageUiProvider extends PickerUiProvider {
    @Override
    public PickerItemView getItemView(Context context) {
        return new WXItemView(context);
    }

    @Override
    public PickerControllerView getTitleBar(Context context) {
        return new MultiImageTitleBar(context);
    }

    @Override
    public PickerControllerView getBottomBar(Context context) {
        return new MultiImageBottomBar(context);
    }
}

package com.dranemex.imagepicker.views.wx;

import android.content.Context;

import com.dranemex.imagepicker.views.base.PickerItemView;

/**
 * The grid cell of the WeChat-style picker.
 */
public class WXItemView extends PickerItemView {
    public WXItemView(Context context) {
        super(context);
    }
}

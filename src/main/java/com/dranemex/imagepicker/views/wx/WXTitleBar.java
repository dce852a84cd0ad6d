package com.dranemex.imagepicker.views.wx;

import android.content.Context;

import com.dranemex.imagepicker.views.base.PickerControllerView;

/**
 * The WeChat-style title bar: the folder name (opens the folder list) and the complete button.
 */
public class WXTitleBar extends PickerControllerView {
    public WXTitleBar(Context context) {
        super(context);
    }
}

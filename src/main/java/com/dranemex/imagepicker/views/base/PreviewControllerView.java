package com.dranemex.imagepicker.views.base;

import android.content.Context;

/**
 * The bar of the Preview screen; this app's styles keep the base bar.
 */
public class PreviewControllerView extends PickerControllerView {
    public PreviewControllerView(Context context) {
        super(context);
    }
}

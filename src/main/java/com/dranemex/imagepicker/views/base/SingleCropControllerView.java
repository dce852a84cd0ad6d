package com.dranemex.imagepicker.views.base;

import android.content.Context;

/**
 * The bar of the SingleCrop screen; this app's styles keep the base bar.
 */
public class SingleCropControllerView extends PickerControllerView {
    public SingleCropControllerView(Context context) {
        super(context);
    }
}

package com.dranemex.imagepicker.views;

import android.content.Context;

import com.dranemex.imagepicker.views.base.PickerControllerView;
import com.dranemex.imagepicker.views.base.PickerFolderItemView;
import com.dranemex.imagepicker.views.base.PickerItemView;
import com.dranemex.imagepicker.views.base.PreviewControllerView;
import com.dranemex.imagepicker.views.base.SingleCropControllerView;

/**
 * Makes the views of a picker screen; each style's provider overrides the ones it changes.
 */
public class PickerUiProvider {
    public PickerItemView getItemView(Context context) {
        return new PickerItemView(context);
    }

    public PickerControllerView getTitleBar(Context context) {
        return new PickerControllerView(context);
    }

    public PickerControllerView getBottomBar(Context context) {
        return null;
    }

    /** The bar between title and grid (the browser's time/size tabs); none by default. */
    public PickerControllerView getContentBar(Context context) {
        return null;
    }

    public PickerFolderItemView getFolderItemView(Context context) {
        return new PickerFolderItemView(context);
    }

    public PreviewControllerView getPreviewControllerView(Context context) {
        return new PreviewControllerView(context);
    }

    public SingleCropControllerView getSingleCropControllerView(Context context) {
        return new SingleCropControllerView(context);
    }
}

package com.dranemex.imagepicker.views.custom;

import android.content.Context;

import com.dranemex.imagepicker.views.base.PickerControllerView;

/**
 * The title bar of the multi-image (pictures to PDF) picker: only the folder name.
 */
public class MultiImageTitleBar extends PickerControllerView {
    public MultiImageTitleBar(Context context) {
        super(context);
    }

    @Override
    protected void addButtons() {
        titleView = addAction("全部", ACTION_FOLDERS, 1);
    }
}

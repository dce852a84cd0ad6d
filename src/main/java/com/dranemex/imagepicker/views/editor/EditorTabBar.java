package com.dranemex.imagepicker.views.editor;

import android.content.Context;

import com.dranemex.imagepicker.views.base.PickerControllerView;

/**
 * The safe box browser's tabs: its items grouped by time or by size.
 */
public class EditorTabBar extends PickerControllerView {
    public EditorTabBar(Context context) {
        super(context);
    }

    @Override
    protected void addButtons() {
        addAction("时间", ACTION_TAB_TIME, 1);
        addAction("大小", ACTION_TAB_SIZE, 1);
    }
}

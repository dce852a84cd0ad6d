/*
 * Hands the picker the editor's views, one new instance per call. These are the cell that can
 * rename its import label, the title bar that starts and ends selecting, the bottom bar that stays
 * hidden until selecting, and the time and size tabs as the content bar.
 */
package com.dranemex.imagepicker.views.editor;

import android.content.Context;

import com.dranemex.imagepicker.views.PickerUiProvider;
import com.dranemex.imagepicker.views.base.PickerControllerView;
import com.dranemex.imagepicker.views.base.PickerItemView;

/**
 * The safe box browser: its title bar, time/size tabs, delete/move-out bar and cells.
 */
public class EditorUiProvider extends PickerUiProvider {
    @Override
    public PickerItemView getItemView(Context context) {
        return new EditorItemView(context);
    }

    @Override
    public PickerControllerView getTitleBar(Context context) {
        return new EditorTitleBar(context);
    }

    @Override
    public PickerControllerView getBottomBar(Context context) {
        return new EditorBottomBar(context);
    }

    @Override
    public PickerControllerView getContentBar(Context context) {
        return new EditorTabBar(context);
    }
}

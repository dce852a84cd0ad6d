/*
 * Bottom bar of the editor grid that is hidden until selecting starts. onEditModeChanged shows it
 * only while edit is true, and refreshCompleteViewState enables delete and move-out only while at
 * least one item is selected.
 */
package com.dranemex.imagepicker.views.editor;

import android.content.Context;
import android.widget.TextView;

import com.dranemex.imagepicker.bean.ImageItem;
import com.dranemex.imagepicker.bean.selectconfig.BaseSelectConfig;
import com.dranemex.imagepicker.views.base.PickerControllerView;

import java.util.ArrayList;

/**
 * The safe box browser's bottom bar while selecting: delete, and move out back to the album.
 */
public class EditorBottomBar extends PickerControllerView {
    private TextView deleteView;
    private TextView moveOutView;

    public EditorBottomBar(Context context) {
        super(context);
        // Starts hidden, so the bar takes no room in the layout until the first
        // onEditModeChanged(true).
        setVisibility(GONE);
    }

    @Override
    protected void addButtons() {
        deleteView = addAction("删除", ACTION_DELETE, 1);
        moveOutView = addAction("移出", ACTION_MOVE_OUT, 1);
    }

    @Override
    public void onEditModeChanged(boolean edit) {
        setVisibility(edit ? VISIBLE : GONE);
    }

    @Override
    public void refreshCompleteViewState(ArrayList<ImageItem> selectedList, BaseSelectConfig config) {
        // Both buttons share one rule: an empty selection disables them, and a selection of one or
        // more items enables them.
        deleteView.setEnabled(selectedList.size() > 0);
        moveOutView.setEnabled(selectedList.size() > 0);
    }
}

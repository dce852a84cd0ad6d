/*
 * Grid cell of the editor that swaps one fixed label for a text the host can set, and passes
 * everything else to the base cell unchanged.
 */
package com.dranemex.imagepicker.views.editor;

import android.content.Context;

import com.dranemex.imagepicker.bean.ImageItem;
import com.dranemex.imagepicker.presenter.IPickerPresenter;
import com.dranemex.imagepicker.views.base.PickerItemView;

/**
 * The safe box browser's cell; its leading import cell shows the import title.
 */
public class EditorItemView extends PickerItemView {
    private String importTitle = "导入";

    public EditorItemView(Context context) {
        super(context);
    }

    public void setImportTitle(String importTitle) {
        this.importTitle = importTitle;
    }

    @Override
    public void bind(ImageItem item, String label, boolean selected, boolean checkable, IPickerPresenter presenter, int width) {
        // Only a label equal to the default import text is replaced. After setImportTitle("Add"),
        // that label shows "Add", while any other label, or null, passes through as it is.
        super.bind(item, "导入".equals(label) ? importTitle : label, selected, checkable, presenter, width);
    }
}

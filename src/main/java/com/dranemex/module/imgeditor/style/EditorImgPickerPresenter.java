/*
 * Extends the video picker presenter for pictures. displayImage prefers a bitmap the item already
 * carries. getUiConfig keeps the parent's whole configuration and replaces only the UI provider,
 * whose item view and title bar get picture labels.
 */
package com.dranemex.module.imgeditor.style;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.dranemex.imagepicker.bean.ImageItem;
import com.dranemex.imagepicker.bean.selectconfig.BaseSelectConfig;
import com.dranemex.imagepicker.views.PickerUiConfig;
import com.dranemex.imagepicker.views.base.PickerControllerView;
import com.dranemex.imagepicker.views.base.PickerItemView;
import com.dranemex.imagepicker.views.editor.EditorItemView;
import com.dranemex.imagepicker.views.editor.EditorTitleBar;
import com.dranemex.imagepicker.views.editor.EditorUiProvider;

/**
 * Picker presenter for the safe box's picture screen: the video screen's style with picture
 * titles. The vault's pictures are encrypted, so a cell shows the item's decoded thumbnail.
 */
public class EditorImgPickerPresenter extends EditorVideoPickerPresenter {
    @Override
    public void displayImage(View view, ImageItem item, int width, boolean isGif) {
        // Items without a bitmap go through the parent's loading path with the same width and gif
        // flag.
        if (item.bitmap != null) {
            ((ImageView) view).setImageBitmap(item.bitmap);
        } else {
            super.displayImage(view, item, width, isGif);
        }
    }

    @Override
    public PickerUiConfig getUiConfig(@Nullable Context context, BaseSelectConfig selectConfig) {
        // Starting from the parent's config keeps all of its other settings, and only the UI
        // provider is replaced below.
        PickerUiConfig uiConfig = super.getUiConfig(context, selectConfig);
        uiConfig.setPickerUiProvider(new EditorUiProvider() {
            @Override
            public PickerItemView getItemView(Context context) {
                // The base provider builds the item view, and only its import label changes, to
                // "导入图片" (import pictures).
                EditorItemView itemView = (EditorItemView) super.getItemView(context);
                itemView.setImportTitle("导入图片");
                return itemView;
            }

            @Override
            public PickerControllerView getTitleBar(Context c) {
                EditorTitleBar titleBar = (EditorTitleBar) super.getTitleBar(c);
                // The title is "图片" (pictures), and the text pair is "选择图片" (select pictures) and
                // "取消选择" (cancel selection).
                titleBar.setTitle("图片");
                titleBar.setSelectTexts("选择图片", "取消选择");
                return titleBar;
            }
        });
        return uiConfig;
    }
}

/*
 * Draws one folder-list row as a padded line of text with the set's name and item count,
 * highlighted while the set is selected.
 */
package com.dranemex.imagepicker.views.base;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.dranemex.imagepicker.bean.ImageSet;

/**
 * One row of the folder list: the folder's name and item count.
 */
public class PickerFolderItemView extends TextView {
    public PickerFolderItemView(Context context) {
        super(context);
        int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        setTextSize(16);
    }

    /**
     * Example: a set named Camera with count 12 reads Camera (12); unselected rows are set back to
     * transparent, so a reused row loses an old highlight.
     */
    public void bind(ImageSet set, int textColor) {
        setText(set.name + " (" + set.count + ")");
        setTextColor(textColor);
        setBackgroundColor(set.isSelected ? Color.parseColor("#E8E8FF") : Color.TRANSPARENT);
    }
}

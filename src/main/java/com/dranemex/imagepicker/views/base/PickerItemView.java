package com.dranemex.imagepicker.views.base;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranemex.imagepicker.bean.ImageItem;
import com.dranemex.imagepicker.presenter.IPickerPresenter;

/**
 * One cell of the picker grid: the picture, and a check mark that shows and toggles its selection.
 * A cell without an item is the leading import or camera cell and shows its word.
 */
public class PickerItemView extends FrameLayout {
    public final ImageView imageView;
    public final TextView checkView;
    public final TextView labelView;

    public PickerItemView(Context context) {
        super(context);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setBackgroundColor(Color.LTGRAY);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        labelView = new TextView(context);
        labelView.setGravity(Gravity.CENTER);
        labelView.setTextColor(Color.BLACK);
        addView(labelView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        checkView = new TextView(context);
        checkView.setPadding(12, 4, 12, 4);
        addView(checkView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    /** Shows an item, or the word of a leading cell when item is null. */
    public void bind(ImageItem item, String label, boolean selected, boolean checkable, IPickerPresenter presenter, int width) {
        labelView.setText(item == null ? label : null);
        checkView.setVisibility(item != null && checkable ? VISIBLE : GONE);
        checkView.setText(selected ? "✓" : "○");
        checkView.setTextColor(Color.WHITE);
        checkView.setBackgroundColor(selected ? 0xFF807EFF : 0x80000000);
        if (item == null) {
            imageView.setImageDrawable(null);
        } else {
            presenter.displayImage(imageView, item, width, item.isGif());
        }
    }
}

/*
 * Binds one ChangeIconBean to a row: a title, an icon image, and a highlighted rounded background
 * when the bean is selected.
 */
package com.garmedex.frame.app.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jess.arms.base.BaseHolder;
import com.garmedex.frame.app.R;
import com.garmedex.frame.app.mvp.model.bean.ChangeIconBean;

public class ChangeIconItemHolder extends BaseHolder<ChangeIconBean> {

    private TextView titleView;
    private ImageView imageView;

    public ChangeIconItemHolder(View itemView) {
        super(itemView);

        imageView = itemView.findViewById(R.id.change_icon_img);
        titleView = itemView.findViewById(R.id.change_icon_txt);
    }

    @Override
    public void setData(@NonNull ChangeIconBean data, int position) {
        // The first row always shows the fixed label 默认 ("default") instead of the bean's title;
        // every other position uses getTitle.
        if (position == 0) {
            titleView.setText("默认");
        } else {
            titleView.setText(data.getTitle());
        }
        imageView.setImageResource(data.getDrawable());
        // Clearing the background in the else branch matters because holders are recycled; without
        // it, a reused row would keep the selected highlight.
        if (data.isSelected()){
            itemView.setBackground(itemView.getContext().getDrawable(R.drawable.frame_solid_ececff_corners_12));
        } else {
            itemView.setBackground(null);
        }
    }

    @Override
    protected void onRelease() {
        super.onRelease();
    }
}

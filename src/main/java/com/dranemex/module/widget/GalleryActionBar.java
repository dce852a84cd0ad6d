/*
 * Relative layout, inflated from its view binding, that routes taps on the left icon, the centre
 * background and the right part to ActionListener. A centre tap first flips the checkbox's
 * selected state. It then reports the new state to CheckBoxListener and only then calls
 * centerClick, so both listeners see the flipped state. The setters change the centre icon and
 * title, set the checkbox state without telling anyone, and show or remove the right part.
 */
package com.dranemex.module.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.dranemex.module.erase.databinding.GalleryActionBarLayoutBinding;

/**
 * The gallery screens' title bar: back on the left, the album title with its drop-down arrow in
 * the centre (a tap toggles the arrow and reports the new state), and an optional right part.
 */
public class GalleryActionBar extends RelativeLayout {

    public interface ActionListener {
        void leftClick();

        void rightClick();

        void centerClick();
    }

    public interface CheckBoxListener {
        void checkBox(boolean isCheck);
    }

    private final GalleryActionBarLayoutBinding binding;
    private ActionListener actionListener;
    private CheckBoxListener checkBoxListener;

    public GalleryActionBar(Context context) {
        this(context, null);
    }

    public GalleryActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = GalleryActionBarLayoutBinding.inflate(LayoutInflater.from(context), this, true);
        binding.ivLeft.setOnClickListener(v -> {
            if (actionListener != null) {
                actionListener.leftClick();
            }
        });
        binding.centerBg.setOnClickListener(v -> {
            // Example: a selected box becomes unselected and checkBox(false) is reported.
            setBoxSelected(!binding.checkbox.isSelected());
            if (checkBoxListener != null) {
                checkBoxListener.checkBox(binding.checkbox.isSelected());
            }
            if (actionListener != null) {
                actionListener.centerClick();
            }
        });
        binding.rlRight.setOnClickListener(v -> {
            if (actionListener != null) {
                actionListener.rightClick();
            }
        });
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setCheckBoxListener(CheckBoxListener checkBoxListener) {
        this.checkBoxListener = checkBoxListener;
    }

    public void setCenterIvRes(int res) {
        binding.ivCenter.setImageResource(res);
    }

    public void setCenterTitle(String title) {
        binding.tvContent.setText(title);
    }

    /**
     * Only changes the view; no listener is called, unlike a centre tap.
     */
    public void setBoxSelected(boolean selected) {
        binding.checkbox.setSelected(selected);
    }

    public void setRlVisible(boolean visible) {
        // GONE, so the hidden right part takes no space.
        binding.rlRight.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}

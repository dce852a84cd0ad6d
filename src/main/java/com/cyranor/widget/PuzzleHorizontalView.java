/*
 * Builds a horizontal row of six equal-width text tools for the puzzle editor. Each tool's click
 * is forwarded to the matching method of one registered listener. Until a listener is set, clicks
 * do nothing.
 */
package com.cyranor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The puzzle editor's tool row: border, corner, flip left-right, flip up-down, rotate, replace.
 */
public class PuzzleHorizontalView extends LinearLayout {

    public interface OnPuzzleHorizontalClickListener {
        void border();

        void corner();

        void flipHorizontal();

        void flipVertical();

        void replace();

        void rotate();
    }

    private OnPuzzleHorizontalClickListener listener;

    public PuzzleHorizontalView(Context context) {
        this(context, null);
    }

    public PuzzleHorizontalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Each lambda reads the listener field when the tool is clicked, not now, so a listener
        // set after construction is the one called. The order of these calls is the left-to-right
        // order of the tools.
        addTool("边框", () -> listener.border());
        addTool("圆角", () -> listener.corner());
        addTool("左右翻转", () -> listener.flipHorizontal());
        addTool("上下翻转", () -> listener.flipVertical());
        addTool("旋转", () -> listener.rotate());
        addTool("替换", () -> listener.replace());
    }

    private void addTool(String label, Runnable action) {
        TextView tool = new TextView(getContext());
        tool.setText(label);
        tool.setGravity(Gravity.CENTER);
        tool.setTextSize(13);
        tool.setOnClickListener(v -> {
            // Guards every tool at once, so a click before setOnPuzzleHorizontalClickListener, or
            // after it was given null, is ignored.
            if (listener != null) {
                action.run();
            }
        });
        // Width 0 with weight 1 splits the row evenly, so each of the six tools takes a sixth of
        // the width and the full height.
        addView(tool, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
    }

    public void setOnPuzzleHorizontalClickListener(OnPuzzleHorizontalClickListener listener) {
        this.listener = listener;
    }
}

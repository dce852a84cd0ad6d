/*
 * Strip of undo, redo and compare controls for an editor. Inflating the layout reads three
 * styleable attributes (redo visibility, undo icon, compare icon), then wires touch and click
 * handlers that forward to one OnEditUndoListener. The host reports how many undo and redo steps
 * exist through setSize and setReUndoSize, and those counts become the selected state of the
 * icons. The undo and redo clicks are forwarded only while the matching icon is selected. Holding
 * the compare area reports a press and then a release, and show and hide fade the whole strip.
 */
package com.cyranor.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cyranor.design.R;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;

/**
 * 撤销重做的视图
 *
 */
public class EditUndoView extends RelativeLayout {
    private ImageView ivUndo;
    private ImageView ivReUndo;
    private FrameLayout compareLayout;
    private FrameLayout ivUndoLayout, reUndo;
    private OnEditUndoListener listener;
    private boolean reUndoVisible;

    /**
     * Skips initView, so no layout is inflated and the image fields stay null; the null checks in
     * setSize and setReUndoSize then turn those calls into no-ops.
     */
    public EditUndoView(Context context) {
        super(context);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView(Context context, AttributeSet attrs) {
        View view = LayoutInflater.from(context).inflate(R.layout.edit_undo_view_layout, this, true);

        // The array is recycled at the end of initView, so every attribute read must happen before
        // that.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.EditUndoViewStyleable);
        reUndoVisible = ta.getBoolean(R.styleable.EditUndoViewStyleable_reUndo_visible, true);
        int undoIcon = ta.getResourceId(R.styleable.EditUndoViewStyleable_undo_picture_icon, R.drawable.undo_selected);
        int compare = ta.getResourceId(R.styleable.EditUndoViewStyleable_undo_compare_icon, R.drawable.icon_edit_compare);

        //数据源
        ivUndo = view.findViewById(R.id.iv_undo);
        ivUndo.setBackgroundResource(undoIcon);
        ((ImageView)view.findViewById(R.id.iv_compare)).setImageResource(compare);
        ivReUndo = view.findViewById(R.id.iv_re_undo);
        //事件
        ivUndoLayout = view.findViewById(R.id.iv_undo_layout);
        compareLayout = view.findViewById(R.id.compare_layout);
        reUndo = view.findViewById(R.id.iv_re_undo_layout);

        // Returning true on ACTION_DOWN keeps the rest of the gesture coming to this listener, so
        // the release callback can fire.
        this.compareLayout.setOnTouchListener((v, event) -> {
            int eventAction = event.getAction();
            switch (eventAction) {
                case MotionEvent.ACTION_DOWN:
                    if (listener != null) {
                        listener.editCompareDown();
                    }
                    return true;

                // UP and CANCEL share one callback so the host leaves compare mode whether the
                // finger lifts or a parent takes the gesture.
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (listener != null) {
                        listener.editCompareCancel();
                    }
                    return true;
            }
            return false;
        });

        this.reUndo.setOnClickListener(v -> {
            // The selected flag acts as the enabled flag: after setReUndoSize(0) the icon is
            // deselected and clicks here do nothing.
            if (listener != null && ivReUndo.isSelected()) {
                listener.reEditUndo();
            }
        });

        this.ivUndoLayout.setOnClickListener(v -> {
            if (listener != null && ivUndo.isSelected()) {
                listener.editUndo();
            }
        });

        ivReUndo.setVisibility(reUndoVisible ? View.VISIBLE : View.GONE);

        ta.recycle();
    }

    /**
     * Any positive size marks redo as available; for example, 2 selects the icon, while 0 or a
     * negative value deselects it.
     */
    public void setReUndoSize(int size) {
        if (ivReUndo == null) {
            return;
        }
        ivReUndo.setSelected(size > 0);
    }

    /**
     * Same rule for undo, plus the compare area: size 3 makes it VISIBLE, and 0 makes it
     * INVISIBLE, which keeps its space in the layout.
     */
    public void setSize(int size) {
        if (ivUndo == null || compareLayout == null) {
            return;
        }
        Logger.exi(Logger.ljl, "EditUndoView-setSize-112-", "size", size);
        compareLayout.setVisibility(size > 0 ? View.VISIBLE: View.INVISIBLE);
        ivUndo.setSelected(size > 0);
    }

    public EditUndoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public EditUndoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * Fades alpha to 0 over 350 ms; visibility is not changed.
     */
    public void hide() {
        this.animate()
                .setDuration(350)
                .alpha(0)
                .setInterpolator(new DecelerateInterpolator());
    }

    public void setOnEditUndoListener(OnEditUndoListener listener) {
        this.listener = listener;
    }

    /**
     * Fades alpha back to 1 over 350 ms, starting from the current alpha.
     */
    public void show() {
        this.animate()
                .setDuration(350)
                .alpha(1)
                .setInterpolator(new DecelerateInterpolator());
    }

    public interface OnEditUndoListener {
        void editUndo();
        void reEditUndo();
        void editCompareDown();
        void editCompareCancel();
    }
}

/*
 * Shows undo, redo and compare controls over an editor and forwards presses to an
 * OnEditUndoListener. The two- and three-argument constructors inflate the layout and read styled
 * attributes in initView. The caller then drives setSize and setReUndoSize, whose selected state
 * also decides whether undo and redo clicks reach the listener. The compare area reports press and
 * release separately, and show and hide fade the whole view.
 */
package com.dranemex.module.widget;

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

import com.dranemex.module.erase.R;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;

public class EditUndoView extends RelativeLayout{
    private ImageView ivUndo,ivReUndo;
    private FrameLayout ivUndoLayout,compareLayout,reUndo;
    private OnEditUndoListener listener;
    /**
     * Read from the reUndo_visible attribute, default true; it only sets the redo icon's
     * visibility.
     */
    private boolean reUndoVisible;
    /**
     * Skips initView, so every child view field stays null and setSize and setReUndoSize return
     * early.
     */
    public EditUndoView(Context context) {
        super(context);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView(Context context, AttributeSet attrs) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.edit_undo_view_layout, this, true);
        TypedArray tp = context.obtainStyledAttributes(attrs, R.styleable.EditUndoViewStyleable);
        reUndoVisible = tp.getBoolean(R.styleable.EditUndoViewStyleable_reUndo_visible, true);
        int undoIconRes = tp.getResourceId(R.styleable.EditUndoViewStyleable_undo_picture_icon, R.drawable.undo_selected);
        int compareIconRes = tp.getResourceId(R.styleable.EditUndoViewStyleable_undo_compare_icon, R.drawable.icon_edit_compare);
        ivUndo = inflate.findViewById(R.id.iv_undo);
        ivUndo.setBackgroundResource(undoIconRes);
        ImageView ivCompare = inflate.findViewById(R.id.iv_compare);
        ivCompare.setImageResource(compareIconRes);
        ivReUndo = inflate.findViewById(R.id.iv_re_undo);
        ivUndoLayout = inflate.findViewById(R.id.iv_undo_layout);
        compareLayout = inflate.findViewById(R.id.compare_layout);
        reUndo = inflate.findViewById(R.id.iv_re_undo_layout);

        // Returning true for ACTION_DOWN claims the gesture so the matching UP or CANCEL reaches
        // this listener; compare lasts only while the finger is down.
        compareLayout.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (listener != null) listener.editCompareDown();
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (listener != null) listener.editCompareCancel();
                    return true;
            }
            return false;
        });

        // Redo is forwarded only while the redo icon is selected, which setReUndoSize sets for a
        // positive size.
        reUndo.setOnClickListener(v -> {
            if (listener != null && ivReUndo.isSelected()) listener.reEditUndo();
        });

        ivUndoLayout.setOnClickListener(v -> {
            if (listener != null && ivUndo.isSelected()) listener.editUndo();
        });
        // Only the icon is hidden; the surrounding frame keeps its click listener.
        ivReUndo.setVisibility(reUndoVisible ? VISIBLE : GONE);
        tp.recycle();
    }

    /**
     * Size is the redo count: 2 selects the icon, 0 deselects it and redo clicks are ignored.
     */
    public void setReUndoSize(int size) {
        if(ivReUndo == null)return;
        ivReUndo.setSelected(size>0);
    }

    /**
     * Size is the undo count: 0 makes compare INVISIBLE, keeping its space, and deselects undo so
     * clicks are ignored; any positive count shows compare and enables undo.
     */
    public void setSize(int size) {
        if(ivUndo == null || compareLayout == null)return;
        Logger.exi(Logger.ljl,"EditUndoView-setSize-112-","size",size);
        compareLayout.setVisibility(size > 0 ? VISIBLE : INVISIBLE);
        ivUndo.setSelected(size>0);
    }

    public EditUndoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context,attrs);
    }

    public EditUndoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context,attrs);
    }

    /**
     * Fades alpha to 0 over 350 ms; visibility is unchanged, so the view keeps its layout space.
     */
    public void hide(){
        animate().setDuration(350).alpha(0f).setInterpolator(new DecelerateInterpolator());
    }

    public void setOnEditUndoListener(OnEditUndoListener listener) {
        this.listener = listener;
    }

    public interface OnEditUndoListener {
        void reEditUndo();
        void editUndo();
        void editCompareDown();
        void editCompareCancel();
    }

    public void show() {
        animate().setDuration(350).alpha(1f).setInterpolator(new DecelerateInterpolator());
    }
}

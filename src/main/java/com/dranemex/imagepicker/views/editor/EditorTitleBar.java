/*
 * Title bar of the editor grid whose select button switches between two looks. The editing field
 * holds the current mode. onEditModeChanged writes the text, color and background of the chosen
 * look to the button, and shows check-all only while editing. Each setter stores a pair of looks
 * and reapplies the current mode at once, so the button takes on the new pair without waiting for
 * the next mode change.
 */
package com.dranemex.imagepicker.views.editor;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.dranemex.imagepicker.bean.ImageItem;
import com.dranemex.imagepicker.bean.selectconfig.BaseSelectConfig;
import com.dranemex.imagepicker.views.base.PickerControllerView;

import java.util.ArrayList;

/**
 * The safe box browser's title bar: back, title, check-all (while selecting) and the button that
 * starts and ends selecting.
 */
public class EditorTitleBar extends PickerControllerView {
    private TextView selectView;
    private TextView checkAllView;
    private String selectText = "选择";
    private String cancelText = "取消选择";
    private int selectColor;
    private int cancelColor;
    private Drawable selectBackground;
    private Drawable cancelBackground;
    private boolean editing;

    public EditorTitleBar(Context context) {
        super(context);
    }

    @Override
    protected void addButtons() {
        addAction("返回", ACTION_BACK, 0);
        titleView = addAction("", ACTION_FOLDERS, 1);
        checkAllView = addAction("全选", ACTION_CHECK_ALL, 0);
        checkAllView.setVisibility(GONE);
        selectView = addAction(selectText, ACTION_EDIT, 0);
        // Both colors start as the button's own text color, so the color stays the same in both
        // modes until setSelectTextColors is called.
        selectColor = cancelColor = selectView.getCurrentTextColor();
    }

    public void setSelectTexts(String select, String cancel) {
        selectText = select;
        cancelText = cancel;
        onEditModeChanged(editing);
    }

    public void setSelectTextColors(int select, int cancel) {
        selectColor = select;
        cancelColor = cancel;
        onEditModeChanged(editing);
    }

    public void setSelectBackgrounds(Drawable select, Drawable cancel) {
        selectBackground = select;
        cancelBackground = cancel;
        onEditModeChanged(editing);
    }

    public boolean isEditing() {
        return editing;
    }

    @Override
    public void onEditModeChanged(boolean edit) {
        editing = edit;
        selectView.setText(edit ? cancelText : selectText);
        selectView.setTextColor(edit ? cancelColor : selectColor);
        selectView.setBackground(edit ? cancelBackground : selectBackground);
        checkAllView.setVisibility(edit ? VISIBLE : GONE);
    }

    @Override
    public void refreshCompleteViewState(ArrayList<ImageItem> selectedList, BaseSelectConfig config) {
        // The label follows the config's check-all flag, not the size of the selected list.
        checkAllView.setText(config.isCheckAll() ? "取消全选" : "全选");
    }
}

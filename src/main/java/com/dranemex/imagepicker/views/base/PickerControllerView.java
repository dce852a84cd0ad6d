/*
 * Builds a horizontal bar of text buttons inside a FrameLayout. The constructor lays out the
 * padded row and then calls addButtons, which subclasses override to add their own buttons through
 * addAction. An enabled button passes its ACTION_ constant to the Host set by setHost, and taps
 * before a host is set are dropped. The screen feeds state back through setTitle,
 * onImageSetSelected and refreshCompleteViewState, which turns the complete button on once
 * anything is selected and shows the count.
 */
package com.dranemex.imagepicker.views.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranemex.imagepicker.bean.ImageItem;
import com.dranemex.imagepicker.bean.ImageSet;
import com.dranemex.imagepicker.bean.selectconfig.BaseSelectConfig;

import java.util.ArrayList;

/**
 * A bar of the picker screen: a row of text buttons, each telling the screen (its Host) one action.
 * The base bar is a title that opens the folder list and a complete button.
 */
public class PickerControllerView extends FrameLayout {
    /**
     * Action codes shared by every bar, from 1 to 10; the host tells buttons apart only by these
     * numbers.
     */
    public static final int ACTION_COMPLETE = 1;
    public static final int ACTION_FOLDERS = 2;
    public static final int ACTION_PREVIEW = 3;
    public static final int ACTION_EDIT = 4;
    public static final int ACTION_CHECK_ALL = 5;
    public static final int ACTION_TAB_TIME = 6;
    public static final int ACTION_TAB_SIZE = 7;
    public static final int ACTION_DELETE = 8;
    public static final int ACTION_MOVE_OUT = 9;
    public static final int ACTION_BACK = 10;

    /** The screen a bar reports its buttons to. */
    public interface Host {
        void onControllerAction(int action);
    }

    protected final LinearLayout row;
    protected Host host;
    protected TextView titleView;
    protected TextView completeView;
    private String completeText = "完成";
    private Drawable completeOn;
    private Drawable completeOff;

    public PickerControllerView(Context context) {
        super(context);
        row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        // The 12 dp padding is converted to pixels with the screen density, e.g. 36 px at density
        // 3.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // addButtons runs from this constructor, so in a subclass it runs before that subclass's
        // own field initializers, and those fields are still at their default values there.
        addButtons();
    }

    /** The buttons of this bar, left to right. */
    protected void addButtons() {
        titleView = addAction("全部", ACTION_FOLDERS, 1);
        completeView = addAction(completeText, ACTION_COMPLETE, 0);
    }

    /**
     * A positive weight gives the button zero width, so it takes that share of the row's leftover
     * space (the title fills the row and pushes complete to the right); weight 0 wraps the text.
     * The 16/8 padding here is in raw pixels.
     */
    protected TextView addAction(String text, int action, float weight) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(Color.BLACK);
        view.setTextSize(16);
        view.setPadding(16, 8, 16, 8);
        view.setOnClickListener(v -> {
            // Disabled buttons send nothing, which is how the complete button stays silent with an
            // empty selection.
            if (host != null && v.isEnabled()) {
                host.onControllerAction(action);
            }
        });
        row.addView(view, new LinearLayout.LayoutParams(weight > 0 ? 0 : LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, weight));
        return view;
    }

    public void setHost(Host host) {
        this.host = host;
    }

    public void setTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * Also kept in completeText so the next refreshCompleteViewState builds its count on the new
     * text.
     */
    public void setCompleteText(String text) {
        completeText = text;
        if (completeView != null) {
            completeView.setText(text);
        }
    }

    /**
     * Only stored; they take effect at the next refreshCompleteViewState, and a null drawable
     * leaves the current background unchanged.
     */
    public void setCompleteBackground(Drawable enabled, Drawable disabled) {
        completeOn = enabled;
        completeOff = disabled;
    }

    public void setBottomBarColor(int color) {
        setBackgroundColor(color);
    }

    /** The current folder changed. */
    public void onImageSetSelected(ImageSet set) {
        // A null set leaves the title as it is.
        if (set != null) {
            setTitle(set.name);
        }
    }

    /** Selecting started or ended. */
    public void onEditModeChanged(boolean edit) {
    }

    /** The folder list opened or closed. */
    public void onFolderToggle(ImageSet set, boolean open) {
    }

    /** The selection changed: complete is on with at least one item, and shows the count. */
    public void refreshCompleteViewState(ArrayList<ImageItem> selectedList, BaseSelectConfig config) {
        // Subclasses whose addButtons adds no complete button leave completeView null, so there is
        // nothing to update.
        if (completeView == null) {
            return;
        }
        boolean enabled = selectedList.size() > 0;
        completeView.setEnabled(enabled);
        // Example: 3 selected with maxCount 9 gives the complete text followed by (3/9); with none
        // selected it shows the plain text.
        completeView.setText(enabled ? completeText + "(" + selectedList.size() + "/" + config.getMaxCount() + ")" : completeText);
        Drawable background = enabled ? completeOn : completeOff;
        if (background != null) {
            completeView.setBackground(background);
        }
    }
}

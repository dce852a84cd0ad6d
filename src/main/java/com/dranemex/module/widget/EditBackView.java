/*
 * Relative layout that builds in code one text button with a leading back icon and forwards its
 * taps to OnEditBackListener. hide and show fade the whole bar over 350 ms. hide sets the bar
 * INVISIBLE only when the fade ends, and show makes it visible before fading it in.
 */
package com.dranemex.module.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranemex.module.erase.R;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.DisplayUtil;

/**
 * The editor's top bar: a back button that asks the listener to leave. It fades out while the
 * full-screen gallery covers the editor.
 */
public class EditBackView extends RelativeLayout {
    private OnEditBackListener listener;

    public EditBackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextView back = new TextView(context);
        back.setText(R.string.text_editor_back);
        back.setTextColor(getResources().getColor(R.color.editor_bottom_selector_color));
        back.setGravity(Gravity.CENTER_VERTICAL);
        back.setCompoundDrawablesWithIntrinsicBounds(R.drawable.puzzle_ic_back, 0, 0, 0);
        // Sizes in dp are turned into pixels so spacing matches across screen densities: 4 dp
        // between icon and text and 16 dp at each side.
        back.setCompoundDrawablePadding(DisplayUtil.dip2px(context, 4));
        back.setPadding(DisplayUtil.dip2px(context, 16), 0, DisplayUtil.dip2px(context, 16), 0);
        back.setOnClickListener(v -> {
            if (listener != null) listener.editBack();
        });
        addView(back, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnEditBackListener(OnEditBackListener listener) {
        this.listener = listener;
    }

    public void hide() {
        // INVISIBLE rather than GONE keeps the bar's space in the layout, and an invisible bar
        // takes no taps once the fade ends.
        animate().setDuration(350).alpha(0f).setInterpolator(new DecelerateInterpolator()).withEndAction(() -> setVisibility(INVISIBLE));
    }

    public void show() {
        // Made visible first, or the fade-in would not be seen after a hide.
        setVisibility(VISIBLE);
        animate().setDuration(350).alpha(1f).setInterpolator(new DecelerateInterpolator());
    }

    public interface OnEditBackListener {
        void editBack();
    }
}

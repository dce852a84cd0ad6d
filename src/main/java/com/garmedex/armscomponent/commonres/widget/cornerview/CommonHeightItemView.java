/*
 * Settings-style row that inflates public_item_common_height and configures its icon, title,
 * toggle, red dot, end text, arrow and cut line from Common56dpItemView XML attributes. Visibility
 * flags are passed to AppUtils.setViewGoneOrNotStateWhenNonNull, and each direct call on a child
 * view is guarded by a null check. After inflation, the public setters update the toggle, end text
 * and red dot, and each call is logged through Logger.exi.
 */
package com.garmedex.armscomponent.commonres.widget.cornerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.garmedex.armscomponent.commonres.R;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;

public class CommonHeightItemView extends ConstraintLayout {

    private ToggleButton toggle;
    private ImageView redDotIcon;
    private TextView redDotText, endText;


    /**
     * Only the attribute constructor calls initView; built this way, no layout is inflated, the
     * child fields stay null and getToggle returns null.
     */
    public CommonHeightItemView(@NonNull Context context) {
        super(context);
    }


    public CommonHeightItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }


    private void initView(Context context, AttributeSet attrs) {
        Logger.exi(Logger.acan, "CleanCommon56dpHeightItemView-initView", "view:" + getId());

        // inflate attaches the layout to this view, so the findViewById calls below find its
        // children.
        inflate(context, R.layout.public_item_common_height, this);

        ImageView icon = findViewById(R.id.iv_icon);
        TextView title = findViewById(R.id.tv_title);
        toggle = findViewById(R.id.tb_switch);
        redDotText = findViewById(R.id.tv_red_dot);
        redDotIcon = findViewById(R.id.iv_red_dot);
        ImageView rightArrow = findViewById(R.id.iv_arrow_right);
        endText = findViewById(R.id.tv_end_text);
        View cutLine = findViewById(R.id.v_cut_line);

        // The array is recycled at the end of initView, after every attribute has been read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Common56dpItemView);

        // The icon and title flags passed to AppUtils are true only when the attribute holds a
        // drawable or non-empty text.
        Drawable iconDrawable = typedArray.getDrawable(R.styleable.Common56dpItemView_icon);
        AppUtils.setViewGoneOrNotStateWhenNonNull(icon, iconDrawable != null);
        if (iconDrawable != null && icon != null) {
            icon.setImageDrawable(iconDrawable);
        }
        String titleStr = typedArray.getString(R.styleable.Common56dpItemView_title);
        AppUtils.setViewGoneOrNotStateWhenNonNull(title, !TextUtils.isEmpty(titleStr));
        if (!TextUtils.isEmpty(titleStr) && title != null) {
            title.setText(titleStr);
        }

        // toggle_visible defaults to false, and the arrow gets the opposite flag, so at this point
        // a row gets either a toggle or an arrow.
        boolean showToggle = typedArray.getBoolean(R.styleable.Common56dpItemView_toggle_visible, false);
        AppUtils.setViewGoneOrNotStateWhenNonNull(toggle, showToggle);
        AppUtils.setViewGoneOrNotStateWhenNonNull(rightArrow, !showToggle);

        // The checked state is applied only when the toggle is shown; otherwise the toggle is left
        // as inflated.
        boolean isChecked = typedArray.getBoolean(R.styleable.Common56dpItemView_toggle, false);
        if (showToggle && toggle != null) {
            toggle.setChecked(isChecked);
        }

        // The red dot text, red dot, arrow and end text attributes are read only when the toggle
        // is hidden; with a toggle they are ignored and those views keep their inflated state.
        if (!showToggle) {
            String redDotTextStr = typedArray.getString(R.styleable.Common56dpItemView_text_red_dot);
            AppUtils.setViewGoneOrNotStateWhenNonNull(redDotText, !TextUtils.isEmpty(redDotTextStr));
            if (!TextUtils.isEmpty(redDotTextStr) && redDotText != null) {
                redDotText.setText(redDotTextStr);
            }

            boolean showRedDot = typedArray.getBoolean(R.styleable.Common56dpItemView_red_dot_visible, false);
            AppUtils.setViewGoneOrNotStateWhenNonNull(redDotIcon, showRedDot);

            // arrow_right_visible defaults to true and overrides the !showToggle flag set above,
            // so a row without a toggle can still hide its arrow.
            boolean shoArrow = typedArray.getBoolean(R.styleable.Common56dpItemView_arrow_right_visible, true);
            AppUtils.setViewGoneOrNotStateWhenNonNull(rightArrow, shoArrow);

            String endText1 = typedArray.getString(R.styleable.Common56dpItemView_end_text);
            AppUtils.setViewGoneOrNotStateWhenNonNull(endText, !TextUtils.isEmpty(endText1));
            if (endText != null && !TextUtils.isEmpty(endText1)) {
                endText.setText(endText1);
            }
        }

        // cut_line_visible defaults to true and is read whether or not the toggle is shown.
        boolean showCutLine = typedArray.getBoolean(R.styleable.Common56dpItemView_cut_line_visible, true);
        AppUtils.setViewGoneOrNotStateWhenNonNull(cutLine, showCutLine);
        typedArray.recycle();
    }


    public void setCheck(boolean checkToggle) {
        Logger.exi(Logger.acan, "CleanCommon56dpHeightItemView-setCheck", "toggle:" + checkToggle);

        // Passes a true visibility flag for the toggle whatever checkToggle is, then sets the
        // checked state.
        AppUtils.setViewGoneOrNotStateWhenNonNull(toggle, true);
        if (toggle != null) {
            toggle.setChecked(checkToggle);
        }
    }


    public void setEndText(String endTextString) {
        Logger.exi(Logger.acan, "CleanCommon56dpHeightItemView-setEndText", "view:" + getId(), "end text:" + endTextString);

        // A null or empty string sends a false flag and leaves the previous text in place; only
        // non-empty text is written.
        AppUtils.setViewGoneOrNotStateWhenNonNull(endText, !TextUtils.isEmpty(endTextString));
        if (endText != null && !TextUtils.isEmpty(endTextString)) {
            endText.setText(endTextString);
        }
    }


    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener checkedChangeListener) {
        Logger.exi(Logger.acan, "CleanCommon56dpHeightItemView-setOnCheckedChangeListener");
        // A null listener is ignored, so this cannot be used to detach an existing listener.
        if (toggle != null && checkedChangeListener != null) {
            toggle.setOnCheckedChangeListener(checkedChangeListener);
        }
    }


    public void setRedDotText(String redDotTextStr) {
        Logger.exi(Logger.acan, "CleanCommon56dpHeightItemView-setRedDotText", "redDotText:" + redDotTextStr);

        // Same rule as setEndText: the text is replaced only when the new string is non-empty.
        AppUtils.setViewGoneOrNotStateWhenNonNull(redDotText, !TextUtils.isEmpty(redDotTextStr));
        if (!TextUtils.isEmpty(redDotTextStr) && redDotText != null) {
            redDotText.setText(redDotTextStr);
        }
    }


    public void setRedDotVisible(boolean state) {
        Logger.exi(Logger.acan, "CleanCommon56dpHeightItemView-setRedDotVisible", "red dot visible:" + state);

        AppUtils.setViewGoneOrNotStateWhenNonNull(redDotIcon, state);
    }

    public ToggleButton getToggle() {
        return toggle;
    }
}

/*
 * Builds a toolbar row by inflating layout_common_toolbar into this RelativeLayout and keeping
 * references to its back icon, title, right-hand text, divider and inner layout. Clicks on the
 * back icon and the right text go through fixed internal listeners to the replaceable
 * backClickListener and rightClickListener fields, so callers may swap or clear handlers at any
 * time after construction. The other public methods restyle or show those child views. The static
 * createTintList builds the two-state color list used for the back icon's pressed feedback.
 */
package com.garmedex.armscomponent.commonres.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;

import com.garmedex.armscomponent.commonres.R;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;

public class CommonToolbar extends RelativeLayout {

    private TextView rightText, titleText;
    private ImageView backIcon;
    private View divider;
    private RelativeLayout toolbarLayout;

    /**
     * Read on each click by the internal listeners set in initView; null means the click does
     * nothing.
     */
    private View.OnClickListener backClickListener, rightClickListener;

    public CommonToolbar(Context context) {
        this(context, null);
    }

    public CommonToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain to this one, so the layout is inflated once however the view
     * is created.
     */
    public CommonToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @SuppressLint("MissingInflatedId")
    private void initView(Context context) {
        // attachToRoot is true, so the returned view is this toolbar itself and the lookups below
        // search its newly added children.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_common_toolbar, this, true);
        backIcon = view.findViewById(R.id.img_toolbar_back);
        titleText = view.findViewById(R.id.tv_toolbar_title);
        rightText = view.findViewById(R.id.tv_toolbar_right);
        divider = view.findViewById(R.id.diver_toolbar_view);
        toolbarLayout = view.findViewById(R.id.rlyt_toolbar_view);

        // Default back icon tint is 222222 normally and 999999 while pressed;
        // setBackIconTinted(false) rebuilds this same list.
        ColorStateList backIconTintList = createTintList(ContextCompat.getColor(context, R.color.public_color_222222), ContextCompat.getColor(context, R.color.public_color_999999));
        ImageViewCompat.setImageTintList(backIcon, backIconTintList);


        // The wrapper is installed once and reads backClickListener at click time, so
        // setOnBackClickListener takes effect without rebinding the icon's own listener.
        backIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (backClickListener != null) {
                    backClickListener.onClick(v);
                }
            }
        });


        rightText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rightClickListener != null) {
                    rightClickListener.onClick(v);
                }
            }
        });
    }

    /**
     * 设置返回按钮显示
     * @param backIconVisible  是否显示
     */
    public void setBackIconVisible(boolean backIconVisible) {
        backIcon.setVisibility(backIconVisible ? VISIBLE : GONE);
    }


    /**
     * 是否显示右侧文字
     * @param visible 是否显示
     */
    public void setRightTextVisible(boolean visible) {
        rightText.setVisibility(visible ? VISIBLE : GONE);
    }


    /**
     * 获取右侧文字
     * @return
     */
    public TextView getRightText() {
        return rightText;
    }


    /**
     * 设置返回图标的颜色
     * @param backColor
     */
    public void setBackIconColor(@ColorInt int backColor) {
        // Applies a color filter and leaves the tint list from initView in place;
        // setBackIconColorStateList and setBackIconTinted change the tint list instead.
        backIcon.setColorFilter(backColor);
    }


    /**
     * 设置右侧文字颜色
     * @param color
     */
    public void setRightTextColor(@ColorInt int color) {
        rightText.setTextColor(color);
    }


    /**
     * 设置标题文字的颜色
     * @param color
     */
    public void setTitleColor(@ColorInt int color) {
        titleText.setTextColor(color);
    }

    /**
     * 设置toolbar底部分割线颜色
     *
     * @param color 分割线颜色
     */
    public void setDividerColor(@ColorInt int color) {
        // Guarded so the call is a no-op when the inflated layout has no divider view.
        if (divider != null) {
            divider.setBackgroundColor(color);
        }
    }

    /**
     * 设置toolbar底部分割线颜色
     *
     * @param color 分割线颜色
     */
    public void setDividerColorRes(@ColorRes int color) {
        if (divider != null) {
            // Resolves the color resource with the view's own context before applying it.
            divider.setBackgroundColor(ContextCompat.getColor(getContext(), color));
        }
    }


    /**
     * 设置返回图标用颜色资源
     * @param backColor
     */
    public void setBackIconColorRes(@ColorRes int backColor) {
        backIcon.setColorFilter(ContextCompat.getColor(getContext(), backColor));
    }


    /**
     * 设置返回图标颜色
     * @param backColorStateList
     */
    public void setBackIconColorStateList(ColorStateList backColorStateList) {
        ImageViewCompat.setImageTintList(backIcon, backColorStateList);
    }



    /**
     * 设置返回图标是否带颜色
     * @param tinted  是否 --> 默认颜色会白色
     */
    public void setBackIconTinted(boolean tinted) {
        // Both branches keep 999999 as the pressed color and only swap the normal color: white
        // when tinted, 222222 otherwise, matching the default from initView. Colors are resolved
        // through the application context rather than the view's context.
        if(tinted){
            ColorStateList backIconTintList = createTintList(ContextCompat.getColor(CommonApplication.getAppContext(), R.color.public_white),
                    ContextCompat.getColor(CommonApplication.getAppContext(), R.color.public_color_999999));
            ImageViewCompat.setImageTintList(backIcon, backIconTintList);
        }else{
            ColorStateList backIconTintList = createTintList(ContextCompat.getColor(CommonApplication.getAppContext(), R.color.public_color_222222),
                    ContextCompat.getColor(CommonApplication.getAppContext(), R.color.public_color_999999));
            ImageViewCompat.setImageTintList(backIcon, backIconTintList);
        }
    }


    /**
     * 创建ColorStateList，用于不同状态下的图标颜色
     *
     * @param normalColor  正常状态下的颜色
     * @param pressedColor 点击状态下的颜色
     * @return ColorStateList对象
     */
    public static ColorStateList createTintList(@ColorInt int normalColor, @ColorInt int pressedColor) {
        // ColorStateList takes the first state set that matches, and the empty set matches every
        // state, so the pressed entry must come first; e.g. a pressed icon gets pressedColor, and
        // any other state falls through to normalColor.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_pressed}, // pressed state
                new int[]{} // default state
        };
        // Colors are index-aligned with states: index 0 pairs with pressed, index 1 with the
        // catch-all.
        int[] colors = new int[]{
                pressedColor, // color for pressed state
                normalColor,   // default color for other states
        };

        return new ColorStateList(states, colors);
    }


    /**
     * 设置返回按钮的图标
     * @param resId
     */
    public void setBackIcon(@DrawableRes int resId) {
        backIcon.setImageResource(resId);
    }

    /**
     * 设置返回按钮的图标
     * @param drawable
     */
    public void setBackIcon(Drawable drawable) {
        backIcon.setImageDrawable(drawable);
    }


    /**
     * 设置顶部标题
     * @param title
     */
    public void setTitle(String title) {
        // The title is made visible even when the string is null or empty.
        titleText.setText(title);
        titleText.setVisibility(View.VISIBLE);
    }

    /**
     * 设置顶部返回按钮的点击事件
     * @param listener
     */
    public void setOnBackClickListener(View.OnClickListener listener) {
        this.backClickListener = listener;
    }

    /**
     * 设置顶部返回按钮的点击事件
     * @param action
     */
    public void setOnBackClickAction(@NonNull BackClickAction action) {
        // Wraps the argument-less action in a View.OnClickListener, dropping the clicked view, and
        // replaces any listener set earlier.
        setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                action.onClick();
            }
        });
    }


    /**
     * 设置顶部右边的点击事件
     * @param listener
     */
    public void setOnRightClickListener(View.OnClickListener listener) {
        this.rightClickListener = listener;
    }


    /**
     * 设置顶部右边文字的点击事件
     * @param action
     */
    public void setOnRightClickAction(@NonNull BackClickAction action) {
        // Reuses BackClickAction for the right-hand text; it replaces any listener set with
        // setOnRightClickListener.
        setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                action.onClick();
            }
        });
    }


    /**
     * Sets the right-hand text and makes it visible; setRightTextVisible(false) hides it again
     * without clearing the text.
     */
    public void setRightText(String rightTextStr) {
        rightText.setText(rightTextStr);
        rightText.setVisibility(View.VISIBLE);
    }


    public void setToolbarBackgroundColor(@ColorInt int color) {
        // Colors the inner toolbar layout rather than this outer view, and is skipped if that
        // child was not found.
        if (toolbarLayout != null) {
            toolbarLayout.setBackgroundColor(color);
        }
    }

    public void setToolbarBackgroundColorRes(@ColorRes int color) {
        if (toolbarLayout != null) {
            toolbarLayout.setBackgroundColor(ContextCompat.getColor(getContext(), color));
        }
    }

    /**
     * Argument-less callback shared by setOnBackClickAction and setOnRightClickAction.
     */
    public interface BackClickAction {
        void onClick();
    }

}

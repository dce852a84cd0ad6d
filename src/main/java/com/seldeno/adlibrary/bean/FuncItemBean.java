package com.seldeno.adlibrary.bean;

import android.graphics.Typeface;

/**
 * One function tile of a home grid: its title, subtitle, routing key and icon. The tile adapter
 * also reads a loading flag, a content colour (0: keep the layout's) and a typeface (null: keep
 * the layout's), which no tile sets.
 */
public class FuncItemBean {
    private String title;
    private String subTitle;
    private String key;
    private boolean selected;
    private int iconRes;
    private boolean loading;
    private int contentColor;
    private Typeface typeface;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public boolean isLoading() {
        return loading;
    }

    public int getContentColor() {
        return contentColor;
    }

    public Typeface getTypeface() {
        return typeface;
    }
}

/*
 * Mutable holder for one guide page, set field by field: the picture as an int, and the title and
 * text as strings.
 */
package com.garmedex.frame.app.mvp.model.bean;

/**
 * One page of the welcome guide: its picture, title and text.
 */
public class WelcomeBannerData {
    /**
     * A primitive, so it stays 0 until setDrawable is called.
     */
    private int drawable;
    private String title;
    private String content;

    public int getDrawable() {
        return drawable;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

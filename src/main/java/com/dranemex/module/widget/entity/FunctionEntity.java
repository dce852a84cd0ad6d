/*
 * A mutable description of one tool entry: a display name, two int fields for an icon and a colour
 * as callers set them, and a selected flag. The setters return this, so an entry can be built in
 * one chain.
 */
package com.dranemex.module.widget.entity;

import java.io.Serializable;

/**
 * One tool of a bottom tab row: its name, icon and text colour, and whether it is chosen.
 */
public class FunctionEntity implements Serializable {
    private String name;
    /**
     * Zero until set; this class never resolves or checks these ints.
     */
    private int res;
    private int colorRes;
    private boolean selected;

    public String getName() {
        return name;
    }

    public FunctionEntity setName(String name) {
        this.name = name;
        return this;
    }

    public int getRes() {
        return res;
    }

    public FunctionEntity setRes(int res) {
        this.res = res;
        return this;
    }

    public int getColorRes() {
        return colorRes;
    }

    public FunctionEntity setColorRes(int colorRes) {
        this.colorRes = colorRes;
        return this;
    }

    public boolean isSelected() {
        return selected;
    }

    public FunctionEntity setSelected(boolean selected) {
        this.selected = selected;
        return this;
    }
}

/*
 * Describes one selectable list entry with a list of int paint resources, an int thumbnail
 * resource, an int type code and a selection flag. Every setter returns this, so an entry can be
 * built in one chained expression.
 */
package com.dranemex.module.erase.bean;

import java.io.Serializable;
import java.util.List;

public class GraffitiEntity implements Serializable {

    /**
     * Null until setPaintRes runs, and the setter stores the caller's list itself. Changes made to
     * that list afterwards show through getPaintRes, and changes made through getPaintRes show in
     * the caller's list.
     */
    private List<Integer> paintRes;
    private int thumbRes;
    /**
     * Starts false; setSelected returns this, so the flag can be changed inside a chain.
     */
    private boolean isSelected;
    private int type;

    public List<Integer> getPaintRes() {
        return paintRes;
    }

    public int getThumbRes() {
        return thumbRes;
    }

    public int getType() {
        return type;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public GraffitiEntity setPaintRes(List<Integer> paintRes) {
        this.paintRes = paintRes;
        return this;
    }

    public GraffitiEntity setSelected(boolean selected) {
        isSelected = selected;
        return this;
    }

    public GraffitiEntity setThumbRes(int thumbRes) {
        this.thumbRes = thumbRes;
        return this;
    }

    public GraffitiEntity setType(int type) {
        this.type = type;
        return this;
    }
}

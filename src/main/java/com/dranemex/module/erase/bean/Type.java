/*
 * Mutable holder of two ints, height and widthSpace, and a list of ImageItem, with plain
 * accessors. The ints start at 0 and the list at null.
 */
package com.dranemex.module.erase.bean;

import java.util.List;

public class Type {

    private int height;

    private List<ImageItem> pic;

    private int widthSpace;

    public int getHeight() {
        return this.height;
    }

    public List<ImageItem> getPic() {
        return this.pic;
    }

    public int getWidthSpace() {
        return this.widthSpace;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setPic(List<ImageItem> pic) {
        this.pic = pic;
    }

    public void setWidthSpace(int widthSpace) {
        this.widthSpace = widthSpace;
    }
}

package com.cyranor.entity;

import java.io.Serializable;

/**
 * One icon tab of the template puzzle's lists: its drawable and whether it is chosen.
 */
public class TopEntity implements Serializable {
    private int res;
    private boolean selected;

    public int getRes() {
        return res;
    }

    public TopEntity setRes(int res) {
        this.res = res;
        return this;
    }

    public boolean isSelected() {
        return selected;
    }

    public TopEntity setSelected(boolean selected) {
        this.selected = selected;
        return this;
    }
}

/*
 * Wraps one ColoursEntity as an item in a selectable list, adding an int resource id (thumpRes),
 * an asset name and a selection flag. Every setter returns this, so an item can be built in one
 * chained expression.
 */
package com.dranemex.module.erase.bean;

import java.io.Serializable;

public class ColoursListEntity implements Serializable {

    private int thumpRes;
    private ColoursEntity coloursEntity;
    private boolean isSelected;
    private String assetName;

    public String getAssetName() {
        return assetName;
    }

    public ColoursEntity getColoursEntity() {
        return coloursEntity;
    }

    public int getThumpRes() {
        return thumpRes;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public ColoursListEntity setAssetName(String assetName) {
        this.assetName = assetName;
        return this;
    }

    /**
     * Stores the given ColoursEntity reference itself, so later changes to that style object show
     * through this item.
     */
    public ColoursListEntity setColoursEntity(ColoursEntity coloursEntity) {
        this.coloursEntity = coloursEntity;
        return this;
    }

    public ColoursListEntity setSelected(boolean selected) {
        isSelected = selected;
        return this;
    }

    public ColoursListEntity setThumpRes(int thumpRes) {
        this.thumpRes = thumpRes;
        return this;
    }
}

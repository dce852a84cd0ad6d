/*
 * A mutable record of one grid cell, holding text identifying the picture, state flags for drawing
 * and picking, two pairs of ratios and a per-path map of picks. Each setter returns this for
 * chaining. Nothing here computes, checks or links values, so every field holds exactly what
 * callers last stored.
 */
package com.dranemex.module.widget.albumloader.entity;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * One picture of the gallery grid (or the camera cell). getSize() maps a path to one entry per
 * time the picture is picked.
 */
public class GalleryInfoEntity implements Serializable {
    private String imgName;
    private String imgPath;
    private boolean border;
    /**
     * Width over height and height over width are separate fields. Setting one leaves the other
     * unchanged: setWhRatio(2.0) does not make getHwRatio() return 0.5, so callers set both.
     */
    private double whRatio;
    private double hwRatio;
    /**
     * A second ratio pair, stored apart from the pair above. Like that pair, neither value is
     * derived from the other.
     */
    private double bitMapHwRatio;
    private double bitMapWhRatio;
    private boolean empty;
    private String displayName;
    private String displayId;
    private boolean showCamera;
    private boolean selected;
    /**
     * Starts as an empty LinkedHashMap, so getSize() is non-null on a fresh object and keys come
     * back in insertion order. setSize can still replace it with any map, including null.
     */
    private LinkedHashMap<String, List<String>> size = new LinkedHashMap<>();

    public String getImgName() {
        return imgName;
    }

    public GalleryInfoEntity setImgName(String imgName) {
        this.imgName = imgName;
        return this;
    }

    public String getImgPath() {
        return imgPath;
    }

    public GalleryInfoEntity setImgPath(String imgPath) {
        this.imgPath = imgPath;
        return this;
    }

    public boolean isBorder() {
        return border;
    }

    public GalleryInfoEntity setBorder(boolean border) {
        this.border = border;
        return this;
    }

    public double getWhRatio() {
        return whRatio;
    }

    public GalleryInfoEntity setWhRatio(double whRatio) {
        this.whRatio = whRatio;
        return this;
    }

    public double getHwRatio() {
        return hwRatio;
    }

    public GalleryInfoEntity setHwRatio(double hwRatio) {
        this.hwRatio = hwRatio;
        return this;
    }

    public double getBitMapHwRatio() {
        return bitMapHwRatio;
    }

    public GalleryInfoEntity setBitMapHwRatio(double bitMapHwRatio) {
        this.bitMapHwRatio = bitMapHwRatio;
        return this;
    }

    public double getBitMapWhRatio() {
        return bitMapWhRatio;
    }

    public GalleryInfoEntity setBitMapWhRatio(double bitMapWhRatio) {
        this.bitMapWhRatio = bitMapWhRatio;
        return this;
    }

    public boolean isEmpty() {
        return empty;
    }

    public GalleryInfoEntity setEmpty(boolean empty) {
        this.empty = empty;
        return this;
    }

    public String getDisplayName() {
        return displayName;
    }

    public GalleryInfoEntity setDisplayName(String displayName) {
        this.displayName = displayName;
        return this;
    }

    public String getDisplayId() {
        return displayId;
    }

    public GalleryInfoEntity setDisplayId(String displayId) {
        this.displayId = displayId;
        return this;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public GalleryInfoEntity setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
        return this;
    }

    public boolean isSelected() {
        return selected;
    }

    public GalleryInfoEntity setSelected(boolean selected) {
        this.selected = selected;
        return this;
    }

    /**
     * Returns the live map, not a copy, so entries added through it change this entity.
     */
    public LinkedHashMap<String, List<String>> getSize() {
        return size;
    }

    public GalleryInfoEntity setSize(LinkedHashMap<String, List<String>> size) {
        this.size = size;
        return this;
    }
}

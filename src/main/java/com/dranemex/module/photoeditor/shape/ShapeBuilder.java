package com.dranemex.module.photoeditor.shape;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Settings DrawingView reads when a shape starts: type, stroke size, colour and opacity. The size
 * ratio is the brush-size slider value, kept so that zoom changes can recompute the stroke size.
 */
public class ShapeBuilder {
    private ShapeType shapeType = ShapeType.BRUSH;
    private float shapeSize = 25;
    private float brushSize = 25;
    private int shapeOpacity = 255;
    private int shapeColor = Color.BLACK;
    private float sizeRatio;
    private Bitmap[] bitmaps;
    private int bitmapStyle;

    public ShapeBuilder withShapeType(ShapeType shapeType) {
        this.shapeType = shapeType;
        return this;
    }

    public ShapeBuilder withShapeSize(float shapeSize) {
        this.shapeSize = shapeSize;
        return this;
    }

    public ShapeBuilder withBrushSize(float brushSize) {
        this.brushSize = brushSize;
        return this;
    }

    public ShapeBuilder withShapeColor(int shapeColor) {
        this.shapeColor = shapeColor;
        return this;
    }

    public ShapeType getShapeType() {
        return shapeType;
    }

    public float getShapeSize() {
        return shapeSize;
    }

    public int getShapeOpacity() {
        return shapeOpacity;
    }

    public int getShapeColor() {
        return shapeColor;
    }

    public float getSizeRatio() {
        return sizeRatio;
    }

    public void setSizeRatio(float sizeRatio) {
        this.sizeRatio = sizeRatio;
    }

    public Bitmap[] getBitmaps() {
        return bitmaps;
    }

    public int getBitmapStyle() {
        return bitmapStyle;
    }
}

package com.dranemex.module.photoeditor.shape;

/**
 * The shapes DrawingView can draw.
 */
public enum ShapeType {
    BRUSH,
    LASSO,
    OVAL,
    RECTANGLE,
    LINE,
    BITMAP,
    STROKE_BRUSH
}

package com.dranemex.module.photoeditor.shape;

/**
 * A free-hand stroke drawn with DrawingView's dashed paint.
 */
public class DashedBrushShape extends BrushShape {
}

/*
 * Stand-in for the collage library com.xiaopo.flying.puzzle (not served): a cut line of a layout,
 * the segment where one cut crossed the area it split.
 */
package com.xiaopo.flying.puzzle;

import android.graphics.PointF;

public class Line {
    public enum Direction {
        HORIZONTAL, VERTICAL
    }

    public final PointF start;
    public final PointF end;
    public final Direction direction;

    public Line(PointF start, PointF end, Direction direction) {
        this.start = start;
        this.end = end;
        this.direction = direction;
    }
}

/*
 * Stand-in for the collage library com.xiaopo.flying.puzzle (not served): a layout cuts the outer
 * rectangle into areas with lines. Subclasses make their cuts in layout(); the areas are kept in
 * reading order (top to bottom, then left to right).
 */
package com.xiaopo.flying.puzzle;

import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class PuzzleLayout {
    protected final List<Area> areas = new ArrayList<>();
    protected final List<Line> lines = new ArrayList<>();
    private RectF outerBounds;

    public abstract void layout();

    public void setOuterBounds(RectF bounds) {
        outerBounds = new RectF(bounds);
        areas.clear();
        lines.clear();
        areas.add(Area.of(outerBounds));
        layout();
    }

    public RectF getOuterBounds() {
        return outerBounds;
    }

    private void ensureLaidOut() {
        if (outerBounds == null) {
            setOuterBounds(new RectF(0, 0, 1, 1));
        }
    }

    public int getAreaCount() {
        ensureLaidOut();
        return areas.size();
    }

    public Area getArea(int position) {
        ensureLaidOut();
        return areas.get(position);
    }

    public List<Line> getLines() {
        ensureLaidOut();
        return lines;
    }

    /** Cuts area {@code position} by a line from startRatio on one edge of its bounds to endRatio on the opposite one. */
    protected List<Area> addLine(int position, Line.Direction direction, float startRatio, float endRatio) {
        Area area = areas.get(position);
        RectF b = area.getBounds();
        PointF a;
        PointF c;
        if (direction == Line.Direction.HORIZONTAL) {
            a = new PointF(b.left, b.top + b.height() * startRatio);
            c = new PointF(b.right, b.top + b.height() * endRatio);
        } else {
            a = new PointF(b.left + b.width() * startRatio, b.top);
            c = new PointF(b.left + b.width() * endRatio, b.bottom);
        }
        List<PointF> crossings = new ArrayList<>();
        Area one = area.clip(a, c, direction == Line.Direction.VERTICAL, crossings);
        Area two = area.clip(a, c, direction != Line.Direction.VERTICAL, null);
        List<Area> result = new ArrayList<>();
        if (one == null || two == null) {
            return result;
        }
        if (crossings.size() == 2) {
            lines.add(new Line(crossings.get(0), crossings.get(1), direction));
        }
        areas.remove(position);
        result.add(one);
        result.add(two);
        areas.addAll(result);
        sortAreas();
        return result;
    }

    protected List<Area> addLine(int position, Line.Direction direction, float ratio) {
        return addLine(position, direction, ratio, ratio);
    }

    /** Cuts area {@code position} by a horizontal and a vertical line into four. */
    protected void addCross(int position, float hStart, float hEnd, float vStart, float vEnd) {
        Area area = areas.get(position);
        List<Area> halves = addLine(position, Line.Direction.HORIZONTAL, hStart, hEnd);
        RectF b = area.getBounds();
        for (Area half : halves) {
            // the vertical line keeps its place in the whole area, not in each half
            RectF hb = half.getBounds();
            float s = (b.left + b.width() * vStart - hb.left) / hb.width();
            float e = (b.left + b.width() * vEnd - hb.left) / hb.width();
            float top = (hb.top - b.top) / b.height();
            float bottom = (hb.bottom - b.top) / b.height();
            addLine(areas.indexOf(half), Line.Direction.VERTICAL, s + (e - s) * top, s + (e - s) * bottom);
        }
    }

    protected void addCross(int position, float hRatio, float vRatio) {
        addCross(position, hRatio, hRatio, vRatio, vRatio);
    }

    /** Cuts area {@code position} into hSize + 1 equal rows and vSize + 1 equal columns. */
    protected void cutArea(int position, int hSize, int vSize) {
        Area area = areas.get(position);
        List<Area> rows = new ArrayList<>();
        rows.add(area);
        for (int i = hSize; i > 0; i--) {
            Area last = rows.remove(rows.size() - 1);
            List<Area> cut = addLine(areas.indexOf(last), Line.Direction.HORIZONTAL, 1f - 1f / (i + 1));
            rows.addAll(cut);
        }
        for (Area row : rows) {
            Area rest = row;
            for (int j = vSize; j > 0; j--) {
                List<Area> cut = addLine(areas.indexOf(rest), Line.Direction.VERTICAL, 1f - 1f / (j + 1));
                if (cut.size() < 2) {
                    break;
                }
                rest = cut.get(1);
            }
        }
    }

    private void sortAreas() {
        Collections.sort(areas, (x, y) -> {
            RectF a = x.getBounds();
            RectF b = y.getBounds();
            if (Math.abs(a.top - b.top) > 1e-3f * Math.max(1f, outerBounds.height())) {
                return Float.compare(a.top, b.top);
            }
            return Float.compare(a.left, b.left);
        });
    }
}

/*
 * Stand-in for the collage library com.xiaopo.flying.puzzle (not served): one area of a layout, a
 * convex polygon that cut lines split in two and that padding shrinks.
 */
package com.xiaopo.flying.puzzle;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a convex polygon as a list of points; side() gives the signed cross product telling which
 * side of a line a point lies on, which clip() uses to keep one side and add the edge crossings,
 * contains() uses to test that the point is on one side of every edge, and getPath() uses to move
 * each edge inward and join neighbouring edges where they meet.
 */
public class Area {
    final List<PointF> points;

    Area(List<PointF> points) {
        this.points = points;
    }

    static Area of(RectF r) {
        List<PointF> p = new ArrayList<>();
        p.add(new PointF(r.left, r.top));
        p.add(new PointF(r.right, r.top));
        p.add(new PointF(r.right, r.bottom));
        p.add(new PointF(r.left, r.bottom));
        return new Area(p);
    }

    public RectF getBounds() {
        RectF r = new RectF(points.get(0).x, points.get(0).y, points.get(0).x, points.get(0).y);
        for (PointF p : points) {
            r.union(p.x, p.y);
        }
        return r;
    }

    private static float side(PointF a, PointF b, PointF p) {
        return (b.x - a.x) * (p.y - a.y) - (b.y - a.y) * (p.x - a.x);
    }

    /** The part of this area on the left (keepLeft) or right of the line through a and b; null if empty. */
    Area clip(PointF a, PointF b, boolean keepLeft, List<PointF> crossings) {
        List<PointF> out = new ArrayList<>();
        int n = points.size();
        for (int i = 0; i < n; i++) {
            PointF p = points.get(i);
            PointF q = points.get((i + 1) % n);
            float sp = side(a, b, p) * (keepLeft ? 1 : -1);
            float sq = side(a, b, q) * (keepLeft ? 1 : -1);
            if (sp >= 0) {
                out.add(p);
            }
            if ((sp > 0 && sq < 0) || (sp < 0 && sq > 0)) {
                float t = sp / (sp - sq);
                PointF x = new PointF(p.x + t * (q.x - p.x), p.y + t * (q.y - p.y));
                out.add(x);
                if (crossings != null) {
                    crossings.add(x);
                }
            }
        }
        return out.size() < 3 ? null : new Area(out);
    }

    public boolean contains(float x, float y) {
        int n = points.size();
        boolean sign = false;
        for (int i = 0; i < n; i++) {
            float s = side(points.get(i), points.get((i + 1) % n), new PointF(x, y));
            if (i == 0) {
                sign = s >= 0;
            } else if ((s >= 0) != sign && s != 0) {
                return false;
            }
        }
        return true;
    }

    /** The outline moved inward by padding on every edge. */
    public Path getPath(float padding) {
        int n = points.size();
        float area = 0;
        for (int i = 0; i < n; i++) {
            PointF p = points.get(i);
            PointF q = points.get((i + 1) % n);
            area += p.x * q.y - q.x * p.y;
        }
        float inward = area > 0 ? 1 : -1;
        // each edge as a point and a direction, moved inward by padding
        float[][] edges = new float[n][4];
        for (int i = 0; i < n; i++) {
            PointF p = points.get(i);
            PointF q = points.get((i + 1) % n);
            float dx = q.x - p.x;
            float dy = q.y - p.y;
            float len = (float) Math.hypot(dx, dy);
            float nx = -dy / len * inward;
            float ny = dx / len * inward;
            edges[i] = new float[]{p.x + nx * padding, p.y + ny * padding, dx, dy};
        }
        Path path = new Path();
        boolean first = true;
        for (int i = 0; i < n; i++) {
            float[] e1 = edges[(i + n - 1) % n];
            float[] e2 = edges[i];
            float cross = e1[2] * e2[3] - e1[3] * e2[2];
            if (Math.abs(cross) < 1e-6f) {
                continue;
            }
            float t = ((e2[0] - e1[0]) * e2[3] - (e2[1] - e1[1]) * e2[2]) / cross;
            float x = e1[0] + t * e1[2];
            float y = e1[1] + t * e1[3];
            if (first) {
                path.moveTo(x, y);
                first = false;
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
        return path;
    }
}

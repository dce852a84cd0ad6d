package app.puzzle.straight;

import com.xiaopo.flying.puzzle.Area;
import com.xiaopo.flying.puzzle.Line;

import java.util.ArrayList;
import java.util.List;

/**
 * Straight layouts for 1 to 9 pieces. Theme 0 stacks rows of near-equal size, theme 1 sets columns
 * side by side; for 3 and 4 pieces, theme 2 is one column of rows and theme 3 one row of columns.
 */
public class GridStraightLayout extends NumberStraightLayout {
    private final int pieceCount;

    public GridStraightLayout(int pieceCount, int theme) {
        super(theme);
        this.pieceCount = pieceCount;
    }

    @Override
    public int getThemeCount() {
        if (pieceCount <= 1) {
            return 1;
        }
        return pieceCount == 3 || pieceCount == 4 ? 4 : 2;
    }

    @Override
    public void layout() {
        int groups = theme >= 2 ? pieceCount : Math.max(1, Math.round((float) Math.sqrt(pieceCount)));
        boolean rows = theme % 2 == 0;
        Line.Direction outer = rows ? Line.Direction.HORIZONTAL : Line.Direction.VERTICAL;
        Line.Direction inner = rows ? Line.Direction.VERTICAL : Line.Direction.HORIZONTAL;
        List<Area> parts = split(areas.get(0), outer, groups);
        for (int i = 0; i < parts.size(); i++) {
            // the later groups take the pieces left over
            int inGroup = pieceCount / groups + (i >= groups - pieceCount % groups ? 1 : 0);
            split(parts.get(i), inner, inGroup);
        }
    }

    private List<Area> split(Area area, Line.Direction direction, int count) {
        List<Area> parts = new ArrayList<>();
        Area rest = area;
        for (int left = count; left > 1; left--) {
            List<Area> cut = addLine(areas.indexOf(rest), direction, 1f / left);
            parts.add(cut.get(0));
            rest = cut.get(1);
        }
        parts.add(rest);
        return parts;
    }
}

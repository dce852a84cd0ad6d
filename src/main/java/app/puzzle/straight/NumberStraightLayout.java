package app.puzzle.straight;

import com.xiaopo.flying.puzzle.straight.StraightPuzzleLayout;

/**
 * A straight layout with a theme from 0 to getThemeCount() - 1.
 */
public abstract class NumberStraightLayout extends StraightPuzzleLayout {
    protected int theme;

    public NumberStraightLayout(int theme) {
        this.theme = theme;
    }

    public int getTheme() {
        return theme;
    }

    public abstract int getThemeCount();
}

/*
 * Picks one of two one-line arrangements: theme 0 divides area 0 with a horizontal line whose ends
 * use 0.56 and 0.44, and theme 1 uses a vertical line; other themes add no line.
 */
package app.puzzle.slant;

import com.xiaopo.flying.puzzle.Line;

public class TwoThemeSlantLayout extends NumberSlantLayout {

    public TwoThemeSlantLayout(int theme) {
        super(theme);
    }

    @Override
    public void layout() {
        switch (theme) {
            case 0:
                addLine(0, Line.Direction.HORIZONTAL, 0.56f, 0.44f);
                break;

            case 1:
                addLine(0, Line.Direction.VERTICAL, 0.56f, 0.44f);
                break;

            default:
                break;
        }
    }

    @Override
    public int getThemeCount() {
        return 2;
    }
}

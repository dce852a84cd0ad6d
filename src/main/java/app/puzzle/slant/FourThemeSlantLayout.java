/*
 * Picks one of four ways to divide area 0 by theme: one horizontal divider, one vertical divider,
 * a cross, or a cutArea call; any other theme adds no lines.
 */
package app.puzzle.slant;

import com.xiaopo.flying.puzzle.Line;

public class FourThemeSlantLayout extends NumberSlantLayout {

    public FourThemeSlantLayout(int theme) {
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

            case 2:
                addCross(0, 0.56f, 0.44f, 0.56f, 0.44f);
                break;

            case 3:
                cutArea(0, 1, 2);
                break;

            default:
                break;
        }
    }

    @Override
    public int getThemeCount() {
        // Must equal the number of handled cases (0 to 3), since the base constructor logs any
        // theme at or above this value.
        return 4;
    }
}

/*
 * Picks one of six two-line arrangements by theme. Each theme first divides area 0, with a
 * straight line at 0.5 for themes 0 to 3 or with two different end ratios for themes 4 and 5, then
 * adds a second divider to area 0 or area 1.
 */
package app.puzzle.slant;

import com.xiaopo.flying.puzzle.Line;

public class SixThemeSlantLayout extends NumberSlantLayout {

    public SixThemeSlantLayout(int theme) {
        super(theme);
    }

    @Override
    public void layout() {
        // The first argument of the second addLine picks which area from the first split is
        // divided again; for example, theme 0 divides area 0 and theme 1 divides area 1. Themes
        // outside 0 to 5 match no case and add no lines.
        switch (theme) {
            case 0:
                addLine(0, Line.Direction.HORIZONTAL, 0.5f);
                addLine(0, Line.Direction.VERTICAL, 0.56f, 0.44f);
                break;

            case 1:
                addLine(0, Line.Direction.HORIZONTAL, 0.5f);
                addLine(1, Line.Direction.VERTICAL, 0.56f, 0.44f);
                break;

            case 2:
                addLine(0, Line.Direction.VERTICAL, 0.5f);
                addLine(0, Line.Direction.HORIZONTAL, 0.56f, 0.44f);
                break;

            case 3:
                addLine(0, Line.Direction.VERTICAL, 0.5f);
                addLine(1, Line.Direction.HORIZONTAL, 0.56f, 0.44f);
                break;

            case 4:
                addLine(0, Line.Direction.HORIZONTAL, 0.44f, 0.56f);
                addLine(0, Line.Direction.VERTICAL, 0.56f, 0.44f);
                break;

            case 5:
                addLine(0, Line.Direction.VERTICAL, 0.56f, 0.44f);
                addLine(1, Line.Direction.HORIZONTAL, 0.44f, 0.56f);
                break;

            default:
                break;
        }
    }

    @Override
    public int getThemeCount() {
        return 6;
    }
}

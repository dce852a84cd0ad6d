/*
 * Builds every theme of one slant layout class for a given piece count. A count of 1 gives four
 * FourTheme layouts, 2 gives two TwoTheme layouts, 3 gives six SixTheme layouts, and any other
 * count returns an empty list.
 */
package app.puzzle.slant;

import com.xiaopo.flying.puzzle.PuzzleLayout;

import java.util.ArrayList;
import java.util.List;

public class SlantLayoutFactory {
    public static List<PuzzleLayout> createLayouts(int piecesCount) {
        List<PuzzleLayout> layouts = new ArrayList<>();
        switch (piecesCount) {
            case 1:
                // Each loop bound equals that class's getThemeCount(), so no theme triggers the
                // out-of-range log.
                for (int i = 0; i < 4; i++) {
                    layouts.add(new FourThemeSlantLayout(i));
                }
                break;

            case 2:
                for (int i = 0; i < 2; i++) {
                    layouts.add(new TwoThemeSlantLayout(i));
                }
                break;

            case 3:
                for (int i = 0; i < 6; i++) {
                    layouts.add(new SixThemeSlantLayout(i));
                }
                break;

            default:
                break;
        }

        return layouts;
    }
}

package app.puzzle;

import com.xiaopo.flying.puzzle.PuzzleLayout;

import java.util.List;

import app.puzzle.slant.FourThemeSlantLayout;
import app.puzzle.slant.SixThemeSlantLayout;
import app.puzzle.slant.SlantLayoutFactory;
import app.puzzle.slant.TwoThemeSlantLayout;
import app.puzzle.straight.GridStraightLayout;

/**
 * The layouts offered for a number of pictures: type 0 the slant ones, type 1 the straight ones.
 */
public class PuzzleLayoutFactory {

    public static PuzzleLayout createLayout(int type, int pieceCount, int theme) {
        if (type == 0) {
            switch (pieceCount) {
                case 1:
                    return new FourThemeSlantLayout(theme);
                case 2:
                    return new TwoThemeSlantLayout(theme);
                case 3:
                    return new SixThemeSlantLayout(theme);
                default:
                    break;
            }
        }
        return new GridStraightLayout(pieceCount, theme);
    }

    /** Every layout for the count, slant ones first; empty below one picture. */
    public static List<PuzzleLayout> getLayouts(int pieceCount) {
        List<PuzzleLayout> layouts = SlantLayoutFactory.createLayouts(pieceCount);
        if (pieceCount < 1) {
            return layouts;
        }
        int themes = new GridStraightLayout(pieceCount, 0).getThemeCount();
        for (int theme = 0; theme < themes; theme++) {
            layouts.add(new GridStraightLayout(pieceCount, theme));
        }
        return layouts;
    }
}

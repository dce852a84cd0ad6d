/*
 * Serves as the base for slant puzzle layouts that choose one of a fixed number of divider
 * arrangements by an integer theme, which subclasses read in layout().
 */
package app.puzzle.slant;

import android.util.Log;

import com.xiaopo.flying.puzzle.slant.SlantPuzzleLayout;

public abstract class NumberSlantLayout extends SlantPuzzleLayout {
    protected int theme;

    public NumberSlantLayout(int theme) {
        // An out-of-range theme is only logged; it is still stored
        if (theme >= getThemeCount()) {
            Log.e("NumberSlantLayout", "NumberSlantLayout: the most theme count is " + getThemeCount()
                    + " ,you should let theme from 0 to " + (getThemeCount() - 1) + " .");
        }
        this.theme = theme;
    }

    public int getTheme() {
        return theme;
    }

    /**
     * Called from the constructor, so overrides must not depend on subclass fields; the ones shown
     * return constants.
     */
    public abstract int getThemeCount();
}

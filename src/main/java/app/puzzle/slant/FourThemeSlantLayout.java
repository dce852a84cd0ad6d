package app.puzzle.slant;

import com.xiaopo.flying.puzzle.Line;

public class FourThemeSlantLayout extends NumberSlantLayout {

    public FourThemeSlantLayout(int theme) {
        super(theme);
    }

    /**
     * Themes 0 to 3 each pick one fixed step. Any other theme, including a negative one, adds
     * nothing.
     */
    @Override
    public void f() {
        switch (theme) {
            case 0:
                m(0, Line.Direction.HORIZONTAL, 0.56f, 0.44f);
                break;

            case 1:
                m(0, Line.Direction.VERTICAL, 0.56f, 0.44f);
                break;

            case 2:
                k(0, 0.56f, 0.44f, 0.56f, 0.44f);
                break;

            case 3:
                n(0, 1, 2);
                break;

            default:
                break;
        }
    }

    /**
     * Must equal the highest case plus one, and stay a constant because the base constructor calls
     * it.
     */
    @Override
    public int getThemeCount() {
        return 4;
    }
}

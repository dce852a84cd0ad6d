/*
 * Converts the display's pixel sizes to dp using the resources' DisplayMetrics density, for sizing
 * ad slots.
 */
package ad.toutiao.request;

import android.content.Context;
import android.util.DisplayMetrics;

/** The screen's size in pixels and in dp, for the ad slot sizes. */
public class ScreenSizeHelper {
    public static float getScreenWidthDp(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Pixels divided by density: for example, 1080 px at density 3.0 gives 360 dp.
        return metrics.widthPixels / metrics.density;
    }

    public static int getScreenWidthPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeightPx(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float getScreenHeightDp(Context context, int heightPx) {
        // Converts the height passed in, not the screen's own height, with the same density
        // division.
        return heightPx / context.getResources().getDisplayMetrics().density;
    }
}

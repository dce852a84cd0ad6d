/*
 * Supplies ad overlay views; the deprecated default returns an empty array, never null.
 */
package ad.overlay;

import android.view.View;

public interface AdOverlayProvider {

    @Deprecated
    default View[] getAdOverlayViews() {
        return new View[0];
    }
}

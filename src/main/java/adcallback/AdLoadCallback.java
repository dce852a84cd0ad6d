package adcallback;

import com.seldeno.adlibrary.bean.AdInfo;

/**
 * Hears a self-promotion ad once it is loaded.
 */
public interface AdLoadCallback {
    void onAdLoaded(AdInfo adInfo);
}

package com.seldeno.adlibrary.utils;

import android.app.Activity;
import android.view.View;

import com.garmedex.armscomponent.commonservice.vip.service.GeneralSwitchService;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;

/** Page-side ad helpers. */
public class AdUtils {
    private static final AdUtils INSTANCE = new AdUtils();

    public static AdUtils getInstance() {
        return INSTANCE;
    }

    /** Hides the page's ad views once its ad is dismissed, so the closing page shows no ad. */
    public void hideAd(Activity activity, String adCode, GeneralSwitchService switchService) {
        if (activity == null) {
            return;
        }
        View content = activity.findViewById(android.R.id.content);
        if (content != null) {
            content.setVisibility(View.INVISIBLE);
        }
        Logger.d("MainAd", "MainAd", "AdUtils hideAd " + adCode);
    }
}

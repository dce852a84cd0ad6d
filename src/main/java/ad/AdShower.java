package ad;

import android.app.Activity;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;

import welvilio.nav.SelectInfoCallback;
import welvilio.nav.WelviLioNavigatorHolder;

/**
 * Shows the insert ad of an ad code on its own page (/frame/InsertPageActivity); with a callback,
 * the page is opened for its result and the callback gets the SelectInfo it hands back.
 */
public class AdShower {
    private static final String INSERT_PAGE = "/frame/InsertPageActivity";
    private static final int REQUEST_CODE_INSERT_AD = 36;

    public void show(Activity activity, String adCode, String placeTag) {
        showWithCallback(activity, adCode, placeTag, null);
    }

    public void showAd(Activity activity, String adCode, String placeTag) {
        show(activity, adCode, placeTag);
    }

    public void showWithCallback(Activity activity, String adCode, String placeTag, SelectInfoCallback callback) {
        Logger.d("MainAd", "MainAd", "AdShower show " + adCode + " at " + placeTag);
        Postcard postcard = ARouter.getInstance().build(INSERT_PAGE)
                .withString("key_for_insert_code", adCode)
                .withBoolean("insert_ad_to_use_xroute", callback != null);
        if (callback != null) {
            WelviLioNavigatorHolder.getNavigator().startActivityForResult(postcard, REQUEST_CODE_INSERT_AD, callback);
        } else {
            postcard.navigation(activity);
        }
    }
}

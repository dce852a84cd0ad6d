package adload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.frame.app.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.seldeno.adlibrary.bean.AdInfo;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import adcallback.AdLoadCallback;

/**
 * Loads the self-promotion ad for one of the maker's own apps, by its package name, from the
 * catalogue that ships with the app (assets/self_ad_apps.json). A package the catalogue does not
 * hold loads nothing.
 */
public class AdLoader {
    private static final String CATALOGUE = "self_ad_apps.json";

    public AdInfo createAdInfo(String packageName) {
        return AdInfo.createSelfAd(packageName, null, null, null, null, null, null, null, null, null, 0);
    }

    /**
     * The ad of the catalogue entry for the package, or null.
     */
    public AdInfo buildRequest(AdInfo adInfo) {
        if (adInfo == null || adInfo.getPackageName() == null) {
            return null;
        }
        Context context = CommonApplication.getAppContext();
        try (Reader reader = new InputStreamReader(context.getAssets().open(CATALOGUE), StandardCharsets.UTF_8)) {
            List<Map<String, String>> apps = new Gson().fromJson(reader, new TypeToken<List<Map<String, String>>>() {
            }.getType());
            for (Map<String, String> app : apps) {
                if (adInfo.getPackageName().equals(app.get("packageName"))) {
                    return AdInfo.createSelfAd(adInfo.getPackageName(), app.get("name"), app.get("title"), app.get("content"),
                            app.get("headTitle"), app.get("headContent"), app.get("buttonText"), app.get("animationPath"),
                            ContextCompat.getDrawable(context, R.drawable.frame_self_ad_icon),
                            ContextCompat.getDrawable(context, R.drawable.frame_self_ad_button),
                            R.color.frame_self_ad_button_text);
                }
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    /**
     * Hands a found ad to the callback on the main thread.
     */
    public void loadAd(AdInfo request, AdLoadCallback callback) {
        if (request == null || callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(request));
    }
}

/*
 * requestConfig fetches through the Retrofit service when an AppComponent is available, and falls
 * to answerFromLocal otherwise. A server answer goes to onAnswer, which also saves the attribution
 * channel on first sight, then keeps or replaces the cached config. Every path that is not
 * refreshOnly ends with exactly one callback: showConfigInfo or failToFetchConfigInfo.
 */
package adconfig;

import android.content.Context;
import android.text.TextUtils;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.seldeno.adlibrary.bean.AdCallback;
import com.seldeno.adlibrary.bean.AdControllerInfo;

import adapi.AdControllerService;
import adapi.AdControllerRequest;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Fetches one ad code's config from the app's server into AdConfigCache. A 200 answer is cached
 * (replacing the entry only when both update times are set and one changed; no data stores null);
 * an error or another code falls back to the local copy. The callback hears the outcome, unless the
 * call only refreshes the cache for a config the caller already shows.
 */
public class AdLoader {
    /**
     * The single shared instance.
     */
    private static final AdLoader INSTANCE = new AdLoader();

    public static AdLoader getInstance() {
        return INSTANCE;
    }

    public void requestConfig(Context context, String adCode, boolean refreshOnly, AdCallback callback) {
        // With no context, or no AppComponent from it, no request is made and only the local copy
        // can answer.
        AppComponent appComponent = context == null ? null : ArmsUtils.obtainAppComponentFromContext(context);
        if (appComponent == null) {
            answerFromLocal(adCode, refreshOnly, callback);
            return;
        }
        // The request runs on the io scheduler and results are observed on the main thread, so the
        // callbacks run on the main thread.
        appComponent.repositoryManager().obtainRetrofitService(AdControllerService.class)
                .fetchAdConfig(AdControllerRequest.create().setAdCode(adCode))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(info -> onAnswer(adCode, info, refreshOnly, callback), t -> {
                    Logger.d("MainAd", "MainAd", "AdLoader requestConfig error " + adCode + " " + t.getMessage());
                    // A network or parse error is treated like a bad answer and uses the local
                    // copy.
                    answerFromLocal(adCode, refreshOnly, callback);
                });
    }

    private void onAnswer(String adCode, AdControllerInfo info, boolean refreshOnly, AdCallback callback) {
        // A null answer or any code other than 200 goes to the local copy.
        if (info == null || info.getCode() != 200) {
            answerFromLocal(adCode, refreshOnly, callback);
            return;
        }
        // The channel from expand is stored only when none is stored yet, so the first server
        // value is the one that sticks.
        if (TextUtils.isEmpty(AppUtils.getAttrChannel()) && info.getExpand() != null) {
            AppUtils.saveAttrChannel(info.getExpand());
        }
        AdConfigCache cache = AdConfigCache.getInstance();
        if (info.getData() == null) {
            // An answer without data clears both this run's entry and the stored copy, so a later
            // failed request finds no local copy either.
            cache.saveConfig(adCode, null);
            if (!refreshOnly && callback != null) {
                callback.failToFetchConfigInfo(adCode);
            }
            return;
        }
        // Compared only against this run's entry, not the stored copy, so the first good answer of
        // each run is always saved.
        AdControllerInfo cached = cache.getConfig(adCode, false);
        String newUpdateTime = info.getData().getUpdateTime();
        String newUpdateAdPlaceTime = info.getData().getUpdateAdPlaceTime();
        // Replacement example: the cached config has updateTime "A" and the answer has "B", with
        // both of the answer's times set, so it is saved. If the answer's updateAdPlaceTime were
        // empty, the cached config would be kept. In both cases the callback still gets the new
        // answer.
        if (cached == null || cached.getData() == null) {
            cache.saveConfig(adCode, info);
        } else if (!TextUtils.isEmpty(newUpdateTime) && !TextUtils.isEmpty(newUpdateAdPlaceTime)
                && (!newUpdateTime.equals(cached.getData().getUpdateTime())
                || !newUpdateAdPlaceTime.equals(cached.getData().getUpdateAdPlaceTime()))) {
            cache.saveConfig(adCode, info);
        }
        if (!refreshOnly && callback != null) {
            callback.showConfigInfo(info, adCode);
        }
    }

    private void answerFromLocal(String adCode, boolean refreshOnly, AdCallback callback) {
        // Refresh-only calls, or calls without a callback, report nothing on failure.
        if (refreshOnly || callback == null) {
            return;
        }
        // Falls back to the stored copy from an earlier run, and reports failure when that copy is
        // missing or has no data.
        AdControllerInfo local = AdConfigCache.getInstance().getConfig(adCode, true);
        if (local != null && local.getData() != null) {
            callback.showConfigInfo(local, adCode);
        } else {
            callback.failToFetchConfigInfo(adCode);
        }
    }
}

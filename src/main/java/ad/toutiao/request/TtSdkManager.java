/*
 * Tracks which Pangle app ids have finished starting. getAdManager starts a missing id without
 * waiting for the result; initialize records an id only once the SDK reports success.
 */
package ad.toutiao.request;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Starts the Pangle SDK once per app id and hands out its ad manager; an app id not started yet is
 * started on first use.
 */
public class TtSdkManager {
    public interface TtInitCallback {
        void onSuccess();

        void onFail();
    }

    /**
     * App ids whose init succeeded; a concurrent set, since SDK callbacks and callers may run on
     * different threads.
     */
    private static final Set<String> STARTED = ConcurrentHashMap.newKeySet();

    /**
     * A null appId skips the start. An id that is not yet started triggers an init with no
     * callback, and the manager is returned right away, before that init finishes.
     */
    public static TTAdManager getAdManager(String appId) {
        if (appId != null && !STARTED.contains(appId)) {
            initialize(CommonApplication.getAppContext(), appId, null);
        }
        return TTAdSdk.getAdManager();
    }

    public static void initialize(Context context, String appId, TtInitCallback callback) {
        TTAdSdk.init(context, new TTAdConfig.Builder().appId(appId).build(), new TTAdSdk.InitCallback() {
            @Override
            public void success() {
                // The id is recorded only on success, so after a failure the next getAdManager
                // call for that id tries the init again.
                STARTED.add(appId);
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void fail(int code, String msg) {
                // The failure code and message are dropped; the callback hears only that the init
                // failed.
                if (callback != null) {
                    callback.onFail();
                }
            }
        });
    }
}

/*
 * Stand-in for the Pangle (CSJ) ad SDK entry point, which can't be had. It keeps the app ids it was
 * started with; until one is started, every load answers the error callback with code 40016.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class TTAdSdk {
    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    static final Set<String> STARTED_APP_IDS = ConcurrentHashMap.newKeySet();
    private static volatile String configData;
    private static final TTAdManager MANAGER = new TTAdManager();

    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        if (config == null || config.appId == null || config.appId.isEmpty()) {
            if (callback != null) {
                callback.fail(4000, "app id missing");
            }
            return;
        }
        STARTED_APP_IDS.add(config.appId);
        if (config.data != null) {
            configData = config.data;
        }
        if (callback != null) {
            callback.success();
        }
    }

    public static boolean isInitSuccess() {
        return !STARTED_APP_IDS.isEmpty();
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }

    public static void updateAdConfig(TTAdConfig config) {
        configData = config.data;
    }

    public static String getConfigData() {
        return configData;
    }
}

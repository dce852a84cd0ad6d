// Stand-in for RetrofitUrlManager (me.jessyan.retrofiturlmanager, not served by any registry). No caller maps a domain
// name to another URL, so no request is ever switched: with() leaves the client as configured and listeners are kept only.
package me.jessyan.retrofiturlmanager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

public final class RetrofitUrlManager {
    private static final RetrofitUrlManager INSTANCE = new RetrofitUrlManager();

    private final List<onUrlChangeListener> listeners = new ArrayList<>();

    private RetrofitUrlManager() {
    }

    public static RetrofitUrlManager getInstance() {
        return INSTANCE;
    }

    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder;
    }

    public synchronized void registerUrlChangeListener(onUrlChangeListener listener) {
        listeners.add(listener);
    }
}

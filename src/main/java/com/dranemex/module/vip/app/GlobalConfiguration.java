/*
 * Registers the vip module's hooks with the framework's configuration: a fragment callback that
 * logs fragment lifecycle events, an app-level initializer and an activity lifecycle handler are
 * each appended to the lists the framework passes in. A global HTTP handler is also installed on
 * the config builder.
 */
package com.dranemex.module.vip.app;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.jess.arms.base.delegate.AppLifecycles;

import java.util.List;

import com.jess.arms.di.module.GlobalConfigModule;

import com.jess.arms.http.GlobalHttpHandler;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import com.jess.arms.integration.ConfigModule;

import appinit.ActivityLifecycleHandler;
import appinit.AppInitializer;

/**
 * GlobalConfiguration 实现了 {@link ConfigModule} 接口, 可以给框架配置一些参数
 */
public class GlobalConfiguration implements ConfigModule {

    @Override
    public void injectFragmentLifecycle(@NonNull Context context, @NonNull List<FragmentManager.FragmentLifecycleCallbacks> lifecycles) {
        lifecycles.add(new VipFragmentLifecycleCallbacksImpl());
    }

    @Override
    public void injectAppLifecycle(@NonNull Context context, @NonNull List<AppLifecycles> lifecycles) {
        lifecycles.add(new AppInitializer());
    }

    @Override
    public void injectActivityLifecycle(@NonNull Context context, @NonNull List<Application.ActivityLifecycleCallbacks> lifecycles) {
        lifecycles.add(new ActivityLifecycleHandler());
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlobalConfigModule.Builder builder) {

        // Both hooks must return a non-null object, and handing back the argument as received lets
        // each request and response pass through the chain unchanged.
        builder.globalHttpHandler(new GlobalHttpHandler() {
            @Override
            public @NonNull
            Request onRequest(@NonNull Interceptor.Chain chain, @NonNull Request request) {
                return request;
            }

            @Override
            public @NonNull
            Response onResponse(@Nullable String urlPath, @NonNull Interceptor.Chain chain, @NonNull Response response) {
                return response;
            }
        });
    }
}

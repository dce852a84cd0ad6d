// Stand-in for MVPArms (com.jess.arms, not served by any registry): builds the shared Gson, OkHttp client and Retrofit from the GlobalConfigModule.
package com.jess.arms.di.module;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jess.arms.http.log.RequestInterceptor;

import io.rx_cache2.internal.RxCache;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ClientModule {
    private static final int TIME_OUT_SECONDS = 10;

    public interface OkHttpConfiguration {
        void configure(@NonNull Context context, @NonNull OkHttpClient.Builder builder);
    }

    public interface GsonConfiguration {
        void configure(@NonNull Context context, @NonNull GsonBuilder builder);
    }

    public interface RxCacheConfiguration {
        RxCache configure(@NonNull Context context, @NonNull RxCache.Builder builder);
    }

    private ClientModule() {
    }

    public static Gson provideGson(Application application, GlobalConfigModule config) {
        GsonBuilder builder = new GsonBuilder();
        if (config.gsonConfiguration != null) {
            config.gsonConfiguration.configure(application, builder);
        }
        return builder.create();
    }

    public static OkHttpClient provideClient(Application application, GlobalConfigModule config) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(TIME_OUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIME_OUT_SECONDS, TimeUnit.SECONDS)
                .addInterceptor(new RequestInterceptor(config.httpHandlers, config.logLevel));
        for (Interceptor interceptor : config.interceptors) {
            builder.addInterceptor(interceptor);
        }
        if (config.okHttpConfiguration != null) {
            config.okHttpConfiguration.configure(application, builder);
        }
        return builder.build();
    }

    public static Retrofit provideRetrofit(GlobalConfigModule config, OkHttpClient client, Gson gson) {
        return new Retrofit.Builder()
                .baseUrl(config.baseUrl)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }
}

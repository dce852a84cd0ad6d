// Stand-in for MVPArms (com.jess.arms, not served by any registry): the options that every ConfigModule's applyOptions adds to.
package com.jess.arms.di.module;

import androidx.annotation.NonNull;

import com.jess.arms.http.GlobalHttpHandler;
import com.jess.arms.http.imageloader.BaseImageLoaderStrategy;
import com.jess.arms.http.log.RequestInterceptor;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;

public final class GlobalConfigModule {
    final HttpUrl baseUrl;
    final List<Interceptor> interceptors;
    final List<GlobalHttpHandler> httpHandlers;
    final RequestInterceptor.Level logLevel;
    final ClientModule.GsonConfiguration gsonConfiguration;
    final ClientModule.OkHttpConfiguration okHttpConfiguration;
    /** Kept as set: no caller obtains a cache service, so no cache is built from it. */
    final ClientModule.RxCacheConfiguration rxCacheConfiguration;
    /** Kept as set: no caller loads an image through the framework. */
    final BaseImageLoaderStrategy imageLoaderStrategy;
    private final ResponseErrorListener responseErrorListener;

    private GlobalConfigModule(Builder builder) {
        // The base URL is parsed only here, and a missing or malformed one throws. MVPArms parses
        // it when it is set and uses a default API URL when none is given.
        this.baseUrl = HttpUrl.get(builder.baseUrl);
        this.interceptors = builder.interceptors;
        this.httpHandlers = builder.httpHandlers;
        this.logLevel = builder.logLevel;
        this.gsonConfiguration = builder.gsonConfiguration;
        this.okHttpConfiguration = builder.okHttpConfiguration;
        this.rxCacheConfiguration = builder.rxCacheConfiguration;
        this.imageLoaderStrategy = builder.imageLoaderStrategy;
        this.responseErrorListener = builder.responseErrorListener;
    }

    public static Builder builder() {
        return new Builder();
    }

    public ResponseErrorListener responseErrorListener() {
        return responseErrorListener;
    }

    public static final class Builder {
        private String baseUrl;
        private final List<Interceptor> interceptors = new ArrayList<>();
        private final List<GlobalHttpHandler> httpHandlers = new ArrayList<>();
        private RequestInterceptor.Level logLevel = RequestInterceptor.Level.ALL;
        private ClientModule.GsonConfiguration gsonConfiguration;
        private ClientModule.OkHttpConfiguration okHttpConfiguration;
        private ClientModule.RxCacheConfiguration rxCacheConfiguration;
        private BaseImageLoaderStrategy imageLoaderStrategy;
        private ResponseErrorListener responseErrorListener;

        private Builder() {
        }

        public Builder baseUrl(@NonNull String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder logLevel(@NonNull RequestInterceptor.Level level) {
            this.logLevel = level;
            return this;
        }

        public Builder addInterceptor(@NonNull Interceptor interceptor) {
            interceptors.add(interceptor);
            return this;
        }

        /**
         * Each call adds another handler, and all of them run in the order they were added.
         * MVPArms keeps a single handler, so a later call replaces the earlier one.
         */
        public Builder globalHttpHandler(@NonNull GlobalHttpHandler handler) {
            httpHandlers.add(handler);
            return this;
        }

        public Builder defaultStrategy(@NonNull BaseImageLoaderStrategy strategy) {
            this.imageLoaderStrategy = strategy;
            return this;
        }

        /** The listener that the app-wide RxErrorHandler hands each request error to. */
        public Builder blobCleaner(@NonNull ResponseErrorListener listener) {
            this.responseErrorListener = listener;
            return this;
        }

        public Builder gsonConfiguration(@NonNull ClientModule.GsonConfiguration configuration) {
            this.gsonConfiguration = configuration;
            return this;
        }

        public Builder okHttpConfiguration(@NonNull ClientModule.OkHttpConfiguration configuration) {
            this.okHttpConfiguration = configuration;
            return this;
        }

        public Builder rxCacheConfiguration(@NonNull ClientModule.RxCacheConfiguration configuration) {
            this.rxCacheConfiguration = configuration;
            return this;
        }

        public GlobalConfigModule build() {
            return new GlobalConfigModule(this);
        }
    }
}

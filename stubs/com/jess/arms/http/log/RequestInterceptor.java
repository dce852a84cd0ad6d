// Stand-in for MVPArms (com.jess.arms, not served by any registry): runs the GlobalHttpHandlers around each call and logs it at the configured level.
package com.jess.arms.http.log;

import androidx.annotation.NonNull;

import com.jess.arms.http.GlobalHttpHandler;

import java.io.IOException;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import timber.log.Timber;

public class RequestInterceptor implements Interceptor {
    public enum Level {
        NONE, REQUEST, RESPONSE, ALL
    }

    private final List<GlobalHttpHandler> handlers;
    private final Level level;

    public RequestInterceptor(List<GlobalHttpHandler> handlers, Level level) {
        this.handlers = handlers;
        this.level = level;
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        for (GlobalHttpHandler handler : handlers) {
            request = handler.onRequest(chain, request);
        }
        // Only the method and URL are logged, then the code, URL and time, with no headers or
        // bodies. MVPArms' RequestInterceptor also prints headers and bodies.
        if (level == Level.REQUEST || level == Level.ALL) {
            Timber.tag("RequestInterceptor").d("--> %s %s", request.method(), request.url());
        }
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        if (level == Level.RESPONSE || level == Level.ALL) {
            Timber.tag("RequestInterceptor").d("<-- %d %s (%d ms)", response.code(), response.request().url(),
                    (System.nanoTime() - start) / 1_000_000);
        }
        for (GlobalHttpHandler handler : handlers) {
            response = handler.onResponse(request.url().toString(), chain, response);
        }
        return response;
    }
}

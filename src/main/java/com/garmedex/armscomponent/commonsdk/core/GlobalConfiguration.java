/*
 * Configures the framework's network stack and lifecycle hooks through ConfigModule. applyOptions
 * fills a GlobalConfigModule.Builder with the base URL, a request interceptor, and Gson, OkHttp
 * and RxCache settings. The Gson and RxCache settings come from private static helpers called
 * through lambdas. Each inject method adds one callback object to the list the framework passes
 * in. The interceptor adds a random Sign header to POST requests and replaces their body with an
 * encrypted copy, except for two URL patterns that pass through unchanged.
 */
package com.garmedex.armscomponent.commonsdk.core;

import android.app.Application;
import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.jess.arms.http.log.RequestInterceptor;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.FileEncryptionUtil;

import app.startup.AppInitializer;
import startup.BlobCleaner;
import app.startup.PassThroughInterceptor;
import app.startup.ToolbarLifecycleCallbacks;

import app.log.Logger2;

import com.jess.arms.base.delegate.AppLifecycles;

import io.rx_cache2.internal.RxCache;

import java.io.IOException;
import java.util.List;

import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.di.module.ClientModule;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import com.jess.arms.integration.ConfigModule;

/**
 * ================================================
 * 通过{@link ConfigModule}配置框架
 * 此类称为全局配置项
 *
 * ================================================
 */

public class GlobalConfiguration implements ConfigModule {


    @Override
    public void applyOptions(Context context, GlobalConfigModule.Builder builder) {
        // Turns off the framework's own request logging. The interceptor below still logs every
        // URL, original and encrypted body, and header set through Logger2.
        builder.logLevel(RequestInterceptor.Level.NONE);
        // The app's server: the system property "app.server.url", by default the stand-in on this machine.
        builder.baseUrl(System.getProperty("app.server.url", "http://127.0.0.1:18080/api/"))
                .defaultStrategy(new common.DefaultStrategy())
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Logger2.tag("mgEncrypt").log("GlobalConfiguration   url  : " + chain.request().url());
                        // A request whose URL contains either pattern returns here before any
                        // change, so it gets neither a Sign header nor body encryption, whatever
                        // its method.
                        if (chain.request().url().toString().contains("ilovepdf.com") || chain.request().url().toString().contains("api/v1/convert/pdf/word")) {
                            return chain.proceed(chain.request());
                        }
                        Request request = chain.request();
                        Request.Builder newBuilder = request.newBuilder();
                        //POST 请求附带随机 Sign 头，请求体加密后再发送
                        if (request.method().equalsIgnoreCase("POST")) {
                            // Each POST gets a fresh value from generateRandomString(24), so two
                            // identical requests carry different Sign headers.
                            String signValues = new String(FileEncryptionUtil.generateRandomString(24).getBytes(), 0);
                            // This copies the existing headers and appends Sign with add, so a
                            // Sign header already on the request is kept alongside the new one
                            // rather than replaced.
                            Headers.Builder headerBuilder = request.headers().newBuilder();
                            headerBuilder.add("Sign", signValues);
                            newBuilder.headers(headerBuilder.build());
                            RequestBody body = request.body();
                            // The body is written into an in-memory buffer so its text can be
                            // read. readUtf8 then consumes the whole buffer as one string.
                            Buffer buffer = new Buffer();
                            if (body != null) {
                                body.writeTo(buffer);
                            }
                            String originalContent = buffer.readUtf8();
                            Logger2.tag("mgEncrypt").log("armscomponent GlobalConfiguration  originalContent  : " + originalContent);
                            String encryptedContent = FileEncryptionUtil.encryptStr(originalContent, "YOUR_ENCRYPTION_KEY");
                            Logger2.tag("mgEncrypt").log("armscomponent GlobalConfiguration  encryptedContent  : " + encryptedContent);
                            // The new body keeps the original content type but carries the
                            // encrypted text in place of the plain payload.
                            body = RequestBody.create(body.contentType(), encryptedContent);
                            // Headers were set on newBuilder before this build, so the request
                            // sent has both the Sign header and the encrypted body.
                            request = newBuilder.method(request.method(), body).build();
                        }
                        // For POST these are the rewritten headers; for other methods they are the
                        // original ones.
                        String headersStr = request.headers().toString();
                        Logger2.tag("mgEncrypt").log("armscomponent GlobalConfiguration  intercept header  : " + headersStr);
                        return chain.proceed(request);
                    }
                })
                .globalHttpHandler(new PassThroughInterceptor(context))
                .blobCleaner(new BlobCleaner())
                .gsonConfiguration((ctx, gsonBuilder) -> GlobalConfiguration.configureGson(ctx, gsonBuilder))
                .okHttpConfiguration(new ClientModule.OkHttpConfiguration() {
                    @Override
                    public void configure(Context context, OkHttpClient.Builder builder) {
                        // TLS for the client built from this configuration uses the socket
                        // factory, trust manager and hostname verifier from SslHelper instead of
                        // the platform defaults.
                        builder.sslSocketFactory(ssl.SslHelper.getSslSocketFactory(), ssl.SslHelper.getTrustManager());
                        builder.hostnameVerifier(ssl.SslHelper.getHostnameVerifier());
                        // Registers RetrofitUrlManager's interceptor on this builder so base URLs
                        // can be switched at runtime. It has to run before the client is built.
                        RetrofitUrlManager.getInstance().with(builder);
                    }
                })
                .rxCacheConfiguration((ctx, rxBuilder) -> GlobalConfiguration.configureRxCache(ctx, rxBuilder));


    }

    @Override
    public void injectFragmentLifecycle(Context context, List<FragmentManager.FragmentLifecycleCallbacks> list) {
        // The framework registers each callback in this list with the FragmentManagers it sees,
        // which is how FragmentLifecycleCallbacksImpl receives events.
        list.add(new FragmentLifecycleCallbacksImpl());
    }

    private static void configureGson(Context context, com.google.gson.GsonBuilder gsonBuilder) {
        // serializeNulls writes null fields as explicit JSON nulls instead of dropping them.
        // enableComplexMapKeySerialization writes maps with object keys as arrays of key/value
        // pairs instead of using each key's toString.
        gsonBuilder.serializeNulls().enableComplexMapKeySerialization();
    }

    private static RxCache configureRxCache(Context context, RxCache.Builder rxBuilder) {
        // When a data loader fails, RxCache returns a cached record even if that record has
        // expired.
        rxBuilder.useExpiredDataIfLoaderNotAvailable(true);
        return null;
    }

    @Override
    public void injectAppLifecycle(Context context, List<AppLifecycles> list) {
        // AppInitializer is added as an application lifecycle hook that the framework calls
        // alongside the Application's own lifecycle.
        list.add(new AppInitializer());
    }

    @Override
    public void injectActivityLifecycle(Context context, List<Application.ActivityLifecycleCallbacks> list) {
        // ToolbarLifecycleCallbacks is added to the activity callbacks the framework registers for
        // every activity.
        list.add(new ToolbarLifecycleCallbacks());
    }
}

/*
 * Global HTTP handler that returns every request and response it receives unchanged. The stored
 * context is never read.
 */
package app.startup;

import android.content.Context;

import com.jess.arms.http.GlobalHttpHandler;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class PassThroughInterceptor implements GlobalHttpHandler {
    private Context context;

    public PassThroughInterceptor(Context context) {
        this.context = context;
    }

    /**
     * Returning the same request lets the call proceed exactly as it was built.
     */
    @Override
    public Request onRequest(Interceptor.Chain chain, Request request) {
        return request;
    }

    @Override
    public Response onResponse(String url, Interceptor.Chain chain, Response response) {
        return response;
    }
}

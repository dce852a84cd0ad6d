// Stand-in for MVPArms (com.jess.arms, not served by any registry): sees every request before it is sent and every response before it is handed on.
package com.jess.arms.http;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public interface GlobalHttpHandler {
    Request onRequest(Interceptor.Chain chain, Request request);

    Response onResponse(String url, Interceptor.Chain chain, Response response);
}

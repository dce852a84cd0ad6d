/*
 * Retrofit interface whose Observable emits the server's BaseResponseInfo once the POST completes.
 */
package com.seldeno.adlibrary.finishpage.ad;

import com.seldeno.adlibrary.finishpage.ad.bean.AdReportInfo;
import com.seldeno.adlibrary.finishpage.ad.bean.BaseResponseInfo;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/** The app server's ad report endpoint. */
public interface AdReportService {
    /**
     * The path is relative to the Retrofit base URL, and the bean becomes the request body through
     * Retrofit's converter.
     */
    @Headers("Content-Type:application/json")
    @POST("service-app/report/app/adInfo")
    Observable<BaseResponseInfo> postAdInfo(@Body AdReportInfo info);
}

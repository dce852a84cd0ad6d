/*
 * Five POST endpoints that differ only in path. Each takes a ready RequestBody, so the caller
 * builds the JSON, unlike AdReportService, which takes a bean.
 */
package com.seldeno.adlibrary.finishpage.ad;

import com.seldeno.adlibrary.finishpage.ad.bean.BaseResponseInfo;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/** The app server's report endpoints. */
public interface FunctionReportService {
    /**
     * Every method has the same shape: a fixed JSON Content-Type header, a path relative to the
     * Retrofit base URL, and a BaseResponseInfo emitted once the call completes.
     */
    @Headers("Content-Type:application/json")
    @POST("service-app/report/app/functionInfo")
    Observable<BaseResponseInfo> postFunctionInfo(@Body RequestBody body);

    @Headers("Content-Type:application/json")
    @POST("service-app/report/app/scanPicInfo")
    Observable<BaseResponseInfo> postScanPicInfo(@Body RequestBody body);

    @Headers("Content-Type:application/json")
    @POST("service-app/report/app/infusionInfo")
    Observable<BaseResponseInfo> postInfusionInfo(@Body RequestBody body);

    @Headers("Content-Type:application/json")
    @POST("service-app/report/app/userEvent")
    Observable<BaseResponseInfo> postUserEvent(@Body RequestBody body);

    @Headers("Content-Type:application/json")
    @POST("service-app/report/app/loginInfo")
    Observable<BaseResponseInfo> postLoginInfo(@Body RequestBody body);
}

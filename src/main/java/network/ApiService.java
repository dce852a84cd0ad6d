/*
 * Retrofit interface declaring six POST endpoints. Each one sends a JSON RequestBody and returns
 * an Observable of its response bean. Retrofit generates the implementation from these
 * annotations, and with the RxJava adapter the request is sent when the Observable is subscribed.
 */
package network;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;
import com.garmedex.armscomponent.commonservice.generalswitch.bean.GeneralSwitchBean;
import com.garmedex.frame.app.mvp.model.bean.AppOrderListResponse;
import com.garmedex.frame.app.mvp.model.bean.AppOrderRefundResponse;
import com.garmedex.frame.app.mvp.model.bean.AppUserAgreeResponse;
import com.garmedex.frame.app.mvp.model.bean.UserAgreeCancelResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Each endpoint is a path under the base URL that GlobalConfiguration sets. Bodies are expected
 * to come from RequestBodyFactory, and responses arrive as RxJava Observables.
 */
public interface ApiService {
    /**
     * The paths have no leading slash, so Retrofit appends them to the base URL's path instead of
     * replacing it.
     */
    @Headers("Content-Type:application/json")
    @POST("service-app/switch/app/findSwitchConfig")
    Observable<GeneralSwitchBean> findSwitchConfig(@Body RequestBody body);

    /**
     * The static header repeats the JSON media type that RequestBodyFactory already sets on its
     * bodies.
     */
    @Headers("Content-Type:application/json")
    @POST("service-app/phone/app/activation")
    Observable<VipInfoList> activation(@Body RequestBody body);

    @Headers("Content-Type:application/json")
    @POST("service-app/agreement/app/findUserAgreeInList")
    Observable<AppUserAgreeResponse> findUserAgreeList(@Body RequestBody body);

    @Headers("Content-Type:application/json")
    @POST("service-app/agreement/app/userAgreeCancel")
    Observable<UserAgreeCancelResponse> userAgreeCancel(@Body RequestBody body);

    @Headers("Content-Type:application/json")
    @POST("service-app/vipOrder/app/findUserOrderList")
    Observable<AppOrderListResponse> findUserOrderList(@Body RequestBody body);

    @Headers("Content-Type:application/json")
    @POST("service-app/vipRecord/app/userInitiateOrder")
    Observable<AppOrderRefundResponse> userInitiateOrder(@Body RequestBody body);
}

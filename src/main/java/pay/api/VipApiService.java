/*
 * Declares six Retrofit POST calls, each sending a caller-built JSON body and returning an
 * Observable of the typed response. The paths are relative, so they resolve against the Retrofit
 * instance's base URL.
 */
package pay.api;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipSecuritiesTypeList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipTypeList;
import com.seldeno.adlibrary.finishpage.ad.bean.BaseResponseInfo;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/** The app server's VIP endpoints: packages, member info, coupons, pay config, exchange codes. */
public interface VipApiService {
    /**
     * Each method takes a raw RequestBody, so the caller must serialize the JSON itself; the
     * header only labels the content type.
     */
    @Headers("Content-Type:application/json")
    @POST("service-app/vip/app/vipPackageInfo")
    Observable<VipTypeList> vipPackageInfo(@Body RequestBody body);

    @Headers("Content-Type:application/json")
    @POST("service-app/vip/app/vipInfo")
    Observable<VipInfoList> vipInfo(@Body RequestBody body);

    /**
     * consumeVipInfo returns the same VipInfoList type as vipInfo, so callers handle both answers
     * alike.
     */
    @Headers("Content-Type:application/json")
    @POST("service-app/vip/app/consumeVipInfo")
    Observable<VipInfoList> consumeVipInfo(@Body RequestBody body);

    @Headers("Content-Type:application/json")
    @POST("service-app/vip/app/payConfig")
    Observable<PayList> payConfig(@Body RequestBody body);

    /**
     * exchangeCode answers only with BaseResponseInfo's code and msg, not with member info.
     */
    @Headers("Content-Type:application/json")
    @POST("service-app/vip/app/exchangeCode")
    Observable<BaseResponseInfo> exchangeCode(@Body RequestBody body);

    @Headers("Content-Type:application/json")
    @POST("service-app/vip/app/vipSecuritiesTypeList")
    Observable<VipSecuritiesTypeList> getVipSecuritiesTypeList(@Body RequestBody body);
}

package com.dranemex.module.quadazo.mvp.model.api;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayList;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The restore module's request to the app's server: the VIP price list of a content id.
 */
public interface PicService {
    @GET("pay/list")
    Observable<PayList> getPayDataList(@Query("contentid") String contentid);
}

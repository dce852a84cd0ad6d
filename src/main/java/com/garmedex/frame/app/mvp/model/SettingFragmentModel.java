/*
 * Activity-scoped model for four account calls: listing the user's agreements, cancelling one,
 * sending an AppOrderRefundRequest, and listing orders. Every method takes the same path. The
 * request bean becomes a body through RequestBodyFactory, the ApiService Retrofit proxy comes from
 * the inherited repository manager, and the Observable is returned unsubscribed. No request leaves
 * until the caller subscribes, and network or parse failures reach the subscriber through onError.
 */
package com.garmedex.frame.app.mvp.model;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BaseModel;
import com.garmedex.frame.app.mvp.model.bean.AppOrderListRequest;
import com.garmedex.frame.app.mvp.model.bean.AppOrderListResponse;
import com.garmedex.frame.app.mvp.model.bean.AppOrderRefundRequest;
import com.garmedex.frame.app.mvp.model.bean.AppOrderRefundResponse;
import com.garmedex.frame.app.mvp.model.bean.AppUserAgreeRequest;
import com.garmedex.frame.app.mvp.model.bean.AppUserAgreeResponse;
import com.garmedex.frame.app.mvp.model.bean.UserAgreeCancelRequest;
import com.garmedex.frame.app.mvp.model.bean.UserAgreeCancelResponse;

import io.reactivex.Observable;

import javax.inject.Inject;

import contract.ISettingFragmentModel;

import network.ApiService;
import network.RequestBodyFactory;

import com.jess.arms.integration.RepositoryManager;

@ActivityScope
public class SettingFragmentModel extends BaseModel implements ISettingFragmentModel {
    /**
     * The request carries only the common fields inherited from HttpCommentBean, because
     * AppUserAgreeRequest adds none.
     */
    @Override
    public Observable<AppUserAgreeResponse> findUserAgreeList(AppUserAgreeRequest request) {
        return  mRepositoryManager.obtainRetrofitService(ApiService.class).findUserAgreeList(RequestBodyFactory.getInstance().createRequestBody(request));
    }

    /**
     * Sends the agreement number, timestamp and signature exactly as set on the request; nothing
     * here fills them in.
     */
    @Override
    public Observable<UserAgreeCancelResponse> userAgreeCancel(UserAgreeCancelRequest request) {
        return  mRepositoryManager.obtainRetrofitService(ApiService.class).userAgreeCancel(RequestBodyFactory.getInstance().createRequestBody(request));
    }

    /**
     * Sends the AppOrderRefundRequest as given, so its order number, reason, timestamp and
     * signature must already be set by the caller.
     */
    @Override
    public Observable<AppOrderRefundResponse> userInitiateOrder(AppOrderRefundRequest request) {
        return  mRepositoryManager.obtainRetrofitService(ApiService.class).userInitiateOrder(RequestBodyFactory.getInstance().createRequestBody(request));
    }

    /**
     * Emits an AppOrderListResponse that holds AppOrderInfoVo rows and a total count.
     */
    @Override
    public Observable<AppOrderListResponse> findUserOrderList(AppOrderListRequest appOrderRefundRequest) {
        return  mRepositoryManager.obtainRetrofitService(ApiService.class).findUserOrderList(RequestBodyFactory.getInstance().createRequestBody(appOrderRefundRequest));
    }

    @Inject
    public SettingFragmentModel(RepositoryManager repositoryManager) {
        super(repositoryManager);
    }
}

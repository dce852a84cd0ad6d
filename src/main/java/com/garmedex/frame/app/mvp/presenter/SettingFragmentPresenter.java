/*
 * Sends four kinds of requests through the model for a settings screen: cancel an agreement, query
 * agreements, list orders and apply for a refund. Each result goes to a callback that the caller
 * supplies, not to the view. Each public method returns early when no view is attached, fills its
 * request with common HTTP data, runs the model's observable on the IO thread with retries,
 * delivers on the main thread and binds the stream to the view's lifecycle. In onNext a
 * server-code check picks onSuccess or onError. The view's loading indicator is hidden on both the
 * success path and the error path.
 */
package com.garmedex.frame.app.mvp.presenter;

import android.app.Application;
import android.content.Context;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.HttpCommonDataUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.SwitchBean;
import com.garmedex.armscomponent.commonservice.generalswitch.bean.GeneralSwitchBean;
import com.garmedex.frame.app.mvp.model.bean.AppOrderInfoVo;
import com.garmedex.frame.app.mvp.model.bean.AppOrderListRequest;
import com.garmedex.frame.app.mvp.model.bean.AppOrderListResponse;
import com.garmedex.frame.app.mvp.model.bean.AppOrderRefundRequest;
import com.garmedex.frame.app.mvp.model.bean.AppOrderRefundResponse;
import com.garmedex.frame.app.mvp.model.bean.AppUserAgreeRequest;
import com.garmedex.frame.app.mvp.model.bean.AppUserAgreeResponse;
import com.garmedex.frame.app.mvp.model.bean.AppUserAgreeVo;
import com.garmedex.frame.app.mvp.model.bean.UserAgreeCancelRequest;
import com.garmedex.frame.app.mvp.model.bean.UserAgreeCancelResponse;

import app.shortcut.SignatureUtil;
import app.log.Logger2;
import contract.OrderManageView;
import contract.ISettingFragmentModel;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.RxLifecycleUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

@ActivityScope
public class SettingFragmentPresenter extends BasePresenter<ISettingFragmentModel, OrderManageView> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    AppManager appManager;
    @Inject
    Application application;

    List<SwitchBean.SwitchBeanInfo> switchInfoList = new ArrayList<>();
    List<GeneralSwitchBean.GeneralSwitchBeanInfo> generalSwitchInfoList = new ArrayList<>();

    @Inject
    public SettingFragmentPresenter(ISettingFragmentModel model, OrderManageView rootView) {
        super(model, rootView);
    }

    /**
     * Returns null when no view is attached; each RxErrorHandler builder below receives this as
     * its context.
     */
    private Context getContext() {
        return mRootView == null ? null : mRootView.getViewContext();
    }

    /**
     * From queryOrderList, onSuccess always gets a non-null list, and a missing total arrives as
     * 0; onError gets either the server message or the throwable's message, either of which may be
     * null.
     */
    public interface OrderListCallback {
        void onSuccess(List<AppOrderInfoVo> orderList, long total);
        void onError(String errorMsg);
    }

    /**
     * onSuccess receives the response data unchanged, so it may be null.
     */
    public interface UserAgreeCallback {
        void onSuccess(AppUserAgreeVo userAgreeVo);
        void onError(String errorMsg);
    }

    /**
     * applyRefund turns missing response data into false, so onSuccess never receives null from
     * it.
     */
    public interface RefundCallback {
        void onSuccess(Boolean isCanRefund);
        void onError(String errorMsg);
    }

    /**
     * cancelUserAgreement passes the response data to onSuccess without a null check.
     */
    public interface CancelAgreementCallback {
        void onSuccess(Boolean isCancelSuccess);
        void onError(String errorMsg);
    }

    /**
     * Sends userId to the server as the agreement number to cancel. When no view is attached
     * nothing is sent and the callback is never called.
     */
    public void cancelUserAgreement(String userId, CancelAgreementCallback callback) {
        if (mRootView == null) {
            return;
        }

        UserAgreeCancelRequest request = new UserAgreeCancelRequest();
        HttpCommonDataUtil.getHttpCommentBean(request);
        request.setAgreementNo(userId);
        // One timestamp value goes into both the request and the signature input, so the two
        // describe the same instant; reading the clock twice could make them differ.
        long timestamp = System.currentTimeMillis();
        request.setTimestamp(timestamp);
        String signatureStr = SignatureUtil.INSTANCE.generateSignature(userId, timestamp);
        // Without a signature the request is never sent, and the caller learns of this only
        // through onError.
        if (signatureStr == null) {
            Logger2.tag("hbq").error("生成签名失败");
            if (callback != null) {
                callback.onError("生成签名失败");
            }
            return;
        }
        Logger2.tag("hbq").error("生成签名成功" + signatureStr + "");
        request.setSignature(signatureStr);
        // RetryWithDelay(2, 3) resubscribes up to 2 more times, 3 seconds apart. A call that keeps
        // failing therefore makes at most 3 attempts, with about 6 seconds of waiting, before the
        // error reaches the listener.
        mModel.userAgreeCancel(request)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 3))
                .doOnSubscribe(disposable -> showLoadingOnSubscribe(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<UserAgreeCancelResponse>(RxErrorHandler.builder()
                        .with(getContext())
                        .responseErrorListener(new ResponseErrorListener() {
                            @Override
                            public void handleResponseError(Context context, Throwable t) {
                                Logger2.tag("hbq").warn("=cancelUserAgreement ===err==" + t.getMessage());
                                if (mRootView != null) {
                                    mRootView.hideLoading();
                                }
                                if (callback != null) {
                                    callback.onError(t.getMessage());
                                }
                            }
                        })
                        .build()) {
                    @Override
                    public void onNext(UserAgreeCancelResponse response) {
                        // Only code 200 counts as success; a null code or any other value fails.
                        // For example, code 0 goes to onError here, while the two order methods
                        // accept 0.
                        if (response.getCode() != null && response.getCode() == 200) {
                            Logger2.tag("hbq").info("=cancelUserAgreement ===success==");
                            if (callback != null) {
                                callback.onSuccess(response.getData());
                            }
                        } else {
                            Logger2.tag("hbq").warn("=cancelUserAgreement ===fail==" +
                                    " code:" + response.getCode() + " msg:" + response.getMsg());
                            if (callback != null) {
                                callback.onError(response.getMsg());
                            }
                        }
                        // Loading is hidden after the callback has run, on both branches.
                        if (mRootView != null) {
                            mRootView.hideLoading();
                        }
                    }
                });

    }

    /**
     * 查询用户协议
     *
     * @param callback 回调接口
     */
    public void findUserAgreeInList(UserAgreeCallback callback) {
        if (mRootView == null) {
            return;
        }

        // This request carries only the common HTTP data, with no timestamp or signature, unlike
        // the cancel and refund requests.
        AppUserAgreeRequest request = new AppUserAgreeRequest();
        HttpCommonDataUtil.getHttpCommentBean(request);
        // Same pipeline as cancelUserAgreement: at most 3 attempts 3 seconds apart, with loading
        // shown on subscribe from the main thread.
        mModel.findUserAgreeList(request)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 3))
                .doOnSubscribe(disposable -> showLoadingOnUserAgreeSubscribe(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<AppUserAgreeResponse>(RxErrorHandler.builder()
                        .with(getContext())
                        .responseErrorListener(new ResponseErrorListener() {
                            @Override
                            public void handleResponseError(Context context, Throwable t) {
                                Logger2.tag("hbq").warn("=findUserAgreeInList ===err==" + t.getMessage());
                                if (mRootView != null) {
                                    mRootView.hideLoading();
                                }
                                if (callback != null) {
                                    callback.onError(t.getMessage());
                                }
                            }
                        })
                        .build()) {
                    @Override
                    public void onNext(AppUserAgreeResponse response) {
                        // Only code 200 succeeds, and the data is passed on as is, even when it is
                        // null.
                        if (response.getCode() != null && response.getCode() == 200) {
                            Logger2.tag("hbq").info("=findUserAgreeInList ===success==");
                            if (callback != null) {
                                callback.onSuccess(response.getData());
                            }
                        } else {
                            Logger2.tag("hbq").warn("=findUserAgreeInList ===fail==" +
                                    " code:" + response.getCode() + " msg:" + response.getMsg());
                            if (callback != null) {
                                callback.onError(response.getMsg());
                            }
                        }
                        if (mRootView != null) {
                            mRootView.hideLoading();
                        }
                    }
                });
    }


    /**
     * Fetches one page of the user's orders. pageNum and pageSize are copied into the request
     * without checks, so any range limit is up to the server.
     */
    public void queryOrderList(int pageNum, int pageSize, OrderListCallback callback) {
        if (mRootView == null) {
            return;
        }
        AppOrderListRequest request = new AppOrderListRequest();
        HttpCommonDataUtil.getHttpCommentBean(request);
        request.setPageNum(pageNum);
        request.setPageSize(pageSize);
        // RetryWithDelay(3, 2) allows up to 3 retries 2 seconds apart, so at most 4 attempts.
        // There is no doOnSubscribe step, so this method never shows loading itself, but both
        // result paths still call hideLoading.
        mModel.findUserOrderList(request)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<AppOrderListResponse>(RxErrorHandler.builder()
                        .with(getContext())
                        .responseErrorListener(new ResponseErrorListener() {
                            @Override
                            public void handleResponseError(Context context, Throwable t) {
                                Logger2.tag("OrderManage").error("查询订单列表失败: " + t.getMessage());

                                if (mRootView != null) {
                                    mRootView.hideLoading();
                                }
                                if (callback != null) {
                                    callback.onError(t.getMessage());
                                }
                            }
                        })
                        .build()) {
                    @Override
                    public void onNext(AppOrderListResponse response) {
                        // Codes 200 and 0 both count as success. Missing rows become an empty list
                        // and a missing total becomes 0, so a response with code 0, rows null and
                        // total null reaches onSuccess as an empty list with total 0.
                        if (response.getCode() != null && (response.getCode() == 200 || response.getCode() == 0)) {
                            Logger2.tag("OrderManage").info("查询订单列表成功，共" + (response.getRows() != null ? response.getRows().size() : 0) + "条");
                            if (callback != null) {
                                callback.onSuccess(
                                        response.getRows() != null ? response.getRows() : new ArrayList<>(),
                                        response.getTotal() != null ? response.getTotal() : 0
                                );
                            }
                        } else {
                            Logger2.tag("OrderManage").warn("查询订单列表失败: code=" + response.getCode() + ", msg=" + response.getMsg());
                            if (callback != null) {
                                callback.onError(response.getMsg());
                            }
                        }
                        if (mRootView != null) {
                            mRootView.hideLoading();
                        }
                    }
                });

    }


    /**
     * Asks for a refund of orderNo. The signature covers only orderNo and the timestamp;
     * refundReason and otherRemark are sent but are not part of the signature input.
     */
    public void applyRefund(String orderNo, String refundReason, String otherRemark, RefundCallback callback) {
        if (mRootView == null) {
            return;
        }

        AppOrderRefundRequest request = new AppOrderRefundRequest();
        HttpCommonDataUtil.getHttpCommentBean(request);
        request.setOrderNo(orderNo);
        request.setRefundReason(refundReason);
        request.setOtherRemark(otherRemark);
        long timestamp = System.currentTimeMillis();
        request.setTimestamp(timestamp);
        String signatureStr = SignatureUtil.INSTANCE.generateSignature(orderNo, timestamp);
        // If the signature cannot be built, the method stops here with onError and sends no
        // request.
        if (signatureStr == null) {
            Logger2.tag("OrderManage").error("生成签名失败");
            if (callback != null) {
                callback.onError("生成签名失败");
            }
            return;
        }
        Logger2.tag("OrderManage").info("生成签名成功: " + signatureStr);

        request.setSignature(signatureStr);

        // Same retry and thread setup as queryOrderList: up to 4 attempts 2 seconds apart, and no
        // loading shown on subscribe.
        mModel.userInitiateOrder(request)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<AppOrderRefundResponse>(RxErrorHandler.builder()
                        .with(getContext())
                        .responseErrorListener(new ResponseErrorListener() {
                            @Override
                            public void handleResponseError(Context context, Throwable t) {
                                Logger2.tag("OrderManage").error("申请退款失败: " + t.getMessage());

                                if (mRootView != null) {
                                    mRootView.hideLoading();
                                }
                                if (callback != null) {
                                    callback.onError(t.getMessage());
                                }
                            }
                        })
                        .build()) {
                    @Override
                    public void onNext(AppOrderRefundResponse response) {
                        // Success accepts code 200 or 0. Missing data is reported as false rather
                        // than null.
                        if (response.getCode() != null && (response.getCode() == 200 || response.getCode() == 0)) {
                            Logger2.tag("OrderManage").info("申请退款成功: " + response.getData());
                            if (callback != null) {
                                callback.onSuccess(response.getData() != null ? response.getData() : false);
                            }
                        } else {
                            Logger2.tag("OrderManage").warn("申请退款失败: code=" + response.getCode() + ", msg=" + response.getMsg());
                            if (callback != null) {
                                callback.onError(response.getMsg());
                            }
                        }
                        if (mRootView != null) {
                            mRootView.hideLoading();
                        }
                    }
                });

    }

    /**
     * Runs from doOnSubscribe on the main thread, and mRootView is not checked again here;
     * findUserAgreeInList checks it before subscribing. The throws clause matches the signature of
     * the Consumer that doOnSubscribe expects.
     */
    private void showLoadingOnUserAgreeSubscribe(Disposable disposable) throws Exception {
        mRootView.showLoading();
    }

    /**
     * Does the same for cancelUserAgreement, which also checks mRootView before it subscribes.
     */
    private void showLoadingOnSubscribe(Disposable disposable) throws Exception {
        mRootView.showLoading();
    }


}

/*
 * Runs the home screen's network work: it loads the switch configuration, reports an app
 * activation and fetches VIP information, then passes results to the view and hides its loading
 * indicator. The two Rx methods run the model's observable on the io scheduler with retries. They
 * show loading on subscribe on the main thread, deliver results on the main thread and bind to the
 * view's lifecycle. Each builds its own RxErrorHandler around the view's activity. The PrefsUtil
 * keys "key_install_first" and "key_reportActivation" carry activation state between runs, and
 * requestNormalVipInfo goes through VipPayController instead of the model.
 */
package com.garmedex.frame.app.mvp.presenter;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.HttpCommonDataUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.SwitchBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;
import com.garmedex.armscomponent.commonservice.generalswitch.bean.GeneralSwitchBean;

import app.log.Logger2;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import contract.FrameHomeView;
import contract.IFrameHomeModel;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

import com.jess.arms.integration.AppManager;

import com.jess.arms.utils.RxLifecycleUtils;

import pay.vip.VipPayController;
import pay.callback.VipInfoCallback;

@ActivityScope
public class FrameHomePresenter extends BasePresenter<IFrameHomeModel, FrameHomeView> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    AppManager commonHelper;
    @Inject
    Application application;

    /**
     * The first subscribeOn(io) decides where findSwitchConfig runs. The later
     * subscribeOn(mainThread) makes doOnSubscribe, and so showLoading, run on the main thread.
     * RetryWithDelay(2, 3) resubscribes up to twice, three seconds apart, before the error
     * listener fires.
     */
    public void updateSwitchData(SwitchBean switchBean, SwitchUpdateListener listener) {

        ((IFrameHomeModel) mModel).findSwitchConfig(switchBean).subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(2, 3))
                .doOnSubscribe(disposable -> showLoadingOnSubscribe(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<GeneralSwitchBean>(RxErrorHandler
                        .builder()
                        .with(mRootView.getActivity())
                        .responseErrorListener(new ResponseErrorListener() {
                            // On final failure the error is only logged and loading hidden; the
                            // listener is never called.
                            @Override
                            public void handleResponseError(Context context, Throwable t) {
                                Logger2.tag("myvip").log("=updateSwitchData ===err==" + t.getMessage());
                                if (mRootView != null) {
                                    mRootView.hideLoading();
                                }
                            }
                        })
                        .build()) {
                    @Override
                    public void onNext(GeneralSwitchBean generalSwitchBean) {
                        // Only a "200" code counts as success. Any other code skips the listener
                        // without an error, but still falls through to hideLoading.
                        if (generalSwitchBean != null && generalSwitchBean.getCode().equals("200")) {
                            // The attribution channel is written only while none is stored and the
                            // response has an expand value. Once saved, later responses never
                            // overwrite it.
                            if (TextUtils.isEmpty(AppUtils.getAttrChannel())) {
                                if (generalSwitchBean.getExpand() != null) {
                                    AppUtils.saveAttrChannel(generalSwitchBean.getExpand());
                                }

                            }

                            Logger2.tag("myvip").log("=updateSwitchData ===success==");
                            if (listener != null) {
                                listener.onSwitchLoaded(generalSwitchBean);
                            }

                        }

                        if (mRootView != null) {
                            mRootView.hideLoading();
                        }

                    }
                });
    }


    /**
     * Returns silently when the model or view is gone, because the subscriber below needs
     * mRootView.getActivity().
     */
    public void reportActivation(PayCommentBean payCommentBean) {
        if (mModel == null || mRootView == null) { return; }
        // On first run the key is absent, so the default true is sent. After a "200" reply it is
        // stored as false, and later reports send newInstall false. Here RetryWithDelay(1, 3)
        // allows one retry after three seconds.
        payCommentBean.setNewInstall(PrefsUtil.getInstance().getBoolean("key_install_first", true));
        ((IFrameHomeModel) mModel).activate(payCommentBean)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 3))
                .doOnSubscribe(disposable -> showLoadingOnReport(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<VipInfoList>(RxErrorHandler
                        .builder()
                        .with(mRootView.getActivity())
                        .responseErrorListener(new ResponseErrorListener() {
                            @Override
                            public void handleResponseError(Context context, Throwable t) {
                                if (mRootView != null) {
                                    mRootView.hideLoading();
                                }
                                Logger2.tag("hbq12").log("=reportActivation ===err==" + t.getMessage());

                            }
                        })
                        .build()) {
                    @Override
                    public void onNext(VipInfoList vipInfoList) {
                        // The flags change only on "200". A failed or rejected report leaves
                        // "key_install_first" true, so the next report still marks a new install.
                        if (vipInfoList.getCode().equals("200")) {
                            Logger2.tag("hbq123").log("=reportActivation ===200==");
                            PrefsUtil.getInstance().putBoolean("key_install_first", false);
                            PrefsUtil.getInstance().putBoolean("key_reportActivation", true);
                        }
                        if (mRootView != null) {
                            mRootView.hideLoading();
                        }
                    }
                });
    }

    /**
     * Builds a fresh PayCommentBean, has HttpCommonDataUtil fill it, and hands it to
     * VipPayController. It calls mRootView.getActivity() without a null check, so the view must be
     * attached. It never shows loading itself; isShowLoading is only passed on to the view.
     */
    public void requestNormalVipInfo(boolean isShowLoading) {
        PayCommentBean payCommentBean = new PayCommentBean();
        HttpCommonDataUtil.getHttpCommentBean(payCommentBean);

        VipPayController.getInstance().requestVipInfo(mRootView.getActivity(), payCommentBean, new VipInfoCallback() {
            @Override
            public void updateFail() {
                Logger2.tag("myvip").log("=FrameHomePresenter===requestNormalVipInfo==err==");

                if (mRootView != null) {
                    mRootView.hideLoading();
                }
            }

            @Override
            public void updateSuccess(VipInfoList vipInfoList) {
                Logger2.tag("myvip").log("=FrameHomePresenter==requestNormalVipInfo==success==");

                // The view gets the data only for a non-null "200" response. Both callbacks still
                // hide loading.
                if ((vipInfoList != null) && (vipInfoList.getCode().equals("200"))) {
                    if (mRootView != null) {
                        mRootView.onVipInfoLoaded(vipInfoList.getData(), isShowLoading);
                    }
                }

                if (mRootView != null) {
                    mRootView.hideLoading();
                }
            }
        });

    }

    @Inject
    public FrameHomePresenter(IFrameHomeModel model, FrameHomeView rootView) {
        super(model, rootView);

    }


    /**
     * Used as the doOnSubscribe action; the disposable is ignored, and with the main-thread
     * subscribeOn above it runs on the main thread.
     */
    private void showLoadingOnSubscribe(Disposable disposable) throws Exception {
        mRootView.showLoading();
    }

    private void showLoadingOnReport(Disposable disposable) throws Exception {
        mRootView.showLoading();
    }

    /**
     * Called from updateSwitchData only for a "200" response, after the attribution channel may
     * have been saved.
     */
    public interface SwitchUpdateListener {
        void onSwitchLoaded(GeneralSwitchBean generalSwitchBean);
    }
}

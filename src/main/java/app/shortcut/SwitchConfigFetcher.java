/*
 * Fetches the business switch configuration from the server and caches it. fetchSwitchConfig turns
 * a SwitchBean into a request body and calls findSwitchConfig on the Retrofit ApiService taken
 * from the app component. The request runs on the io scheduler and its result is handled on the
 * main thread. A response with code "200" is stored under key_switch_info, may seed the
 * attribution channel, and is then passed to the listener. Failures are only logged.
 */
package app.shortcut;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.SwitchBean;
import com.garmedex.armscomponent.commonservice.generalswitch.bean.GeneralSwitchBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import network.ApiService;
import network.RequestBodyFactory;
import com.jess.arms.di.component.AppComponent;
import com.garmedex.frame.app.mvp.presenter.FrameHomePresenter;
import app.log.Logger2;
import com.jess.arms.utils.ArmsUtils;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

/**
 * - 获取网络上的业务开关配置
 */

public class SwitchConfigFetcher {
    private static SwitchConfigFetcher instance;

    public static SwitchConfigFetcher getInstance() {
        if (instance == null) {
            synchronized (SwitchConfigFetcher.class) {
                if (instance == null) {
                    instance = new SwitchConfigFetcher();
                }
            }
        }
        return instance;
    }

    /**
     * No Disposable is kept, so nothing here cancels the request once it has started.
     */
    @SuppressLint("CheckResult")
    public void fetchSwitchConfig(SwitchBean switchBean, final FrameHomePresenter.SwitchUpdateListener callback) {
        // Returns quietly, without calling the callback, when no app component can be obtained.
        AppComponent appComponent = ArmsUtils.obtainAppComponentFromContext(CommonApplication.getAppContext());
        if (appComponent == null) {
            return;
        }
        appComponent.repositoryManager().obtainRetrofitService(ApiService.class)
                .findSwitchConfig(RequestBodyFactory.getInstance().createRequestBody(switchBean))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())//在io线程请求，主线程处理结果
                .subscribe(new ErrorHandleSubscriber<GeneralSwitchBean>(RxErrorHandler.builder() // 处理请求中发生的错误
                        .with(CommonApplication.getAppContext())
                        .responseErrorListener(new ResponseErrorListener() {
                            @Override
                            public void handleResponseError(Context context, Throwable t) {
                                // Network and parse failures end here: nothing is cached and the
                                // callback is not invoked, so callers keep whatever switch values
                                // they already had.
                                Logger2.tag("hbq5").log("=fetchSwitchNetConfig==err==");
                            }
                        }).build()) {
                    @Override
                    public void onNext(GeneralSwitchBean generalSwitchBean) {
                        // Any code other than "200" is ignored quietly, leaving the previously
                        // cached object in place.
                        if (generalSwitchBean.getCode().equals("200")) {
                            Logger2.tag("hbq5").log("fetchSwitchNetConfig==success200==");
                            PrefsUtil.getInstance().putObject("key_switch_info", generalSwitchBean);
                            // The channel from expand is saved only while no channel is stored
                            // yet, so a later response never overwrites it.
                            if (TextUtils.isEmpty(AppUtils.getAttrChannel())) {
                                if (generalSwitchBean.getExpand() != null) {
                                    AppUtils.saveAttrChannel(generalSwitchBean.getExpand());
                                }
                            }
                            // The callback is optional, and the cache is written before it fires.
                            if (callback != null) {
                                callback.onSwitchLoaded(generalSwitchBean);
                            }
                        }
                    }
                });
    }
}

/*
 * Runs the VIP coupon flow. fetchCouponAndNavigate posts the common request fields to the coupon
 * endpoint, and SecuritiesCouponCallback judges the result. loadVipTypeList then fetches the VIP
 * packages, and VipTypeCouponCallback either opens the discount page or falls back to
 * showRewardOrFullVideo. Both requests serialize a PayCommentBean to JSON, run on an IO thread and
 * deliver their results on the Android main thread.
 */
package pay.vip;

import com.jess.arms.utils.ArmsUtils;
import android.content.Context;

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.HttpCommonDataUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.JsonUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipSecuritiesTypeList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipTypeList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.jess.arms.di.component.AppComponent;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rewardad.RewardAdLauncher;
import com.alibaba.android.arouter.launcher.ARouter;
import pay.api.VipApiService;

public class VipCouponManager {
    /**
     * Created eagerly when the class loads, so getInstance returns it directly.
     */
    private static VipCouponManager instance = new VipCouponManager();
    private List<VipTypeList.VipTypeListBean> couponTypes = new ArrayList<>();

    private VipCouponManager() {
    }

    public static VipCouponManager getInstance() {
        if (instance == null) {
            synchronized (VipCouponManager.class) {
                if (instance == null) {
                    instance = new VipCouponManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns true only for the four listed source strings. A null argument gives false, because
     * equals is called on the literals.
     */
    public static boolean isVipPopSource(String string) {
        if ("vip_pop_comefrome_vip_message".equals(string)
                || "vip_pop_comefrome_myframe".equals(string)
                || "vip_pop_comefrome_home".equals(string)
                || "vip_pop_comefrome_home_pay".equals(string)) {
            return true;
        }
        return false;
    }


    /**
     * Clears the shared list first. When the response arrives, it stores the whole VipTypeList in
     * preferences and appends its data to the list. The callback receives the field itself, so the
     * next call clears what it holds.
     */
    public void loadVipTypeList(PayCommentBean payCommentBean, VipTypeCallback callback) {
        couponTypes.clear();
        AppComponent appComponent = ArmsUtils.obtainAppComponentFromContext(CommonApplication.getAppContext());
        if (appComponent == null) {
            // With no AppComponent the method returns silently, and neither callback method is
            // called.
            return;
        }
        appComponent.repositoryManager().obtainRetrofitService(VipApiService.class)
                .vipPackageInfo(buildRequestBody(payCommentBean))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<VipTypeList>(RxErrorHandler.builder().with(CommonApplication.getAppContext())
                        .responseErrorListener(new ResponseErrorListener() {
                            @Override
                            public void handleResponseError(Context context, Throwable t) {
                                // Request errors that RxErrorHandler routes here, such as network
                                // failures, end as onFailure.
                                callback.onFailure();
                            }
                        }).build()) {
                    @Override
                    public void onNext(VipTypeList data) {
                        app.log.Logger2.tag("function_req").log("FunctionReportUtils FunctionInfo onNext  adCode : " + data);
                        PrefsUtil.getInstance().putObject("all_vipTypeList", data);
                        // Because the list was cleared at the start, it holds only this response's
                        // packages.
                        couponTypes.addAll(data.getData());
                        callback.onSuccess(couponTypes);
                    }
                });
    }

    /**
     * Unlike loadVipTypeList, this keeps no state: the response's data bean goes straight to the
     * callback. If that bean is null, SecuritiesCouponCallback treats it as having no coupon.
     */
    public void loadVipSecuritiesTypeList(PayCommentBean payCommentBean, SecuritiesTypeCallback callback) {
        AppComponent appComponent = ArmsUtils.obtainAppComponentFromContext(CommonApplication.getAppContext());
        // Without an AppComponent there is no request and no callback.
        if (appComponent == null) {
            return;
        }
        appComponent.repositoryManager().obtainRetrofitService(VipApiService.class)
                .getVipSecuritiesTypeList(buildRequestBody(payCommentBean))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<VipSecuritiesTypeList>(RxErrorHandler.builder().with(CommonApplication.getAppContext())
                        .responseErrorListener(new ResponseErrorListener() {
                            @Override
                            public void handleResponseError(Context context, Throwable t) {
                                callback.onFailure();
                                app.log.Logger2.tag("function_req").log("AdReportUtils reportAdInfo handleResponseError   : " + t.getMessage());
                            }
                        }).build()) {
                    @Override
                    public void onNext(VipSecuritiesTypeList data) {
                        app.log.Logger2.tag("function_req").log("FunctionReportUtils FunctionInfo onNext  adCode : " + data);
                        callback.onSuccess(data.getData());
                    }
                });
    }

    //根据情况产生判断是否可以优惠购买
    public void fetchCouponAndNavigate(final boolean isShowAds, final String pageFunction, final String pageScene, final String toType, final String fullCode) {
        // Builds fresh common request fields; the callback receives the display context and makes
        // every later decision.
        PayCommentBean payCommentBean = new PayCommentBean();
        HttpCommonDataUtil.getHttpCommentBean(payCommentBean);
        loadVipSecuritiesTypeList(payCommentBean, new SecuritiesCouponCallback(this, isShowAds, pageFunction, toType, pageScene, fullCode));
    }

    public void showRewardOrFullVideo(String toType, String fullCode, Boolean isShowAds) {
        // When ads are off, nothing is shown and the flow ends.
        if (isShowAds) {
            // The four VIP popup sources launch a reward ad directly with fullCode. Any other
            // source routes to the reward-or-full-video activity, with fullCode as an extra.
            if (isVipPopSource(toType)) {//如果是4个位置的弹窗
                new RewardAdLauncher().showAd(CommonApplication.getAppContext(), 3, fullCode);
            } else {
                ARouter.getInstance().build("/frame/RewardOrFullVideoAdActivity")
                        .withString("key_for_full_code", fullCode)
                        .navigation(CommonApplication.getAppContext());
            }
        }
    }

    private RequestBody buildRequestBody(PayCommentBean payCommentBean) {
        // Both endpoints receive this JSON body with an explicit UTF-8 content type.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtils.toJson(payCommentBean));
    }

}

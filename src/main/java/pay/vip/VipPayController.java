/*
 * Drives VIP purchases through one shared instance: it fetches package lists, member info and
 * exchange-code results from VipApiService, fetches a pay configuration and routes it to WeChat or
 * Alipay, and reports pay and click events. Network calls run on an io thread with retries and
 * answer on the main thread through the caller's callback. Package lists and member info are
 * cached in PrefsUtil, and package requests fall back to that cache. requestPayConfig stores the
 * page context that reportPayEvent adds to each pay report, so it needs to run before a payment
 * starts. checkHwPayEnv writes the Huawei flag that request bodies carry.
 */
package pay.vip;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import common.StringEmptyUtils;

import com.seldeno.adlibrary.finishpage.ad.FunctionReportUtils;
import com.seldeno.adlibrary.finishpage.ad.bean.BaseResponseInfo;
import com.seldeno.adlibrary.finishpage.ad.bean.FunctionReportInfo;
import com.dranemex.wechatpay.util.WeChatApi;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.HttpCommonDataUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.JsonUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.ExchangeCodeBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipTypeList;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import app.binding.ActivityBinder;

import app.log.Logger2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.jess.arms.di.component.AppComponent;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import pay.alipay.AlipayPayHelper;
import pay.alipay.PayOrderInfo;

import pay.wechat.WeChatPayApi;
import pay.wechat.WeChatPayRequest;

import com.jess.arms.utils.ArmsUtils;

import pay.callback.PayCallback;
import pay.callback.PayFailCallback;
import pay.callback.VipInfoCallback;
import pay.callback.VipPackageCallback;

import pay.api.VipApiService;

public class VipPayController {

    /**
     * Created lazily by getInstance and only assigned there, so the page context fields below live
     * as long as the process.
     */
    private static VipPayController instance;

    /**
     * Page context written by requestPayConfig and read by reportPayEvent. Because one instance is
     * shared, a second requestPayConfig overwrites these, and reports from an earlier payment
     * still in flight then carry the newer context. Before the first requestPayConfig, the strings
     * are null and productType is 0.
     */
    private int productType;
    private String pageCode;
    private String functionName;
    private String pageFunction;
    private String pageScene;
    private String userVip;


    /**
     * Double-checked creation: the unlocked null test skips the lock once the instance exists. The
     * second test, under the lock, stops two threads that both saw null from each creating an
     * instance.
     */
    public static VipPayController getInstance() {
        if (instance == null) {
            synchronized (VipPayController.class) {
                if (instance == null) {
                    instance = new VipPayController();
                }
            }
        }
        return instance;
    }


    /**
     * 会员套餐列表
     */
    @SuppressLint("CheckResult")
    public void requestVipPackageInfo(Context context, int productType, String functionName, PayCommentBean payCommentBean, VipPackageCallback vipPackageCallback) {

        // The flag written by checkHwPayEnv is read with default 0, so the request says Huawei pay
        // is not ready if that check never ran. Every setter on the bean here must run before
        // buildPayCommentBody serializes it.
        payCommentBean.setIsHwPayReady(PrefsUtil.getInstance().getInt("is_hw_pay_env_ready", 0));

        AppComponent mAppComponent = ArmsUtils.obtainAppComponentFromContext(context);
        // The int becomes a string such as "3", which also picks the cache key in both result
        // handlers below.
        payCommentBean.setProductType(productType + "");

        // An empty functionName leaves whatever function name the bean already carries.
        if (!StringEmptyUtils.isEmpty(functionName)) {
            payCommentBean.setFunctionName(functionName);
        }

        Logger2.tag("mgpay").info("PayConfigControler  requestVipPackageInfo appComponent  : " + mAppComponent + " context " + context);

        // Without an app component, no request is made and the callback is never called, so the
        // caller gets neither success nor failure.
        if (mAppComponent == null) {
            return;
        }

        // The first subscribeOn puts the network call on an io thread. The later
        // subscribeOn(mainThread) only moves the subscription side, so the doOnSubscribe hook runs
        // on the main thread, and observeOn delivers results there. RetryWithDelay(1, 1)
        // resubscribes once, a second later, before the error handler gets the failure.
        mAppComponent.repositoryManager().obtainRetrofitService(VipApiService.class).vipPackageInfo(buildPayCommentBody(payCommentBean))
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 1))
                .doOnSubscribe(disposable -> {
                    showVipPackageLoading(disposable);
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<VipTypeList>(RxErrorHandler.builder()
                        .with(context)
                        .responseErrorListener(new ResponseErrorListener() {
                            @Override
                            public void handleResponseError(Context context, Throwable t) {
                                // Reached after the retry fails. The cache key follows product
                                // type: "2" pic_repair_vipTypeList, "3"
                                // pic_repair_speed_min_vipTypeList, "4" consumeVip_vipTypeList,
                                // anything else normal_vipTypeList. For example, productType 3
                                // reads the speed list. A cached list with data is reported as
                                // success, so the caller cannot tell it from fresh data. No entry,
                                // or an entry without data, gives updateFail.
                                VipTypeList vipTypeList = null;
                                if (payCommentBean.getProductType().equals("2")) {
                                    //如果是图片变清晰和智能提高，则从另一个 vipTypeList 里面取值
                                    vipTypeList = PrefsUtil.getInstance().getObject("pic_repair_vipTypeList", VipTypeList.class);
                                } else if (payCommentBean.getProductType().equals("3")) {
                                    vipTypeList = PrefsUtil.getInstance().getObject("pic_repair_speed_min_vipTypeList", VipTypeList.class);
                                } else if (payCommentBean.getProductType().equals("4")) {
                                    vipTypeList = PrefsUtil.getInstance().getObject("consumeVip_vipTypeList", VipTypeList.class);
                                } else {
                                    vipTypeList = PrefsUtil.getInstance().getObject("normal_vipTypeList", VipTypeList.class);
                                }
                                if (vipTypeList != null) {
                                    if (vipTypeList.getData() != null) {
                                        if (vipPackageCallback != null) {
                                            vipPackageCallback.updateSuccess(vipTypeList.getData());
                                        }
                                        Logger2.tag("mgpay").error("EasypayVipPresenter  handleResponseError===   : " + vipTypeList.getData());
                                    } else {
                                        if (vipPackageCallback != null) {
                                            vipPackageCallback.updateFail();
                                        }
                                    }
                                } else {
                                    if (vipPackageCallback != null) {
                                        vipPackageCallback.updateFail();
                                    }
                                }
                                Logger2.tag("mgpay").error("requestVipInfo  handleResponseError   : " + t.toString());
                            }
                        }).build()) {
                    @Override
                    public void onNext(VipTypeList vipTypeList) {

                        // A fresh list with data is stored under the same per-product-type key
                        // that the fallback reads, replacing the previous copy, and is then passed
                        // to the callback.
                        if (vipTypeList != null && vipTypeList.getData() != null) {
                            Logger2.tag("mgpay").info("EasypayVipPresenter requestVipPackageInfo success getData()  : " + vipTypeList.getData().size());

                            if (payCommentBean.getProductType().equals("2")) {
                                //如果是图片变清晰，就存另一套数据
                                PrefsUtil.getInstance().putObject("pic_repair_vipTypeList", vipTypeList);
                            } else if (payCommentBean.getProductType().equals("3")) {
                                PrefsUtil.getInstance().putObject("pic_repair_speed_min_vipTypeList", vipTypeList);
                            } else if (payCommentBean.getProductType().equals("4")) {
                                PrefsUtil.getInstance().putObject("consumeVip_vipTypeList", vipTypeList);
                            } else {
                                PrefsUtil.getInstance().putObject("normal_vipTypeList", vipTypeList);
                            }

                            //兜底 走习惯渠道
                            if (TextUtils.isEmpty(AppUtils.getAttrChannel()) && vipTypeList.getExpand() != null) {
                                AppUtils.saveAttrChannel(vipTypeList.getExpand());
                            }
                            if (vipPackageCallback != null) {
                                // Runs after caching, so the callback sees the same list that is
                                // now stored.
                                vipPackageCallback.updateSuccess(vipTypeList.getData());
                            }
                        } else {

                            Logger2.tag("mgpay").error("PayConfigControler  requestVipPackageInfo success getData() null   : ");

                            // A response without data is handled like a network error: the same
                            // per-product-type cache is read, and its data, if any, is returned as
                            // success.
                            VipTypeList vipTypeListOnError = null;

                            if (payCommentBean.getProductType().equals("2")) {
                                //如果是图片变清晰和智能提高，则从另一个 vipTypeList 里面取值
                                vipTypeListOnError = PrefsUtil.getInstance().getObject("pic_repair_vipTypeList", VipTypeList.class);
                            } else if (payCommentBean.getProductType().equals("3")) {
                                vipTypeListOnError = PrefsUtil.getInstance().getObject("pic_repair_speed_min_vipTypeList", VipTypeList.class);
                            } else if (payCommentBean.getProductType().equals("4")) {
                                vipTypeListOnError = PrefsUtil.getInstance().getObject("consumeVip_vipTypeList", VipTypeList.class);
                            } else {
                                vipTypeListOnError = PrefsUtil.getInstance().getObject("normal_vipTypeList", VipTypeList.class);
                            }

                            if (vipTypeListOnError != null) {
                                if (vipTypeListOnError.getData() != null) {
                                    if (vipPackageCallback != null) {
                                        vipPackageCallback.updateSuccess(vipTypeListOnError.getData());
                                    }

                                } else {
                                    if (vipPackageCallback != null) {
                                        vipPackageCallback.updateFail();
                                    }
                                }
                            } else {
                                if (vipPackageCallback != null) {
                                    vipPackageCallback.updateFail();
                                }
                            }

                        }
                    }
                });
    }


    /**
     * 消耗型会员信息
     *
     * @param context
     * @param payCommentBean
     * @param vipInfoCallback
     */
    public void requestConsumeVipInfo(Context context, String functionName, PayCommentBean payCommentBean, VipInfoCallback vipInfoCallback) {

        // Same functionName rule as requestVipPackageInfo, but here the raw argument also forms
        // the cache key used on success.
        if (!StringEmptyUtils.isEmpty(functionName)) {
            payCommentBean.setFunctionName(functionName);
        }

        Logger2.tag("wocao").info("PayConfigControler  requestConsumeVipMessage 获取消耗型会员信息  functionName : " + functionName);

        // Unlike requestVipPackageInfo, productType is not set here, so whatever the bean already
        // holds is sent.
        payCommentBean.setIsHwPayReady(PrefsUtil.getInstance().getInt("is_hw_pay_env_ready", 0));
        /**
         * 与 {@link #requestVipInfo(Context, PayCommentBean, VipInfoCallback)} 的区别在于他 存储的已购信息的key数值不同
         */
        ArmsUtils.obtainAppComponentFromContext(context).repositoryManager().obtainRetrofitService(VipApiService.class).consumeVipInfo(buildPayCommentBody(payCommentBean))
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    // Runs on the main thread because of the later subscribeOn. The call itself
                    // runs on io and is retried up to three times, two seconds apart, before
                    // handleResponseError.
                    showConsumeLoading(disposable);
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<VipInfoList>(RxErrorHandler.builder()
                        .with(context)
                        .responseErrorListener(new ResponseErrorListener() {
                            @Override
                            public void handleResponseError(Context context, Throwable t) {
                                // Runs once retries are exhausted. No cache is read on this path,
                                // unlike the package list.
                                Logger2.tag("mgpay").error("=PayConfigControler==requestConsumeVipMessage==err==");
                                if (vipInfoCallback != null) {
                                    vipInfoCallback.updateFail();
                                }
                            }
                        }).build()) {
                    @Override
                    public void onNext(VipInfoList data) {

                        if (data != null) {

                            Logger2.tag("mgpay").log("=PayConfigControler=requestConsumeVipMessage==success=getCode=" + data.getData());

                            // Only code "200" is stored and reported. Any other code, or a null
                            // response, ends with no callback at all.
                            if (data.getCode().equals("200")) {

                                // The key appends functionName as given: for example "scan" gives
                                // key_consume_vip_info followed by "scan", and a null name appends
                                // the text "null".
                                PrefsUtil.getInstance().putObject("key_consume_vip_info" + functionName, data.getData());

                                if (vipInfoCallback != null) {
                                    vipInfoCallback.updateSuccess(data);
                                }
                            }

                        }
                    }
                });
    }


    /**
     * 注意返回值是null ！！！
     *
     * @param context
     * @param exchangeCodeBean
     * @param vipInfoCallback
     */
    public void requestExchangeCode(Context context, ExchangeCodeBean exchangeCodeBean, VipInfoCallback vipInfoCallback) {

        // Same threading as the other requests, with up to three retries two seconds apart before
        // handleResponseError.
        ArmsUtils.obtainAppComponentFromContext(context).repositoryManager().obtainRetrofitService(VipApiService.class).exchangeCode(buildExchangeCodeBody(exchangeCodeBean))
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    showExchangeLoading(disposable);
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseResponseInfo>(RxErrorHandler.builder()
                        .with(context)
                        .responseErrorListener(new ResponseErrorListener() {
                            @Override
                            public void handleResponseError(Context context, Throwable t) {
                                Logger2.tag("mgpay").error("=PayConfigControler==requestExChangeCode==err==");
                                if (vipInfoCallback != null) {
                                    vipInfoCallback.updateFail();
                                }
                            }
                        }).build()) {
                    @Override
                    public void onNext(BaseResponseInfo data) {

                        if (data != null) {

                            Logger2.tag("mgpay").log("=PayConfigControler=requestExChangeCode==success=getCode=" + data.getCode());

                            // The code is compared as a number here, unlike the string codes of
                            // the other responses. On 200, updateSuccess gets no data, so a
                            // callback must not read its argument on this path.
                            if (data.getCode() == 200) {

                                if (vipInfoCallback != null) {
                                    vipInfoCallback.updateSuccess(null);
                                }
                            } else {
                                // A non-200 code fails, while a null response gives no callback.
                                if (vipInfoCallback != null) {
                                    vipInfoCallback.updateFail();
                                }
                            }

                        }
                    }
                });
    }


    /**
     * Serializes the exchange-code bean to a UTF-8 JSON body.
     */
    private RequestBody buildExchangeCodeBody(ExchangeCodeBean exchangeCodeBean) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtils.toJson(exchangeCodeBean));
    }


    private static void showConsumeLoading(Disposable disposable) throws Exception {
    }

    private static void showExchangeLoading(Disposable disposable) throws Exception {

    }


    /**
     * 请求支付配置
     *
     * @param activity
     * @param pageFunction
     * @param pageScene
     * @param userVip
     * @param productType
     * @param pageCode
     * @param mPayCommentBean
     */
    @SuppressLint("CheckResult")
    public void requestPayConfig(Activity activity, String pageFunction, String pageScene, String userVip, int productType, String pageCode, PayCommentBean mPayCommentBean, PayCallback callback) {
        // Stored before the request, so every later reportPayEvent, including those from the
        // payment callbacks, carries this page context. functionName comes from the bean, not from
        // a parameter.
        this.pageFunction = pageFunction;
        this.pageScene = pageScene;
        this.userVip = userVip;
        this.productType = productType;
        this.pageCode = pageCode;
        this.functionName = mPayCommentBean.getFunctionName();

        // Retried once after a second; failures after that reach handleResponseError.
        ArmsUtils.obtainAppComponentFromContext(activity).repositoryManager().obtainRetrofitService(VipApiService.class).payConfig(buildPayCommentBody(mPayCommentBean))
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 1))
                .doOnSubscribe(disposable -> {
                    showConfigLoading(disposable);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<PayList>(RxErrorHandler.builder()
                        .with(activity)
                        .responseErrorListener(new ResponseErrorListener() {
                            @Override
                            public void handleResponseError(Context context, Throwable t) {
                                // Every failure maps to code 404 with the throwable's message,
                                // whatever the real cause.
                                if (callback != null) {
                                    callback.failed(404, t.getMessage());
                                }
                            }
                        }).build()) {
                    @Override
                    public void onNext(PayList payList) {
                        // Payment starts only when the code is "200" and data is present. A
                        // non-200 code or missing data fails with 404 and the list's toString, and
                        // a null list or code fails with a fixed message. The same bean is handed
                        // to gotoPay, where its isAgreement value picks the Alipay path.
                        if (payList != null && payList.getCode() != null) {
                            if ("200".equals(payList.getCode()) && payList.getData() != null) {
                                Logger2.tag("mgpay").info("requestMgPayConfig success gotoPay   : ");
                                // Runs on the main thread, since observeOn delivered onNext there.
                                gotoPay(activity, mPayCommentBean, payList.getData(), callback);
                            } else {
                                if (callback != null) {
                                    callback.failed(404, payList.toString());
                                }
                            }
                        } else {
                            if (callback != null) {
                                callback.failed(404, "返回对象为空");
                            }
                        }
                    }
                });
    }


    public void requestVipInfo(Context context, PayCommentBean payCommentBean, VipInfoCallback vipInfoCallback) {

        payCommentBean.setIsHwPayReady(PrefsUtil.getInstance().getInt("is_hw_pay_env_ready", 0));

        // Forces product type "1" on the caller's bean, which keeps that value after the call.
        payCommentBean.setProductType("1");

        // Retried up to three times, two seconds apart, before handleResponseError.
        ArmsUtils.obtainAppComponentFromContext(context).repositoryManager().obtainRetrofitService(VipApiService.class).vipInfo(buildPayCommentBody(payCommentBean))
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    showVipLoading(disposable);
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<VipInfoList>(RxErrorHandler.builder()
                        .with(context)
                        .responseErrorListener(new ResponseErrorListener() {
                            @Override
                            public void handleResponseError(Context context, Throwable t) {
                                Logger2.tag("mgpay").error("=PayConfigControler==requestVipMessage==err==");
                                if (vipInfoCallback != null) {
                                    vipInfoCallback.updateFail();
                                }
                            }
                        }).build()) {
                    @Override
                    public void onNext(VipInfoList data) {

                        // Success needs a response with data and code "200". Missing data or
                        // another code gives updateFail, and unlike the package list, nothing is
                        // read back from the cache on failure.
                        if (data != null && data.getData() != null) {

                            Logger2.tag("mgpay").log("=PayConfigControler=requestNormalVipMessage==success=getCode=" + data.getData());

                            if (data.getCode().equals("200")) {

                                // Cached and saved through AppUtils before the callback runs, so
                                // the callback can read the stored status.
                                PrefsUtil.getInstance().putObject("key_normal_vip_info", data.getData());

                                AppUtils.saveNormalVipStatus(data.getData().getVip());
                                if (vipInfoCallback != null) {
                                    vipInfoCallback.updateSuccess(data);
                                }
                            } else {
                                if (vipInfoCallback != null) {
                                    vipInfoCallback.updateFail();
                                }
                            }

                        } else {
                            if (vipInfoCallback != null) {
                                vipInfoCallback.updateFail();
                            }
                        }
                    }
                });
    }


    /**
     * Called by the home screen when it starts: runs the Huawei pay environment check ahead of
     * the first package or pay request, which send its result as isHwPayReady.
     */
    public void register(Activity activity) {
        // Only runs checkHwPayEnv, with the activity as its context.
        checkHwPayEnv(activity);
    }


    /**
     * 预先检测华为支付环境
     */
    public void checkHwPayEnv(Context context) {
        // The decision rests on Build.BRAND alone, compared after lowercasing: "HUAWEI" or "Honor"
        // store 1, and anything else stores 0. The value is rewritten on every call.
        String brand = Build.BRAND;

        Logger2.tag("mgpay").info("PayConfigControler  isHwPayEnvReady brand : " + brand);

        if (TextUtils.equals(brand.toLowerCase(), "huawei") || TextUtils.equals(brand.toLowerCase(), "honor")) {
            Logger2.tag("mgpay").info("PayConfigControler  判断当前设备是否支持华为支付 onSuccess : ");
            // The flag is read only by the package, consume and normal member requests, which copy
            // it into their bodies. gotoPay rejects payType "3" whatever this flag holds.
            PrefsUtil.getInstance().putInt("is_hw_pay_env_ready", 1);
        } else {
            PrefsUtil.getInstance().putInt("is_hw_pay_env_ready", 0);
        }
    }


    /**
     * 根据不同的 payType 做区分
     *
     * @param activity
     * @param payCommentBean
     * @param payListBean
     * @param payCallback
     */
    public void gotoPay(Activity activity, PayCommentBean payCommentBean, PayList.PayListBean payListBean, PayCallback payCallback) {
        //第一步 根据类型判断
        if (payListBean != null) {
            // payType "1" goes to WeChat, "2" to Alipay, and "3" is rejected. Any other value, or
            // a null bean, returns without calling the callback.
            if ("1".equals(payListBean.getPayType())) {
                payWeChat(activity, payListBean, payCallback);
            } else if ("2".equals(payListBean.getPayType())) {
                //走自动、或者非自动续费的支付宝支付方式
                payWithAgreement(activity, payCommentBean, payListBean, payCallback);
            } else if ("3".equals(payListBean.getPayType())) {
                rejectHuaweiPay(activity, payCommentBean, payListBean, payCallback);
            }


        }
    }


    //华为支付不支持，所以驳回
    private void rejectHuaweiPay(Activity activity, PayCommentBean payCommentBean, PayList.PayListBean payListBean, PayCallback payCallback) {
        // The caller sees a cancel, but the report is VipPayFail with status 0 and a fixed reason,
        // so reports count it as a failure.
        if (payCallback != null) {
            payCallback.cancel();
        }
        reportPayEvent("VipPayFail", "0", "不支持华为支付，已屏蔽", payListBean.getOrderNo() + "");
    }


    /**
     * 微信支付
     */
    private void payWeChat(Activity activity, PayList.PayListBean payListBean, PayCallback payCallback) {

        // Request fields are copied one to one from the pay config. The package value is the fixed
        // "Sign=WXPay" string used by WeChat app pay requests.
        WeChatPayApi weChatPayApi = WeChatPayApi.getInstance();

        WeChatPayRequest weChatPayRequest = new WeChatPayRequest();
        if (payListBean != null) {
            weChatPayRequest.setSign(payListBean.getSign());
            weChatPayRequest.setPartnerId(payListBean.getPartnerid());
            weChatPayRequest.setPrepayId(payListBean.getPrepayid());
            weChatPayRequest.setNonceStr(payListBean.getNoncestr());
            weChatPayRequest.setTimeStamp(payListBean.getTimestamp());
            weChatPayRequest.setAppId(payListBean.getAppid());
            weChatPayRequest.setPackageValue("Sign=WXPay");
        }
        //标记走的单次支付
        payListBean.setSignVip(false);

        // The WeChatPayCallback built here holds this controller, the caller's callback and the
        // bean, so its outcomes are forwarded and reported with the order number.
        ActivityBinder.bind(weChatPayApi, activity, weChatPayRequest, new WeChatPayCallback(this, payCallback, payListBean));
    }


    /**
     * 先判断是单次支付，还是续费支付
     *
     * @param activity
     * @param payCommentBean
     * @param payListBean
     * @param payCallback
     */
    private void payWithAgreement(Activity activity, PayCommentBean payCommentBean, PayList.PayListBean payListBean, PayCallback payCallback) {

        // orderInfo carries the Alipay URL from the config, and each branch below uses it.
        AlipayPayHelper mAlipayHelper = new AlipayPayHelper();

        PayOrderInfo orderInfo = new PayOrderInfo();
        orderInfo.setUrl(payListBean.getAliPay());


        // isAgreement "1" with renewType "2" pays once. isAgreement "1" with any other renewType,
        // including null, opens the auto-renew deduction. An empty or different isAgreement pays
        // once. For example, isAgreement "1" with renewType "1" takes the renewal branch.
        if (!StringEmptyUtils.isEmpty(payCommentBean.getIsAgreement()) && payCommentBean.getIsAgreement().equals("1")) {
            //走的续费
            if (payListBean.getRenewType() != null && payListBean.getRenewType().equals("2")) {
                //走单次支付
                startPay(activity, payListBean, mAlipayHelper, orderInfo, payCallback);
            } else {
                //续费支付
                AlipayPayHelper payHelper = new AlipayPayHelper();
                payHelper.openAuthDeduct(activity, orderInfo);

                //走的自动续费
                payListBean.setSignVip(true);

                // On this branch, success goes to the caller right after openAuthDeduct returns,
                // with signVip true. No AliPayCallback is created, so no toast and no
                // VipPaySuccess or VipPayFail report come from this path.
                if (payCallback != null) {
                    payCallback.success(payListBean);
                }
            }
        } else {
            //走的单次支付
            startPay(activity, payListBean, mAlipayHelper, orderInfo, payCallback);
        }

    }


    /**
     * 走单次支付
     *
     * @param activity
     * @param payListBean
     * @param alipayHelper
     * @param orderInfo
     * @param payCallback
     */
    private void startPay(Activity activity, PayList.PayListBean payListBean, AlipayPayHelper alipayHelper, PayOrderInfo orderInfo,
                          PayCallback payCallback) {
        //标记走的单次支付
        payListBean.setSignVip(false);
        //走的单次支付
        ActivityBinder.bind(alipayHelper, activity, orderInfo, new AliPayCallback(this, payCallback, payListBean));
    }


    /**
     * Called from requestPayConfig's doOnSubscribe on the main thread, with the Disposable that
     * can cancel the request.
     */
    private static void showConfigLoading(Disposable disposable) throws Exception {

    }


    /**
     * Subscribe hook for requestVipInfo, run on the main thread.
     */
    private static void showVipLoading(Disposable disposable) throws Exception {

    }

    /**
     * Subscribe hook for requestVipPackageInfo, run on the main thread.
     */
    private static void showVipPackageLoading(Disposable disposable) throws Exception {

    }


    /**
     * Captures the bean's state at call time as a UTF-8 JSON body, so every setter on the bean
     * must run before this call.
     */
    private RequestBody buildPayCommentBody(PayCommentBean mPayCommentBean) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtils.toJson(mPayCommentBean));
    }


    /**
     * Reports with the page context passed in, not the fields stored by requestPayConfig. The info
     * passes through HttpCommonDataUtil.getHttpCommentBean before FunctionReportUtils sends it. No
     * page style is set.
     */
    public void reportFunctionClick(String behaviorParam, String pageFunctionParam, String pageSceneParam, String pageCodeParam, String userVip) {
        FunctionReportInfo info = new FunctionReportInfo();
        info.setPageFunction(pageFunctionParam);
        info.setPageScene(pageSceneParam);
        info.setUserVip(userVip);
        info.setBehavior(behaviorParam);
        info.setPageCode(pageCodeParam);
        HttpCommonDataUtil.getHttpCommentBean(info);
        FunctionReportUtils.getInstance().reportFunctionRequest(info);
    }


    /**
     * Same as reportFunctionClick, except that pageStyle is fixed to "default".
     */
    public void reportFunctionClickWithStyle(String behavior, String pageFunctionParam, String pageSceneParam, String pageCodeParam, String userVip) {

        FunctionReportInfo info = new FunctionReportInfo();
        info.setPageFunction(pageFunctionParam);
        info.setPageScene(pageSceneParam);
        info.setPageStyle("default");
        info.setUserVip(userVip);
        info.setBehavior(behavior);
        info.setPageCode(pageCodeParam);
        HttpCommonDataUtil.getHttpCommentBean(info);
        FunctionReportUtils.getInstance().reportFunctionRequest(info);
    }


    /**
     * 支付相关上报
     * behavior 行为
     * payStatus 支付状态 1 成功 0 失败 2 取消
     *
     * @param behavior
     */
    public void reportPayEvent(String behavior, String status, String payErrorMessage, String orderNo) {

        // The page fields come from the last requestPayConfig, so without one they are null and
        // productType is 0.
        FunctionReportInfo info = new FunctionReportInfo();
        info.setPageFunction(pageFunction);
        info.setPageScene(pageScene);
        info.setPageStyle("default");
        info.setUserVip(userVip);
        info.setBehavior(behavior);
        info.setProductType(productType);
        info.setPageCode(pageCode);

        // Success carries only the status. The success tasks pass ("VipPaySuccess", "1", null,
        // null), so their null message and order number are never used. Prefixing with "" turns a
        // null into the text "null".
        if (behavior.equals("VipPaySuccess")) {
            try {
                info.setPayStatus("" + status);
            } catch (Exception e) {
            }
        }

        // Failures also carry the reason and order number; a cancel arrives as ("VipPayFail", "2",
        // cancel text, order number). Any other behavior gets only the common fields.
        if (behavior.equals("VipPayFail")) {
            try {
                info.setPayStatus("" + status);
                info.setFailReason("" + payErrorMessage);
                info.setOrderNo("" + orderNo);
            } catch (Exception e) {
            }
        }


        HttpCommonDataUtil.getHttpCommentBean(info);
        FunctionReportUtils.getInstance().reportFunctionRequest(info);
    }

    /**
     * 调用微信授权
     */
    public void sendWeChatAuth() {
        // Requests WeChat login with the user-info scope. WeChat sends the fixed state back in its
        // auth response, where a receiver can match it.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_mg";
        WeChatApi.getInstance().getWXApi().sendReq(req);
    }


    public void handlePayResult(Activity activity, int requestCode, int resultCode, Intent data, String pageCode, String pageFunction, PayFailCallback payFailCallback) {

        // Every argument except payFailCallback is ignored. When the callback is given, it
        // receives the failure text whatever requestCode or resultCode hold.
        if (payFailCallback != null) {
            payFailCallback.onFail("支付失败");
        }

    }
}

/*
 * Sends analytics reports to a backend as fire-and-forget Retrofit calls, using the AppComponent
 * obtained from a context. Public builder methods fill a bean (infusion, user event, login or
 * function report), pass it through HttpCommonDataUtil.getHttpCommentBean, and hand it to a
 * sender. The sender turns the bean into a request body with RequestBodyFactory, runs the call on
 * the io scheduler and handles the answer on the main thread. Outcomes are only logged, except
 * that failed function reports whose behavior is VipPaySuccess are also counted through
 * UMengAgent. One eagerly created instance is shared, and nothing else is kept between calls.
 */
package com.seldeno.adlibrary.finishpage.ad;

import android.content.Context;

import com.seldeno.adlibrary.finishpage.ad.bean.BaseResponseInfo;
import com.seldeno.adlibrary.finishpage.ad.bean.FunctionReportInfo;
import com.seldeno.adlibrary.finishpage.ad.bean.InfusionInfo;
import com.seldeno.adlibrary.finishpage.ad.bean.LoginInfo;
import com.seldeno.adlibrary.finishpage.ad.bean.UserEventInfo;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.HttpCommonDataUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.open.umeng.push.UMengAgent;

import network.RequestBodyFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.jess.arms.di.component.AppComponent;

import java.util.HashMap;
import java.util.Map;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

import app.log.Logger2;
import com.jess.arms.utils.ArmsUtils;

public class FunctionReportUtils {
    /**
     * Built when the class loads and never reassigned to null, so getInstance returns this object
     * at once and does not enter the synchronized block.
     */
    private static FunctionReportUtils ourInstance = new FunctionReportUtils();

    /**
     * Callers must go through here, since the constructor is private; the locked re-check would
     * only create an object if the field were null.
     */
    public static FunctionReportUtils getInstance() {
        if (null == ourInstance) {
            synchronized (FunctionReportUtils.class) {
                if (null == ourInstance) {
                    ourInstance = new FunctionReportUtils();
                }
            }
        }
        return ourInstance;
    }

    private FunctionReportUtils() {
    }

    /**
     * Logs each field of the given report under the function_req tag, then sends it with the
     * application context; a null report does nothing. Unlike the builder methods below, it does
     * not call HttpCommonDataUtil.getHttpCommentBean, so the bean is sent exactly as the caller
     * filled it.
     */
    public void reportFunctionRequest(FunctionReportInfo functionReportInfo) {
        if (null != functionReportInfo) {
            Logger2.tag("function_req").log("FunctionReportUtils reportFunctionResponse 所属功能: " + functionReportInfo.getPageFunction());
            Logger2.tag("function_req").log("FunctionReportUtils reportFunctionResponse 页面位置: " + functionReportInfo.getPageScene());
            Logger2.tag("function_req").log("FunctionReportUtils reportFunctionResponse 页面样式: " + functionReportInfo.getPageStyle());
            Logger2.tag("function_req").log("FunctionReportUtils reportFunctionResponse 用户是否会员: " + functionReportInfo.getUserVip());
            Logger2.tag("function_req").log("FunctionReportUtils reportFunctionResponse 点击类型: " + functionReportInfo.getClickState());
            Logger2.tag("function_req").log("FunctionReportUtils reportFunctionResponse 套餐id: " + functionReportInfo.getProductId());
            Logger2.tag("function_req").log("FunctionReportUtils reportFunctionResponse 套餐名称: " + functionReportInfo.getProductName());
            Logger2.tag("function_req").log("FunctionReportUtils reportFunctionResponse 套餐时长: " + functionReportInfo.getDuration());
            Logger2.tag("function_req").log("FunctionReportUtils reportFunctionResponse 支付方式: " + functionReportInfo.getPayType());
            Logger2.tag("function_req").log("FunctionReportUtils reportFunctionResponse 支付状态: " + functionReportInfo.getPayStatus());
            Logger2.tag("function_req").log("FunctionReportUtils reportFunctionResponse 上报类型: " + functionReportInfo.getBehavior());
            Logger2.tag("function_req").log("FunctionReportUtils reportFunctionResponse 支付错误类型: " + functionReportInfo.getFailReason());
            reportFunctionInfo(CommonApplication.getAppContext(), functionReportInfo);
        }
    }

    /**
     * Sends a FunctionReportInfo through postScanPicInfo instead of postFunctionInfo; the response
     * body is not read, and both outcomes are only logged under the FunctionReportUtils1 tag.
     */
    public void reportScanPicFunctionInfo(Context context, FunctionReportInfo functionReportInfo) {
        AppComponent appComponent = ArmsUtils.obtainAppComponentFromContext(context);
        // Subscribing starts the request at once: the HTTP call runs on the io scheduler and the
        // callbacks below run on the main thread, so this method returns before any answer arrives
        // and hands back nothing the caller could cancel.
        appComponent.repositoryManager()
                .obtainRetrofitService(FunctionReportService.class)
                .postScanPicInfo(RequestBodyFactory.getInstance().createRequestBody(functionReportInfo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseResponseInfo>(RxErrorHandler.builder().with(context).responseErrorListener(new ResponseErrorListener() {
                    // ErrorHandleSubscriber routes errors from the call to this listener, which
                    // only logs the message, so a failed report is dropped and not retried.
                    @Override
                    public void handleResponseError(Context context, Throwable t) {
                        Logger2.tag("FunctionReportUtils1").log("FunctionReportUtils reportScanPicFunctionInfo handleResponseError : " + t.getMessage());
                    }
                }).build()) {

                    @Override
                    public void onNext(BaseResponseInfo functionResponseInfo) {
                        Logger2.tag("FunctionReportUtils1").log("FunctionReportUtils reportScanPicFunctionInfo success : ");
                    }
                });
    }

    /**
     * Builds an InfusionInfo for pkg on the given page and style; open true records the action
     * "open" and false records "down", stamped with the current time in milliseconds.
     */
    public void reportInfusionInfo(String page, String style, String pkg, boolean open) {
        InfusionInfo infusionInfo = new InfusionInfo();
        infusionInfo.setInfusionPkg(pkg);
        infusionInfo.setInfusionPage(page);
        infusionInfo.setInfusionStyle(style);
        infusionInfo.setInfusionAction(open ? "open" : "down");
        infusionInfo.setReportTime(System.currentTimeMillis());
        // Each method here that builds its own bean runs it through this call before the request
        // body is created from it.
        HttpCommonDataUtil.getHttpCommentBean(infusionInfo);
        // Uses the application context, so this can be called from anywhere without an Activity.
        AppComponent appComponent = ArmsUtils.obtainAppComponentFromContext(CommonApplication.getAppContext());
        appComponent.repositoryManager()
                .obtainRetrofitService(FunctionReportService.class)
                .postInfusionInfo(RequestBodyFactory.getInstance().createRequestBody(infusionInfo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseResponseInfo>(RxErrorHandler.builder().with(CommonApplication.getAppContext()).responseErrorListener(new ResponseErrorListener() {
                    @Override
                    public void handleResponseError(Context context, Throwable t) {
                        Logger2.tag(Logger.acan).log("reportInstallInfo  handleResponseError   : ");
                    }
                }).build()) {

                    @Override
                    public void onNext(BaseResponseInfo functionResponseInfo) {
                        Logger2.tag(Logger.acan).log("FunctionReportUtils  onNext  getCode : " + functionResponseInfo.getCode());
                        // Only code 200 logs the bean as a success; for example a response with
                        // code 500 is logged by the line above and then ignored.
                        if (functionResponseInfo.getCode() == 200) {
                            Logger2.tag(Logger.acan).log("reportInstallInfo  onNext  Success infusionInfo : " + String.valueOf(infusionInfo));

                        }

                    }
                });


    }

    /**
     * Reports a single event id with the current time in milliseconds; onNext logs success for any
     * response, whatever code it carries.
     */
    public void reportUserEventInfo(String eventId) {
        Logger2.tag(Logger.acan).log("FunctionReportUtils  reportUserEventInfo eventId: " + eventId);
        UserEventInfo userEventInfo = new UserEventInfo();
        userEventInfo.setEventId(eventId);
        userEventInfo.setReportTime(System.currentTimeMillis());
        HttpCommonDataUtil.getHttpCommentBean(userEventInfo);
        AppComponent appComponent = ArmsUtils.obtainAppComponentFromContext(CommonApplication.getAppContext());
        appComponent.repositoryManager()
                .obtainRetrofitService(FunctionReportService.class)
                .postUserEvent(RequestBodyFactory.getInstance().createRequestBody(userEventInfo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseResponseInfo>(RxErrorHandler.builder().with(CommonApplication.getAppContext()).responseErrorListener(new ResponseErrorListener() {
                    @Override
                    public void handleResponseError(Context context, Throwable t) {
                        Logger2.tag(Logger.acan).log("FunctionReportUtils  handleResponseError   : ");
                    }
                }).build()) {

                    @Override
                    public void onNext(BaseResponseInfo functionResponseInfo) {
                        Logger2.tag(Logger.acan).log("FunctionReportUtils  onNext  Success eventId: " + eventId);
                    }
                });

    }

    /**
     * Sends the given openId with a fixed account type string and no timestamp; code 200 logs the
     * bean, any other code is only logged by value.
     */
    public void reportLoginInfo(String openId) {
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.setOpenId(openId);
        loginInfo.setAccountType("weChat");
        HttpCommonDataUtil.getHttpCommentBean(loginInfo);
        AppComponent appComponent = ArmsUtils.obtainAppComponentFromContext(CommonApplication.getAppContext());
        appComponent.repositoryManager()
                .obtainRetrofitService(FunctionReportService.class)
                .postLoginInfo(RequestBodyFactory.getInstance().createRequestBody(loginInfo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseResponseInfo>(RxErrorHandler.builder().with(CommonApplication.getAppContext()).responseErrorListener(new ResponseErrorListener() {
                    @Override
                    public void handleResponseError(Context context, Throwable t) {
                        Logger2.tag(Logger.acan).log("reportLoginInfo  handleResponseError   : ");
                    }
                }).build()) {

                    @Override
                    public void onNext(BaseResponseInfo functionResponseInfo) {
                        Logger2.tag(Logger.acan).log("FunctionReportUtils  onNext  getCode : " + functionResponseInfo.getCode());
                        if (functionResponseInfo.getCode() == 200) {
                            Logger2.tag(Logger.acan).log("reportLoginInfo  onNext  Success loginInfo : " + String.valueOf(loginInfo));

                        }

                    }
                });

    }

    /**
     * Sender shared by reportFunctionRequest, reportRecoveryVipFuncBehavior and both
     * reportScanPDFuncBehavior overloads; it is the only path that adds failure counting.
     */
    public void reportFunctionInfo(Context context, FunctionReportInfo functionReportInfo) {
        AppComponent appComponent = ArmsUtils.obtainAppComponentFromContext(context);
        Logger2.tag("function_req").log("FunctionReportUtils  FunctionInfo appComponent  : " + appComponent + " context " + context);
        // If the context yields no AppComponent the report is dropped silently, after the log line
        // above has recorded the null.
        if (null == appComponent) return;
        appComponent.repositoryManager()
                .obtainRetrofitService(FunctionReportService.class)
                .postFunctionInfo(RequestBodyFactory.getInstance().createRequestBody(functionReportInfo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseResponseInfo>(RxErrorHandler.builder().with(context).responseErrorListener(new ResponseErrorListener() {
                    @Override
                    public void handleResponseError(Context context, Throwable t) {
                        // A failed call on a VipPaySuccess report is counted under
                        // vip_pay_success_server_err with errType 2; the null check keeps reports
                        // with no behavior, like all other behaviors, to the log line below.
                        if (functionReportInfo.getBehavior() != null && functionReportInfo.getBehavior().equals("VipPaySuccess")) {
                            Map<String, String> map = new HashMap<>();
                            //1-后台返回code码上报异常，2-服务端异常
                            map.put("errType", "2");
                            UMengAgent.onEventCount(CommonApplication.getAppContext(), "vip_pay_success_server_err", map);
                        }
                        Logger2.tag("FunctionReportUtils1").log("FunctionReportUtils handleResponseError getMessage: " + t.getMessage());
                    }
                }).build()) {

                    @Override
                    public void onNext(BaseResponseInfo functionResponseInfo) {
                        // A code of 200 is only logged. For example a VipPaySuccess report
                        // answered with code 500 is logged and then counted with errType 1, which
                        // keeps a rejected report apart from a failed call counted as errType 2.
                        if (functionResponseInfo.getCode() == 200) {
                            Logger2.tag("FunctionReportUtils1").log("FunctionReportUtils functionResponseInfo.getCode: " + functionResponseInfo.getCode());

                        } else {
                            Logger2.tag("FunctionReportUtils1").log("FunctionReportUtils functionResponseInfo.getCode: " + functionResponseInfo.getCode());
                            if (functionReportInfo.getBehavior() != null && functionReportInfo.getBehavior().equals("VipPaySuccess")) {
                                Map<String, String> map = new HashMap<>();
                                //1-后台返回code码上报异常，2-服务端异常
                                map.put("errType", "1");
                                UMengAgent.onEventCount(CommonApplication.getAppContext(), "vip_pay_success_server_err", map);
                            }
                        }
                    }
                });

    }

    /**
     * 扫描pic功能行为上报
     *
     * @param behavior     操作行为
     * @param pageFunction 所属功能
     * @param pageScene    页面位置
     * @param amount       扫描数量
     */
    public void reportScanRestorePicFuncBehavior(String behavior, String pageFunction, String pageScene, long amount) {
        // Unlike the other builders, this one sends through reportScanPicFunctionInfo, so it
        // reaches the scan-pic endpoint and gets no VipPaySuccess counting.
        FunctionReportInfo functionReportInfo = new FunctionReportInfo();
        functionReportInfo.setPageFunction(pageFunction);
        functionReportInfo.setPageScene(pageScene);
        functionReportInfo.setBehavior(behavior);
        functionReportInfo.setAmount(amount);
        HttpCommonDataUtil.getHttpCommentBean(functionReportInfo);
        // The request is only started here; the log lines after it run before any answer, because
        // the call itself runs on the io scheduler.
        reportScanPicFunctionInfo(CommonApplication.getAppContext(), functionReportInfo);
        Logger2.tag("vip_req").log("FunctionReportUtils reportScanRestorePicFuncBehavior 所属功能: " + functionReportInfo.getPageFunction());
        Logger2.tag("vip_req").log("FunctionReportUtils reportScanRestorePicFuncBehavior 页面位置: " + functionReportInfo.getPageScene());
        Logger2.tag("vip_req").log("FunctionReportUtils reportScanRestorePicFuncBehavior 上报类型: " + functionReportInfo.getBehavior());
        Logger2.tag("vip_req").log("FunctionReportUtils reportScanRestorePicFuncBehavior 扫描数量: " + functionReportInfo.getAmount());

    }

    /**
     * 恢复会员上报
     *
     * @param behavior     上报类型
     * @param pageFunction 所属功能
     * @param pageScene    页面位置
     * @param behaviorMsg  行为信息
     */
    public void reportRecoveryVipFuncBehavior(String behavior, String pageFunction, String pageScene, String behaviorMsg) {
        // Adds behaviorMsg to function, scene and behavior and sends through reportFunctionInfo,
        // so a behavior of VipPaySuccess would get the failure counting there.
        FunctionReportInfo functionReportInfo = new FunctionReportInfo();
        functionReportInfo.setPageFunction(pageFunction);
        functionReportInfo.setPageScene(pageScene);
        functionReportInfo.setBehavior(behavior);
        functionReportInfo.setBehaviorMsg(behaviorMsg);
        HttpCommonDataUtil.getHttpCommentBean(functionReportInfo);
        // Sent before logging, as in the other builders; the logs read the bean's getters, so they
        // show the values after getHttpCommentBean.
        reportFunctionInfo(CommonApplication.getAppContext(), functionReportInfo);
        Logger2.tag("vip_req").log("FunctionReportUtils reportRecoveryVipFuncBehavior 所属功能: " + functionReportInfo.getPageFunction());
        Logger2.tag("vip_req").log("FunctionReportUtils reportRecoveryVipFuncBehavior 页面位置: " + functionReportInfo.getPageScene());
        Logger2.tag("vip_req").log("FunctionReportUtils reportRecoveryVipFuncBehavior 上报类型: " + functionReportInfo.getBehavior());
        Logger2.tag("vip_req").log("FunctionReportUtils reportFunctionResponse 行为信息: " + functionReportInfo.getBehaviorMsg());

    }

    /**
     * 扫描PDF功能行为上报
     *
     * @param pageFunction   所属功能
     * @param pageScene      页面位置
     * @param behaviorStatus 行为状态
     * @param num            次数
     * @param optFormat      转化类型:word  pic   txt  pdf
     */
    public void reportScanPDFuncBehavior(String pageFunction, String pageScene, String behaviorStatus, int num, String optFormat) {
        FunctionReportInfo functionReportInfo = new FunctionReportInfo();
        functionReportInfo.setPageFunction(pageFunction);
        functionReportInfo.setPageScene(pageScene);
        // Behavior is always scanPDF and pageStyle always default, so callers only choose
        // function, scene, status, format and count.
        functionReportInfo.setBehavior("scanPDF");
        functionReportInfo.setPageStyle("default");
        functionReportInfo.setBehaviorStatus(behaviorStatus);
        // optFormat takes the lower-case tokens listed in the doc comment, the same strings held
        // by OptFormatType.
        functionReportInfo.setOptFormat(optFormat);
        // num is stored as text; for example num 3 becomes "3".
        functionReportInfo.setNum("" + num);
        HttpCommonDataUtil.getHttpCommentBean(functionReportInfo);
        reportFunctionInfo(CommonApplication.getAppContext(), functionReportInfo);
        Logger2.tag("pdf_req").log("FunctionReportUtils reportScanPDFuncBehavior 所属功能: " + functionReportInfo.getPageFunction());
        Logger2.tag("pdf_req").log("FunctionReportUtils reportScanPDFuncBehavior 页面位置: " + functionReportInfo.getPageScene());
        Logger2.tag("pdf_req").log("FunctionReportUtils reportScanPDFuncBehavior 上报类型: " + functionReportInfo.getBehavior());
        // Vip is not set in this method, so the logged value is whatever the bean holds after
        // getHttpCommentBean.
        Logger2.tag("pdf_req").log("FunctionReportUtils reportScanPDFuncBehavior 会员状态: " + functionReportInfo.getVip());
        Logger2.tag("pdf_req").log("FunctionReportUtils reportScanPDFuncBehavior 类型: " + functionReportInfo.getOptFormat());
        Logger2.tag("pdf_req").log("FunctionReportUtils reportScanPDFuncBehavior 次数: " + functionReportInfo.getNum());
        Logger2.tag("pdf_req").log("FunctionReportUtils reportScanPDFuncBehavior 行为状态: " + functionReportInfo.getBehaviorStatus());

    }

    /**
     * PDF功能行为上报
     *
     * @param pageFunction   所属功能
     * @param pageScene      页面位置
     * @param behaviorStatus 行为状态
     * @param num            次数
     * @param optFormat      转化类型:word  pic   txt  pdf
     * @param fileName       文件名
     * @param filePage       文件页数
     * @param fileSize       文件大小
     * @param errorMsg       失败信息
     * @param behaviorTime   处理时间
     */
    public void reportScanPDFuncBehavior(String pageFunction, String pageScene, String behaviorStatus, int num, String optFormat, String fileName, String filePage, long fileSize, String errorMsg, long behaviorTime) {
        // Same fixed behavior and style as the shorter overload, plus file name, page count as a
        // string, file size, error message and processing time.
        FunctionReportInfo functionReportInfo = new FunctionReportInfo();
        functionReportInfo.setPageFunction(pageFunction);
        functionReportInfo.setPageScene(pageScene);
        functionReportInfo.setBehavior("scanPDF");
        functionReportInfo.setPageStyle("default");
        functionReportInfo.setBehaviorStatus(behaviorStatus);
        functionReportInfo.setOptFormat(optFormat);
        functionReportInfo.setNum("" + num);
        functionReportInfo.setFileName(fileName);
        functionReportInfo.setFilePage(filePage);
        functionReportInfo.setFileSize(fileSize);
        functionReportInfo.setErrorMsg(errorMsg);
        functionReportInfo.setBehaviorTime(behaviorTime);
        HttpCommonDataUtil.getHttpCommentBean(functionReportInfo);
        // Logged after sending, as in the shorter overload; these lines only read the bean and do
        // not change what was sent.
        reportFunctionInfo(CommonApplication.getAppContext(), functionReportInfo);
        Logger2.tag("pdf_req").log(" reportScanPDFuncBehavior 所属功能: " + functionReportInfo.getPageFunction());
        Logger2.tag("pdf_req").log(" reportScanPDFuncBehavior 页面位置: " + functionReportInfo.getPageScene());
        Logger2.tag("pdf_req").log(" reportScanPDFuncBehavior 会员状态: " + functionReportInfo.getVip());
        Logger2.tag("pdf_req").log(" reportScanPDFuncBehavior 文件类型: " + functionReportInfo.getOptFormat());
        Logger2.tag("pdf_req").log(" reportScanPDFuncBehavior 次数: " + functionReportInfo.getNum());
        Logger2.tag("pdf_req").log(" reportScanPDFuncBehavior 行为状态: " + functionReportInfo.getBehaviorStatus());
        Logger2.tag("pdf_req").log(" reportScanPDFuncBehavior 文件名: " + functionReportInfo.getFileName());
        Logger2.tag("pdf_req").log(" reportScanPDFuncBehavior 文件页数: " + functionReportInfo.getFilePage());
        Logger2.tag("pdf_req").log(" reportScanPDFuncBehavior 文件大小: " + functionReportInfo.getFileSize());
        Logger2.tag("pdf_req").log(" reportScanPDFuncBehavior 失败信息: " + functionReportInfo.getErrorMsg());
        Logger2.tag("pdf_req").log(" reportScanPDFuncBehavior 处理时间: " + functionReportInfo.getBehaviorTime());
    }
}

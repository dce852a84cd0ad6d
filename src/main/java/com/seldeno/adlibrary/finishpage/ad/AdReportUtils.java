/*
 * Every public method builds an AdReportInfo and hands it to send, and they differ only in the
 * event name and the result. Request always sends 0, exposure and click always send 1, and
 * response sends the caller's value with its error text. Each event has one overload for
 * AdControllerInfo and one for AdInfo, and both builders map into the same five report fields.
 * Sending is fire-and-forget on the io scheduler, so callers never wait and never hear the
 * outcome.
 */
package com.seldeno.adlibrary.finishpage.ad;

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.HttpCommonDataUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.seldeno.adlibrary.bean.AdControllerInfo;
import com.seldeno.adlibrary.bean.AdInfo;
import com.seldeno.adlibrary.finishpage.ad.bean.AdReportInfo;

import io.reactivex.schedulers.Schedulers;

/**
 * Sends the ad events (request, response 0/1 with "code_msg", exposure, click) of one place to the
 * app's server. A report that can't be sent is only logged.
 */
public class AdReportUtils {
    /**
     * Eager singleton with no fields, so the instance carries no state between reports.
     */
    private static final AdReportUtils INSTANCE = new AdReportUtils();

    public static AdReportUtils getInstance() {
        return INSTANCE;
    }

    public void reportAdRequest(AdControllerInfo info) {
        send(build("request", info), 0, null);
    }

    public void reportAdRequest(AdInfo info) {
        send(build("request", info), 0, null);
    }

    public void reportAdResponse(AdControllerInfo info, int result, String errorMsg) {
        send(build("response", info), result, errorMsg);
    }

    public void reportAdResponse(AdInfo info, int result, String errorMsg) {
        send(build("response", info), result, errorMsg);
    }

    public void reportAdExposure(AdControllerInfo info, String extra1, String extra2, String extra3) {
        send(build("exposure", info), 1, null);
    }

    public void reportAdExposure(AdInfo info, String extra1, String extra2, String extra3) {
        send(build("exposure", info), 1, null);
    }

    public void reportAdClick(AdControllerInfo info, String extra1, String extra2, String extra3) {
        send(build("click", info), 1, null);
    }

    public void reportAdClick(AdInfo info, String extra1, String extra2, String extra3) {
        send(build("click", info), 1, null);
    }

    /**
     * With a null info or null data the report keeps only its event name, with null code and ids
     * and 0 for source and type; the ad code comes from the seat code.
     */
    private static AdReportInfo build(String event, AdControllerInfo info) {
        AdReportInfo report = new AdReportInfo();
        report.event = event;
        if (info != null && info.getData() != null) {
            report.adCode = info.getData().getAdvertSeatCode();
            report.appId = info.getData().getAppId();
            report.advertId = info.getData().getAdvertId();
            report.advertSource = info.getData().getAdvertSource();
            report.advertType = info.getData().getAdvertType();
        }
        return report;
    }

    private static AdReportInfo build(String event, AdInfo info) {
        AdReportInfo report = new AdReportInfo();
        report.event = event;
        if (info != null) {
            report.adCode = info.getAdCode();
            report.appId = info.getAppId();
            // The SDK slot id is sent as advertId, the same field the config path fills from
            // DetailBean's advertId.
            report.advertId = info.getAdsId();
            report.advertSource = info.getSource();
            report.advertType = info.getAdType();
        }
        return report;
    }

    private static void send(AdReportInfo report, int result, String errorMsg) {
        AppComponent appComponent = ArmsUtils.obtainAppComponentFromContext(CommonApplication.getAppContext());
        // Without an app component the report is dropped and nothing is logged.
        if (appComponent == null) {
            return;
        }
        HttpCommonDataUtil.getHttpCommentBean(report);
        // These three are set after getHttpCommentBean, so they always carry this method's values.
        report.result = result;
        report.errorMsg = errorMsg;
        report.reportTime = System.currentTimeMillis();
        // There is no observeOn and the success handler is empty, so the answer is ignored and
        // only an error is logged, with the event name.
        appComponent.repositoryManager().obtainRetrofitService(AdReportService.class)
                .postAdInfo(report)
                .subscribeOn(Schedulers.io())
                .subscribe(answer -> { }, t -> Logger.d("MainAd", "MainAd", "AdReportUtils " + report.event + " not sent: " + t.getMessage()));
    }
}

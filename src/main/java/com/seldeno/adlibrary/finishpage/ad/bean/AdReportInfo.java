package com.seldeno.adlibrary.finishpage.ad.bean;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.HttpCommentBean;

/** One ad event sent to the server: request, response (with result 0/1 and the error), exposure, click. */
public class AdReportInfo extends HttpCommentBean {
    public String event;
    public String adCode;
    public String appId;
    public String advertId;
    public int advertSource;
    public int advertType;
    public int result;
    public String errorMsg;
    public long reportTime;
}

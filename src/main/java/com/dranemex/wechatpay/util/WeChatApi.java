/*
 * Lazily builds one IWXAPI on the application context and hands the same handle to every caller.
 * getInstance is synchronized, so two threads can't each create an instance.
 */
package com.dranemex.wechatpay.util;

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The app's one WeChat Open SDK handle, for sign-in requests.
 */
public class WeChatApi {
    private static WeChatApi instance;
    private final IWXAPI wxApi;

    private WeChatApi() {
        wxApi = WXAPIFactory.createWXAPI(CommonApplication.getAppContext(), null);
    }

    public static synchronized WeChatApi getInstance() {
        if (instance == null) {
            instance = new WeChatApi();
        }
        return instance;
    }

    public IWXAPI getWXApi() {
        return wxApi;
    }
}

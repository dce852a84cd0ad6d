package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.WxUserInfoResponse;

/**
 * The WeChat sign-in result as stored by the sign-in page (not part of this build: sign-in is
 * not rebuilt), so both answer null until something stores them.
 */
public class LoginInfoUtil {

    private static final String KEY_ACCESS_TOKEN = "key_wx_access_token";
    private static final String KEY_USER_INFO = "key_wx_user_info";

    public static String getAccessToken() {
        return PrefsUtil.getInstance().getString(KEY_ACCESS_TOKEN, null);
    }

    public static WxUserInfoResponse getUserInfo() {
        return PrefsUtil.getInstance().getObject(KEY_USER_INFO, WxUserInfoResponse.class);
    }
}

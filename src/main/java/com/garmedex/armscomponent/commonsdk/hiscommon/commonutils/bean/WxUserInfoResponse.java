package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean;

/**
 * The signed-in WeChat user.
 */
public class WxUserInfoResponse {

    public String openid;
}

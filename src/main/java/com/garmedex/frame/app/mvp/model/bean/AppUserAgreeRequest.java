/*
 * Request for the agreement list that adds no fields, so it carries only what HttpCommentBean
 * defines. Its one member, toString, prints those inherited fields, which must therefore be
 * visible to this subclass.
 */
package com.garmedex.frame.app.mvp.model.bean;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.HttpCommentBean;

public class AppUserAgreeRequest extends HttpCommentBean {
    @Override
    public String toString() {
        return "AppUserAgreeRequest{" +
                "ncoId='" + ncoId + '\'' +
                ", channelId='" + channelId + '\'' +
                ", packName='" + packName + '\'' +
                ", versionName='" + versionName + '\'' +
                ", versionCode='" + versionCode + '\'' +
                ", oaId='" + oaId + '\'' +
                ", systemVer='" + systemVer + '\'' +
                ", brand='" + brand + '\'' +
                ", deviceModel='" + deviceModel + '\'' +
                ", imei='" + imei + '\'' +
                ", phoneId='" + phoneId + '\'' +
                ", androidId='" + androidId + '\'' +
                '}';
    }
}

package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean;

/**
 * The device and app fields that every request to the app's server carries; filled by
 * HttpCommonDataUtil.getHttpCommentBean.
 */
public class HttpCommentBean {

    protected String ncoId;
    protected String channelId;
    protected String packName;
    protected String versionName;
    protected String versionCode;
    protected String oaId;
    protected String systemVer;
    protected String brand;
    protected String deviceModel;
    protected String imei;
    protected String phoneId;
    protected String androidId;

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public void setOaId(String oaId) {
        this.oaId = oaId;
    }

    public void setSystemVer(String systemVer) {
        this.systemVer = systemVer;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setPhoneId(String phoneId) {
        this.phoneId = phoneId;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }
}

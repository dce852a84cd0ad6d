/*
 * Holds a membership record that is filled through setters. Fifteen fields can be set, but only
 * the last six can be read back through getters. Unlike VipInfoListBean it has no vipAllNum,
 * attrChannel, activationTime or functionName.
 */
package com.garmedex.armscomponent.commonservice.vip.bean;

/**
 * The membership that VipInfoService hands out, copied from the stored VIP info.
 */
public class VipInfo {

    /**
     * id through vipNum, and sideFunction, have setters but no getters, so nothing outside can
     * read them.
     */
    private String id;
    private String vip;
    private String avatar;
    private String vipTime;
    private String nickName;
    private String advertIsAppear;
    private String advertAppearType;
    /**
     * An int, so it reads 0 until setVipNum is called.
     */
    private int vipNum;
    private String sideFunction;
    private String contractStatus;
    private String expireTime;
    /**
     * vipLevel and vipType default to 0, while the String fields default to null until they are
     * set.
     */
    private int vipLevel;
    private int vipType;
    private String vipState;
    private String vipStatus;

    public void setId(String id) {
        this.id = id;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setVipTime(String vipTime) {
        this.vipTime = vipTime;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setAdvertIsAppear(String advertIsAppear) {
        this.advertIsAppear = advertIsAppear;
    }

    public void setAdvertAppearType(String advertAppearType) {
        this.advertAppearType = advertAppearType;
    }

    public void setVipNum(int vipNum) {
        this.vipNum = vipNum;
    }

    public void setSideFunction(String sideFunction) {
        this.sideFunction = sideFunction;
    }

    public void setContractStatus(String contractStatus) {
        this.contractStatus = contractStatus;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public void setVipType(int vipType) {
        this.vipType = vipType;
    }

    public void setVipState(String vipState) {
        this.vipState = vipState;
    }

    public void setVipStatus(String vipStatus) {
        this.vipStatus = vipStatus;
    }

    /**
     * Getters exist only from here on: contractStatus, expireTime, vipLevel, vipType, vipState and
     * vipStatus.
     */
    public String getContractStatus() {
        return contractStatus;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public int getVipType() {
        return vipType;
    }

    public String getVipState() {
        return vipState;
    }

    public String getVipStatus() {
        return vipStatus;
    }
}

/*
 * Serializable record of one user agreement: product, agreement number, purchase and price data,
 * VIP state and unsubscription data. All fields are nullable boxed or string values with getters
 * and setters and no logic.
 */
package com.garmedex.frame.app.mvp.model.bean;

import java.io.Serializable;

public class AppUserAgreeVo implements Serializable {
    /**
     * 用户唯一标识
     */
    private String ncoId;
    /**
     * 用户设备类型
     */
    private String systemOs;

    /**
     * 唯一订单号id
     */
    private Long uniqueId;
    /**
     * 商品id
     */
    private Integer productId;
    /**
     * 商品方案名称
     */
    private String productName;
    /**
     * 协议号
     */
    private String agreementNo;
    /**
     * 购买时间
     */
    private String purchaseDate;
    /**
     * 支付方式
     */
    private Integer payType;
    /**
     * 首次支付价格
     */
    private String firstPrice;
    /**
     * 续费价格
     */
    private String renewPrice;

    /**
     * VIP状态
     */
    private Integer vip;
    /**
     * VIP过期时间
     */
    private String vipTime;
    /**
     * 取消时间
     */
    private String unsubscribeTime;
    /**
     * Boxed, so it may be null; use equals or a null check before unboxing it into an int.
     */
    private Integer isUnsubscribe;

    public String getAgreementNo() {
        return agreementNo;
    }

    /**
     * Both prices are strings here, not BigDecimal as in AppOrderInfoVo, so any arithmetic has to
     * parse them first.
     */
    public String getFirstPrice() {
        return firstPrice;
    }

    public Integer getIsUnsubscribe() {
        return isUnsubscribe;
    }

    public String getNcoId() {
        return ncoId;
    }

    public Integer getPayType() {
        return payType;
    }

    /**
     * Integer here but Long in AppOrderInfoVo, so Integer.equals(Long) is false even for the same
     * number; convert before comparing the two ids.
     */
    public Integer getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getPurchaseDate() {
        return purchaseDate;
    }

    public String getRenewPrice() {
        return renewPrice;
    }

    public String getSystemOs() {
        return systemOs;
    }

    public Long getUniqueId() {
        return uniqueId;
    }

    public String getUnsubscribeTime() {
        return unsubscribeTime;
    }

    public Integer getVip() {
        return vip;
    }

    /**
     * The dates and times in this class are unparsed strings.
     */
    public String getVipTime() {
        return vipTime;
    }

    public void setAgreementNo(String agreementNo) {
        this.agreementNo = agreementNo;
    }

    public void setFirstPrice(String firstPrice) {
        this.firstPrice = firstPrice;
    }

    public void setIsUnsubscribe(Integer isUnsubscribe) {
        this.isUnsubscribe = isUnsubscribe;
    }

    public void setNcoId(String ncoId) {
        this.ncoId = ncoId;
    }

    public void setPayType(Integer payType) {
        this.payType = payType;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setPurchaseDate(String purchaseDate) {
        this.purchaseDate = purchaseDate;
    }

    public void setRenewPrice(String renewPrice) {
        this.renewPrice = renewPrice;
    }

    public void setSystemOs(String systemOs) {
        this.systemOs = systemOs;
    }

    public void setUniqueId(Long uniqueId) {
        this.uniqueId = uniqueId;
    }

    public void setUnsubscribeTime(String unsubscribeTime) {
        this.unsubscribeTime = unsubscribeTime;
    }

    public void setVip(Integer vip) {
        this.vip = vip;
    }

    public void setVipTime(String vipTime) {
        this.vipTime = vipTime;
    }

    /**
     * Quotes the string fields and prints numbers bare; null values show as the text null.
     */
    @Override
    public String toString() {
        return "AppUserAgreeVo{" +
                "ncoId='" + ncoId + '\'' +
                ", systemOs='" + systemOs + '\'' +
                ", uniqueId=" + uniqueId +
                ", productId=" + productId +
                ", productName='" + productName + '\'' +
                ", agreementNo='" + agreementNo + '\'' +
                ", purchaseDate='" + purchaseDate + '\'' +
                ", payType=" + payType +
                ", isUnsubscribe=" + isUnsubscribe +
                ", unsubscribeTime='" + unsubscribeTime + '\'' +
                '}';
    }
}

/*
 * Serializable value object for one order row in an AppOrderListResponse, with product,
 * order-number, payment and refund data behind plain getters and setters. Only two methods carry
 * logic. canRefund derives refund eligibility from two flags, and getRefundStatusDesc gives a
 * status label that is never null.
 */
package com.garmedex.frame.app.mvp.model.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.math.BigDecimal;

public class AppOrderInfoVo implements Serializable {
    /**
     * Read only by canRefund, where 1 is the sole value that allows a refund; null or any other
     * value blocks it.
     */
    private Integer isConformRefund;
    /**
     * Must be 0, while isConformRefund is 1, for canRefund to return true.
     */
    private Integer refundStatus;
    /**
     * getStatusDesc returns this as it is, but getRefundStatusDesc turns null or empty into "".
     */
    private String statusDesc;
    /**
     * Held as an unparsed string, like payTime.
     */
    private String refundTime;
    /**
     * Both prices are BigDecimal, so compare them with compareTo: equals treats 1.0 and 1.00 as
     * different.
     */
    private BigDecimal refundPrice;
    /**
     * 用户唯一标识
     */
    private String ncoId;
    /**
     * 商品类型
     */
    private Integer productType;
    /**
     * 商品id
     */
    private Long productId;
    /**
     * 商品名称
     */
    private String productName;
    /**
     * 编号
     */
    private String orderNo;
    /**
     * 扩展字段
     */
    private String extendOrderNo;
    /**
     * 支付金额
     */
    private BigDecimal payNotifyPrice;
    /**
     * 支付方式
     */
    private Integer payType;
    /**
     * 支付时间
     */
    private String payTime;

    /**
     * Both fields are Integer, so each is null-checked first, because comparing null to 1 would
     * unbox it and throw NullPointerException. Example: isConformRefund 1 with refundStatus 0
     * gives true, while 1 with null, or 0 with 0, gives false.
     */
    public boolean canRefund(){
        if (isConformRefund!= null && isConformRefund == 1 && refundStatus!= null && refundStatus == 0){
            return true;
        }
        return false;
    }

    public String getExtendOrderNo() {
        return extendOrderNo;
    }

    public Integer getIsConformRefund() {
        return isConformRefund;
    }

    public String getNcoId() {
        return ncoId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public BigDecimal getPayNotifyPrice() {
        return payNotifyPrice;
    }

    public String getPayTime() {
        return payTime;
    }

    public Integer getPayType() {
        return payType;
    }

    public Long getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public Integer getProductType() {
        return productType;
    }

    public BigDecimal getRefundPrice() {
        return refundPrice;
    }

    public Integer getRefundStatus() {
        return refundStatus;
    }

    /**
     * Lets views show the text without their own null check: null or "" gives "", and any other
     * value passes through.
     */
    public String getRefundStatusDesc() {
        return (!TextUtils.isEmpty(statusDesc))?statusDesc :"";
    }

    public String getRefundTime() {
        return refundTime;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setExtendOrderNo(String extendOrderNo) {
        this.extendOrderNo = extendOrderNo;
    }

    public void setIsConformRefund(Integer isConformRefund) {
        this.isConformRefund = isConformRefund;
    }

    public void setNcoId(String ncoId) {
        this.ncoId = ncoId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPayNotifyPrice(BigDecimal payNotifyPrice) {
        this.payNotifyPrice = payNotifyPrice;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setPayType(Integer payType) {
        this.payType = payType;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductType(Integer productType) {
        this.productType = productType;
    }

    public void setRefundPrice(BigDecimal refundPrice) {
        this.refundPrice = refundPrice;
    }

    public void setRefundStatus(Integer refundStatus) {
        this.refundStatus = refundStatus;
    }

    public void setRefundTime(String refundTime) {
        this.refundTime = refundTime;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    /**
     * Quotes the string fields and prints numbers bare, so null values appear as the text null.
     */
    @Override
    public String toString() {
        return "AppOrderInfoVo{" +
                "ncoId='" + ncoId + '\'' +
                ", productType=" + productType +
                ", productId=" + productId +
                ", productName='" + productName + '\'' +
                ", orderNo='" + orderNo + '\'' +
                ", extendOrderNo='" + extendOrderNo + '\'' +
                ", payNotifyPrice=" + payNotifyPrice +
                ", payType=" + payType +
                ", payTime=" + payTime +
                ", isConformRefund=" + isConformRefund +
                ", refundStatus=" + refundStatus +
                ", refundTime=" + refundTime +
                ", refundPrice=" + refundPrice +
                '}';
    }

}

/*
 * Request body for the order refund call. It adds an order number, timestamp, signature, refund
 * reason and free-text remark to HttpCommentBean's common fields. Nothing here computes the
 * timestamp or signature, so the caller fills every field before the model turns the bean into a
 * request body.
 */
package com.garmedex.frame.app.mvp.model.bean;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.HttpCommentBean;

public class AppOrderRefundRequest extends HttpCommentBean {
    private String orderNo;
    /**
     * Boxed Long, so it stays null until set instead of defaulting to 0.
     */
    private Long timestamp;
    private String signature;
    private String refundReason;
    private String otherRemark;

    public String getOrderNo() {
        return orderNo;
    }

    public String getOtherRemark() {
        return otherRemark;
    }

    public String getRefundReason() {
        return refundReason;
    }

    public String getSignature() {
        return signature;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOtherRemark(String otherRemark) {
        this.otherRemark = otherRemark;
    }

    public void setRefundReason(String refundReason) {
        this.refundReason = refundReason;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Appends super.toString() after its own fields, so the log line also shows whatever the base
     * class prints.
     */
    @Override
    public String toString() {
        return "AppOrderRefundRequest{" +
                "orderNo='" + orderNo + '\'' +
                ", timestamp=" + timestamp +
                ", signature='" + signature + '\'' +
                ", refundReason='" + refundReason + '\'' +
                ", otherRemark='" + otherRemark + '\'' +
                "} " + super.toString();
    }
}

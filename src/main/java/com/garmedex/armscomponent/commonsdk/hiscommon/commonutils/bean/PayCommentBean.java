package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean;

/**
 * Request body of the membership and pay requests (VIP info, packages, pay config, activation).
 */
public class PayCommentBean extends HttpCommentBean {

    private String functionName;
    private String payType;
    private String productType;
    private String productId;
    private String isAgreement;
    private String showMode;
    private String expandInfo;
    private int isHwPayReady;
    private boolean newInstall;
    private String userCouponCanUse;
    private String userCouponId;
    private String couponId;

    public String getFunctionName() {
        return functionName;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getIsAgreement() {
        return isAgreement;
    }

    public void setIsAgreement(String isAgreement) {
        this.isAgreement = isAgreement;
    }

    public String getShowMode() {
        return showMode;
    }

    public void setShowMode(String showMode) {
        this.showMode = showMode;
    }

    public void setExpandInfo(String expandInfo) {
        this.expandInfo = expandInfo;
    }

    public void setIsHwPayReady(int isHwPayReady) {
        this.isHwPayReady = isHwPayReady;
    }

    public void setNewInstall(boolean newInstall) {
        this.newInstall = newInstall;
    }

    public void setUserCouponCanUse(String userCouponCanUse) {
        this.userCouponCanUse = userCouponCanUse;
    }

    public void setUserCouponId(String userCouponId) {
        this.userCouponId = userCouponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }
}

/*
 * Carries one function-use report as a mutable bean: every field has a plain getter and a setter
 * that stores the value as given, with no checks, trimming or conversion. A caller builds an
 * instance, sets only the fields that apply to the event, and leaves the rest at their defaults:
 * null for the strings and 0 for the int and long fields.
 */
package com.seldeno.adlibrary.finishpage.ad.bean;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.HttpCommentBean;

/** One use of a function sent to the server: where, what the user did, and the outcome. */
public class FunctionReportInfo extends HttpCommentBean {
    /**
     * The four page fields are free text; nothing here limits them to known values, so any string,
     * misspelt or not, is sent unchanged.
     */
    private String pageFunction;
    private String pageScene;
    private String pageStyle;
    private String pageCode;
    /**
     * userVip and vip are separate strings; setting one never fills the other.
     */
    private String userVip;
    private String vip;
    private String clickState;
    private String productId;
    private String productName;
    /**
     * productType is the only int field, so an unset type reads 0 and cannot be told apart from an
     * explicit 0.
     */
    private int productType;
    /**
     * duration is text, not a number, so whatever format the caller uses is sent unchanged.
     */
    private String duration;
    private String payType;
    private String payStatus;
    private String orderNo;
    private String behavior;
    private String behaviorMsg;
    private String behaviorStatus;
    /**
     * failReason and errorMsg are independent fields; neither setter fills the other.
     */
    private String failReason;
    /**
     * amount is a long that defaults to 0, so a report without an amount looks the same as one
     * with an amount of zero; negative values are stored too.
     */
    private long amount;
    private String optFormat;
    /**
     * num is a string, so no number is parsed or range-checked here.
     */
    private String num;
    private String fileName;
    private String filePage;
    /**
     * fileSize is a long while filePage is a string, so only the size is numeric among the file
     * fields.
     */
    private long fileSize;
    private String errorMsg;
    /**
     * behaviorTime is not read from the clock here; a caller that never sets it sends 0.
     */
    private long behaviorTime;

    public String getPageFunction() {
        return pageFunction;
    }

    public void setPageFunction(String pageFunction) {
        this.pageFunction = pageFunction;
    }

    public String getPageScene() {
        return pageScene;
    }

    public void setPageScene(String pageScene) {
        this.pageScene = pageScene;
    }

    public String getPageStyle() {
        return pageStyle;
    }

    public void setPageStyle(String pageStyle) {
        this.pageStyle = pageStyle;
    }

    public String getPageCode() {
        return pageCode;
    }

    public void setPageCode(String pageCode) {
        this.pageCode = pageCode;
    }

    public String getUserVip() {
        return userVip;
    }

    public void setUserVip(String userVip) {
        this.userVip = userVip;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getClickState() {
        return clickState;
    }

    public void setClickState(String clickState) {
        this.clickState = clickState;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getBehavior() {
        return behavior;
    }

    public void setBehavior(String behavior) {
        this.behavior = behavior;
    }

    public String getBehaviorMsg() {
        return behaviorMsg;
    }

    public void setBehaviorMsg(String behaviorMsg) {
        this.behaviorMsg = behaviorMsg;
    }

    public String getBehaviorStatus() {
        return behaviorStatus;
    }

    public void setBehaviorStatus(String behaviorStatus) {
        this.behaviorStatus = behaviorStatus;
    }

    public String getFailReason() {
        return failReason;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public String getOptFormat() {
        return optFormat;
    }

    public void setOptFormat(String optFormat) {
        this.optFormat = optFormat;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePage() {
        return filePage;
    }

    public void setFilePage(String filePage) {
        this.filePage = filePage;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public long getBehaviorTime() {
        return behaviorTime;
    }

    public void setBehaviorTime(long behaviorTime) {
        this.behaviorTime = behaviorTime;
    }
}

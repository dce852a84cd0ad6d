/*
 * Holds the server's membership packages as a list of VipTypeListBean plus an expand String. Each
 * package carries its texts and prices as Strings and may hold a coupon of the same shape
 * VipSecuritiesTypeList uses.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean;

import java.util.List;

/**
 * The server's membership packages (vipPackageInfo).
 */
public class VipTypeList {

    private String expand;
    /**
     * May be null or empty. Callers should check before they index into it.
     */
    private List<VipTypeListBean> data;

    public String getExpand() {
        return expand;
    }

    public List<VipTypeListBean> getData() {
        return data;
    }

    @Override
    public String toString() {
        // List's toString calls each element's toString. VipTypeListBean declares none, so each
        // package prints in the default Object form.
        return "VipTypeList{data=" + data + ", expand=" + expand + "}";
    }

    public static class VipTypeListBean {
        private String id;
        private String productName;
        private String productType;
        private String payType;
        /**
         * All three prices are Strings. For example, comparing presentPrice with originalPrice
         * needs parsing to numbers first.
         */
        private String presentPrice;
        private String originalPrice;
        private String dailyPrice;
        private String duration;
        private String renewDuration;
        private String automaticFee;
        private String buyButtonTxt;
        private String copyWriting;
        private String operateTxt;
        private String renewTxt;
        private String label;
        /**
         * isCalculate and isSelect are Strings, not booleans, so callers test their text.
         */
        private String isCalculate;
        private String isSelect;
        /**
         * Reuses the coupon bean from VipSecuritiesTypeList, with id, couponPrice and failureTime.
         * It is null when a package has no coupon.
         */
        private VipSecuritiesTypeList.VipSecuritiesTypeListBean couponUser;

        public String getId() {
            return id;
        }

        public String getProductName() {
            return productName;
        }

        public String getProductType() {
            return productType;
        }

        public String getPayType() {
            return payType;
        }

        public String getPresentPrice() {
            return presentPrice;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public String getDailyPrice() {
            return dailyPrice;
        }

        public String getDuration() {
            return duration;
        }

        public String getRenewDuration() {
            return renewDuration;
        }

        public String getAutomaticFee() {
            return automaticFee;
        }

        public String getBuyButtonTxt() {
            return buyButtonTxt;
        }

        public String getCopyWriting() {
            return copyWriting;
        }

        public String getOperateTxt() {
            return operateTxt;
        }

        public String getRenewTxt() {
            return renewTxt;
        }

        public String getLabel() {
            return label;
        }

        public String getIsCalculate() {
            return isCalculate;
        }

        public String getIsSelect() {
            return isSelect;
        }

        public VipSecuritiesTypeList.VipSecuritiesTypeListBean getCouponUser() {
            return couponUser;
        }
    }
}

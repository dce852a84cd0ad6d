/*
 * Wraps one coupon record: its id, its price and its failure time. Each value is a String.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean;

/**
 * The user's coupons (getVipSecuritiesTypeList).
 */
public class VipSecuritiesTypeList {

    /**
     * Holds a single VipSecuritiesTypeListBean, not a list. It is null when no data is present.
     */
    private VipSecuritiesTypeListBean data;

    public VipSecuritiesTypeListBean getData() {
        return data;
    }

    public static class VipSecuritiesTypeListBean {
        private String id;
        /**
         * The price is a String, so any arithmetic needs parsing first.
         */
        private String couponPrice;
        private String failureTime;

        public String getId() {
            return id;
        }

        public String getCouponPrice() {
            return couponPrice;
        }

        public String getFailureTime() {
            return failureTime;
        }
    }
}

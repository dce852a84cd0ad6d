/*
 * Holds the server's pay order as a result code plus one nested PayListBean, whose fields callers
 * read through getters to start a WeChat or Alipay payment. The only setter in the file is for
 * signVip.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean;

/**
 * The server's pay order (payConfig): WeChat fields, the Alipay order text and the order number.
 */
public class PayList {

    private String code;
    private PayListBean data;

    public String getCode() {
        return code;
    }

    public PayListBean getData() {
        return data;
    }

    @Override
    public String toString() {
        // PayListBean declares no toString, so the data part prints in Object's default
        // class-and-hash form rather than listing its fields.
        return "PayList{code=" + code + ", data=" + data + "}";
    }

    public static class PayListBean {
        private String orderNo;
        private String payType;
        private String renewType;
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        /**
         * The timestamp is kept as a String, not a number, so it is passed on as received.
         */
        private String timestamp;
        private String sign;
        private String aliPay;

        public String getOrderNo() {
            return orderNo;
        }

        public String getPayType() {
            return payType;
        }

        public String getRenewType() {
            return renewType;
        }

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }

        public String getAliPay() {
            return aliPay;
        }
        /**
         * The only mutable field. It is false until setSignVip is called, whatever the rest of the
         * order holds.
         */
        private boolean signVip;

        public boolean isSignVip() {
            return signVip;
        }

        /**
         * Lets a caller mark the order after it has been read, since no other field can be
         * changed.
         */
        public void setSignVip(boolean signVip) {
            this.signVip = signVip;
        }
    }
}

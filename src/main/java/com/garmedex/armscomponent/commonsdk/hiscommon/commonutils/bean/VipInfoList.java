/*
 * Carries the server's membership answer as a result code and one VipInfoListBean. Callers get
 * read-only access through getters, since neither class has setters. VipInfo carries a subset of
 * these fields: it has no vipAllNum, attrChannel, activationTime or functionName.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean;

/**
 * The server's membership answer (vipInfo / consumeVipInfo).
 */
public class VipInfoList {

    private String code;
    private VipInfoListBean data;

    public String getCode() {
        return code;
    }

    public VipInfoListBean getData() {
        return data;
    }

    @Override
    public String toString() {
        // VipInfoListBean declares no toString, so data prints in the default Object form, not as
        // its fields.
        return "VipInfoList{code=" + code + ", data=" + data + "}";
    }

    public static class VipInfoListBean {
        private String id;
        /**
         * Membership is a String here, not a boolean, so callers compare its text.
         */
        private String vip;
        private String avatar;
        private String vipTime;
        private String nickName;
        private String advertIsAppear;
        private String advertAppearType;
        /**
         * vipNum and vipAllNum are ints, so a missing value reads as 0 rather than null.
         */
        private int vipNum;
        private int vipAllNum;
        private String sideFunction;
        private String attrChannel;
        /**
         * Both time fields are kept as Strings, so any date handling is left to the reader.
         */
        private String activationTime;
        private String functionName;
        private String contractStatus;
        private String expireTime;
        /**
         * vipLevel and vipType are ints that default to 0, while vipState and vipStatus below are
         * two separate String fields.
         */
        private int vipLevel;
        private int vipType;
        private String vipState;
        private String vipStatus;

        public String getId() {
            return id;
        }

        public String getVip() {
            return vip;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getVipTime() {
            return vipTime;
        }

        public String getNickName() {
            return nickName;
        }

        public String getAdvertIsAppear() {
            return advertIsAppear;
        }

        public String getAdvertAppearType() {
            return advertAppearType;
        }

        public int getVipNum() {
            return vipNum;
        }

        public int getVipAllNum() {
            return vipAllNum;
        }

        public String getSideFunction() {
            return sideFunction;
        }

        public String getAttrChannel() {
            return attrChannel;
        }

        public String getActivationTime() {
            return activationTime;
        }

        public String getFunctionName() {
            return functionName;
        }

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
}

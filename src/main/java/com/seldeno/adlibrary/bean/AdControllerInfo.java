/*
 * A plain data holder with no logic beyond accessors: the outer object carries the server's code,
 * message, expand value and one DetailBean. Only code, data and DetailBean's prepare flag have
 * setters, so the other fields change only when the private fields are written directly.
 * AdReportUtils fills its reports from data's seat code, app id, advert id, source and type, and
 * sends nulls and zeros when data is null.
 */
package com.seldeno.adlibrary.bean;

/**
 * The ad-controller answer for one ad code: code 200 means the server answered, data is the place's
 * config (null when the place has none), expand the attribution channel.
 */
public class AdControllerInfo {
    private int code;
    private String msg;
    private DetailBean data;
    private String expand;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public DetailBean getData() {
        return data;
    }

    public void setData(DetailBean data) {
        this.data = data;
    }

    public String getExpand() {
        return expand;
    }

    /**
     * One ad place: advertSource 0 off, 1 self-run, 10 Pangle, 15 GDT; advertType 1 splash,
     * 2 insert, 6 express, 9 reward video, 11 full-screen video.
     */
    public static class DetailBean {
        private int id;
        private String appId;
        private String advertId;
        private String advertSeatCode;
        private int advertNumber;
        private int advertType;
        private int advertSource;
        private int requestLimitNum;
        private int positionType;
        /**
         * The only DetailBean field with a setter, so it is the one value callers can change after
         * the config is read.
         */
        private boolean prepare;
        private int volumeOn;
        private String updateTime;
        private String updateAdPlaceTime;
        private String advertSelfAdPkgs;

        public int getId() {
            return id;
        }

        public String getAppId() {
            return appId;
        }

        public String getAdvertId() {
            return advertId;
        }

        public String getAdvertSeatCode() {
            return advertSeatCode;
        }

        public int getAdvertNumber() {
            return advertNumber;
        }

        public int getAdvertType() {
            return advertType;
        }

        public int getAdvertSource() {
            return advertSource;
        }

        public int getRequestLimitNum() {
            return requestLimitNum;
        }

        public int getPositionType() {
            return positionType;
        }

        public boolean isPrepare() {
            return prepare;
        }

        public void setPrepare(boolean prepare) {
            this.prepare = prepare;
        }

        /**
         * Returns the raw int despite the boolean-style name, so callers must compare the value
         * themselves.
         */
        public int isVolumeOn() {
            return volumeOn;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getUpdateAdPlaceTime() {
            return updateAdPlaceTime;
        }

        public String getAdvertSelfAdPkgs() {
            return advertSelfAdPkgs;
        }

        @Override
        public String toString() {
            // Leaves out advertNumber, requestLimitNum, positionType, prepare, volumeOn,
            // updateAdPlaceTime and advertSelfAdPkgs, so log lines built from it do not show them.
            return "DetailBean{id=" + id + ", appId=" + appId + ", advertId=" + advertId + ", advertSeatCode=" + advertSeatCode
                    + ", advertType=" + advertType + ", advertSource=" + advertSource + ", updateTime=" + updateTime + "}";
        }
    }
}

package com.seldeno.adlibrary.finishpage.ad.bean;

/** The server's plain answer to a report. */
public class BaseResponseInfo {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}

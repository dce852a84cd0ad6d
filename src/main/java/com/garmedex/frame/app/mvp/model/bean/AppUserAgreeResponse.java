/*
 * Plain serializable holder for the agreement lookup reply: a code, a message and an
 * AppUserAgreeVo payload, filled through setters.
 */
package com.garmedex.frame.app.mvp.model.bean;

import java.io.Serializable;

/**
 * The server's answer to findUserAgreeInList: the user's current agreement, or null.
 */
public class AppUserAgreeResponse implements Serializable {
    private Integer code;
    private String msg;
    /**
     * getData returns the field as is, so callers must check it for null before reading its
     * members.
     */
    private AppUserAgreeVo data;

    public Integer getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public AppUserAgreeVo getData() {
        return data;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(AppUserAgreeVo data) {
        this.data = data;
    }
}

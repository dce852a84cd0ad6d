/*
 * Plain serializable holder for a refund reply with a code, a message and a Boolean result, filled
 * through setters.
 */
package com.garmedex.frame.app.mvp.model.bean;

import java.io.Serializable;

/**
 * The server's answer to userInitiateOrder: whether the refund was accepted.
 */
public class AppOrderRefundResponse implements Serializable {
    private Integer code;
    private String msg;
    /**
     * Boxed, so it is null when the reply carries no result; unboxing it directly would throw.
     */
    private Boolean data;

    public Integer getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Boolean getData() {
        return data;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(Boolean data) {
        this.data = data;
    }
}

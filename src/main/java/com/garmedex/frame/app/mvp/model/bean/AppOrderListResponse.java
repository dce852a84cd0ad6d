/*
 * Serializable result of the order list call: a status code, a message, the AppOrderInfoVo rows
 * and a total count. All of them are nullable boxed or reference types with no defaults.
 */
package com.garmedex.frame.app.mvp.model.bean;

import java.io.Serializable;
import java.util.List;

public class AppOrderListResponse implements Serializable {
    private Integer code;
    private String msg;
    private List<AppOrderInfoVo> rows;
    private Long total;

    public Integer getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Stays null unless rows were set, so check it before iterating.
     */
    public List<AppOrderInfoVo> getRows() {
        return rows;
    }

    public Long getTotal() {
        return total;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRows(List<AppOrderInfoVo> rows) {
        this.rows = rows;
    }

    public void setTotal(Long total) {
        this.total = total;
    }

    /**
     * Prints rows through the list's toString, which calls AppOrderInfoVo.toString for each entry.
     */
    @Override
    public String toString() {
        return "AppOrderListResponse{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", rows=" + rows +
                ", total=" + total +
                '}';
    }
}

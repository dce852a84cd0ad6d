package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean;

/**
 * Request body of the exchange-code request.
 */
public class ExchangeCodeBean extends HttpCommentBean {

    private String exchangeCode;

    public void setExchangeCode(String exchangeCode) {
        this.exchangeCode = exchangeCode;
    }
}

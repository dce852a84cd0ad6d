/*
 * Holds two strings, openId and accountType, each with a plain getter and a setter that stores the
 * value unchecked; a field never set stays null when the bean is sent.
 */
package com.seldeno.adlibrary.finishpage.ad.bean;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.HttpCommentBean;

/** One sign-in sent to the server. */
public class LoginInfo extends HttpCommentBean {
    private String openId;
    private String accountType;

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }
}

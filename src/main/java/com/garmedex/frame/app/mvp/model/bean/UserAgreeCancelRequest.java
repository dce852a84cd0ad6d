/*
 * Request for cancelling an agreement. It adds the agreement number, a timestamp and a signature
 * to HttpCommentBean's common fields, and the caller sets all three because nothing here derives
 * them.
 */
package com.garmedex.frame.app.mvp.model.bean;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.HttpCommentBean;

public class UserAgreeCancelRequest extends HttpCommentBean {
    private String agreementNo;
    private Long timestamp;
    private String signature;

    public String getAgreementNo() {
        return agreementNo;
    }

    public String getSignature() {
        return signature;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setAgreementNo(String agreementNo) {
        this.agreementNo = agreementNo;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Prints only its own three fields without super.toString(), so the inherited common fields do
     * not appear in its log line.
     */
    @Override
    public String toString() {
        return "UserAgreeCancelRequest{" +
                "agreementNo='" + agreementNo + '\'' +
                ", timestamp=" + timestamp +
                ", signature='" + signature + '\'' +
                '}';
    }
}

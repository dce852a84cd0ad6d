/*
 * Carries one recommended-app report as a mutable bean of four strings and a time, each with a
 * plain getter and a setter that stores the value unchecked, so a string never set stays null.
 */
package com.seldeno.adlibrary.finishpage.ad.bean;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.HttpCommentBean;

/** One shown or opened recommended app, sent to the server. */
public class InfusionInfo extends HttpCommentBean {
    private String infusionPkg;
    private String infusionPage;
    private String infusionStyle;
    private String infusionAction;
    /**
     * reportTime is not taken from the clock here; unless the caller sets it, the report carries
     * 0.
     */
    private long reportTime;

    public String getInfusionPkg() {
        return infusionPkg;
    }

    public void setInfusionPkg(String infusionPkg) {
        this.infusionPkg = infusionPkg;
    }

    public String getInfusionPage() {
        return infusionPage;
    }

    public void setInfusionPage(String infusionPage) {
        this.infusionPage = infusionPage;
    }

    public String getInfusionStyle() {
        return infusionStyle;
    }

    public void setInfusionStyle(String infusionStyle) {
        this.infusionStyle = infusionStyle;
    }

    public String getInfusionAction() {
        return infusionAction;
    }

    public void setInfusionAction(String infusionAction) {
        this.infusionAction = infusionAction;
    }

    public long getReportTime() {
        return reportTime;
    }

    public void setReportTime(long reportTime) {
        this.reportTime = reportTime;
    }
}

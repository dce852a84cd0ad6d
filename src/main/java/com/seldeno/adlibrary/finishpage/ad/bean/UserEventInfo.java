/*
 * Pairs an event id with a report time in a mutable bean; the setters store values unchecked, and
 * reportTime stays 0 unless the caller sets it, since nothing here reads the clock.
 */
package com.seldeno.adlibrary.finishpage.ad.bean;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.HttpCommentBean;

/** One user event sent to the server. */
public class UserEventInfo extends HttpCommentBean {
    private String eventId;
    private long reportTime;

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public long getReportTime() {
        return reportTime;
    }

    public void setReportTime(long reportTime) {
        this.reportTime = reportTime;
    }
}

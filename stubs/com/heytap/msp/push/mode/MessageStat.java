/* Stand-in for the HeyTap push SDK's message statistic (the SDK can't be had): one push event. */
package com.heytap.msp.push.mode;

public class MessageStat {
    public final int type;
    public final String pkg;
    public final String globalId;
    public final String taskId;
    public final String event;
    public final String property;
    public final String statisticsExtra;
    public final String dataExtra;

    public MessageStat(String pkg, String event) {
        this(0, pkg, null, null, event, null, null, null);
    }

    public MessageStat(int type, String pkg, String globalId, String taskId, String event, String property, String statisticsExtra, String dataExtra) {
        this.type = type;
        this.pkg = pkg;
        this.globalId = globalId;
        this.taskId = taskId;
        this.event = event;
        this.property = property;
        this.statisticsExtra = statisticsExtra;
        this.dataExtra = dataExtra;
    }
}

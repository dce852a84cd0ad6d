/* Stand-in for the HeyTap push SDK's data message (the SDK can't be had): the fields the app reads. */
package com.heytap.msp.push.mode;

public class DataMessage {
    private final int messageType;
    private final String globalId;
    private final String taskID;
    private final String statisticsExtra;
    private final String dataExtra;

    public DataMessage(int messageType, String globalId, String taskID, String statisticsExtra, String dataExtra) {
        this.messageType = messageType;
        this.globalId = globalId;
        this.taskID = taskID;
        this.statisticsExtra = statisticsExtra;
        this.dataExtra = dataExtra;
    }

    public int getMessageType() {
        return messageType;
    }

    public String getGlobalId() {
        return globalId;
    }

    public String getTaskID() {
        return taskID;
    }

    public String getStatisticsExtra() {
        return statisticsExtra;
    }

    public String getDataExtra() {
        return dataExtra;
    }
}

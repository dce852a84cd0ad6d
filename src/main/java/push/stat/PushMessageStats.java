/*
 * Builds a single push-message statistics record for an event and hands it to the push SDK's
 * StatUtil, returning that call's success flag.
 */
package push.stat;

import android.content.Context;

import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.mode.MessageStat;

import com.heytap.mcssdk.utils.StatUtil;

import java.util.ArrayList;
import java.util.List;

public class PushMessageStats {

    /**
     * Reports the stat of a push message event.
     */
    public static boolean sendMessageStat(Context context, String event, DataMessage dataMessage) {
        List<MessageStat> list = new ArrayList<>();
        String packageName = context.getPackageName();
        MessageStat messageStat;
        // With no message, the record carries only the package name and the event; otherwise it
        // also carries the message type, global id, task id and extras.
        if(null == dataMessage) {
            messageStat = new MessageStat(packageName, event);
        } else {
            messageStat = new MessageStat(dataMessage.getMessageType(), packageName, dataMessage.getGlobalId(), dataMessage.getTaskID(), event,
                    null, dataMessage.getStatisticsExtra() , dataMessage.getDataExtra());
        }
        list.add(messageStat);
        // The list always holds exactly one record.
        return StatUtil.statisticMessage(context, list);
    }
}

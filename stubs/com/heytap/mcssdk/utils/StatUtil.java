/*
 * Stand-in for the HeyTap push SDK's statistics upload (the SDK can't be had). It sends nothing: it
 * keeps the push events it is given, in order, and answers that they were taken.
 */
package com.heytap.mcssdk.utils;

import android.content.Context;

import com.heytap.msp.push.mode.MessageStat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StatUtil {
    private static final List<MessageStat> STATS = Collections.synchronizedList(new ArrayList<>());

    public static boolean statisticMessage(Context context, List<MessageStat> stats) {
        if (stats == null || stats.isEmpty()) {
            return false;
        }
        STATS.addAll(stats);
        return true;
    }

    public static List<MessageStat> kept() {
        synchronized (STATS) {
            return new ArrayList<>(STATS);
        }
    }
}

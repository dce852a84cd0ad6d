/*
 * Sends reward-video events to the UMeng counter with the source page attached as the comeFrom
 * attribute.
 */
package com.garmedex.frame.app.ad.reward;

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.open.umeng.push.UMengAgent;

import java.util.HashMap;
import java.util.Map;

/** Counts the reward video's start, error and granted reward, with where the user came from. */
public class AdEventReporter {
    public static final String TYPE_START = "reward_video_start";
    public static final String TYPE_ERROR = "reward_video_error";
    public static final String TYPE_REWARD = "reward_video_success";

    public static void report(String type, String comeFrom) {
        Map<String, String> attributes = new HashMap<>();
        // String.valueOf turns a null comeFrom into the text "null", so the attribute is always
        // present.
        attributes.put("comeFrom", String.valueOf(comeFrom));
        // A new attribute map is built on each call, so events never share state.
        UMengAgent.onEventCount(CommonApplication.getAppContext(), type, attributes);
    }

    /**
     * Unlike report with TYPE_REWARD, this also attaches pageFunc. For example, ("home", null)
     * sends comeFrom "home" and pageFunc "null".
     */
    public static void reportRewardSuccess(String comeFrom, String fromPageFunc) {
        Map<String, String> attributes = new HashMap<>();
        attributes.put("comeFrom", String.valueOf(comeFrom));
        attributes.put("pageFunc", String.valueOf(fromPageFunc));
        UMengAgent.onEventCount(CommonApplication.getAppContext(), TYPE_REWARD, attributes);
    }
}

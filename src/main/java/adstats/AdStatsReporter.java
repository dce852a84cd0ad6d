/*
 * Sends an analytics count event for each stage of an ad preload: request, fail and success. The
 * three public methods differ only in the event name and whether a count is attached, and all of
 * them go through one private builder.
 */
package adstats;

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.open.umeng.push.UMengAgent;
import com.seldeno.adlibrary.bean.AdInfo;

import java.util.HashMap;
import java.util.Map;

/** Counts the library's ad preloads in the analytics: requested, failed, loaded (with how many), per ad code and source. */
public class AdStatsReporter {
    public static void reportRequest(AdInfo adInfo) {
        report("ad_preload_request", adInfo, null);
    }

    public static void reportFail(AdInfo adInfo) {
        report("ad_preload_fail", adInfo, null);
    }

    public static void reportSuccess(AdInfo adInfo, int count) {
        report("ad_preload_success", adInfo, count);
    }

    /**
     * ad_code and source are always sent as strings, and count only when it is non-null, which is
     * only the case for success. For example, reportSuccess(info, 3) adds "count" = "3".
     */
    private static void report(String event, AdInfo adInfo, Integer count) {
        Map<String, String> attributes = new HashMap<>();
        attributes.put("ad_code", adInfo.getAdCode());
        attributes.put("source", String.valueOf(adInfo.getSource()));
        if (count != null) {
            attributes.put("count", String.valueOf(count));
        }
        UMengAgent.onEventCount(CommonApplication.getAppContext(), event, attributes);
    }
}

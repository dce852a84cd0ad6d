/*
 * Sends one analytics event per call. Each public method supplies a fixed event name and a single
 * key/value pair to report, turning counts into decimal strings (for example, 3 becomes "3").
 */
package statistics;

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.open.umeng.push.UMengAgent;

import java.util.Collections;

/**
 * Reports what a safe box import picked: how many pictures or videos, and the first one's path.
 */
public class PickerStatistics {
    public static void recordImageCount(int count) {
        report("safebox_import_image_count", "count", String.valueOf(count));
    }

    public static void recordImagePath(String path) {
        report("safebox_import_image_path", "path", path);
    }

    public static void recordVideoCount(int count) {
        report("safebox_import_video_count", "count", String.valueOf(count));
    }

    public static void recordVideoPath(String path) {
        report("safebox_import_video_path", "path", path);
    }

    /**
     * Uses the application context from CommonApplication, so callers need no Context of their
     * own.
     */
    private static void report(String event, String key, String value) {
        UMengAgent.onEventCount(CommonApplication.getAppContext(), event, Collections.singletonMap(key, value));
    }
}

package adconfig;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.seldeno.adlibrary.bean.AdControllerInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The ad configs this run has fetched, per ad code, with a local copy of each kept in the prefs, so
 * that a failed request can still use the last config the server gave. It also counts each place's
 * shows per day against the place's requestLimitNum (0 means no limit).
 */
public class AdConfigCache {
    private static final String KEY_CONFIG = "ad_config_cache_";
    private static final String KEY_SHOWS = "ad_show_count_";
    private static final AdConfigCache INSTANCE = new AdConfigCache();

    /** A code saved without data maps to this marker, since the map takes no null values. */
    private static final AdControllerInfo NONE = new AdControllerInfo();

    private final Map<String, AdControllerInfo> configs = new ConcurrentHashMap<>();

    public static AdConfigCache getInstance() {
        return INSTANCE;
    }

    /**
     * The config fetched in this run; with fallbackToLocal, the local copy when this run has none.
     * Null when there is neither.
     */
    public AdControllerInfo getConfig(String adCode, boolean fallbackToLocal) {
        if (adCode == null) {
            return null;
        }
        AdControllerInfo info = configs.get(adCode);
        if (info == null && fallbackToLocal) {
            info = PrefsUtil.getInstance().getObject(KEY_CONFIG + adCode, AdControllerInfo.class);
        }
        return info == NONE ? null : info;
    }

    public boolean hasConfig(String adCode) {
        AdControllerInfo info = getConfig(adCode, false);
        return info != null && info.getData() != null;
    }

    /** Keeps the config for this run and as the local copy; null clears both. */
    public void saveConfig(String adCode, AdControllerInfo info) {
        if (adCode == null) {
            return;
        }
        configs.put(adCode, info == null ? NONE : info);
        PrefsUtil.getInstance().putObject(KEY_CONFIG + adCode, info);
    }

    /** Whether the place of this code may show once more today. */
    public boolean isTime2AdShowCount(String adCode) {
        AdControllerInfo info = getConfig(adCode, true);
        if (info == null || info.getData() == null) {
            return false;
        }
        int limit = info.getData().getRequestLimitNum();
        String seat = info.getData().getAdvertSeatCode() == null ? adCode : info.getData().getAdvertSeatCode();
        return limit <= 0 || PrefsUtil.getInstance().getInt(showKey(seat), 0) < limit;
    }

    /** Counts one show of the place today. */
    public void recordShow(String seatCode, String advertId) {
        if (seatCode == null) {
            return;
        }
        String key = showKey(seatCode);
        PrefsUtil.getInstance().putInt(key, PrefsUtil.getInstance().getInt(key, 0) + 1);
    }

    private static String showKey(String seatCode) {
        return KEY_SHOWS + new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()) + "_" + seatCode;
    }
}

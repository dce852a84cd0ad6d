package adcommon;

/** Cleans the app-info URL an ad SDK hands over before it is shown. */
public class FileCleaner {
    public static String formatUrl(String url) {
        return url == null ? "" : url.trim();
    }
}

/*
 * Holds storage keys and hidden folder names for the safe box as public static strings, which any
 * code can reassign.
 */
package app.safebox;

public class SafeBoxConstants {
    public static String safeBoxKey = "SAFEBOX_KEY_HERE";
    public static String safeBoxDir = "/.safebox/";
    public static String safeBoxVideoDir = "/.safeboxvideo/";
    public static String scanVideoPathKey = "safe_box_scan_video_path";
    public static String scanVideoNumKey = "safe_box_scan_video_num";
    public static String scanPicPathKey = "safe_box_scan_pic_path";
    public static String scanPicNumKey = "safe_box_scan_pic_num";
}

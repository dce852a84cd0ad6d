package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

import java.text.DecimalFormat;

/**
 * File sizes for people to read.
 */
public class FileSizeUtil {
    /** For example 1536 gives "1.5KB" and 3145728 gives "3MB". */
    public static String formatFileSizeByInt(long size) {
        DecimalFormat format = new DecimalFormat("#.##");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return format.format(size / 1024.0) + "KB";
        } else if (size < 1024L * 1024 * 1024) {
            return format.format(size / (1024.0 * 1024)) + "MB";
        }
        return format.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }
}

package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

import java.util.Locale;

/**
 * Text forms of numbers shown in the UI.
 */
public final class FormatUtil {
    private FormatUtil() {
    }

    /** A byte count as B/KB/MB/GB with two decimals; withSpace puts a space before the unit. */
    public static String formetFileSize(long size, boolean withSpace) {
        String space = withSpace ? " " : "";
        if (size < 1024) {
            return size + space + "B";
        }
        if (size < 1024L * 1024) {
            return String.format(Locale.ROOT, "%.2f", size / 1024.0) + space + "KB";
        }
        if (size < 1024L * 1024 * 1024) {
            return String.format(Locale.ROOT, "%.2f", size / (1024.0 * 1024)) + space + "MB";
        }
        return String.format(Locale.ROOT, "%.2f", size / (1024.0 * 1024 * 1024)) + space + "GB";
    }
}

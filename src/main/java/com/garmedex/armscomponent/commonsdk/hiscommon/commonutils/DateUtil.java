package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    /** Milliseconds of a date text in the given pattern; 0 when it can't be read. */
    public static long getStringToDate(String dateString, String pattern) {
        if (dateString == null) {
            return 0L;
        }
        try {
            Date date = new SimpleDateFormat(pattern, Locale.getDefault()).parse(dateString);
            return date == null ? 0L : date.getTime();
        } catch (ParseException e) {
            return 0L;
        }
    }

    /** Whole days from now until the given time; 0 on its last day, below 0 once it is past. */
    public static int getDayNum(long millis) {
        return (int) Math.floor((millis - System.currentTimeMillis()) / (double) DAY_MILLIS);
    }

    /**
     * True when the given time lies on an earlier day than today, i.e. a new day has begun since
     * it was stored (0, never stored, counts too): the callers' once-a-day checks and daily resets.
     */
    public static boolean isTodayDay(long millis) {
        return millis < getStatetime();
    }

    /** The start (00:00) of today. */
    public static long getStatetime() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /** A count-down length as HH:mm:ss. */
    public static String formatDate(long millis, String pattern) {
        return new java.text.SimpleDateFormat(pattern, java.util.Locale.getDefault()).format(new java.util.Date(millis));
    }

    public static String formatDateTime(long millis) {
        long seconds = Math.max(0L, millis / 1000);
        return String.format(Locale.getDefault(), "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /** "yyyy-MM-dd HH:mm:ss" text cut to its date, yyyy-MM-dd. */
    public static String geDataToYMD(String dateTime) {
        long millis = getStringToDate(dateTime, "yyyy-MM-dd HH:mm:ss");
        if (millis == 0L) {
            return dateTime;
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(millis));
    }

    /**
     * Allows something keyed by the given name at most limit times a day: true (and counted)
     * while today's count is below the limit.
     */
    public static boolean getShowTimeLimitDayOverZero(String key, int limit) {
        String today = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());
        PrefsUtil prefs = PrefsUtil.getInstance();
        int count = today.equals(prefs.getString(key + "_show_day", null)) ? prefs.getInt(key + "_show_count", 0) : 0;
        if (count >= limit) {
            return false;
        }
        prefs.putString(key + "_show_day", today);
        prefs.putInt(key + "_show_count", count + 1);
        return true;
    }
}

package com.alritec.module_base.base_util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Time texts of the lists and pickers. Times are epoch milliseconds.
 */
public class TimeUtils {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /** Teenager mode may not be used from 22:00 to 06:00. */
    private static final int WINDOW_START_HOUR = 22;
    private static final int WINDOW_END_HOUR = 6;

    /** "2024-05-01". */
    public static String formatDate(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
    }

    /** "2024-05-01 20:30". */
    public static String formatDateTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time));
    }

    /**
     * How long ago, for posts and comments: "刚刚" under a minute, then "5分钟前", "3小时前",
     * "2天前" up to a week; older times (and future ones) as the date.
     */
    public static String formatTime(long time) {
        long diff = System.currentTimeMillis() - time;
        if (diff < 0) {
            return formatDate(time);
        }
        if (diff < MINUTE) {
            return "刚刚";
        }
        if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        }
        if (diff < DAY) {
            return diff / HOUR + "小时前";
        }
        if (diff < 7 * DAY) {
            return diff / DAY + "天前";
        }
        return formatDate(time);
    }

    /** A length in ms as minutes and seconds: 3000 gives "00:03", 75000 "01:15". */
    public static String formatDuration(long millis) {
        long seconds = Math.max(millis, 0) / 1000;
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** Whether time falls on today's date on this device; 0 never does. */
    public static boolean isToday(long time) {
        if (time <= 0) {
            return false;
        }
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        return now.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Whether now is inside the teenager-mode rest window (22:00 up to 06:00), when the app asks
     * for the guardian password.
     */
    public static boolean isWithinWindow() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        return hour >= WINDOW_START_HOUR || hour < WINDOW_END_HOUR;
    }
}

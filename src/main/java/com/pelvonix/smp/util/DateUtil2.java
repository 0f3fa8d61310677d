/*
 * Date helpers built on SimpleDateFormat with the China locale, covering parsing, formatting,
 * timestamps, differences, range checks, start of day, weekday names and countdowns. A new
 * formatter is made for each call, so no formatter state is shared between calls or threads.
 */
package com.pelvonix.smp.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** 日期工具 */
public class DateUtil2 {
    /**
     * Indexed by DAY_OF_WEEK minus 1. Calendar numbers Sunday as 1, so index 0 is Sunday.
     */
    static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    public static Date parseDate(String date, String pattern) throws ParseException {
        return new SimpleDateFormat(pattern, Locale.CHINA).parse(date);
    }

    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static String formatMillis(long millis, String pattern) {
        return formatDate(new Date(millis), pattern);
    }

    /** 秒级时间戳 -> yyyy-MM-dd HH:mm:ss */
    public static String formatTimestamp(int seconds) {
        // Multiplying by the long 1000L avoids int overflow once the second count passes about 2.1
        // million.
        return formatMillis(seconds * 1000L, "yyyy-MM-dd HH:mm:ss");
    }

    public static String convertDateFormat(String date, String from, String to) throws ParseException {
        return formatDate(parseDate(date, from), to);
    }

    public static Date getCurrentDate() {
        return new Date();
    }

    public static long getCurrentMillis() {
        return System.currentTimeMillis();
    }

    public static String getCurrentDateTimeString() {
        return formatDate(new Date(), "yyyy-MM-dd HH:mm:ss");
    }

    /** 从 start 到 end 的秒数, end 在前时为负 */
    public static long getSecondsBetween(Date start, Date end) {
        // Integer division truncates toward zero, so 1999 ms gives 1 and -1999 ms gives -1.
        return (end.getTime() - start.getTime()) / 1000;
    }

    /** 两个毫秒时间相差的秒数 */
    public static long getSecondsBetween(long a, long b) {
        return Math.abs(a - b) / 1000;
    }

    /** date 是否在 [start, end] 之内 */
    public static boolean isBetween(Date date, Date start, Date end) {
        return !date.before(start) && !date.after(end);
    }

    /** 当天 0 点的毫秒数 */
    public static long toDayMillis(Date date) throws ParseException {
        // Formatting to the date alone and parsing it back drops the time, which leaves midnight
        // in the default time zone.
        return parseDate(formatDate(date, "yyyy-MM-dd"), "yyyy-MM-dd").getTime();
    }

    /** "yyyy-MM-dd..." 的星期, 如 周一; 解析不了时为空串 */
    public static String getWeekDay(String date) {
        try {
            // Only ParseException is caught, so a string shorter than ten characters throws
            // StringIndexOutOfBoundsException.
            return getWeekDayByFormat(date.substring(0, 10), "yyyy-MM-dd");
        } catch (ParseException e) {
            return "";
        }
    }

    public static String getWeekDayByFormat(String date, String pattern) throws ParseException {
        Calendar c = Calendar.getInstance();
        c.setTime(parseDate(date, pattern));
        return WEEK[c.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /** 倒计时 HH:mm:ss; 不大于 0 时为空串 */
    public static String formatDuration(long seconds) {
        // Example: 3725 seconds gives 01:02:05. Hours are not capped at 24.
        return seconds <= 0 ? "" : String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}

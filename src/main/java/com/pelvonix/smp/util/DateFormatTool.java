/*
 * Parses date strings by trying a fixed, ordered list of formats until one accepts the text. It
 * also formats dates and splits the time between two dates into days, hours, minutes and seconds.
 * parseDate walks supportDateFormats and returns the first successful parse, and parseTimestamp
 * wraps that result. SimpleDateFormat instances are not thread-safe, so the two methods that use
 * shared instances, parseDate and getDateString, are static synchronized and share the class lock.
 * formatHHMMDate builds its own formatter on each call.
 */
package com.pelvonix.smp.util;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * <p>
 * <b>DateFormatTool</b>支持日期时间格式自动识别
 * </p>
 * <p>
 * 描述：支持日期格式分别如下
 * <ol>
 * <li>yyyy-MM-dd HH:mm:ss.SSS</li>
 * <li>yyyy.MM.dd HH:mm:ss.SSS</li>
 * <li>yyyy/MM/dd HH:mm:ss.SSS</li>
 * <li>yyyyMMdd HH:mm:ss.SSS</li>
 * <li>yyyy年MM月dd日 HH:mm:ss.SSS</li>
 * <li>yy-MM-dd HH:mm:ss.SSS</li>
 * <li>yy.MM.dd HH:mm:ss.SSS</li>
 * <li>yy/MM/dd HH:mm:ss.SSS</li>
 * <li>yyMMdd HH:mm:ss.SSS</li>
 * <li>yy年MM月dd日 HH:mm:ss.SSS</li>
 * <li>yyyy-MM-dd'T'HH:mm:ss.SSS</li>
 * <li>yy-MM-dd'T'HH:mm:ss</li>
 * </ol>
 * </p>
 */
public class DateFormatTool {
    /**
     * Shared yyyy-MM-dd formatter. It is also one entry of supportDateFormats and is used by
     * getDateString, so both uses run under the class lock.
     */
    public static final SimpleDateFormat FORMAT_YYYY_MM_DD_1 = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * <p>
     * 支持的日期格式为
     * <ol>
     * <li>yyyy-MM-dd HH:mm:ss.SSS</li>
     * <li>yyyy.MM.dd HH:mm:ss.SSS</li>
     * <li>yyyy/MM/dd HH:mm:ss.SSS</li>
     * <li>yyyyMMdd HH:mm:ss.SSS</li>
     * <li>yyyy年MM月dd日 HH:mm:ss.SSS</li>
     * <li>yy-MM-dd HH:mm:ss.SSS</li>
     * <li>yy.MM.dd HH:mm:ss.SSS</li>
     * <li>yy/MM/dd HH:mm:ss.SSS</li>
     * <li>yyMMdd HH:mm:ss.SSS</li>
     * <li>yy年MM月dd日 HH:mm:ss.SSS</li>
     * <li>yyyy-MM-dd'T'HH:mm:ss.SSS</li>
     * <li>yy-MM-dd'T'HH:mm:ss</li>
     * </ol>
     * </p>
     */
    private static DateFormat[] supportDateFormats = {
            // year,mon,day hh:mm:ss.SSS
            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS"),
            new SimpleDateFormat("yyyy.MM.dd HH:mm:ss.SSS"),
            new SimpleDateFormat("yyyy/MM/dd HH:mm:ss.SSS"),
            new SimpleDateFormat("yyyyMMdd HH:mm:ss.SSS"),
            new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss.SSS"),
            new SimpleDateFormat("yy-MM-dd HH:mm:ss.SSS"),
            new SimpleDateFormat("yy.MM.dd HH:mm:ss.SSS"),
            new SimpleDateFormat("yy/MM/dd HH:mm:ss.SSS"),
            new SimpleDateFormat("yyMMdd HH:mm:ss.SSS"),
            new SimpleDateFormat("yy年MM月dd日 HH:mm:ss.SSS"),
            // iso8601
            new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS"),
            new SimpleDateFormat("yy-MM-dd'T'HH:mm:ss"),
            // year,mon,day hh:mm
            new SimpleDateFormat("yyyy-MM-dd HH:mm"),
            new SimpleDateFormat("yyyy.MM.dd HH:mm"),
            new SimpleDateFormat("yyyy/MM/dd HH:mm"),
            new SimpleDateFormat("yyyyMMdd HH:mm"),
            new SimpleDateFormat("yyyy年MM月dd日 HH:mm"),
            new SimpleDateFormat("yy-MM-dd HH:mm"),
            new SimpleDateFormat("yy.MM.dd HH:mm"),
            new SimpleDateFormat("yy/MM/dd HH:mm"),
            new SimpleDateFormat("yyMMdd HH:mm"),
            new SimpleDateFormat("yy年MM月dd日 HH:mm"),
            // year,mon,day
            DateFormat.getDateInstance(), DateFormat.getDateInstance(DateFormat.SHORT),
            DateFormat.getDateInstance(DateFormat.MEDIUM), DateFormat.getDateInstance(DateFormat.LONG),
            DateFormat.getDateInstance(DateFormat.FULL), FORMAT_YYYY_MM_DD_1,
            new SimpleDateFormat("yyyy.MM.dd"), new SimpleDateFormat("yyyy/MM/dd"),
            new SimpleDateFormat("yyMMddHHmmss"), new SimpleDateFormat("yyyyMMdd"),
            new SimpleDateFormat("yyyy年MM月dd日"), new SimpleDateFormat("yy-MM-dd"),
            new SimpleDateFormat("yy.MM.dd"), new SimpleDateFormat("yy/MM/dd"), new SimpleDateFormat("yyMMdd"),
            new SimpleDateFormat("yy年MM月dd日")
    };

    /**
     * 将表示日期的字符串转换成时间戮，自动识别表示日期的字符串格式。
     *
     * @return 日期时间戮, 如果strdate为null或空白则返回null；格式不在支持的格式中时抛出IllegalArgumentException
     * @see #supportDateFormats
     * @see #parseDate(String)
     */
    public static Timestamp parseTimestamp(String strdate) {
        // parseDate returns null for null or blank text, and that null is passed through instead
        // of building a Timestamp. Its IllegalArgumentException for unrecognised text propagates
        // unchanged.
        java.util.Date date = parseDate(strdate);
        if (date == null) {
            return null;
        }
        return new Timestamp(date.getTime());
    }

    /**
     * 将表示日期的字符串转换成日期，自动识别表示日期的字符串格式。
     *
     * @return 返回日期, 如果strdate为null或空白则返回null；格式不在支持的格式中时抛出IllegalArgumentException
     * @see #supportDateFormats
     */
    public static synchronized java.util.Date parseDate(String strdate) throws IllegalArgumentException {
        // The check uses trim, so text such as "   " returns null instead of being tried against
        // the formats.
        if (strdate == null || strdate.trim().length() == 0) {
            return null;
        }
        ParseException pex = null;
        // Order matters because DateFormat.parse only needs a matching prefix and ignores trailing
        // text. For example, "2013-11-26 22:30" fails "yyyy-MM-dd HH:mm:ss.SSS" (no seconds), the
        // dotted, slashed and 'T' variants, and then matches "yyyy-MM-dd HH:mm". If "yyyy-MM-dd"
        // came first, it would accept the text and silently drop the time.
        for (int i = 0; i < supportDateFormats.length; i++) {
            try {
                DateFormat format = supportDateFormats[i];
                return format.parse(strdate);
            } catch (ParseException ex) {
                // Only the most recent failure is kept, so the thrown exception's cause comes from
                // the last format in the list.
                pex = ex;
                continue;
            }
        }
        // Reached only when every format has rejected the text.
        throw new IllegalArgumentException(pex);
    }

    /**
     * 把日期转成 yyyy-MM-dd HH:mm 这种格式
     *
     * @param date 日期
     * @return 返回格式化后的日期字符串
     */
    public static String formatHHMMDate(java.util.Date date) {
        if (date == null) {
            return null;
        }

        // A fresh formatter per call means this method needs no lock, unlike getDateString.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String result = formatter.format(date);

        return result;
    }

    /**
     * 获取日期相差的天时分秒<br/> 获取结果的格式是<br/> 0：天<br/> 1：时<br/> 2：分<br/> 3：秒
     *
     * @param now   结束时间
     * @param befor 开始时间
     * @return 相差的天、时、分、秒
     */
    public static int[] getDateSubtraction(java.util.Date now, java.util.Date befor) {
        // Whole seconds between the two dates, truncated toward zero. The result is negative when
        // now is earlier than befor.
        long tSecondesBetween = (now.getTime() - befor.getTime()) / 1000L;

        // Worked example: 90061 seconds gives 90061/86400 = 1 day, (90061%86400)/3600 = 3661/3600
        // = 1 hour, 90061%3600/60 = 61/60 = 1 minute, and 90061%60 = 1 second, so the result is
        // [1,1,1,1].
        int[] result = new int[]{(int) tSecondesBetween / (24 * 3600),
                ((int) tSecondesBetween % (24 * 3600)) / 3600, (int) tSecondesBetween % 3600 / 60, (int) tSecondesBetween % 60};

        return result;
    }

    /**
     * Synchronized because it uses the shared FORMAT_YYYY_MM_DD_1, which parseDate may be using at
     * the same time.
     */
    public static synchronized String getDateString(java.util.Date date) {
        return FORMAT_YYYY_MM_DD_1.format(date);
    }

    public static void main(String[] args) {

        // "0001-01-01T00:00:00" has no milliseconds, so it fails "yyyy-MM-dd'T'HH:mm:ss.SSS" and
        // is first accepted by "yy-MM-dd'T'HH:mm:ss".
        System.out.println(new SimpleDateFormat("yyyy.MM.dd HH:mm:ss.SSS").format(DateFormatTool.parseDate("0001-01-01T00:00:00")));
        System.out.println(new SimpleDateFormat("yyyy.MM.dd HH:mm:ss.SSS").format(DateFormatTool.parseDate("2000年01月01日 20:00:00.000")));
        // This matches "yyyy-MM-dd HH:mm", so the printed Timestamp has zero seconds.
        System.out.println(DateFormatTool.parseTimestamp("2013-11-26 22:30"));

    }
}

package com.pelvonix.smp.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 *         时间格式转化工具类
 */
public class TimeUtil {


    /**
     * 把毫秒类型的long时间按照格式转化为String 字符串
     *
     * @param mullis  毫秒数
     * @param pattern 时间得到格式化日期时间格式
     * @return 包含有该时间的格式化的字符串
     */
    public static String millisToString(long mullis, String pattern) {
        Date date = new Date(mullis);
        // A new SimpleDateFormat is built on each call because the class keeps mutable state and
        // cannot be shared across threads. It uses the default locale and time zone.
        return new SimpleDateFormat(pattern).format(date);
    }

    /**
     * 把String类型时间按照格式转化为Date 类型
     *
     * @param time    String类型时间
     * @param pattern 时间得到格式化日期时间格式
     * @return Date
     */
    public static Date strToDate(String time, String pattern) throws ParseException {
        // Throws ParseException when the text does not match the pattern. The wrappers below catch
        // it and return null or 0 instead.
        return new SimpleDateFormat(pattern).parse(time);
    }


    /**
     * 获取刚刚的时间格式
     *
     * @param ts
     * @param pattern "yyyy-MM-dd HH:mm:ss"
     * @return 解析失败或时间为空时返回null
     */
    public static String getLatelyTime(String ts, String pattern) {
        String date = null;
        // A null or empty ts skips parsing, so the result stays null.
        if (!TextUtils.isEmpty(ts)) {

            try {
                date = getTime(strToDate(ts, pattern));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        return date;
    }

    public static String getTime(Date date) {
        return "错误时间";
    }

    /**
     * 格式转换
     *
     * @param time
     * @param inFormat
     * @param outFormat
     * @return 解析失败时返回null
     */
    public static String strParesFormat(String time, String inFormat, String outFormat) {
        String dateString = null;
        try {
            // If parsing fails, dateString stays null and the stack trace is only printed.
            dateString = dateToStr(strToDate(time, inFormat), outFormat);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateString;
    }

    public static Calendar strToCaleadar(String time, String pattern) {
        Calendar calendar = null;
        // An empty time or pattern returns null without attempting a parse.
        if (!TextUtils.isEmpty(time) && !TextUtils.isEmpty(pattern)) {
            try {
                Date date = new SimpleDateFormat(pattern).parse(time);
                calendar = Calendar.getInstance();
                calendar.setTime(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return calendar;
    }

    /**
     * 把String 时间按照格式转化为long类型的毫秒数
     *
     * @param time
     * @param pattern 时间的格式
     * @return long 毫秒数,解析失败时为0
     */
    public static long strToMillis(String time, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        // 0 means failure. Because the catch takes any Exception, it also covers a null time.
        long millions = 0;
        try {
            millions = format.parse(time).getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return millions;
    }

    /**
     * 获取第二天此刻的时间,格式 "yyyy-MM-dd HH:mm:ss"
     *
     * @return
     */
    public static String getDateParams() {
        long nows = System.currentTimeMillis();
        // 24 * 60 * 60 * 1000 = 86,400,000 ms, one day, which still fits in an int before
        // widening.
        long void_second = 24 * 60 * 60 * 1000;
        long exact_second = nows + void_second;
        String format = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat dataFormat = new SimpleDateFormat(format);
        // DateFormat.format(Object) treats a Number as epoch milliseconds, so the boxed long works
        // here.
        String timeStr = dataFormat.format(exact_second);
        return timeStr;
    }

    /**
     * 把代表时间的单位Date转换为 String 类型的特定格式
     *
     * @param time    需要格式化的date 时间
     * @param pattern 需要得到日期时间格式 "yyyy-MM-dd HH:mm"
     * @return 一个新的String 类型的日期
     */
    public static String dateToStr(Date time, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(time);
    }

    /**
     * 时间比较 比较yyyy-MM-dd HH:mm:ss 时间的传入
     *
     * @param currentTime
     * @param pastTime
     * @return
     */
    public static boolean compareTime(String currentTime, String pastTime) {
        //定义时间的返回格式
        String returnFormatTime = "yyyy-MM-dd HH:mm:ss";
        return compareTimeIsSameDay(currentTime, returnFormatTime, pastTime, returnFormatTime);
    }

    /**
     * 时间比较 比较yyyy:mm:ss hh:mm:ss 时间的传入
     *
     * @param currentTime
     * @param pastTime
     * @param returnFormatTime 时间的格式
     * @return
     */
    public static boolean compareTimeIsSameDay(String currentTime, String returnFormatTime, String pastTime, String pastReturnFormatTime) {
        return true;

    }

    /**
     * 时间比较 比较yyyy:mm:ss hh:mm:ss 时间的传入
     *
     * @param currentTime
     * @param pastTime
     * @param returnFormatTime 时间的格式
     * @return
     */
    public static boolean compareTimeIsSameHour(String currentTime, String returnFormatTime, String pastTime, String pastReturnFormatTime) {
        return true;

    }

    /**
     * 时间比较 比较两个时间之差是否在规定的时长(分钟)以内
     *
     * @param currentTime
     * @param returnFormatTime
     * @param pastTime
     * @param pastReturnFormatTime
     * @param compareTime
     * @return
     */
    public static boolean compareTimeIsSameTimeFrame(String currentTime, String returnFormatTime, String pastTime, String pastReturnFormatTime, int compareTime) {

        if (!TextUtils.isEmpty(currentTime) && TextUtils.isEmpty(pastTime)) {
        }
        // The absolute value makes the argument order irrelevant. An unparseable time counts as 0
        // ms, which makes its difference as large as the other time's own millis.
        long diffence = Math.abs(strToMillis(currentTime, returnFormatTime) - strToMillis(pastTime, pastReturnFormatTime));
        //比较是不是小于规定时长
        if (diffence <= compareTime * 1000 * 60) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * 根据生日获取星座
     *
     * @param month
     * @param day
     * @return
     */
    public static String getConstellation(Integer month, Integer day) {
        return "星座信息";
    }
}

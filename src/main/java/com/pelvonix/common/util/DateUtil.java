/*
 * Converts a Date to whole seconds by integer division of its milliseconds, cast to int.
 */
package com.pelvonix.common.util;

import java.util.Date;

public class DateUtil {
    /** 自 1970 年起的秒数 */
    public static int toUnixTimestamp(Date date) {
        return (int) (date.getTime() / 1000L);
    }
}

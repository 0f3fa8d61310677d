/*
 * Formats numbers for display with DecimalFormat, whose default rounding mode is half-even.
 */
package com.pelvonix.smp.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/** 金额和数字的显示格式 */
public class NumberFormatUtil {

    /** 两位小数, 如 12.50; null 或空按 0 */
    public static String formatDecimal(BigDecimal value) {
        return new DecimalFormat("0.00").format(value == null ? BigDecimal.ZERO : value);
    }

    public static String formatDecimal(double value) {
        return formatDecimal(BigDecimal.valueOf(value));
    }

    public static String formatDecimal(String value) {
        // Blank or null text formats as 0.00. Other text must parse as a BigDecimal, or
        // NumberFormatException is thrown.
        return formatDecimal(value == null || value.trim().isEmpty() ? null : new BigDecimal(value.trim()));
    }

    /** 四舍五入取整 */
    public static String formatInteger(double value) {
        // Half-even rounding gives 2 for 2.5 and 4 for 3.5.
        return new DecimalFormat("0").format(value);
    }
}

/*
 * Converts an arbitrary object to a boxed number. An object already of the target type is returned
 * as is; anything else is turned into text by String.valueOf and parsed by the wrapper's valueOf.
 * null and empty text give null, while text that does not parse throws NumberFormatException.
 * Every method follows these same steps.
 */
package com.pelvonix.smp.util;

public class NumberUtil {

    /**
     * 功能说明: 将对象转换成short类型
     * 
     * @return Short 将对象转换为short
     */
    public static Short toShort(Object obj) {
        if (obj instanceof Short) {
            return (Short) obj;
        }
        // Other types go through their text. An Integer 5 becomes "5" and then Short 5, but a
        // Double 5.0 becomes "5.0", which the integer types reject.
        String s = obj == null ? null : String.valueOf(obj);
        if (s == null || "".equals(s)) {
            return null;
        }
        // Values out of range throw. "40000" fails because Short holds at most 32767.
        return Short.valueOf(s);
    }

    /**
     * 功能说明: 将对象象转换为Byte类型
     * 
     * @return Byte 转换为Byte
     */
    public static Byte toByte(Object obj) {
        if (obj instanceof Byte) {
            return (Byte) obj;
        }
        String s = obj == null ? null : String.valueOf(obj);
        if (s == null || "".equals(s)) {
            return null;
        }
        // Byte holds -128 to 127, so "200" throws.
        return Byte.valueOf(s);
    }

    /**
     * 功能说明: 将对象转换为integer类型
     * 
     * @return Integer 转换为Integer
     */
    public static Integer toInteger(Object obj) {
        if (obj instanceof Integer) {
            return (Integer) obj;
        }
        String s = obj == null ? null : String.valueOf(obj);
        if (s == null || "".equals(s)) {
            return null;
        }
        // Integer.valueOf does not trim, so " 5" throws.
        return Integer.valueOf(s);
    }

    /**
     * 功能说明: 将对象转换为long类型
     * 
     * @return Long 转换为Long
     */
    public static Long toLong(Object obj) {
        if (obj instanceof Long) {
            return (Long) obj;
        }
        String s = obj == null ? null : String.valueOf(obj);
        if (s == null || "".equals(s)) {
            return null;
        }
        return Long.valueOf(s);
    }

    /**
     * 功能说明: 将对象转换为float类型
     * 
     * @return Float 转换为Float
     */
    public static Float toFloat(Object obj) {
        if (obj instanceof Float) {
            return (Float) obj;
        }
        String s = obj == null ? null : String.valueOf(obj);
        if (s == null || "".equals(s)) {
            return null;
        }
        // Float.valueOf trims surrounding whitespace, so " 1.5 " parses, unlike the integer
        // conversions.
        return Float.valueOf(s);
    }

    /**
     * 功能说明: 将对象转换为Double类型
     * 
     * @return Double 转换为Double
     */
    public static Double toDouble(Object obj) {
        if (obj instanceof Double) {
            return (Double) obj;
        }
        String s = obj == null ? null : String.valueOf(obj);
        if (s == null || "".equals(s)) {
            return null;
        }
        return Double.valueOf(s);
    }

}

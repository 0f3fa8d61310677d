/*
 * Whole-string regex checks for email, phone, name and ID number; each one returns false for null.
 */
package com.pelvonix.smp.util;

/** 输入格式校验 */
public class EmailValidator {

    public static boolean isValidEmail(String s) {
        return s != null && s.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
    }

    /** 11 位手机号 */
    public static boolean isValidPhone(String s) {
        return s != null && s.matches("1\\d{10}");
    }

    /** 汉字或字母 (长度由调用处校验) */
    public static boolean isValidName(String s) {
        return s != null && s.matches("[\\u4e00-\\u9fa5a-zA-Z·]+");
    }

    /** 18 位 (末位可为 X) 或 15 位身份证号 */
    public static boolean isValidIdCard(String s) {
        return s != null && s.matches("\\d{17}[\\dXx]|\\d{15}");
    }
}

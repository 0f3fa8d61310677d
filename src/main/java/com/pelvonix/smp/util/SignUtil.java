/*
 * Hashes the id followed by the key with MD5 into 32 lowercase hex digits.
 */
package com.pelvonix.smp.util;

import java.security.MessageDigest;

/** 接口签名: MD5(id + key) 的十六进制 */
public class SignUtil {

    public static String sign(String id, String key) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest((id + key).getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest)
                sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}

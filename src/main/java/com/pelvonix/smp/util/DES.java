/*
 * Encrypts UTF-8 text with DES in CBC mode and returns Base64 with no line breaks. Any crypto or
 * encoding error propagates to the caller.
 */
package com.pelvonix.smp.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/** DES/CBC 加密, 结果为 Base64 */
public class DES {

    public static String encryptDES(String text, String key) throws Exception {
        // Appends NUL characters and keeps the first eight, so shorter keys are padded and longer
        // ones cut.
        byte[] k = (key + "\0\0\0\0\0\0\0\0").substring(0, 8).getBytes("UTF-8");
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(k)),
                new IvParameterSpec(k));
        return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
    }
}

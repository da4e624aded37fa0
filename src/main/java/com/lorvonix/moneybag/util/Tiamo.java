/*
 * Turns each pair of hex digits into one byte, then decrypts those bytes with SeconGenerate's
 * transformation, key and IV.
 */
package com.lorvonix.moneybag.util;

import javax.crypto.Cipher;

/**
 * Decrypts hex text written by SeconGenerate (the stored token comes in this form). Anything
 * else fails with an exception.
 */
public class Tiamo {

    public static byte[] decrypt(String hex) throws Exception {
        // An odd final digit is dropped, and a pair that isn't hex throws NumberFormatException.
        // For example, "0aff" gives the bytes 10 and -1.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        Cipher cipher = Cipher.getInstance(SeconGenerate.TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, SeconGenerate.KEY, SeconGenerate.IV);
        return cipher.doFinal(bytes);
    }
}

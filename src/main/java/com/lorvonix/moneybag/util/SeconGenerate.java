/*
 * encrypt turns UTF-8 text into padded AES/CBC ciphertext under a fixed key and IV, and bytesToHex
 * writes those bytes as lowercase hex. Tiamo reuses these three constants, so changing any of them
 * here changes what Tiamo can read.
 */
package com.lorvonix.moneybag.util;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the credentials sent to the server: AES over the text, written out as hex. Tiamo
 * reads what this writes.
 */
public class SeconGenerate {

    static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    static final SecretKeySpec KEY = new SecretKeySpec("mb0Jv4Gn1Np6Uz3E".getBytes(StandardCharsets.UTF_8), "AES");
    static final IvParameterSpec IV = new IvParameterSpec("Zt5Ne8Hc3Pu6Jy0G".getBytes(StandardCharsets.UTF_8));

    public byte[] encrypt(String text) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, KEY, IV);
        // With PKCS5 padding the output length is the input rounded up to the next multiple of 16,
        // with a full extra block when the input is already a multiple: 5 bytes give 16 and 16
        // bytes give 32.
        return cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
    }

    public static String bytesToHex(byte[] bytes) {
        StringBuilder hex = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking with 0xff gives a value from 0 to 255, so every byte makes exactly two
            // digits: 10 becomes 0a and -1 becomes ff.
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}

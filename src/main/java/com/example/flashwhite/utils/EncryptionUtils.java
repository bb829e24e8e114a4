/*
 * Hashes passwords for the server. encrypt takes the MD5 hex of the password, appends a fixed salt
 * and hashes again, giving a 32-character lower-case hex string.
 */
package com.example.flashwhite.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Password hashing. The server stores MD5(MD5(password) + PASSWORD_SALT), which is what
 * registration sends.
 */
public class EncryptionUtils {
    private static final String PASSWORD_SALT = "wxdzxjr0898";

    /**
     * Lower-case hex MD5 of the UTF-8 bytes.
     */
    public static String MD5(String text) {
        try {
            return toHex(MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8")));
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            // MD5 and UTF-8 are required on every Java platform, so these checked exceptions are
            // not expected and are rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }

    public static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Masking with 0xff stops sign extension, so byte -1 prints as "ff" and not
            // "ffffffff"; %02x pads 10 to "0a".
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    public static String encrypt(String password) {
        return MD5(MD5(password) + PASSWORD_SALT);
    }
}

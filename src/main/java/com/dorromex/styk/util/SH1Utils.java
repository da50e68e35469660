/*
 * Hashes text to a 40-character lowercase hex SHA-1 string.
 */
package com.dorromex.styk.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SH1Utils {

    /** Lowercase hex SHA-1 of the UTF-8 text. */
    public static String encryptToSHA(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // %02x zero-pads each byte and prints a negative byte as its unsigned value, so
                // byte 10 gives 0a and byte -1 gives ff.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Java platforms must provide SHA-1, so this should not occur.
            throw new IllegalStateException(e);
        }
    }
}

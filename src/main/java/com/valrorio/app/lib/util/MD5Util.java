/*
 * Hashes text as UTF-8 bytes with MD5, treating null as empty, and writes each of the 16 digest
 * bytes as two hex digits.
 */
package com.valrorio.app.lib.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digest as hex text.
 */
public class MD5Util {

    /**
     * 32-character lower-case hex MD5 of the UTF-8 bytes.
     */
    public static String MD5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest((text == null ? "" : text).getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder();
            // Masking with 0xff keeps negative bytes from sign-extending, so each byte gives
            // exactly two digits.
            for (byte b : digest) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

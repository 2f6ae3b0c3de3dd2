/*
 * Hashes text with MD5 into lower-case hex.
 */
package com.cytatec.game.encrypt;

import java.math.BigInteger;
import java.security.MessageDigest;

public class F1YXMD5Utils {
    /** Lower-case hex MD5 of the UTF-8 bytes. */
    public static String md5(String text) {
        try {
            // %032x left-pads with zeros because BigInteger drops leading zero bytes. A digest
            // whose first byte is 0x0a prints as "0a…", still 32 characters.
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))));
        } catch (Exception e) {
            // MD5 and UTF-8 are required on every Java platform, so this mainly wraps the checked
            // exceptions in an unchecked one.
            throw new IllegalStateException(e);
        }
    }
}

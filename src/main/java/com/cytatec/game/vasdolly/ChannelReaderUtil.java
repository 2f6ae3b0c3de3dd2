/*
 * Finds the sales channel stored at the very end of the installed APK. It checks a fixed magic in
 * the last bytes, then reads the length-prefixed UTF-8 bytes that sit just before it. getChannel
 * is the only entry point. Any mismatch, short file, bad seek or I/O error ends in null through
 * the catch.
 */
package com.cytatec.game.vasdolly;

import android.content.Context;

import java.io.RandomAccessFile;

/**
 * Reads the channel that VasDolly's V1 scheme writes into the APK's zip comment, the last bytes of
 * the file: the channel (UTF-8), its length (2 bytes, little-endian), then the magic "ltlovezh".
 */
public final class ChannelReaderUtil {
    private static final String MAGIC = "ltlovezh";

    private ChannelReaderUtil() {
    }

    /** The channel of the installed APK; null when it has none or can't be read. */
    public static String getChannel(Context context) {
        try (RandomAccessFile apk = new RandomAccessFile(context.getApplicationInfo().sourceDir, "r")) {
            byte[] tail = new byte[MAGIC.length() + 2];
            apk.seek(apk.length() - tail.length);
            apk.readFully(tail);
            if (!MAGIC.equals(new String(tail, 2, MAGIC.length(), "UTF-8"))) {
                return null;
            }
            // The two bytes before the magic hold the length, low byte first, each masked to
            // 0..255; for example tail[0]=0x05 and tail[1]=0x00 give 5, so the channel is read
            // from file length minus 10 minus 5.
            byte[] channel = new byte[(tail[0] & 0xff) | (tail[1] & 0xff) << 8];
            apk.seek(apk.length() - tail.length - channel.length);
            apk.readFully(channel);
            return new String(channel, "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }
}

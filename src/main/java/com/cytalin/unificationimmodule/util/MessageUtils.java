package com.cytalin.unificationimmodule.util;

/** Helpers for drawing message rows. */
public class MessageUtils {
    /** The width in px of a voice bar for a recording of length seconds: 80 px plus 8 per second, at most 60 seconds' worth. */
    public static int getAudioBarLength(int length) {
        return 80 + 8 * Math.max(0, Math.min(length, 60));
    }
}

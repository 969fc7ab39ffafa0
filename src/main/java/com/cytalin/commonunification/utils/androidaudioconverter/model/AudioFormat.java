package com.cytalin.commonunification.utils.androidaudioconverter.model;

/** The formats a recording can be converted to; the name in lower case is the file extension. */
public enum AudioFormat {
    AAC, MP3, M4A, WMA, WAV, FLAC;

    public String getFormat() {
        return name().toLowerCase();
    }
}

package com.cytalin.instantmessage.base.utils;

import android.icu.text.Transliterator;

/**
 * Chinese characters to pinyin.
 */
public class PinyinUtil {

    /** The pinyin of text, without tone marks, its syllables joined by separator; "" for null. */
    public static String hanziToPinyin(String text, String separator) {
        if (text == null) {
            return "";
        }
        String latin = Transliterator.getInstance("Han-Latin; Latin-ASCII").transliterate(text);
        return latin.trim().replace(" ", separator);
    }
}

/*
 * Builds the repeat-type dictionary once, when the nested class is first used, keyed by value so
 * callers can look up an entry's label.
 */
package com.cytalin.commonunification.utils;

import com.cytalin.unificationapilibrary.commonapi.entity.DictEntity;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Fixed dictionaries offered by CommonDictSelectActivity (dictType "1": card reminder repeat).
 */
public class Constant {
    public static class CardRemindConfigRepeatType {
        /** Value to entry, in display order. */
        public static final Map<String, DictEntity> REPEATLIST = new LinkedHashMap<>();

        static {
            put("0", "不重复");
            put("1", "每天");
            put("2", "每周");
            put("3", "每月");
            put("4", "每年");
        }

        /**
         * Each entry holds the same value it is keyed under; a repeated value would replace the
         * earlier entry but keep its place in the order.
         */
        private static void put(String value, String label) {
            DictEntity dict = new DictEntity();
            dict.setValue(value);
            dict.setLabel(label);
            REPEATLIST.put(value, dict);
        }
    }
}

package com.cytalin.modulebridgelibrary.activity;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The people picker of a new group session and of a group's new members; opened by name for a
 * result (RESULT_OK once confirmed). userNormalMap holds the people picked, by userId.
 */
public class PickUserListForCreateSessionActivity extends PickUserListActivity {
    public static Map<String, Map<String, String>> userNormalMap = new LinkedHashMap<>();

    @Override
    protected Map<String, Map<String, String>> picks() {
        return userNormalMap;
    }
}

package com.cytalin.modulebridgelibrary.activity;

import com.cytalin.commonunification.activity.CommonActivity;

import java.util.LinkedHashMap;
import java.util.Map;

/** The people picker of a new group session; opened by name. userNormalMap holds the people picked, by userId. */
public class PickUserListForCreateSessionActivity extends CommonActivity {
    public static Map<String, Map<String, String>> userNormalMap = new LinkedHashMap<>();
}

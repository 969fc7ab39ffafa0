package com.cytalin.unificationxietongmodule.ui.card.activity;

import com.cytalin.commonunification.activity.CommonActivity;

import java.util.LinkedHashMap;
import java.util.Map;

/** The label picker of a new card; labelMap holds the labels picked (name to name). */
public class AddLabelActivity extends CommonActivity {
    public static Map<String, String> labelMap = new LinkedHashMap<>();
}

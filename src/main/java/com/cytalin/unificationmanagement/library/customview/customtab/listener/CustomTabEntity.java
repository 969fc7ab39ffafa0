package com.cytalin.unificationmanagement.library.customview.customtab.listener;

/** One tab of a MyTabLayout. */
public interface CustomTabEntity {
    String getTabTitle();
}

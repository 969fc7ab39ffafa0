package com.cytalin.unificationapilibrary.im.chat.entity;

/**
 * One business field of a system message: its name (key), its value and a status code.
 */
public class SystemMsgBusinessEntity {
    private String key;
    private String value;
    private String status;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public String getStatus() {
        return status;
    }
}

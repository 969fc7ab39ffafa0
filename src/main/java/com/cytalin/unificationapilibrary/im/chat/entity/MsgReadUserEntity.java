package com.cytalin.unificationapilibrary.im.chat.entity;

import java.io.Serializable;

/**
 * MsgReadUserEntity: a message/record data class; its fields are those its callers read and write.
 */
public class MsgReadUserEntity implements Serializable {
    private String readTime;
    private String userName;

    public String getReadTime() {
        return readTime;
    }

    public void setReadTime(String readTime) {
        this.readTime = readTime;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}

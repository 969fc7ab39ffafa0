package com.cytalin.unificationapilibrary.mobileapi.entity;

import java.io.Serializable;

/** A contact of the phone's address book, with the pinyin and sort letter a list sorts by. */
public class MobileContactEntity implements Serializable {
    private String realName;
    private String mobile;
    private String name;
    private String pinyin;
    private String sortLetters;

    public String getRealName() { return realName; }
    public void setRealName(String realName) { this.realName = realName; }
    public void setMobile(String mobile) { this.mobile = mobile; }
    public void setName(String name) { this.name = name; }
    public void setPinyin(String pinyin) { this.pinyin = pinyin; }
    public void setSortLetters(String sortLetters) { this.sortLetters = sortLetters; }
}

package com.cytalin.unificationapilibrary.card.entity;

import java.io.Serializable;

/** A file or picture to show: showPath is its address. */
public class FileEntity implements Serializable {
    private String showPath;

    public String getShowPath() { return showPath; }
    public void setShowPath(String showPath) { this.showPath = showPath; }
}

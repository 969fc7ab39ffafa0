/*
 * Holds one card file's attach id, file id, name and size behind getters only. showPath is the one
 * field with a setter, so a display path can be assigned after loading.
 */
package com.cytalin.unificationapilibrary.card.entity;

import java.io.Serializable;

/**
 * A file of a card; showPath is where its picture is shown from.
 */
public class FileEntity implements Serializable {
    private String showPath;

    public String getShowPath() {
        return showPath;
    }

    public void setShowPath(String showPath) {
        this.showPath = showPath;
    }

    private String attachId;
    private String fileId;
    private String fileName;
    private String fileSize;

    public String getAttachId() {
        return attachId;
    }

    public String getFileId() {
        return fileId;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileSize() {
        return fileSize;
    }
}

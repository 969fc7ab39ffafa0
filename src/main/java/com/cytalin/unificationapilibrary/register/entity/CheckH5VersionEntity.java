package com.cytalin.unificationapilibrary.register.entity;

/**
 * One H5 package the server offers: its key, the file holding it and the file size.
 */
public class CheckH5VersionEntity {
    private String h5Key;
    private String fileId;
    private long fileSize;

    public String getH5Key() {
        return h5Key;
    }

    public void setH5Key(String h5Key) {
        this.h5Key = h5Key;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }
}

package com.cytalin.commonunification.showImg.entity;

import java.io.Serializable;

/**
 * A file picked or uploaded: its name, local path (or address) and the server's file id.
 */
public class UploadFile implements Serializable {
    private String fileName;
    private String filePath;
    private String fileId;

    public UploadFile(String fileName, String filePath, String fileId) {
        this.fileName = fileName;
        this.filePath = filePath;
        this.fileId = fileId;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFileId() {
        return fileId;
    }
}

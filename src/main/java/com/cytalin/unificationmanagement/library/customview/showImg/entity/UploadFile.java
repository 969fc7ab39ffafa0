package com.cytalin.unificationmanagement.library.customview.showImg.entity;

/** A file the user uploaded: its name, the address to load it from and the server's file id. */
public class UploadFile {
    private String fileName;
    private String fileUrl;
    private String fileId;

    public UploadFile(String fileName, String fileUrl, String fileId) {
        this.fileName = fileName;
        this.fileUrl = fileUrl;
        this.fileId = fileId;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getFileId() {
        return fileId;
    }

    private String fileSize;

    public String getFileSize() {
        return fileSize;
    }

    public UploadFile setFileSize(String fileSize) {
        this.fileSize = fileSize;
        return this;
    }
}

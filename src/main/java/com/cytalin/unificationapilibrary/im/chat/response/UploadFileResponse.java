package com.cytalin.unificationapilibrary.im.chat.response;

import com.cytalin.instantmessage.base.base.BaseResponse;

/**
 * The answer of a chat file upload: the stored file's id, name and size.
 */
public class UploadFileResponse extends BaseResponse<UploadFileResponse.UploadFile, String> {
    public static class UploadFile {
        private String fileId;
        private String fileName;
        private long fileSize;

        public String getFileId() {
            return fileId;
        }

        public String getFileName() {
            return fileName;
        }

        public long getFileSize() {
            return fileSize;
        }
    }
}

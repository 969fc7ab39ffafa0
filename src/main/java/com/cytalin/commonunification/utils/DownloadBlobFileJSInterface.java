package com.cytalin.commonunification.utils;

import android.content.Context;
import android.util.Base64;
import android.webkit.JavascriptInterface;

import com.liulishuo.filedownloader.util.FileDownloadUtils;

import java.io.FileOutputStream;

/**
 * Saves a page's blob: download. getBase64StringFromBlobUrl gives the script that reads the blob
 * and hands it, as a data: URL, to getBase64FromBlobData (this object is the page's "Android").
 */
public class DownloadBlobFileJSInterface {
    private final Context context;
    private DownloadGifSuccessListener listener;

    public DownloadBlobFileJSInterface(Context context) {
        this.context = context;
    }

    public void setDownloadGifSuccessListener(DownloadGifSuccessListener listener) {
        this.listener = listener;
    }

    /** Script for loadUrl: fetches blobUrl in the page and passes its data: URL to Android.getBase64FromBlobData. */
    public static String getBase64StringFromBlobUrl(String blobUrl) {
        return "javascript: var xhr = new XMLHttpRequest(); xhr.open('GET', '" + blobUrl + "', true);"
                + " xhr.responseType = 'blob'; xhr.onload = function() { if (this.status == 200) {"
                + " var reader = new FileReader(); reader.readAsDataURL(this.response);"
                + " reader.onloadend = function() { Android.getBase64FromBlobData(reader.result); } } }; xhr.send();";
    }

    /** Writes the data: URL's bytes to a file under the download folder and tells the listener its path. */
    @JavascriptInterface
    public void getBase64FromBlobData(String dataUrl) throws Exception {
        String type = dataUrl.substring(dataUrl.indexOf('/') + 1, dataUrl.indexOf(';'));
        String path = FileDownloadUtils.getTargetFilePath(FileDownloadUtils.getDefaultSaveRootPath() + "/download", true, System.currentTimeMillis() + "." + type);
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(Base64.decode(dataUrl.substring(dataUrl.indexOf(',') + 1), Base64.DEFAULT));
        }
        if (listener != null) {
            listener.downloadGifSuccess(path);
        }
    }

    public interface DownloadGifSuccessListener {
        void downloadGifSuccess(String filePath);
    }
}

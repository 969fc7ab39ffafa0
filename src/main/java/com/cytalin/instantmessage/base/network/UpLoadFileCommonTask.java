/*
 * Posts one file plus optional text fields as a multipart/form-data POST on the task's background
 * thread, then reports on the main thread. doInBackground returns the response body as text, or
 * null for any non-200 status or any exception. onPostExecute turns that null into onError and any
 * other text into onSuccess, so an empty but successful body still counts as success.
 */
package com.cytalin.instantmessage.base.network;

import android.content.Context;

import com.cytalin.instantmessage.base.task.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.Map;

/**
 * Uploads one file as multipart form data (field fileKey) to url with the given headers and form
 * params; the answer's text goes to onSuccess, a failure to onError.
 */
public abstract class UpLoadFileCommonTask extends AsyncTask<Void, Void, String> {
    private final String url;
    private final Map<String, String> headers;
    private final Map<String, String> params;
    private final String fileKey;
    private final String filePath;

    public UpLoadFileCommonTask(Context context, String url, Map<String, String> headers, Map<String, String> params, Map<String, String> extra, String fileKey, String filePath, boolean showProgress) {
        this.url = url;
        this.headers = headers;
        this.params = params;
        this.fileKey = fileKey;
        this.filePath = filePath;
    }

    public UpLoadFileCommonTask(Context context, String url, Map<String, String> headers, Map<String, String> params, Map<String, String> extra, String fileKey, String filePath, boolean showProgress, boolean compress, int maxSize) {
        this(context, url, headers, params, extra, fileKey, filePath, showProgress);
    }

    /**
     * Called from onPostExecute with the decoded body text, which may be empty.
     */
    public abstract void onSuccess(String result);

    public abstract void onError();

    @Override
    protected String doInBackground(Void... voids) {
        // Every part below and the closing line must reuse this exact string, and it must not
        // occur inside the field values or the file's bytes.
        String boundary = "----upload" + System.currentTimeMillis();
        HttpURLConnection connection = null;
        try {
            File file = new File(filePath);
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            // Set before the caller's headers, so a caller header named Content-Type replaces this
            // one, boundary included.
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            if (headers != null) {
                for (Map.Entry<String, String> e : headers.entrySet()) {
                    connection.setRequestProperty(e.getKey(), e.getValue());
                }
            }
            // Closing this stream when the block ends finishes the request body before
            // getResponseCode is read.
            try (DataOutputStream out = new DataOutputStream(connection.getOutputStream())) {
                if (params != null) {
                    for (Map.Entry<String, String> e : params.entrySet()) {
                        // Each field is one part: dash-dash and boundary, CRLF, its
                        // Content-Disposition line, a blank line, the value, CRLF.
                        out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey() + "\"\r\n\r\n" + e.getValue() + "\r\n").getBytes("UTF-8"));
                    }
                }
                out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + fileKey + "\"; filename=\"" + file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
                // The whole file is read into memory at once; a missing or unreadable file throws
                // and ends in null.
                out.write(Files.readAllBytes(file.toPath()));
                // The leading CRLF ends the file part's content, and the two trailing dashes mark
                // the final boundary.
                out.write(("\r\n--" + boundary + "--\r\n").getBytes("UTF-8"));
            }
            // Only 200 counts; any other status, another 2xx included, gives null and so onError.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                // read returns -1 at end of stream, which ends the loop.
                while ((n = in.read(buffer)) > 0) {
                    bytes.write(buffer, 0, n);
                }
                return bytes.toString("UTF-8");
            }
        } catch (Exception e) {
            return null;
        } finally {
            // Runs on every path, including the early null returns and exceptions.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(String result) {
        // null is doInBackground's only failure signal.
        if (result != null) {
            onSuccess(result);
        } else {
            onError();
        }
    }
}

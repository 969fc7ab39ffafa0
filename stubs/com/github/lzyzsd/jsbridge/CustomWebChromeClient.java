/*
 * Stand-in for com.github.lzyzsd.jsbridge.CustomWebChromeClient (the JsBridge fork's chrome client
 * for file inputs). A page's file input asks for a camera picture written to the path given; the
 * activity answers in onActivityResult through uploadMessage (request 2222) or mUploadMessage
 * (request 1111) with getImageUri().
 */
package com.github.lzyzsd.jsbridge;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import java.io.File;

public class CustomWebChromeClient extends WebChromeClient {
    public ValueCallback<Uri[]> uploadMessage;
    public ValueCallback<Uri> mUploadMessage;
    private final Activity activity;
    private final String path;
    private Uri imageUri;

    public CustomWebChromeClient(Activity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    public Uri getImageUri() {
        return imageUri;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams params) {
        uploadMessage = callback;
        takePicture(2222);
        return true;
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> callback, String acceptType, String capture) {
        mUploadMessage = callback;
        takePicture(1111);
    }

    private void takePicture(int requestCode) {
        imageUri = path == null || path.isEmpty() ? null : Uri.fromFile(new File(path));
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, imageUri), requestCode);
    }
}

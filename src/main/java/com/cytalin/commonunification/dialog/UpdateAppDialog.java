/*
 * Downloads the update package on its own thread into the cache and posts a percent to the bar and
 * text after every chunk. It then asks the system to open the file as an Android package through a
 * FileProvider content URI. initView binds both views and starts the thread, and the thread
 * reaches the views only through post, so UI work lands on the main thread. Failure ends with
 * tipClose("error"); success ends with tipCloseAndReturn and the file's absolute path, whether or
 * not an installer opened.
 */
package com.cytalin.commonunification.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.cytalin.commonunification.R;
import com.cytalin.instantmessage.base.utils.LogUtils;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationmanagement.library.customview.BaseDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Downloads the new app build (fileId, fileSize bytes) with its progress, then hands it to the
 * system installer through the app's FileProvider; the callback gets the downloaded file's path.
 */
public class UpdateAppDialog extends BaseDialog {
    /**
     * Expected length in bytes; 0 or less shows 0% for the whole download.
     */
    private final String fileId;
    private final double fileSize;
    private TextView tv_progress;
    private ProgressBar progress_bar;

    public UpdateAppDialog(Context context, String fileId, double fileSize) {
        super(context, R.layout.update_app_dialog_layout, R.style.unification_uilibrary_module_gray_bg_style, Gravity.CENTER, false, false);
        this.fileId = fileId;
        this.fileSize = fileSize;
    }

    @Override
    public void initView(View mainView) {
        tv_progress = mainView.findViewById(R.id.tv_progress);
        progress_bar = mainView.findViewById(R.id.progress_bar);
        // Uses the external app cache when there is one, else the internal cache; a later download
        // with the same fileId overwrites the same file.
        File apk = new File(getContext().getExternalCacheDir() != null ? getContext().getExternalCacheDir() : getContext().getCacheDir(), fileId + ".apk");
        new Thread(() -> download(RegisterRequestApi.downloadUrl(fileId), apk), "UpdateAppDialog").start();
    }

    private void download(String url, File apk) {
        try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(apk)) {
            byte[] buffer = new byte[8192];
            long done = 0;
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
                done += n;
                // Bytes done over the expected size, capped at 100 and worked in double because
                // fileSize is double. With fileSize 2,000,000 and 1,000,000 bytes done,
                // 100,000,000 / 2,000,000 gives 50; a server sending more than fileSize stays at
                // 100.
                int percent = fileSize > 0 ? (int) Math.min(100, done * 100 / fileSize) : 0;
                progress_bar.post(() -> {
                    progress_bar.setProgress(percent);
                    tv_progress.setText(percent + "%");
                });
            }
        } catch (Exception e) {
            LogUtils.paintE(true, "download failed " + e.getMessage(), this);
            tv_progress.post(() -> tipClose("error"));
            return;
        }
        tv_progress.post(() -> {
            try {
                // The authority must match the app's declared FileProvider, which must also cover
                // the cache folder, or getUriForFile throws and the catch below logs it.
                Intent install = new Intent(Intent.ACTION_VIEW).setDataAndType(FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".provider", apk), "application/vnd.android.package-archive");
                // NEW_TASK lets a context that is not an Activity start the installer; the read
                // grant lets it open the content URI.
                getContext().startActivity(install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION));
            } catch (RuntimeException e) {
                LogUtils.paintE(true, "no installer " + e.getMessage(), this);
            }
            tipCloseAndReturn(apk.getAbsolutePath());
        });
    }

    @Override
    public WindowManager.LayoutParams getParams() {
        // Full screen width, height following the layout.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        return attributes;
    }
}

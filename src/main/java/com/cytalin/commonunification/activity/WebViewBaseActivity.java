/*
 * Hosts a bridged WebView page and connects it to native features: initWebView sets up the view
 * and a JavaScript interface, changeFontScale applies the saved text size, and setListener
 * installs download handling, the chrome client and the named bridge handlers. onCreate runs these
 * three steps in that order once the base activity is created. Afterwards onActivityResult sends
 * the results of native pickers back to the pending file-chooser callbacks held by
 * customWebChromeClient, or notifies the page through registerHandler. A camera image URI kept by
 * the chrome client is written to saved state so it outlives recreation.
 */
package com.cytalin.commonunification.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.accessibility.AccessibilityManager;
import android.widget.ProgressBar;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CustomWebChromeClient;
import com.cytalin.commonunification.R;
import com.cytalin.commonunification.utils.CallHandler;
import com.cytalin.commonunification.utils.DownloadBlobFileJSInterface;
import com.cytalin.commonunification.utils.LDFileAccessor;
import com.cytalin.commonunification.utils.RegisterHandler;
import com.cytalin.commonunification.utils.UserInfoUtils;
import com.cytalin.instantmessage.base.utils.ColorUtil;
import com.cytalin.instantmessage.base.utils.FileUtils;
import com.cytalin.instantmessage.base.utils.LogUtils;
import com.cytalin.instantmessage.base.utils.ShareInfo;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadHelper;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.lang.reflect.Method;
import java.util.List;

public class WebViewBaseActivity extends CommonActivity {
    protected String url;

    protected boolean setNativeTitle = false;

    /**
     * Default save target for images, built in initWebView from the downloader's save root plus
     * the current thread time and ".jpg"; stays null when the downloader has no app context at
     * that point.
     */
    protected String path;

    protected String msgHistoryId;

    /**
     * Must be non-null before setListener runs, because every bridge handler name is registered on
     * it there; this class never assigns it.
     */
    protected RegisterHandler registerHandler;

    protected CallHandler callHandler;

    /**
     * Holds the pending file-chooser callbacks: uploadMessage takes a Uri array and mUploadMessage
     * a single Uri, and onActivityResult answers and clears them.
     */
    protected CustomWebChromeClient customWebChromeClient;


    /**
     * Read only once, inside initWebView, so a subclass must set it before super.onCreate;
     * changing it later has no effect on the zoom settings.
     */
    protected boolean supportZoom = false;

    /**
     * Used from the first step of onCreate on; this class never assigns it, so it must already be
     * non-null when initWebView runs.
     */
    protected BridgeWebView webView;
    protected ProgressBar pb_loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Settings and the JavaScript interface come first, then the text size, then listeners and
        // handler registration, which depend on webView and registerHandler being ready.
        initWebView();
        changeFontScale();
        setListener();
    }

    protected void initWebView() {
        if (FileDownloadHelper.getAppContext() != null) {
            // The true flag marks the first argument as a directory, so the name is resolved
            // inside ".../download"; for example a thread time of 1234 gives a file ending in
            // "1234.jpg".
            path = FileDownloadUtils.getTargetFilePath(FileDownloadUtils.getDefaultSaveRootPath() + "/download", true, SystemClock.currentThreadTimeMillis() + ".jpg");
        }
        webView.getX5WebViewExtension();
        webView.setBackgroundColor(ColorUtil.getColorById(this, R.color.unification_resource_module_transparent));
        // setWebContentsDebuggingEnabled exists only from KITKAT (API 19) on, hence the version
        // check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setMediaPlaybackRequiresUserGesture(true);
        webView.setHorizontalScrollBarEnabled(true);
        webView.setVerticalScrollBarEnabled(true);

        // Scale 1 together with wide viewport and overview mode below lets the page start zoomed
        // out to fit its full width on screen.
        webView.setInitialScale(1);
        webView.getSettings().setBuiltInZoomControls(supportZoom);
        webView.getSettings().setSupportZoom(supportZoom);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setAppCacheMaxSize(8 * 1024 * 1024);

        // WebView 缓存文件
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);

        webView.setDrawingCacheEnabled(true);
        // With both of these settings, images are neither loaded automatically nor fetched from
        // the network.
        webView.getSettings().setLoadsImagesAutomatically(false);
        webView.getSettings().setBlockNetworkImage(true);
        disableAccessibility(this);
        DownloadBlobFileJSInterface dbfjsi = new DownloadBlobFileJSInterface(this);
        // Page scripts reach this object under the global name "Android".
        webView.addJavascriptInterface(dbfjsi, "Android");
        dbfjsi.setDownloadGifSuccessListener(new DownloadBlobFileJSInterface.DownloadGifSuccessListener() {
            @Override
            public void downloadGifSuccess(String filePath) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setDataAndType(LDFileAccessor.getUriForFile(WebViewBaseActivity.this, filePath), "*/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                startActivity(intent);
            }
        });

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only a non-null camera URI is stored, as a string under "msg_camera_picname", and before
        // super so it goes into the same bundle.
        if (customWebChromeClient != null && customWebChromeClient.getImageUri() != null) {
            outState.putString("msg_camera_picname", customWebChromeClient.getImageUri().toString());
        }
        super.onSaveInstanceState(outState);
    }

    protected void setListener() {
        webView.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                LogUtils.paintE(true, "url=" + url, this);
                LogUtils.paintE(true, "contentDisposition=" + contentDisposition, this);
                LogUtils.paintE(true, "mimetype=" + mimetype, this);
                LogUtils.paintE(true, "contentLength=" + contentLength, this);
                String fileName = "";
                // The name is everything after "filename=" (9 characters) taken as it stands, then
                // reduced by baseFileName; without that header the name stays "".
                if (!StringUtils.isBlank(contentDisposition) && contentDisposition.contains("filename=")) {
                    fileName = baseFileName(contentDisposition.substring(contentDisposition.indexOf("filename=") + 9));
                }
                LogUtils.paintE(true, "fileName=" + fileName, this);
                // A blob URL exists only inside the page, so instead of downloading it, the string
                // built by DownloadBlobFileJSInterface is loaded into the same WebView.
                if (url.startsWith("blob")) {
                    webView.loadUrl(DownloadBlobFileJSInterface.getBase64StringFromBlobUrl(url));
                } else if (url.contains("download")) {
                    final String type = FileUtils.getFileSuffix(fileName);
                    // This local path shadows the field and is captured by the listener, so
                    // completed opens the file that was just written.
                    final String path = FileDownloadUtils.getTargetFilePath(FileDownloadUtils.getDefaultSaveRootPath() + "/download", true, fileName);
                    FileDownloader fileDownloader = FileDownloader.getImpl();
                    BaseDownloadTask task = fileDownloader.create(url).setPath(path).setListener(new FileDownloadListener() {
                        @Override
                        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        }

                        @Override
                        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                        }

                        @Override
                        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                        }

                        @Override
                        protected void completed(BaseDownloadTask task) {
                            // The suffix category is compared to "2": a match hands the file to
                            // UserInfoUtils.readFile, and any other value opens a generic content
                            // picker.
                            if ("2".equals(type)) {
                                UserInfoUtils.readFile(WebViewBaseActivity.this,path);
                            } else {
                                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                                intent.setType("*/*");
                                intent.addCategory(Intent.CATEGORY_OPENABLE);
                                startActivity(intent);
                            }

                        }

                        @Override
                        protected void error(BaseDownloadTask task, Throwable e) {
                            // Any download failure gives the same toast, whatever the cause.
                            ToastUtil.showToast(WebViewBaseActivity.this, "下载失败");
                        }

                        @Override
                        protected void warn(BaseDownloadTask task) {

                        }
                    });
                    task.start();
                }

            }
        });
        // Each name below is a bridge handler that page scripts call by that exact string, so
        // renaming one here breaks the matching call in the page.
        webView.setWebChromeClient(customWebChromeClient);
        // 系统返回
        registerHandler.registerHandler("back");
        registerHandler.registerHandler("jumpOrganization");
        // 跳转任务详情
        registerHandler.registerHandler("goTaskDetail");
        //时间
        registerHandler.registerHandler("openDatePicker");
        //页面异常提示
        registerHandler.registerHandler("alertMsg");
        //刷新页面
        registerHandler.registerHandler("reload");
        //聊天消息
        registerHandler.registerHandler("chatWithNativeKey");
        //创建项目群
        registerHandler.registerHandler("createBusinessTaskWithNativeKey");
        //录音
        registerHandler.registerHandler("recordMethod");
        //文件图片选择
        registerHandler.registerHandler("openFileOrPicture");
        registerHandler.registerHandler("jumpAttendApplicationNativeKey");
        //成功加载页面
        registerHandler.registerHandler("successLoadPageMethod");
        //下载页面
        registerHandler.registerHandler("downLoadPageMethod");
        //打开标签内的页面
        registerHandler.registerHandler("gonextcontain");
        //自定义的方法
        registerHandler.registerHandler("myNativeCustomKey");
        //聊天消息跳转
        registerHandler.registerHandler("jumpChatPageMethod");
        //跳转到原生页面
        registerHandler.registerHandler("goToNativePage");
        //设置扩展样式
        registerHandler.registerHandler("setExpandStyle");

        registerHandler.registerHandler("giveCall");
        registerHandler.registerHandler("userInfo");
        registerHandler.registerHandler("getContainerPadding");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A file chooser waits until its callback gets a value, so on cancel or failure both
        // callbacks get null and are cleared; without this, later upload prompts in the page stop
        // opening.
        if (Activity.RESULT_OK != resultCode) {
            if (customWebChromeClient.uploadMessage != null) {
                customWebChromeClient.uploadMessage.onReceiveValue(null);
                customWebChromeClient.uploadMessage = null;
            }
            if (customWebChromeClient.mUploadMessage != null) {
                customWebChromeClient.mUploadMessage.onReceiveValue(null);
                customWebChromeClient.mUploadMessage = null;
            }
            return;
        }
        // With no result intent, 2222 and 1111 return the camera image URI kept by the chrome
        // client, as an array or as a single Uri; other codes cancel both callbacks.
        if (data == null) {
            if (requestCode == 2222) {
                customWebChromeClient.uploadMessage.onReceiveValue(new Uri[]{customWebChromeClient.getImageUri()});
                customWebChromeClient.uploadMessage = null;
                return;
            }
            if (requestCode == 1111) {
                customWebChromeClient.mUploadMessage.onReceiveValue(customWebChromeClient.getImageUri());
                customWebChromeClient.mUploadMessage = null;
            } else {
                if (customWebChromeClient.uploadMessage != null) {
                    customWebChromeClient.uploadMessage.onReceiveValue(null);
                    customWebChromeClient.uploadMessage = null;
                }
                if (customWebChromeClient.mUploadMessage != null) {
                    customWebChromeClient.mUploadMessage.onReceiveValue(null);
                    customWebChromeClient.mUploadMessage = null;
                }
            }
            return;
        }

        // With result data, each request code reads the "data" extra in its own form; any code not
        // matched below leaves both callbacks as they are.
        if (requestCode == 6666) {

            if (customWebChromeClient.uploadMessage == null) {
                return;
            }
            List<String> list1 = data.getStringArrayListExtra("data");//明确传入的数据类型
            // Each stored path becomes one URI in the same order, so ["/a.jpg", "/b.png"] gives a
            // two-element array.
            Uri[] uris1 = new Uri[list1.size()];
            for (int i = 0; i < list1.size(); i++) {
                Uri uriForFile = LDFileAccessor.getUriForFile(this, list1.get(i));
                uris1[i] = uriForFile;
            }
            customWebChromeClient.uploadMessage.onReceiveValue(uris1);
            customWebChromeClient.uploadMessage = null;
        } else if (requestCode == 5555) {
            if (customWebChromeClient.mUploadMessage == null) {
                return;
            }
            List<String> list1 = data.getStringArrayListExtra("data");//明确传入的数据类型
            // Only the first path in the list is returned, since this callback takes a single Uri.
            customWebChromeClient.mUploadMessage.onReceiveValue(LDFileAccessor.getUriForFile(this, list1.get(0)));
            customWebChromeClient.mUploadMessage = null;
        } else if (requestCode == 4444) {
            if (customWebChromeClient.uploadMessage == null) {
                return;
            }
            List<String> list1 = data.getStringArrayListExtra("data");//明确传入的数据类型
            Uri[] uris1 = new Uri[list1.size()];
            for (int i = 0; i < list1.size(); i++) {
                Uri uriForFile = LDFileAccessor.getUriForFile(this, list1.get(i));
                uris1[i] = uriForFile;
            }
            customWebChromeClient.uploadMessage.onReceiveValue(uris1);
            customWebChromeClient.uploadMessage = null;
        } else if (requestCode == 3333) {
            if (customWebChromeClient.mUploadMessage == null) {
                return;
            }
            // Here the extra is one path string, not a list.
            String list1 = data.getStringExtra("data");//明确传入的数据类型
            customWebChromeClient.mUploadMessage.onReceiveValue(LDFileAccessor.getUriForFile(this, list1));
            customWebChromeClient.mUploadMessage = null;
        } else if (requestCode == 1000) {
            // No file is returned for this code; the page is told through the
            // "createBusinessTaskWithNativeKey" handler instead.
            registerHandler.sendToJs("createBusinessTaskWithNativeKey", null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Keeps the part after the last '/' or '\\', so "a/b\\c.pdf" gives "c.pdf"; with no separator,
     * max(-1, -1) + 1 = 0 keeps the whole string, and a result of "." or ".." becomes "".
     */
    private static String baseFileName(String name) {
        String base = name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1);
        if (".".equals(base) || "..".equals(base)) {
            return "";
        }
        return base;
    }


    /**
     * Acts only on API 17 (JELLY_BEAN_MR1) or lower, and only when accessibility is on; it calls
     * the manager's hidden setState(int) with 0 through reflection, and any exception is printed
     * and ignored.
     */
    public static void disableAccessibility(Context context) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1 && context != null) {
            try {
                AccessibilityManager accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
                if (!accessibilityManager.isEnabled()) {
                    return;
                }
                Method setState = accessibilityManager.getClass().getDeclaredMethod("setState", int.class);
                setState.setAccessible(true);
                setState.invoke(accessibilityManager, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    /**
     * 根据用户设置修改网页字体大小
     */
    private void changeFontScale() {
        // The stored "progress" value picks the size: blank becomes "1" (NORMAL), and "0" to "3"
        // map from SMALLER to LARGEST; any other value leaves the text size as it was.
        String scale = ShareInfo.newInstance(this).getString("progress");
        if (StringUtils.isBlank(scale)) {
            scale = "1";
        }
        if (scale.equals("0")) {
            webView.getSettings().setTextSize(WebSettings.TextSize.SMALLER);
        } else if (scale.equals("1")) {
            webView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
        } else if (scale.equals("2")) {
            webView.getSettings().setTextSize(WebSettings.TextSize.LARGER);
        } else if (scale.equals("3")) {
            webView.getSettings().setTextSize(WebSettings.TextSize.LARGEST);
        }
    }

    /**
     * Empty here; subclasses may override it to show their own action bar UI.
     */
    protected void showActionbarUi() {
    }
}

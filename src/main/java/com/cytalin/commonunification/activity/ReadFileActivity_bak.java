/*
 * Shows a document in an embedded TbsReaderView, but only after both storage read and write
 * permissions are granted. onCreate reads url, fileName, path and option from the launching
 * Intent, builds the reader view and asks for read permission. Each permission answer goes through
 * checkPermissionResult, which then asks for write permission and, once both flags are set, calls
 * showFile once. showFile opens the given local path directly or, when path is blank, first
 * downloads url and opens the file when the download completes. The result flag records whether
 * the reader accepted the file type and controls the print action, which shares the file through a
 * chooser.
 */
package com.cytalin.commonunification.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.cytalin.commonunification.R;
import com.cytalin.commonunification.app.CommonApplication;
import com.cytalin.commonunification.dialog.HintDialog;
import com.cytalin.commonunification.utils.LDFileAccessor;
import com.cytalin.commonunification.utils.PermissionUtil;
import com.cytalin.instantmessage.base.utils.FileUtils;
import com.cytalin.instantmessage.base.utils.LogUtils;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationmanagement.library.customview.BaseDialog;
import com.cytalin.unificationmanagement.library.customview.UIHelper;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.tencent.smtt.sdk.TbsReaderView;

public class ReadFileActivity_bak extends CommonActivity {
    /**
     * url and fileName are used only when path is blank and a download is needed; option enables
     * the print button when it equals "print".
     */
    private String url, fileName, option;
    /**
     * Set only from preOpen, so it stays false until the reader has accepted a file type; the
     * print handler and onRestart both read it.
     */
    private boolean result = false;
    /**
     * permissionFirst means read storage was granted and permissionSecond means write storage was
     * granted; only checkPermissionResult sets them, and nothing resets them.
     */
    private boolean permissionFirst = false, permissionSecond = false;
    private TbsReaderView tbsReaderView;
    private FrameLayout frame_read_file;
    /**
     * May start empty; showFile then replaces it with the download target, so afterwards it names
     * the downloaded file that print shares and onDestroy clears.
     */
    private String path;
    /**
     * Stays 0 when no download was started, and onDestroy still passes it to clear.
     */
    private int singleTaskId;
    /**
     * Makes sure showFile runs only once, even though several permission callbacks can each find
     * both flags set.
     */
    private boolean fileShowing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.read_file_layout);
        setLightStatusBar(R.id.view_actionbar_status);
        super.onCreate(savedInstanceState);
        url = getIntent().getStringExtra("url");
        fileName = getIntent().getStringExtra("fileName");
        path = getIntent().getStringExtra("path");
        option = getIntent().getStringExtra("option");
        initView();
        setListener();
        // Only read permission is requested here; checkPermissionResult asks for write permission
        // once read is granted.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, PermissionUtil.PermissionCode.getPermissionCode(Manifest.permission.READ_EXTERNAL_STORAGE));
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The result check stops further prompts once a file has been accepted, even if a flag is
        // still unset.
        if (!result && (!permissionFirst || !permissionSecond)) {
            //返回页面时权限仍未全部获得，则重新申请
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, PermissionUtil.PermissionCode.getPermissionCode(Manifest.permission.READ_EXTERNAL_STORAGE));
        }
    }

    private void initView() {
        setActionBarTitle("文档", R.id.title);
        frame_read_file.removeAllViews();
        // The callback ignores every action the reader reports.
        tbsReaderView = new TbsReaderView(this, new TbsReaderView.ReaderCallback() {
            @Override
            public void onCallBackAction(Integer arg0, Object arg1, Object arg2) {

            }
        });
        // The reader fills the whole frame, which was emptied just above so only one reader view
        // is attached.
        frame_read_file.addView(tbsReaderView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }


    private void setListener() {
        setActionbarIcon(R.drawable.back, R.id.left_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The literal is compared first, so a null option simply leaves the print button hidden.
        if ("print".equals(option)) {
            setTextViewVisibily("打印", R.id.right_text, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // result is true only after preOpen accepted the file, so path then names a
                    // file that is already in place. The stream is labelled application/pdf
                    // whatever the file's suffix is.
                    if (result) {
                        Intent share = new Intent(Intent.ACTION_SEND);

                        Uri fileUri = LDFileAccessor.getUriForFile(ReadFileActivity_bak.this, path);
                        share.putExtra(Intent.EXTRA_STREAM, fileUri);
                        share.setType("application/pdf");
                        startActivity(Intent.createChooser(share, "分享到："));
                    } else {
                        new HintDialog(ReadFileActivity_bak.this, "文件加载失败", false).tipShow();
                    }
                }
            });
        }

    }

    private void showFile() {
        // A blank or missing path means the document must be downloaded from url first.
        if (StringUtils.isBlank(path)) {
            UIHelper.showDialogForLoading(ReadFileActivity_bak.this, "正在加载...", true);
            // The true flag treats the download root plus "/download" as a directory and joins
            // fileName onto it to form the target file path.
            path = FileDownloadUtils.getTargetFilePath(FileDownloadUtils.getDefaultSaveRootPath() + "/download", true, fileName);
            // The task id is kept so onDestroy can clear this download.
            singleTaskId = FileDownloader.getImpl().create(url).setPath(path).setListener(new FileDownloadListener() {
                @Override
                protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                }

                @Override
                protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                }

                @Override
                protected void completed(BaseDownloadTask task) {
                    UIHelper.hideDialogForLoading();
                    /**
                     * 加载文档
                     */
                    Bundle bundle = new Bundle();
                    //要打开的文档
                    bundle.putString("filePath", task.getPath());
                    //临时目录
                    bundle.putString("tempPath", Environment.getExternalStorageDirectory().getPath());

                    // The suffix comes from fileName rather than the downloaded path. Plain-text
                    // types are relabelled as docx before the reader is asked; for a suffix of
                    // "json", preOpen is asked about "docx".
                    String fileSuffix = FileUtils.getFileSuffixName(fileName);
                    if ("html".equals(fileSuffix) || "java".equals(fileSuffix) || "xml".equals(fileSuffix) || "js".equals(fileSuffix)
                            || "css".equals(fileSuffix) || "json".equals(fileSuffix) || "log".equals(fileSuffix)) {
                        fileSuffix = "docx";
                    }
                    //判断是否可以加载
                    LogUtils.paintE(true, "文件下载完成", this);
                    // onDestroy sets tbsReaderView to null, so a download that finishes after
                    // teardown reaches the else branch.
                    if (tbsReaderView != null) {
                        // preOpen decides from the suffix whether the reader can display the file;
                        // its answer also controls printing.
                        result = tbsReaderView.preOpen(fileSuffix, false);
                        if (result) {
                            LogUtils.paintE(true, "可以加载文件", this);
                            tbsReaderView.openFile(bundle);
                        } else {
                            // Confirming the hint closes the page, because there is nothing to
                            // display.
                            new HintDialog(ReadFileActivity_bak.this, "不支持的类型或插件加载失败", false).tipShow(new BaseDialog.TipCallBack() {
                                @Override
                                public void tipCallBack(Object obj) {
                                    finish();
                                }
                            });

                        }
                    } else {
                        new HintDialog(ReadFileActivity_bak.this, "文件无法加载，请重试", false).tipShow(new BaseDialog.TipCallBack() {
                            @Override
                            public void tipCallBack(Object obj) {
                                finish();
                            }
                        });
                    }
                }

                @Override
                protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                }

                // On warn only the loading dialog is closed; on error a hint is shown and the page
                // closes. result stays false, so the print button shows the load-failure hint.
                @Override
                protected void error(BaseDownloadTask task, Throwable e) {
                    UIHelper.hideDialogForLoading();
                    new HintDialog(ReadFileActivity_bak.this, "文件无法加载，请重试", false).tipShow(new BaseDialog.TipCallBack() {
                        @Override
                        public void tipCallBack(Object obj) {
                            finish();
                        }
                    });
                }

                @Override
                protected void warn(BaseDownloadTask task) {
                    UIHelper.hideDialogForLoading();
                }
            }).start();
        } else {
            /**
             * 加载文档
             */
            Bundle bundle = new Bundle();
            //要打开的文档
            bundle.putString("filePath", path);
            //临时目录
            bundle.putString("tempPath", Environment.getExternalStorageDirectory().getPath());

            // On the local branch the suffix is taken from path itself, using the same relabelling
            // of plain-text types as the download branch.
            String fileSuffix = FileUtils.getFileSuffixName(path);
            if ("html".equals(fileSuffix) || "java".equals(fileSuffix) || "xml".equals(fileSuffix) || "js".equals(fileSuffix)
                    || "css".equals(fileSuffix) || "json".equals(fileSuffix) || "log".equals(fileSuffix)) {
                fileSuffix = "docx";
            }
            //判断是否可以加载
            LogUtils.paintE(true, "文件下载完成", ReadFileActivity_bak.this);
            if (tbsReaderView != null) {
                // Same check as on the download branch: result stays false when the type is
                // rejected.
                result = tbsReaderView.preOpen(fileSuffix, false);
                if (result) {
                    LogUtils.paintE(true, "可以加载文件", ReadFileActivity_bak.this);
                    tbsReaderView.openFile(bundle);
                } else {
                    new HintDialog(ReadFileActivity_bak.this, "不支持的类型或插件加载失败", false).tipShow(new BaseDialog.TipCallBack() {
                        @Override
                        public void tipCallBack(Object obj) {
                            finish();
                        }
                    });

                }
            } else {
                new HintDialog(ReadFileActivity_bak.this, "文件无法加载，请重试", false).tipShow(new BaseDialog.TipCallBack() {
                    @Override
                    public void tipCallBack(Object obj) {
                        finish();
                    }
                });
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the settings page, opened with this request code, ends up here, and the
        // permission is checked again through the same path as a dialog answer.
        if (PermissionUtil.PermissionCode.getPermissionCode(Manifest.permission.READ_EXTERNAL_STORAGE) == requestCode) {
            LogUtils.paintE(true, "onActivityResult=============requestCode=" + requestCode, this);
            LogUtils.paintE(true, "onActivityResult=============resultCode=" + resultCode, this);
            checkPermissionResult(Manifest.permission.READ_EXTERNAL_STORAGE, requestCode);
        }
        // The write code gets the same re-check, because the settings page can be reached for
        // either permission.
        if (PermissionUtil.PermissionCode.getPermissionCode(Manifest.permission.WRITE_EXTERNAL_STORAGE) == requestCode) {
            LogUtils.paintE(true, "onActivityResult=============requestCode=" + requestCode, this);
            LogUtils.paintE(true, "onActivityResult=============resultCode=" + resultCode, this);
            checkPermissionResult(Manifest.permission.WRITE_EXTERNAL_STORAGE, requestCode);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtils.paintE(true, "requestCode is " + requestCode, this);
        // Every request here holds exactly one permission, so only the first entry is checked.
        // An interrupted request delivers empty arrays and is treated as cancelled.
        if (permissions.length == 0) {
            return;
        }
        checkPermissionResult(permissions[0], requestCode);
    }

    /**
     * The permission is checked again instead of trusting any grant array. For example, a denial
     * with the system prompt suppressed gives a negative status and no rationale, so it counts as
     * forbidden and the settings dialog appears. A plain denial still shows a rationale, so the
     * same permission is requested again.
     */
    private void checkPermissionResult(String permissions, int requestCode) {
        boolean permissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions);
        int permissionResul = ContextCompat.checkSelfPermission(this, permissions);
        LogUtils.paintE(true, permissions + " is " + permissionResul + "=========show is " + permissionRationale, this);
        boolean permissionForbid = false;
        // The system reports a denied permission as -1 and a granted one as 0, so any negative
        // value means denied.
        if (permissionResul < 0) {
            if (!permissionRationale) {
                //再次申请时已经弹不出任何框，说明已被禁止
                permissionForbid = true;
            }
        } else {
            // Only these two exact names set a flag; any other granted permission sets neither
            // flag.
            if (permissions.equals("android.permission.READ_EXTERNAL_STORAGE")) {
                permissionFirst = true;
            }
            if (permissions.equals("android.permission.WRITE_EXTERNAL_STORAGE")) {
                permissionSecond = true;
            }
        }

        if (permissionForbid) {
            // requestCode is forwarded to the settings intent so that onActivityResult can
            // re-check this permission when the user returns.
            new HintDialog(this, PermissionUtil.PermissionDesc.getPermissionDesc(permissions), "", "去设置", true).tipShow(new BaseDialog.TipCallBack() {
                @Override
                public void tipCallBack(Object obj) {
                    //跳转到手机原生设置页面
                    CommonApplication.getAppImp().getAppDetailSettingIntent(ReadFileActivity_bak.this, requestCode);
                }
            });
        } else {
            // This branch is reached only after both permissions are granted; fileShowing is set
            // before the call, so a later callback cannot start a second load.
            if (permissionFirst && permissionSecond) {
                if (!fileShowing) {
                    fileShowing = true;
                    showFile();
                }
            } else if (permissionFirst && !permissionSecond) {
                // Read was granted but write was not, so the next request is for write, using its
                // own code.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PermissionUtil.PermissionCode.getPermissionCode(Manifest.permission.WRITE_EXTERNAL_STORAGE));
            } else {
                // Read is still missing, so the same permission is requested again with the same
                // code. This repeats until it is granted or the prompt is suppressed.
                ActivityCompat.requestPermissions(this, new String[]{permissions}, requestCode);
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The reader is stopped and the field set to null, which sends any late download
        // completion to the hint branch.
        if (tbsReaderView != null) {
            tbsReaderView.onStop();
            tbsReaderView = null;
        }
        // Clears the download task for singleTaskId and its file at path; this call also runs when
        // the document was opened locally and no download was started.
        FileDownloader.getImpl().clear(singleTaskId, path);
    }

}

/*
 * Shows the entries of one local folder as a list. The user can open subfolders, go back up,
 * switch between the download folder and general storage, and filter by name. When selectFlag is
 * true, tapping files builds a list of chosen paths that the done button returns to the caller.
 * onCreate wires the views and asks for storage permission, and listing starts only once a
 * permission result reaches checkPermissionResult. getAllFile1 reads a folder off the calling
 * thread, then replaces listAll and the adapter contents. currentFile records the folder on
 * screen, and null means the download root. checklist is shared by selectFile, fileCheck, the
 * adapter and the done button.
 */
package com.cytalin.commonunification.localresource.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.cytalin.commonunification.R;
import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.commonunification.app.CommonApplication;
import com.cytalin.commonunification.dialog.HintDialog;
import com.cytalin.commonunification.dialog.SelectFileFromPopView;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.commonunification.utils.OnItemClickProxy;
import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.instantmessage.base.task.AsyncTask;
import com.cytalin.instantmessage.base.utils.CalendarUtil;
import com.cytalin.instantmessage.base.utils.FileUtils;
import com.cytalin.instantmessage.base.utils.LogUtils;
import com.cytalin.instantmessage.base.utils.ObjectUtils;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationmanagement.library.customview.BaseDialog;
import com.cytalin.unificationmanagement.library.customview.BasePopWindow;
import com.cytalin.unificationmanagement.library.customview.ClearEditText;
import com.cytalin.unificationmanagement.library.customview.FunctionItem;
import com.cytalin.unificationmanagement.library.customview.KeyboardListenRelativeLayout;
import com.cytalin.unificationmanagement.library.customview.LeftTxtRightIconView;
import com.cytalin.unificationmanagement.library.customview.NetStatusView;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshBase;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshListView;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.RecursiveTask;
import java.util.regex.Pattern;

import org.apache.commons.collections.Predicate;

/**
 * 本地文件夹文件列表
 */
public class FilePickActivity extends CommonActivity {
    private KeyboardListenRelativeLayout rel_keyboard;
    private ClearEditText et_search_file;
    private LinearLayout linear_pre_path;
    private TextView folderName;
    private PullToRefreshListView listview_common;
    private NetStatusView net_status_view;
    private FileAdapter fileAdapter;
    private LeftTxtRightIconView xiala_select;

    private List<File> listAll = new ArrayList<>();
    /**
     * Root folder for "app" mode and the first folder listed after permission is granted. onCreate
     * replaces it when the caller passes a non-blank defaultPath.
     */
    private String appDownloadPath = FileDownloadUtils.getTargetFilePath(FileDownloadUtils.getDefaultSaveRootPath() + "/download", false, null);//app下载路径
    private String storagePath = "/sdcard";//打开手机全部文件路径
    private File currentFile = null;
    /**
     * Current dropdown choice. Its option type "app" means the download folder, and any other type
     * means browsing from storagePath.
     */
    private FunctionItem select = new FunctionItem(-1, CommonApplication.getAppImp().getApplicationName() + "下载的文件", "app");
    /**
     * Paths of the checked files, compared as strings. It is created on the first tap and stays
     * null until then.
     */
    private ArrayList<String> checklist;
    private String defaultPath = "";//外面传过来的路径
    private boolean selectFlag = true;//true 多选  false 只是查看不让选
    /**
     * Value received from the caller and handed back unchanged in the result intent.
     */
    private Object currentData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.filepick_activity);
        setLightStatusBar(R.id.view_actionbar_status);

        super.onCreate(savedInstanceState);
        selectFlag = getIntent().getBooleanExtra("selectFlag", true);
        defaultPath = getIntent().getStringExtra("defaultPath");
        // A null or blank extra leaves the computed download path in place.
        if (!StringUtils.isBlank(defaultPath)) {//不为空重新设置路径
            appDownloadPath = defaultPath;
        }
        currentData = getIntent().getSerializableExtra("currentData");
        setActionbarIcon(R.drawable.back, R.id.left_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (selectFlag) {
            setActionBarTitle("选择文件", R.id.title);
            setTextViewVisibily("完成", R.id.right_text, new ClickProxy(1000, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Done does nothing until at least one file is checked. The result carries the
                    // chosen paths as an ArrayList of strings under "data".
                    if (checklist != null && checklist.size() > 0) {
                        Intent intent = new Intent();
                        intent.putExtra("data", checklist);
                        intent.putExtra("currentData", (Serializable) currentData);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            }, null));
        } else {
            setActionBarTitle("文件列表", R.id.title);
        }
        fileAdapter = new FileAdapter(context);
        // Pull-to-refresh is turned off, so the list only changes through getAllFile1 or
        // searchFile.
        listview_common.setMode(PullToRefreshBase.Mode.DISABLED);
        listview_common.setAdapter(fileAdapter);
        listview_common.setOnItemClickListener(new OnItemClickProxy(200, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A folder becomes currentFile and is listed, and the up bar shows its absolute
                // path. A file goes to selectFile, which toggles its checked state whatever
                // selectFlag is.
                File file = (File) adapterView.getAdapter().getItem(i);
                if (file.isDirectory()) {
                    currentFile = file;
                    getAllFile1(file.getAbsolutePath());
                    linear_pre_path.setVisibility(View.VISIBLE);
                    folderName.setText(file.getAbsolutePath());
                } else {
                    selectFile(file);
                }

            }
        }, null));
        // Only asks for permission here. The first listing happens in checkPermissionResult once a
        // result comes back.
        checkMyPermission();
        et_search_file.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Non-empty text filters the entries already held in listAll for the current
                // folder, without reading the disk again. Clearing the text reloads currentFile,
                // or the download root when currentFile is null.
                if (et_search_file.length() > 0) {//搜索
                    searchFile();
                } else {
                    if (currentFile != null) {
                        getAllFile1(currentFile.getAbsolutePath());
                    } else {
                        getAllFile1(appDownloadPath);
                    }
                }
            }
        });
        et_search_file.setRel_keyboard(rel_keyboard);
        net_status_view.setReloadListener(new NetStatusView.ReloadListner() {
            @Override
            public void reload() {
                // The reload button on the status view repeats the permission request, which loads
                // the list again if access is granted.
                checkMyPermission();
            }
        });

        //选择器
        xiala_select.setTextData(CommonApplication.getAppImp().getApplicationName() + "下载的文件");
        xiala_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the selector's selected state on every tap, whatever the dropdown then
                // returns.
                xiala_select.setSelected(!xiala_select.isSelected());
                new SelectFileFromPopView(FilePickActivity.this, select).showAsDropDown(view, new BasePopWindow.PopWindowCallBack() {
                    @Override
                    public void tipCallBack(Object... data) {
                        // data[0] is the chosen FunctionItem. "app" returns to the download root
                        // and clears currentFile, which hides the up bar. Any other option starts
                        // browsing at storagePath and sets currentFile to it, so going up has a
                        // starting point.
                        select = (FunctionItem) data[0];
                        xiala_select.setTextData(select.getTitle());
                        if ("app".equals(select.getOptionType())) {
                            getAllFile1(appDownloadPath);
                            currentFile = null;
                            linear_pre_path.setVisibility(View.GONE);
                        } else {
                            currentFile = new File(storagePath);
                            folderName.setText(storagePath);
                            getAllFile1(storagePath);
                        }

                    }
                });
            }
        });

        //上一层目录
        linear_pre_path.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (currentFile != null) {
                    // The label and the listing switch to the parent before currentFile moves up.
                    // The up bar hides once the parent is storagePath (or the download folder in
                    // "app" mode), so browsing never goes above that root. If the parent is null,
                    // currentFile stays where it is.
                    folderName.setText(currentFile.getParent());
                    getAllFile1(currentFile.getParent());
                    if (currentFile.getParent() != null) {
                        if (currentFile.getParent().equals(storagePath)
                                || ("app".equals(select.getOptionType()) && currentFile.getParent().equals(appDownloadPath))) {
                            linear_pre_path.setVisibility(View.GONE);
                        }
                        currentFile = new File(currentFile.getParent());
                    }
                }
            }
        });

    }

    /**
     * 检查权限
     */
    private void checkMyPermission() {
        // Both branches make the same request with code 1000, and the answer arrives in
        // onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {//判断版本是否是11
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE},
                    1000
            );
        } else {
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE},
                    1000
            );
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs on return from the settings screen opened by the permission dialogs. The check runs
        // for any returning result, whatever its request code or result code.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {//判断版本是否是11
            checkPermissionResult(new String[]{
                    android.Manifest.permission.READ_EXTERNAL_STORAGE,
                    android.Manifest.permission.MANAGE_EXTERNAL_STORAGE
            }, requestCode);
        } else {
            checkPermissionResult(new String[]{
                    android.Manifest.permission.READ_EXTERNAL_STORAGE
            }, requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The requested permissions are passed on. The grant results are not used, because
        // checkPermissionResult queries the current state itself.
        checkPermissionResult(permissions, requestCode);
    }

    private void checkPermissionResult(String[] permissions, int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {//判断版本是否是11
            // On Android 11 and above, only all-files access decides the outcome, and the
            // permissions array is ignored. Without that access, the dialog leads to the all-files
            // access settings page for this package.
            if (Environment.isExternalStorageManager()) {
                net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_LOADING);
                getAllFile1(appDownloadPath);
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {//判断版本是否是11
                    new HintDialog(this, "该功能需要此权限", "", "去设置", true).tipShow(new BaseDialog.TipCallBack() {
                        @Override
                        public void tipCallBack(Object data) {
                            Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                            intent.setData(Uri.parse("package:" + context.getPackageName()));
                            startActivityForResult(intent, 1000);
                        }
                    });
                } else {
                    new HintDialog(this, "该功能需要此权限", "", "去设置", true).tipShow(new BaseDialog.TipCallBack() {
                        @Override
                        public void tipCallBack(Object data) {
                            CommonApplication.getAppImp().getAppDetailSettingIntent(FilePickActivity.this, requestCode);
                        }
                    });
                }
            }
        } else {
            // Below Android 11, a permission counts as denied when checkSelfPermission is
            // negative. For example, READ denied with rationale false sets isRequest, so a dialog
            // leads to the settings page. READ denied with rationale true leaves isRequest false,
            // so the no-permission state is shown and the reload button can ask again.
            boolean isAllGranted = true;

            boolean isRequest = false;
            // 判断是否所有的权限都已经授予了
            for (String permission : permissions) {
                boolean shouldShowRequestPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
                int checkSelfPermission = ContextCompat.checkSelfPermission(this, permission);
                LogUtils.paintE(true, permission + " is " + checkSelfPermission + "=========show is " + shouldShowRequestPermissionRationale, this);
                if (checkSelfPermission < 0) {
                    isAllGranted = false;
                    if (!shouldShowRequestPermissionRationale) {
                        isRequest = true;
                    }
                }
            }
            if (isRequest) {//权限未允许 需要弹出对话框跳转到设置页面允许
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {//判断版本是否是11
                    new HintDialog(this, "该功能需要此权限", "", "去设置", true).tipShow(new BaseDialog.TipCallBack() {
                        @Override
                        public void tipCallBack(Object data) {
                            Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                            intent.setData(Uri.parse("package:" + context.getPackageName()));
                            startActivityForResult(intent, 1000);
                        }
                    });
                } else {
                    new HintDialog(this, "该功能需要此权限", "", "去设置", true).tipShow(new BaseDialog.TipCallBack() {
                        @Override
                        public void tipCallBack(Object data) {
                            CommonApplication.getAppImp().getAppDetailSettingIntent(FilePickActivity.this, requestCode);
                        }
                    });
                }
            } else {
                // Listing starts only when every permission checked is granted, and it always
                // starts at the download path, not at currentFile.
                if (isAllGranted) {
                    net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_LOADING);
                    getAllFile1(appDownloadPath);
                } else {
                    net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_STATUS_NO_PERMISSION);
                }

            }
        }
    }

    /**
     * 过滤文件
     */
    private void searchFile() {
        List<File> searchData = new ArrayList<>();
        // Pattern.quote makes the typed text literal, so "a.b" matches only a real dot. find()
        // matches anywhere in the name and is case-sensitive. For example, "rep" matches
        // "report.pdf" but not "Report.pdf".
        Pattern pattern = Pattern.compile(Pattern.quote(et_search_file.getText().toString()));
        for (File file : listAll) {
            if (pattern.matcher(file.getName()).find()) {// 如果字符串中查到了对应的表达式
                searchData.add(file);
            }
        }
        // Only the adapter receives the filtered list. listAll keeps the full folder contents so a
        // later edit can filter again.
        fileAdapter.clear();
        fileAdapter.addData(searchData);
        if (fileAdapter.getCount() > 0) {
            net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_SUCCESS_HAS_DATA);
        } else {
            net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_SUCCESS_NO_DATA);
        }
    }


    /**
     * listAll is cleared on the calling thread and refilled in onPostExecute from a list built
     * on a worker thread. Each call creates a new ForkJoinPool.
     */
    private void getAllFile1(String path) {
        // Emptying listAll at once means a search typed while the folder is still loading finds
        // nothing until onPostExecute fills it.
        listAll.clear();
        new AsyncTask<Void, Void, Void>() {
            // Filled in doInBackground and read in onPostExecute. Each call has its own instance,
            // so overlapping loads do not share it.
            private final List<File> result = new ArrayList<>();

            @Override
            protected Void doInBackground(Void... params) {
                ForkJoinPool mPool = new ForkJoinPool();
                File mTable = new File(path);
                // GetAllFile returns the direct children of path, only one level deep. For a plain
                // file it returns the file itself, and for a missing path it returns an empty
                // collection.
                Collection listAllOne = mPool.invoke(new GetAllFile(mTable));
                // The predicate rejects hidden entries and entries that cannot be read, so
                // dot-folders and protected files do not appear.
                Collection history = ObjectUtils.checkList(new ArrayList<File>(listAllOne), new Predicate() {
                    @Override
                    public boolean evaluate(Object object) {
                        File file = (File) object;
                        return !file.isHidden() && file.canRead();
                    }
                });
                List<File> data = new ArrayList<File>(history);
                Collections.sort(data, new Comparator<File>() {
                    @Override
                    public int compare(File o1, File o2) {
                        // Newest modification time comes first. Entries with equal times
                        // compare as equal.
                        return Long.compare(o2.lastModified(), o1.lastModified());
                    }
                });
                // The sorted list is copied into the task's own field for hand-over. listAll
                // itself is not touched here.
                result.addAll(data);
                return null;
            }

            @Override
            protected void onPostExecute(Void v) {
                super.onPostExecute(v);
                // Clearing again before adding means that when two loads overlap, listAll holds
                // only the result of whichever finished last.
                listAll.clear();
                listAll.addAll(result);
                fileAdapter.clear();
                fileAdapter.addData(listAll);
                if (fileAdapter.getCount() > 0) {
                    net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_SUCCESS_HAS_DATA);
                } else {
                    net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_SUCCESS_NO_DATA);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    }

    /**
     * Lists the content of one path as a ForkJoin task. compute forks no subtasks, so the pool
     * runs it as a single task.
     */
    private class GetAllFile extends RecursiveTask<Collection<File>> {
        private File mFile;

        GetAllFile(File file) {
            this.mFile = file;
        }

        @Override
        protected Collection<File> compute() {
            List<File> fileList = new ArrayList<>();
            // A null or missing path yields an empty list and not an error, so the screen shows
            // the no-data state.
            if (mFile == null || !mFile.exists()) {
                return fileList;
            }
            if (mFile.isDirectory()) {
                // listFiles returns null on an I/O error or a denied read, and that case is
                // treated the same as an empty folder.
                File[] files = mFile.listFiles();
                if (files == null || files.length <= 0) {
                    return fileList;
                }
                for (int i = 0; i < files.length; i++) {
                    File file = files[i];
                    fileList.add(file);
                }
            } else {
                fileList.add(mFile);
            }
            return fileList;
        }
    }


    /**
     * 选择文件
     */
    public void selectFile(File file) {
        // Tapping the same file twice leaves its path out of checklist again. For example, tapping
        // a.txt gives [a.txt], and tapping it again gives [].
        if (checklist == null) {
            checklist = new ArrayList<>();
        }
        if (checklist.contains(file.getPath())) {
            checklist.remove(file.getPath());
        } else {
            checklist.add(file.getPath());
        }
        // Redraws the rows so each checkbox reads the new state through fileCheck.
        fileAdapter.notifyDataSetChanged();
    }

    /**
     * Reports whether a path is checked. It returns false before the first selection, while
     * checklist is still null.
     */
    private boolean fileCheck(String path) {
        if (checklist != null) {
            if (checklist.contains(path)) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    private class FileAdapter extends MyBaseAdapter<File> {

        FileAdapter(Context context) {
            super(context);
        }


        @Override
        public View convertToView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled through the tag, and only a freshly inflated row looks up its
            // child views.
            ViewHolder viewHolder;
            if (null == convertView) {
                viewHolder = new ViewHolder();
                convertView = mInflater.inflate(
                        R.layout.filepick_file_item, parent, false);
                viewHolder.name = (TextView) convertView.findViewById(R.id.fileName);
                viewHolder.size = (TextView) convertView.findViewById(R.id.size);
                viewHolder.icon = (ImageView) convertView.findViewById(R.id.icon);
                viewHolder.checkbox = (CheckBox) convertView.findViewById(R.id.checkbox);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            final File info = getItem(position);
            // Asks the file system to grant the owner read and write permission on the file each
            // time its row is bound. The boolean results are ignored.
            info.setWritable(true);
            info.setReadable(true);
            viewHolder.name.setText(info.getName());
            if (info.isFile()) {
                viewHolder.checkbox.setVisibility(View.VISIBLE);
                // The name is lower-cased before matching, so "Budget.XLSX" gets the spreadsheet
                // icon. Files ending in .pdf share the Word icon, and any unlisted extension gets
                // the unknown icon.
                if (info.getName().toLowerCase().endsWith(".txt")
                        || info.getName().toLowerCase().endsWith(".java")
                        || info.getName().toLowerCase().endsWith(".xml")
                        || info.getName().toLowerCase().endsWith(".json")
                        || info.getName().toLowerCase().endsWith(".css")
                        || info.getName().toLowerCase().endsWith(".html")) {
                    viewHolder.icon.setImageResource(R.drawable.txtfile_icon);
                } else if (info.getName().toLowerCase().endsWith(".xlsx")
                        || info.getName().toLowerCase().endsWith(".xltx")
                        || info.getName().toLowerCase().endsWith(".xls")) {
                    viewHolder.icon.setImageResource(R.drawable.excelfile_icon);
                } else if (info.getName().toLowerCase().endsWith(".zip") || info.getName().toLowerCase().endsWith(".rar")) {
                    viewHolder.icon.setImageResource(R.drawable.zipfile_icon);
                } else if (info.getName().toLowerCase().endsWith(".doc")
                        || info.getName().toLowerCase().endsWith(".pdf")
                        || info.getName().toLowerCase().endsWith(".docx")) {
                    viewHolder.icon.setImageResource(R.drawable.wordfile_icon);
                } else if (info.getName().toLowerCase().endsWith(".ppt") || info.getName().toLowerCase().endsWith(".pptx")) {
                    viewHolder.icon.setImageResource(R.drawable.pptfile_icon);
                } else {
                    viewHolder.icon.setImageResource(R.drawable.unkownfile_icon);
                }
                try {
                    // Shows the size and the modification time as "size,date". If formatting
                    // throws, the row shows "0B" instead.
                    viewHolder.size.setText(String.format("%1$s,%2$s", FileUtils.convertFileSize(info.length()), CalendarUtil.formatDateToString(new Date(info.lastModified()), "yyyy-MM-dd HH:mm")));
                } catch (Exception ee) {
                    viewHolder.size.setText(String.format("%1$dB", 0));
                }
                // The checkbox only reflects checklist. Taps reach selectFile through the list's
                // item listener.
                viewHolder.checkbox.setChecked(fileCheck(info.getPath()));
            } else {
                // Folders hide the checkbox and show the folder icon. Tapping one opens it.
                viewHolder.checkbox.setVisibility(View.GONE);
                viewHolder.icon.setImageResource(R.drawable.folder);
            }
            return convertView;
        }

        /**
         * Holds the row's views so that recycled rows skip the findViewById lookups.
         */
        class ViewHolder {
            TextView name, size;
            ImageView icon;
            CheckBox checkbox;
        }
    }
}

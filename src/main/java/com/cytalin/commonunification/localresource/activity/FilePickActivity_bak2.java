/*
 * Lets the user browse local storage and pick one file, then returns that file's path to the
 * caller. Startup checks storage permissions; once they are granted it lists the app's download
 * folder. The user can tap a folder to open it, use the back bar to go up, or use the dropdown to
 * switch between the download folder and the storage root. Typing in the search box filters the
 * last loaded listing by name. Three fields are shared by these handlers: listAll holds the
 * unfiltered listing, currentFile the open folder, and select the chosen source.
 */
package com.cytalin.commonunification.localresource.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.cytalin.commonunification.utils.OnItemClickProxy;
import com.cytalin.commonunification.utils.PermissionUtil;
import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.instantmessage.base.task.AsyncTask;
import com.cytalin.instantmessage.base.utils.CalendarUtil;
import com.cytalin.instantmessage.base.utils.FileUtils;
import com.cytalin.instantmessage.base.utils.LogUtils;
import com.cytalin.instantmessage.base.utils.ObjectUtils;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.collections.Predicate;

/**
 * Description: 文件选择
 */
public class FilePickActivity_bak2 extends CommonActivity{

    private PullToRefreshListView listview_common;
    private FileAdapter fileAdapter;
    private ClearEditText et_search_file;
    /**
     * Unfiltered result of the most recent listing, replaced whole in getAllFile1's onPostExecute;
     * searchFile reads it but never changes it, so clearing the search can rebuild the full list.
     */
    private List<File> listAll = new ArrayList<>();
    private KeyboardListenRelativeLayout rel_keyboard;
    private NetStatusView net_status_view;
    private LeftTxtRightIconView xiala_select;
    /**
     * Default folder listed after permissions are granted, when the "app" source is chosen, and
     * when the search is cleared while no folder is open.
     */
    private String appDownloadPath = FileDownloadUtils.getTargetFilePath(FileDownloadUtils.getDefaultSaveRootPath() + "/download",false,null);
    private String storagePath = "/sdcard";
    private LinearLayout linear_pre_path;
    private TextView folderName;
    /**
     * Folder the user has opened; null means the download-folder view, where the back bar is
     * hidden and a cleared search falls back to appDownloadPath.
     */
    private File currentFile = null;
    /**
     * Source currently chosen in the dropdown; it starts with option type "app", which matches the
     * download folder listed first, and is passed to the pop view so it can show the current
     * choice.
     */
    private FunctionItem select = new FunctionItem(-1,CommonApplication.getAppImp().getApplicationName() + "下载的文件","app");
    /**
     * Opaque value taken from the launching intent and handed back unchanged in the result, so the
     * caller can match the picked file to its own request.
     */
    private Object currentData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.filepick_activity);
        setLightStatusBar(R.id.view_actionbar_status);
        super.onCreate(savedInstanceState);
        currentData = getIntent().getSerializableExtra("currentData");

        setActionBarTitle("选择文件", R.id.title);
        setActionbarIcon(R.drawable.back, R.id.left_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        fileAdapter = new FileAdapter(context);
        listview_common.setMode(PullToRefreshBase.Mode.DISABLED);
        listview_common.setAdapter(fileAdapter);
        listview_common.setOnItemClickListener(new OnItemClickProxy(1000L, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A folder tap descends into it and shows the back bar with its full path; a file
                // tap ends the activity with that file as the result.
                File file = (File) parent.getAdapter().getItem(position);
                if (file.isDirectory()){
                    currentFile = file;
                    getAllFile1(currentFile.getAbsolutePath());
                    linear_pre_path.setVisibility(View.VISIBLE);
                    folderName.setText(file.getAbsolutePath());
                } else {
                    setResult(file);
                }
            }
        }, null));


        // The first listing is loaded only along the permission path (checkPermissionResult or
        // onActivityResult), not directly here.
        checkMyPermission();

        et_search_file.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any non-empty text triggers a name filter over listAll; clearing the text
                // reloads from disk the open folder, or the download folder when none is open.
                if (et_search_file.length() > 0) {
                    searchFile();
                } else{
                    if (currentFile != null){
                        getAllFile1(currentFile.getAbsolutePath());
                    } else {
                        getAllFile1(appDownloadPath);
                    }

                }

            }
        });

        et_search_file.setRel_keyboard(rel_keyboard);

        //重新加载
        net_status_view.setReloadListener(new NetStatusView.ReloadListner() {

            @Override
            public void reload() {
                // Reload from the status view reruns the whole permission flow rather than listing
                // directly, so a permission granted meanwhile is picked up.
                checkMyPermission();
            }
        });

        xiala_select.setTextData(CommonApplication.getAppImp().getApplicationName() + "下载的文件");
        xiala_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                xiala_select.setSelected(!xiala_select.isSelected());
                new SelectFileFromPopView(FilePickActivity_bak2.this,select).showAsDropDown(v, new BasePopWindow.PopWindowCallBack() {
                    @Override
                    public void tipCallBack(Object... objs) {
                        // The pop view returns the chosen FunctionItem as the first callback
                        // argument; its option type decides between the app download folder and
                        // storagePath.
                        select = (FunctionItem)objs[0];
                        xiala_select.setTextData(select.getTitle());
                        if ("app".equals(select.getOptionType())){
                            getAllFile1(appDownloadPath);
                            // Clearing currentFile puts the view back at the download folder, so
                            // the back bar stays hidden and a cleared search reloads
                            // appDownloadPath.
                            currentFile = null;
                            linear_pre_path.setVisibility(View.GONE);
                        } else {
                            // Choosing storage opens storagePath as currentFile, so a folder tap
                            // followed by the back bar climbs back up to it.
                            currentFile = new File(storagePath);
                            folderName.setText(storagePath);
                            getAllFile1(storagePath);
                        }
                    }
                });
            }
        });

        linear_pre_path.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going up lists the parent and shows its path. The bar hides itself once the
                // parent is storagePath or the root. currentFile moves up only when a parent exists.
                if (currentFile != null && currentFile.getParent() != null){
                    folderName.setText(currentFile.getParent());
                    getAllFile1(currentFile.getParent());
                    if (currentFile.getParent() != null){
                        if (currentFile.getParent().equals(storagePath) || currentFile.getParentFile().getParent() == null){
                            linear_pre_path.setVisibility(View.GONE);
                        }
                        currentFile = new File(currentFile.getParent());
                    }
                }
            }
        });

    }

    /**
     * From Android R onward, asks for read access and all-files access only if one of them is
     * denied (checkSelfPermission gives a negative value, PERMISSION_DENIED, for a denial). The
     * request code is derived from MANAGE_EXTERNAL_STORAGE. Below R it always requests read
     * access, and the listing then loads from onRequestPermissionsResult.
     */
    private void checkMyPermission() {
        String[] permissions = null;
        boolean flag = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
            flag = true;
            permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.MANAGE_EXTERNAL_STORAGE};
            for (String permission: permissions){
                int result = ContextCompat.checkSelfPermission(this,permission);
                LogUtils.paintE(true,permission + " is " + result,this);
                if (result < 0){
                    flag = false;
                    break;
                }
            }
            if (!flag){
                ActivityCompat.requestPermissions(this,permissions,PermissionUtil.PermissionCode.getPermissionCode(Manifest.permission.MANAGE_EXTERNAL_STORAGE));
            }
        } else {
            permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
            ActivityCompat.requestPermissions(this,permissions,PermissionUtil.PermissionCode.getPermissionCode(Manifest.permission.READ_EXTERNAL_STORAGE));
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (PermissionUtil.PermissionCode.getPermissionCode(Manifest.permission.READ_EXTERNAL_STORAGE) == requestCode){
            LogUtils.paintE(true,"onActivityResult=============requestCode=" + requestCode,this);
            LogUtils.paintE(true,"onActivityResult=============resultCode=" + resultCode,this);
            checkPermissionResult(Manifest.permission.READ_EXTERNAL_STORAGE,requestCode);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager()) {
            net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_LOADING);
            getAllFile1(appDownloadPath);
        } else {
            checkPermissionResult(Manifest.permission.MANAGE_EXTERNAL_STORAGE,requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtils.paintE(true, "requestCode is " + requestCode, this);
        // Only the first permission in the request is checked; on R and above that is
        // READ_EXTERNAL_STORAGE, since checkMyPermission lists it first.
        if (permissions.length > 0) {
            checkPermissionResult(permissions[0], requestCode);
        }
    }

    /**
     * There are three outcomes. Denied with no rationale to show is treated as refused for good,
     * and a dialog offers the app's settings page. Denied with a rationale asks again with the
     * same request code. Granted shows the loading state and lists the download folder. Example:
     * the user picked "don't ask again", so shouldShowRequestPermissionRationale is false,
     * checkSelfPermission is -1, and isAlwaysRefused becomes true.
     */
    private void checkPermissionResult(String permission,final int requestCode){
        int result = 1;
        boolean isAlwaysRefused = false;
        boolean show = ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
        result = ContextCompat.checkSelfPermission(this, permission);
        LogUtils.paintE(true,permission + " is " + result + "=========show is " + show,this);
        if (result < 0) {
            result = 0;
            if (!show) {
                isAlwaysRefused = true;
            }
        } else {
            result = 1;
        }
        if (isAlwaysRefused) {
            //提示设置界面权限
            HintDialog hintDialog = new HintDialog(this,PermissionUtil.PermissionDesc.getPermissionDesc(permission),"", "去设置", true);
            hintDialog.tipShow(new BaseDialog.TipCallBack() {
                @Override
                public void tipCallBack(Object obj) {
                    // The settings page is opened with the same request code, so the return lands
                    // in onActivityResult and can recheck the matching permission.
                    CommonApplication.getAppImp().getAppDetailSettingIntent(FilePickActivity_bak2.this,requestCode);
                }
            });


        } else if (result == 0) {
            // Asking again uses the same request code, so its answer comes back through
            // onRequestPermissionsResult into this method once more.
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);

        } else {
            net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_LOADING);
            getAllFile1(appDownloadPath);
        }

    }

    /**
     * Builds list rows for File items, reusing inflated rows through a ViewHolder stored in the
     * view tag.
     */
    private class FileAdapter extends MyBaseAdapter<File> {

        FileAdapter(Context context) {
            super(context);
        }

        @Override
        public View convertToView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.filepick_file_item, parent, false);
                viewHolder.name = (TextView) convertView.findViewById(R.id.fileName);
                viewHolder.size = (TextView) convertView.findViewById(R.id.size);
                viewHolder.icon = (ImageView) convertView.findViewById(R.id.icon);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            File file = (File) getItem(position);
            file.setWritable(true);
            file.setReadable(true);
            viewHolder.name.setText(file.getName());
            // Regular files get an icon chosen from the lower-cased name suffix (so "A.PDF"
            // matches ".pdf") and a "size,yyyy-MM-dd HH:mm" line; directories and other entries
            // get only an icon.
            if (file.isFile()) {
                if (file.getName().toLowerCase().endsWith(".txt") || file.getName().toLowerCase().endsWith(".java") || file.getName().toLowerCase().endsWith(".xml")
                        || file.getName().toLowerCase().endsWith(".json") || file.getName().toLowerCase().endsWith(".css") || file.getName().toLowerCase().endsWith(".html")) { // 普通文件
                    viewHolder.icon.setImageResource(R.drawable.txtfile_icon);
                } else if (file.getName().toLowerCase().endsWith(".xlsx") || file.getName().toLowerCase().endsWith(".xltx")|| file.getName().toLowerCase().endsWith(".xls")) {
                    viewHolder.icon.setImageResource(R.drawable.excelfile_icon);
                } else if (file.getName().toLowerCase().endsWith(".zip")) {
                    viewHolder.icon.setImageResource(R.drawable.zipfile_icon);
                } else if (file.getName().toLowerCase().endsWith(".rar")) {
                    viewHolder.icon.setImageResource(R.drawable.zipfile_icon);
                } else if (file.getName().toLowerCase().endsWith(".pdf")) {
                    viewHolder.icon.setImageResource(R.drawable.wordfile_icon);
                } else if (file.getName().toLowerCase().endsWith(".doc") || file.getName().toLowerCase().endsWith(".docx")) {
                    viewHolder.icon.setImageResource(R.drawable.wordfile_icon);
                } else if (file.getName().toLowerCase().endsWith(".ppt") || file.getName().toLowerCase().endsWith(".pptx")) {
                    viewHolder.icon.setImageResource(R.drawable.pptfile_icon);
                } else {
                    viewHolder.icon.setImageResource(R.drawable.unkownfile_icon);
                }

                // If formatting the size or date throws, the row shows "0B" built from this zero
                // value.
                int size = 0;
                try {
                    viewHolder.size.setText(String.format("%1$s,%2$s", FileUtils.convertFileSize(file.length()),
                            CalendarUtil.formatDateToString(new Date(file.lastModified()), "yyyy-MM-dd HH:mm")));
                } catch (Exception e) {
                    viewHolder.size.setText(String.format("%1$dB", size));

                }

            } else {
                if (file.isDirectory()) {
                    viewHolder.icon.setImageResource(R.drawable.folder);
                } else {
                    viewHolder.icon.setImageResource(R.drawable.unkownfile_icon);
                }


            }
            return convertView;
        }

        class ViewHolder {
            TextView name;
            TextView size;
            ImageView icon;
        }

    }

    /**
     * Filters listAll, which holds only the entries of the last listed folder, with no recursion
     * into subfolders. Pattern.quote makes characters such as "." or "*" in the query match
     * literally, and find() accepts the query anywhere in the name, case-sensitively. Example:
     * query "a.b" matches "xa.bz" but not "axb". The adapter is cleared before the matches are
     * added, and the status view shows the empty state when nothing matches.
     */
    private void searchFile(){
        List<File> searchList = new ArrayList<>();
        // 搜索内容按普通文字匹配
        Pattern p = Pattern.compile(Pattern.quote(et_search_file.getText().toString()));

        for (File file:listAll){
            Matcher m = p.matcher(file.getName());
            if (m.find()){
                searchList.add(file);
            }
        }

        fileAdapter.clear();
        fileAdapter.addData(searchList);
        if (fileAdapter.getCount() > 0){
            net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_SUCCESS_HAS_DATA);
        } else {
            net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_SUCCESS_NO_DATA);
        }
    }

    /**
     * Reads the folder in a background task, then replaces listAll and the adapter contents in
     * onPostExecute. Each call starts an independent task, and each task writes its results into
     * its own loaded list.
     */
    private void getAllFile1(final String path) {
        AsyncTask<Void,Void,Void> task = new AsyncTask<Void, Void, Void>() {
            private final List<File> loaded = new ArrayList<>();

            @Override
            protected Void doInBackground(Void... params) {
                ForkJoinPool pool = new ForkJoinPool();
                File file = new File(path);
                // GetAllFile runs as a single task in the pool and yields the direct children of
                // path, or path itself when it is a file.
                Collection<File> collection = pool.invoke(new FilePickActivity_bak2.GetAllFile(file));
                Collection<File> listFile =  ObjectUtils.checkList(new ArrayList<>(collection), new Predicate() {
                    @Override
                    public boolean evaluate(Object object) {
                        File file = (File)object;
                        // Keeps entries that are not hidden and can be read; dot-prefixed names
                        // are hidden on Android, so these never appear.
                        return !file.isHidden() && file.canRead();
                    }
                });

                ArrayList<File> listFileTime = new ArrayList<>(listFile);
                // 按修改时间倒序
                Collections.sort(listFileTime, new Comparator<File>() {
                    @Override
                    public int compare(File o1, File o2) {
                        // Long.compare on swapped arguments orders newest first without
                        // subtracting timestamps; for example, times 200 and 100 list the 200
                        // entry before the 100 entry.
                        return Long.compare(o2.lastModified(), o1.lastModified());
                    }
                });
                loaded.addAll(listFileTime);
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                listAll.clear();
                listAll.addAll(loaded);
                fileAdapter.clear();
                fileAdapter.addData(listAll);
                // The status view switches between the has-data and no-data states based on the
                // final adapter count, replacing the loading state set before the load.
                if (fileAdapter.getCount() > 0){
                    net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_SUCCESS_HAS_DATA);
                } else {
                    net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_SUCCESS_NO_DATA);
                }
            }
        };
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    }

    /**
     * Despite being a RecursiveTask it never forks. It returns the immediate children of a
     * directory, the file itself for a non-directory, or an empty list when the file is null, does
     * not exist, or listFiles returns null.
     */
    private class GetAllFile extends RecursiveTask<Collection<File>> {

        private File mFile;

        GetAllFile(File file) {
            mFile = file;
        }

        @Override
        protected Collection<File> compute() {
            List<File> fileList = new ArrayList<>();
            if (mFile != null && mFile.exists()){
                if (mFile.isDirectory()) {
                    File[] children = mFile.listFiles();
                    if (children != null && children.length > 0) {
                        for (File f : children) {
                            fileList.add(f);
                        }
                    }
                } else {
                    fileList.add(mFile);
                }
            }

            return fileList;
        }
    }


    /**
     * Finishes with RESULT_OK, putting the picked file's path in "data" and echoing the incoming
     * "currentData" extra back under the same key.
     */
    public void setResult(File data){
        Intent intent = new Intent();
        intent.putExtra("data",data.getPath());
        intent.putExtra("currentData", (Serializable)currentData);
        setResult(RESULT_OK, intent);
        finish();
    }

}

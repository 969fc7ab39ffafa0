/*
 * Shows and clears two local caches. The chat cache is the imgCache and voice folders plus the
 * current user's cached user and identity rows; the resource cache is the download folder. Sizes
 * are measured by background tasks on the thread pool executor and written to the two size labels
 * as each task finishes. Each clear action asks for confirmation, deletes, then reruns its own
 * size task. A separate path asks PackageManager for package stats by reflection; its observer
 * hands the result through mHandler, which writes the data size to the same label the download
 * size uses.
 */
package com.cytalin.unification.usermanagement.ui.setting.activity;

import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.commonunification.dialog.HintDialog;
import com.cytalin.commonunification.ui.actionbarview.ActionBarView;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.instantmessage.base.base.CustomTabEntity;
import com.cytalin.instantmessage.base.utils.FileUtils;
import com.cytalin.instantmessage.base.utils.LogUtils;
import com.cytalin.unification.usermanagement.R;
import com.cytalin.unification.usermanagement.app.UnificationUserManagementApp;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbIdentityService;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbUserService;
import com.cytalin.unificationapilibrary.user.db.entity.DbIdentityEntity;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationmanagement.library.customview.BaseDialog;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import java.io.File;
import java.lang.reflect.Method;

/**
 * 缓存管理
 *
 */
public class CacheManagementActivity extends CommonActivity {

    private ActionBarView actionbar;
    private TextView tv_cache_clear, tv_cache_data_size, tv_chat_data_clear, tv_chat_data_size;

    /**
     * The handler is created on the thread that builds the activity. The stats observer is called
     * from another thread and posts message 1 here, so the label is changed on the handler's
     * thread. When the parcel is missing, the label is set to empty text rather than left alone.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    StringBuilder cacheSize = new StringBuilder();
                    PackageStats stats = msg.getData().getParcelable("PackageStats");
                    if (stats != null) {
                        // Only dataSize is shown, formatted by FileUtils.convertFileSize. The
                        // other sizes in the stats are ignored.
                        String size = FileUtils.convertFileSize(stats.dataSize);
                        cacheSize.append(size);
                    }
                    tv_cache_data_size.setText(cacheSize);
                    break;
                default:
            }
        }
    };
    /**
     * This Bundle key is shared by the observer and the handler. The handler reads the same text
     * as a literal, so the two must change together.
     */
    private static final String ATTR_PACKAGE_STATS = "PackageStats";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.cache_management_layout);
        super.onCreate(savedInstanceState);
        actionbar.setLightStatusBar();
        setListener();
        // Both size tasks start on creation and run in parallel, so the labels fill in whichever
        // order the tasks finish.
        getChatDataSizeByLocal();
        getOtherDataSizeByLocal();
    }

    private void setListener() {
        actionbar.setOnTabSelectListener(new ActionBarView.OnActionBarClickListener() {
            @Override
            public void onActionBarClick(View view, CustomTabEntity customTabEntity) {
                finish();
            }
        });
        tv_chat_data_clear.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HintDialog dialog = new HintDialog(CacheManagementActivity.this, "确定清理聊天缓存吗?", true);
                dialog.tipShow(new BaseDialog.TipCallBack() {
                    @Override
                    public void tipCallBack(Object tipData) {
                        // Deletes the two folders that getChatDataSizeByLocal measures, plus the
                        // current login user's rows in the user and identity tables, then
                        // remeasures. The database rows are not counted in the displayed size.
                        String imgCachePath = FileDownloadUtils.getTargetFilePath(FileDownloadUtils.getDefaultSaveRootPath() + "/imgCache", false, null);
                        FileUtils.deleteFolderFile(imgCachePath, true);
                        String voicePath = FileDownloadUtils.getTargetFilePath(FileDownloadUtils.getDefaultSaveRootPath() + "/voice", false, null);
                        FileUtils.deleteFolderFile(voicePath, true);
                        DbUserService.getInstance(UnificationUserManagementApp.getAppImp().getApplication(), DbUser.class).deleteUserListByCurrentLoginUser(UnificationUserManagementApp.getAppImp().getUserId());
                        DbIdentityService.getInstance(UnificationUserManagementApp.getAppImp().getApplication(), DbIdentityEntity.class).deleteIdentityByCurrentLoginUser(UnificationUserManagementApp.getAppImp().getUserId());
                        getChatDataSizeByLocal();
                    }
                });
            }
        }, null));

        tv_cache_clear.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HintDialog dialog = new HintDialog(CacheManagementActivity.this, "确定清理缓存资源吗?", true);
                dialog.tipShow(new BaseDialog.TipCallBack() {
                    @Override
                    public void tipCallBack(Object tipData) {
                        // Only the download folder is deleted, the same folder
                        // getOtherDataSizeByLocal measures, and a fresh measurement follows.
                        String downloadPath = FileDownloadUtils.getTargetFilePath(FileDownloadUtils.getDefaultSaveRootPath() + "/download", false, null);
                        FileUtils.deleteFolderFile(downloadPath, true);
                        getOtherDataSizeByLocal();
                    }
                });
            }
        }, null));
    }

    private void getChatDataSizeByLocal() {
        new com.cytalin.instantmessage.base.task.AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                // The chat total is the sum of the imgCache and voice folders, formatted
                // once. For example, 2 MB + 1 MB is shown as one 3 MB figure.
                String imgCachePath = FileDownloadUtils.getTargetFilePath(FileDownloadUtils.getDefaultSaveRootPath() + "/imgCache", false, null);
                long imgCacheSize = FileUtils.getFolderSize(new File(imgCachePath));
                String voiceCachePath = FileDownloadUtils.getTargetFilePath(FileDownloadUtils.getDefaultSaveRootPath() + "/voice", false, null);
                long voiceCacheSize = FileUtils.getFolderSize(new File(voiceCachePath));

                return FileUtils.convertFileSize(imgCacheSize + voiceCacheSize);
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                // The text is set in onPostExecute rather than in doInBackground, so the view is
                // only touched after the background work returns.
                tv_chat_data_size.setText(s);
            }
        }.executeOnExecutor(com.cytalin.instantmessage.base.task.AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void getOtherDataSizeByLocal() {
        new com.cytalin.instantmessage.base.task.AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {

                String downloadCachePath = FileDownloadUtils.getTargetFilePath(FileDownloadUtils.getDefaultSaveRootPath() + "/download", false, null);
                long downloadCacheSize = FileUtils.getFolderSize(new File(downloadCachePath));
                // A single folder is measured, so for example 5 MB in the download folder is shown
                // as 5 MB on the resource label.
                return FileUtils.convertFileSize(downloadCacheSize);
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                tv_cache_data_size.setText(s);
            }
        }.executeOnExecutor(com.cytalin.instantmessage.base.task.AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void getpkginfo(String pkgname) {
        PackageManager pm = this.getPackageManager();
        try {
            // getPackageSizeInfo is hidden from the public SDK, so it is looked up by reflection.
            // The result arrives later through PkgSizeObserver, not as a return value. Any
            // failure, including an exception thrown inside the call, is caught and only logged,
            // and the label is left unchanged.
            Method getPackageSizeInfo = pm.getClass().getMethod("getPackageSizeInfo", String.class, IPackageStatsObserver.class);
            getPackageSizeInfo.invoke(pm, pkgname, new PkgSizeObserver());

        } catch (Exception ex) {
            LogUtils.paintE(true, "error=" + ex.getMessage(), this);
        }
    }


    /**
     * This is an inner class so it can reach mHandler. It copies the stats into a Bundle under
     * ATTR_PACKAGE_STATS and ignores the succeeded flag, so a failed query still posts whatever
     * stats it received.
     */
    class PkgSizeObserver extends IPackageStatsObserver.Stub {

        @Override
        public void onGetStatsCompleted(PackageStats pStats, boolean succeeded) {
            Message msg = mHandler.obtainMessage(1);
            Bundle data = new Bundle();
            data.putParcelable(ATTR_PACKAGE_STATS, pStats);
            msg.setData(data);
            mHandler.sendMessage(msg);
        }
    }
}

/*
 * Shows a list of UploadFile entries through a NewAddFileShowAdapter and turns the adapter's row
 * actions into outside callbacks or file handling. The view registers itself as the adapter's
 * OnAddFileListener. An add action goes out through OpenPickFileListener, and a delete action goes
 * out through UiShowCallBack. A download action either previews the file in PictureShowDialog or
 * downloads it with FileDownloader and then opens it. Both outside listeners are optional and
 * null-checked, so nothing happens until the host sets them.
 */
package com.cytalin.commonunification.showImg.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.cytalin.commonunification.app.CommonApplication;
import com.cytalin.commonunification.dialog.PictureShowDialog;
import com.cytalin.commonunification.showImg.adapter.NewAddFileShowAdapter;
import com.cytalin.commonunification.showImg.entity.UploadFile;
import com.cytalin.commonunification.utils.UserInfoUtils;
import com.cytalin.instantmessage.base.utils.FileUtils;
import com.cytalin.instantmessage.library.R;
import com.cytalin.unificationapilibrary.card.entity.FileEntity;
import com.cytalin.unificationmanagement.library.customview.ListViewForScrollView;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件选择展示
 */
public class NewAddFileShowView extends FrameLayout implements NewAddFileShowAdapter.OnAddFileListener {
    /**
     * Created once in initView and never replaced; every data and button-visibility method here
     * delegates to it.
     */
    private NewAddFileShowAdapter commonImageAddAdapter;

    /**
     * In this view only delFile calls this callback, and it always passes null.
     */
    public interface UiShowCallBack {
        void uploadUiCallBack(UploadFile uploadFile);
    }

    private UiShowCallBack uiShowCallBack;

    /**
     * The view does no file picking itself; pickFile forwards here and does nothing if no listener
     * is set.
     */
    public interface OpenPickFileListener {
        void openPickFile();
    }

    private OpenPickFileListener openPickFileListener;

    public NewAddFileShowView(Context context) {
        super(context);
        initView(context, null);
    }

    public NewAddFileShowView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView(context, attributeSet);
    }

    private void initView(Context context, AttributeSet attributeSet) {
        inflate(context, R.layout.new_add_file_listview_layout, this);
        ListViewForScrollView listViewForScrollView = findViewById(R.id.listview_file);
        listViewForScrollView.setAdapter(commonImageAddAdapter = new NewAddFileShowAdapter(context));
        commonImageAddAdapter.notifyDataSetChanged();
        // Registering this view lets adapter row taps reach addFile, delFile and downloadFile
        // below.
        commonImageAddAdapter.setOnAddFileListener(this);
    }

    /**
     * 设置下载按钮
     */
    public void setShowDownload(boolean showDownBtn) {
        commonImageAddAdapter.setShowDownBtn(showDownBtn);
    }

    /**
     * 设置删除按钮是否显示
     */
    public void setShowDelBtn(boolean showDelBtn) {
        commonImageAddAdapter.setShowDelBtn(showDelBtn);
    }

    /**
     * 添加一条文件数据
     */
    public void addData(UploadFile filePath) {
        // Appends to whatever the adapter already holds, unlike the list overload, which replaces
        // it.
        commonImageAddAdapter.addData(filePath);
    }

    /**
     * 添加数据
     */
    public void addData(List<UploadFile> listData) {
        //清空数据
        commonImageAddAdapter.clear();
        // Because the adapter is cleared first, passing an empty list leaves the view empty.
        commonImageAddAdapter.addData(listData);
    }

    /**
     * 获取所有的数据
     */
    public List<UploadFile> getAllData() {
        return commonImageAddAdapter.getList();
    }

    @Override
    public void addFile() {
        pickFile();
    }

    @Override
    public void delFile() {
        // The deleted row is not passed on, so the callback gets no UploadFile, only a null.
        if (uiShowCallBack != null)
            uiShowCallBack.uploadUiCallBack(null);
    }

    @Override
    public void downloadFile(UploadFile file) {
        String fileName = file.getFileName();
        // The branch below depends only on the suffix code that FileUtils returns for the file
        // name.
        String type = FileUtils.getFileSuffix(fileName);
        // For code "1" the file is shown straight from its stored path in PictureShowDialog,
        // starting at index 0, and nothing is downloaded.
        if ("1".equals(type)) {
            List<FileEntity> filePathList = new ArrayList<>();
            FileEntity fileEntity = new FileEntity();
            fileEntity.setShowPath(file.getFilePath());
            filePathList.add(fileEntity);
            new PictureShowDialog(getContext(), filePathList, false, 0).tipShow();
        } else {
            //下载文件
            String fileUrl = CommonApplication.getAppImp().getLoginTokenInfoBusinessUrl("") + "/storage/unauth/download/" + file.getFileId();

            String path = FileDownloadUtils.getDefaultSaveRootPath();//得到默认保存目录
            String pathRoot = path + "/download";
            //通过连接和文件名获取到要保存文件的名称
            String filePath = FileDownloadUtils.getTargetFilePath(pathRoot, true, fileName);
            FileDownloader
                    .getImpl()
                    .create(fileUrl)
                    .setPath(filePath)
                    .setListener(new FileDownloadListener() {
                        @Override
                        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        }

                        @Override
                        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        }

                        @Override
                        protected void completed(BaseDownloadTask task) {
                            // Code "2" is viewed on the server by fileId, so the file just
                            // downloaded is not used in this branch.
                            if ("2".equals(type)) {
                                //查看文档
                                UserInfoUtils.readFileInWeb(getContext(), CommonApplication.getAppImp().getLoginTokenInfoBusinessUrl(""), file.getFileId());
                            } else {
                                // Any other type: the downloaded file opens in an app of the phone.
                                UserInfoUtils.readFile(getContext(), filePath);
                            }
                        }

                        @Override
                        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                        }

                        @Override
                        protected void error(BaseDownloadTask task, Throwable e) {
                            // Only a failure gives feedback; pending, progress, paused and warn
                            // are left empty, so no progress is shown.
                            ToastUtil.showToast(getContext(), "下载失败");
                        }

                        @Override
                        protected void warn(BaseDownloadTask task) {
                        }
                    }).start();
        }
    }

    /**
     * Public so a host can open the picker directly; addFile reaches the same call.
     */
    public void pickFile() {
        if (openPickFileListener != null)
            openPickFileListener.openPickFile();
    }

    public void setUiShowCallBack(UiShowCallBack uiShowCallBack) {
        this.uiShowCallBack = uiShowCallBack;
    }

    public void setOpenPickFileListener(OpenPickFileListener openPickFileListener) {
        this.openPickFileListener = openPickFileListener;
    }
}

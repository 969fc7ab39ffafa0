package com.cytalin.unificationimmodule.ui.chatrecord.adapter;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.cytalin.commonunification.dialog.PictureShowDialog;
import com.cytalin.commonunification.dialog.QPopuWindow;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.commonunification.utils.UserInfoUtils;
import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.instantmessage.base.utils.BitmapUtil;
import com.cytalin.instantmessage.base.utils.CalendarUtil;
import com.cytalin.instantmessage.base.utils.FileUtils;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.card.entity.FileEntity;
import com.cytalin.unificationapilibrary.im.chat.ImChatRequestApi;
import com.cytalin.unificationapilibrary.im.chat.entity.ImChatMessageEntity;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.app.ImApplication;
import com.cytalin.unificationimmodule.databinding.RowReceivedFileBinding;
import com.cytalin.unificationimmodule.databinding.RowSentPictureBinding;
import com.cytalin.unificationmanagement.library.customview.FunctionItem;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationroot.event.EventBusObject;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import de.greenrobot.event.EventBus;
import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import org.apache.commons.collections.map.LinkedMap;

public class MessageAdapter extends MyBaseAdapter<ImChatMessageEntity> {

    private String sessionType;

    private String messageGatewayUrl;

    //单独处理文件上传
    private Map<String, String> singleMap = new LinkedMap();
    private int rawX, rawY;

    private static String getDownloadTargetPath(String fileName) {
        if (fileName == null) {
            return null;
        }
        String name = new File(fileName).getName();
        if (name.isEmpty() || ".".equals(name) || "..".equals(name)) {
            return null;
        }
        return FileDownloadUtils.getTargetFilePath(FileDownloadUtils.getDefaultSaveRootPath() + "/download", true, name);
    }


    private View handleImgMessageSent(final ImChatMessageEntity message, final int position, View convertView, ViewGroup parent) {
        RowSentPictureBinding binding;
        View view;
        if (convertView == null) {
            binding = DataBindingUtil.inflate(mInflater, R.layout.row_sent_picture, parent, false);
            view = binding.getRoot();
            view.setTag(binding);
        } else {
            view = convertView;
            binding = (RowSentPictureBinding) view.getTag();
        }
        //用户基本信息设置
        setCommonData(message, null, binding.ivUserhead, binding.tvCurReadMember, binding.timestamp,binding.ivSelected, position);
        if ("2".equals(sessionType)) {
            binding.scardviewMessageCurrentCompany.setVisibility(View.VISIBLE);
            binding.tvMessageCurrentCompany.setText(message.getEnterpriseName());
        } else {
            binding.scardviewMessageCurrentCompany.setVisibility(View.GONE);
        }

        String messageContent = message.getMessageContent();
        String localFileExtra = message.getLocalFileExtra();
        final Map map = new Gson().fromJson(messageContent, Map.class);
        final Map localMap = new Gson().fromJson(localFileExtra, Map.class);


        if ("0".equals(message.getSendStatus())) {
            binding.ivSending.setVisibility(View.VISIBLE);
            binding.ivSending.setImageResource(R.drawable.unification_uilibrary_module_ic_loading);
            BitmapUtil.showImgage("file:/" + localMap.get("localPath"), ImApplication.imgDisplayImgOption, binding.frameImg, binding.ivSendPicture, 300, true);

            //进行图片上传处理
            if (!singleMap.containsKey(message.getMessageId())) {
                //上传本地文件
                uploadFile(message, localMap, true);
                singleMap.put(message.getMessageId(), "");
            }

        } else if ("-1".equals(message.getSendStatus())) {
            binding.ivSending.setVisibility(View.VISIBLE);
            binding.ivSending.setImageResource(R.drawable.msg_resend);
            singleMap.remove(message.getMessageId());
            BitmapUtil.showImgage("file:/" + localMap.get("localPath"), ImApplication.imgDisplayImgOption, binding.frameImg, binding.ivSendPicture, 300, true);
        } else if ("1".equals(message.getSendStatus())) {
            binding.ivSending.setVisibility(View.GONE);
            if (map != null) {//从云获取文件
                BitmapUtil.showImgage(ImChatRequestApi.getImgShowUrl(StringUtils.isEmpty((String) map.get("messageGatewayUrl")) ? messageGatewayUrl : (String) map.get("messageGatewayUrl"), (String) map.get("fileId")), ImApplication.imgDisplayImgOption, binding.frameImg, binding.ivSendPicture, 350, true);
            } else {
                //显示错误图片
                BitmapUtil.showImgage(ImChatRequestApi.getImgShowUrl("", ""), ImApplication.imgDisplayImgOption, binding.frameImg, binding.ivSendPicture, 300, true);
            }
        } else {
            binding.ivSending.setVisibility(View.GONE);
            if (map != null) {//从云获取文件
                BitmapUtil.showImgage(ImChatRequestApi.getImgShowUrl(StringUtils.isEmpty((String) map.get("messageGatewayUrl")) ? messageGatewayUrl : (String) map.get("messageGatewayUrl"), (String) map.get("fileId")), ImApplication.imgDisplayImgOption, binding.frameImg, binding.ivSendPicture, 350, true);
            } else {
                //显示错误图片
                BitmapUtil.showImgage(ImChatRequestApi.getImgShowUrl("", ""), ImApplication.imgDisplayImgOption, binding.frameImg, binding.ivSendPicture, 300, true);
            }
        }

        binding.ivSending.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //重新发送消息
                message.setSendStatus("0");
                notifyDataSetChanged();
            }
        }, null));


        binding.ivSendPicture.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {

                List<FunctionItem> sizeGroup = new ArrayList<>();
                sizeGroup.add(new FunctionItem(R.drawable.opt_zhuanfa, "转发", 2));
                sizeGroup.add(new FunctionItem(R.drawable.opt_delete, "删除", 6));

                sizeGroup.add(new FunctionItem(R.drawable.opt_duoxuan, "多选", 8));
                if(ImApplication.getAppImp().getUserId().equals(message.getFromObjectId())) {//自己的消息,才有撤回功能
                    Date date1 = CalendarUtil.stringToDateTime(CalendarUtil.getCurrentByString());
                    Date date2 = CalendarUtil.stringToDateTime(message.getSendTime());
                    long diffMin = (date1.getTime() - date2.getTime()) / 1000 / 60;
                    if (diffMin < 2) {
                        sizeGroup.add(new FunctionItem(R.drawable.opt_chehui, "撤回", 7));
                    }
                }

                QPopuWindow.getInstance(mContext).builder
                        .bindView(view, position)
                        .setPopupItemList(sizeGroup)
                        .setPointers(rawX, rawY)
                        .setOnPopuListItemClickListener(new QPopuWindow.OnPopuListItemClickListener() {
                            @Override
                            public void onPopuListItemClick(View container, int position, int clickPosition, FunctionItem item) {
                                final int type = item.getType();
                                if (2 == type) {//转发
                                    goForwardMessageIntent(message);
                                } else if (6 == type) {
                                    deleteMessage(message);
                                }else if (7 == type) {
                                    chehuiMessage(message);
                                }else if (8 == type) {
                                    EventBus.getDefault().post(new EventBusObject("notification_chat_ui_select_mode"));
                                }
                            }
                        }).show();
                return true;
            }
        });


        //点击查看大图
        binding.ivSendPicture.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<FileEntity> photoList = new ArrayList<>();
                FileEntity entity = new FileEntity();
                if ("1".equals(message.getSendStatus())) {
                    if (map != null) {//从云获取文件
                        entity.setShowPath(ImChatRequestApi.getImgShowUrl(StringUtils.isEmpty((String) map.get("messageGatewayUrl")) ? messageGatewayUrl : (String) map.get("messageGatewayUrl"), (String) map.get("fileId")));
                    }
                } else {
                    entity.setShowPath("file:/" + localMap.get("localPath"));
                }
                photoList.add(entity);
                PictureShowDialog pictureShowDialog = new PictureShowDialog(mContext, photoList, false, 0);
                pictureShowDialog.tipShow();
            }
        }, null));
        return view;
    }

    /**
     * 处理接收到的文件消息
     */
    private View handleFileMessageReceived(final ImChatMessageEntity message, final int position, View convertView, ViewGroup parent) {
        RowReceivedFileBinding binding;
        View view;
        if (convertView == null) {
            binding = DataBindingUtil.inflate(mInflater, R.layout.row_received_file, parent, false);
            view = binding.getRoot();
            view.setTag(binding);
        } else {
            view = convertView;
            binding = (RowReceivedFileBinding) view.getTag();
        }

        //用户基本信息设置
        setCommonData(message, binding.tvUserid, binding.ivUserhead, binding.tvCurReadMember, binding.timestamp,binding.ivSelected, position);
        if ("2".equals(sessionType)) {
            binding.scardviewMessageCurrentCompany.setVisibility(View.VISIBLE);
            binding.tvMessageCurrentCompany.setText(message.getEnterpriseName());
        } else {
            binding.scardviewMessageCurrentCompany.setVisibility(View.GONE);
        }

        String messageContent = message.getMessageContent();
        String localFileExtra = message.getLocalFileExtra();
        try {
            final Map map = new Gson().fromJson(messageContent, Map.class);
            final Map localMap = new Gson().fromJson(localFileExtra, Map.class);
            binding.tvFileName.setText((String) map.get("fileName"));
            double fileSize = 0;
            try {
                fileSize = Double.parseDouble(map.get("fileSize") + "");
            } catch (Exception e) {
            }

            long longFileSize = 0;
            try {
                longFileSize = BigDecimal.valueOf(fileSize).longValue();
            } catch (Exception e) {
            }
            final String formatSize = FileUtils.convertFileSize(longFileSize);
            if (longFileSize > 0) {
                binding.tvFileSize.setText(formatSize);
                binding.tvFileSize.setVisibility(View.VISIBLE);
            } else {
                binding.tvFileSize.setVisibility(View.GONE);
            }


            binding.llFileContainer.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    List<FunctionItem> sizeGroup = new ArrayList<>();
                    sizeGroup.add(new FunctionItem(R.drawable.opt_zhuanfa, "转发", 2));
                    sizeGroup.add(new FunctionItem(R.drawable.opt_delete, "删除", 6));
                    sizeGroup.add(new FunctionItem(R.drawable.opt_duoxuan, "多选", 8));
                    sizeGroup.add(new FunctionItem(R.drawable.opt_download, "下载", 9));
                    if(ImApplication.getAppImp().getUserId().equals(message.getFromObjectId())) {//自己的消息,才有撤回功能
                        Date date1 = CalendarUtil.stringToDateTime(CalendarUtil.getCurrentByString());
                        Date date2 = CalendarUtil.stringToDateTime(message.getSendTime());
                        long diffMin = (date1.getTime() - date2.getTime()) / 1000 / 60;
                        if (diffMin < 2) {
                            sizeGroup.add(new FunctionItem(R.drawable.opt_chehui, "撤回", 7));
                        }
                    }
                    QPopuWindow.getInstance(mContext).builder
                            .bindView(view, position)
                            .setPopupItemList(sizeGroup)
                            .setPointers(rawX, rawY)
                            .setOnPopuListItemClickListener(new QPopuWindow.OnPopuListItemClickListener() {
                                @Override
                                public void onPopuListItemClick(View container, int position, int clickPosition, FunctionItem item) {
                                    final int type = item.getType();
                                    if (2 == type) {//转发
                                        goForwardMessageIntent(message);
                                    } else if (6 == type) {
                                        deleteMessage(message);
                                    }else if (7 == type) {
                                        chehuiMessage(message);
                                    }else if (8 == type) {
                                        EventBus.getDefault().post(new EventBusObject("notification_chat_ui_select_mode"));
                                    }else if (9 == type) {//下载
                                        //去下载
                                        final String fileName = (String) map.get("fileName");
                                        final String fileType = FileUtils.getFileSuffix(fileName);

                                        String downLoadUrl = ImChatRequestApi.getChatFileDownloadUrl(StringUtils.isEmpty((String) map.get("messageGatewayUrl")) ? messageGatewayUrl : (String) map.get("messageGatewayUrl"), (String) map.get("fileId"));
                                        //下载文件
                                        final String path = getDownloadTargetPath(fileName);
                                        if (path == null) {
                                            ToastUtil.showToast(mContext, "下载失败");
                                            return;
                                        }

                                        FileDownloader.getImpl().create(downLoadUrl)
                                                .setPath(path)
                                                .setListener(new FileDownloadListener() {
                                                    @Override
                                                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                                                    }

                                                    @Override
                                                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                                                    }

                                                    @Override
                                                    protected void completed(BaseDownloadTask task) {

                                                        if ("2".equals(fileType)) {
                                                            UserInfoUtils.readFileInWeb(mContext, StringUtils.isEmpty((String) map.get("messageGatewayUrl")) ? messageGatewayUrl : (String) map.get("messageGatewayUrl"), (String) map.get("fileId"));
                                                        } else
                                                        {
                                                            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                                                            intent.setType("*/*");
                                                            intent.addCategory(Intent.CATEGORY_OPENABLE);
                                                            mContext.startActivity(intent);
                                                        }

                                                    }

                                                    @Override
                                                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                                                    }

                                                    @Override
                                                    protected void error(BaseDownloadTask task, Throwable e) {
                                                        ToastUtil.showToast(mContext, "下载失败");
                                                    }

                                                    @Override
                                                    protected void warn(BaseDownloadTask task) {

                                                    }
                                                }).start();
                                    }
                                }
                            }).show();
                    return true;
                }
            });
            binding.llFileContainer.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final String fileName = (String) map.get("fileName");
                    final String type = FileUtils.getFileSuffix(fileName);
                    if ("1".equals(type)) { //查看图片
                        List<FileEntity> photoList = new ArrayList<>();
                        FileEntity entity = new FileEntity();
                        if ("1".equals(message.getSendStatus())) {
                            entity.setShowPath(ImChatRequestApi.getImgShowUrl(StringUtils.isEmpty((String) map.get("messageGatewayUrl")) ? messageGatewayUrl : (String) map.get("messageGatewayUrl"), (String) map.get("fileId")));
                        } else {
                            entity.setShowPath("file:/" + localMap.get("localPath"));
                        }
                        photoList.add(entity);
                        PictureShowDialog pictureShowDialog = new PictureShowDialog(mContext, photoList, false, 0);
                        pictureShowDialog.tipShow();
                    } else { //下载文件
                        String downLoadUrl = ImChatRequestApi.getChatFileDownloadUrl(StringUtils.isEmpty((String) map.get("messageGatewayUrl")) ? messageGatewayUrl : (String) map.get("messageGatewayUrl"), (String) map.get("fileId"));
                        //下载文件
                        final String path = getDownloadTargetPath(fileName);
                        if (path == null) {
                            ToastUtil.showToast(mContext, "下载失败");
                            return;
                        }

                        FileDownloader.getImpl().create(downLoadUrl)
                                .setPath(path)
                                .setListener(new FileDownloadListener() {
                                    @Override
                                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                                    }

                                    @Override
                                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                                    }

                                    @Override
                                    protected void completed(BaseDownloadTask task) {

                                        if ("2".equals(type)) {
                                            UserInfoUtils.readFileInWeb(mContext, StringUtils.isEmpty((String) map.get("messageGatewayUrl")) ? messageGatewayUrl : (String) map.get("messageGatewayUrl"), (String) map.get("fileId"));
                                        } else
                                        {
                                            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                                            intent.setType("*/*");
                                            intent.addCategory(Intent.CATEGORY_OPENABLE);
                                            mContext.startActivity(intent);
                                        }
                                    }

                                    @Override
                                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                                    }

                                    @Override
                                    protected void error(BaseDownloadTask task, Throwable e) {
                                        ToastUtil.showToast(mContext, "下载失败");
                                    }

                                    @Override
                                    protected void warn(BaseDownloadTask task) {

                                    }
                                }).start();
                    }
                }
            }, null));
        } catch (Exception e) {

        }
        return view;
    }
    
}

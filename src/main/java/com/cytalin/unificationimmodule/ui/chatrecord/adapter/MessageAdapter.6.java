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
import com.cytalin.instantmessage.base.utils.CalendarUtil;
import com.cytalin.instantmessage.base.utils.ColorUtil;
import com.cytalin.instantmessage.base.utils.FileUtils;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.card.entity.FileEntity;
import com.cytalin.unificationapilibrary.im.chat.ImChatRequestApi;
import com.cytalin.unificationapilibrary.im.chat.entity.ImChatMessageEntity;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.app.ImApplication;
import com.cytalin.unificationimmodule.databinding.RowReceivedLocationBinding;
import com.cytalin.unificationimmodule.databinding.RowSentFileBinding;
import com.cytalin.unificationimmodule.databinding.RowSentLocationBinding;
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
import java.util.List;
import java.util.Map;
import org.apache.commons.collections.map.LinkedMap;

/**
 * Adapter for the chat message list. Builds the row views of the message types, wires up
 * their status icons, long-press popup menus and click handling.
 */
public class MessageAdapter extends MyBaseAdapter<ImChatMessageEntity> {
    private String sessionType;
    private int rawX;
    private int rawY;
    /**
     * Fallback gateway for file and image URLs when a message's content has no
     * "messageGatewayUrl".
     */
    private String messageGatewayUrl;

    // Message ids whose sending was already started, so a rebind does not send them again
    private Map<String, String> singleMap = new LinkedMap();

    /**
     * Keeps only the last path segment, so "docs/a/report.pdf" becomes "report.pdf" and the file
     * lands directly in the download folder. A null name stays null.
     */
    private static String downloadFileName(String fileName) {
        return fileName == null ? null : new File(fileName).getName();
    }

    /**
     * Builds or rebinds a file row that the current user sent. The send status picks the icon and
     * the data source for the name, and status "0" also starts the upload.
     */
    private View handleFileMessageSent(final ImChatMessageEntity message, final int position, View contentView,
            ViewGroup parent) {
        RowSentFileBinding binding;
        // The binding is kept in the view's tag so a recycled row skips inflation. The caller must
        // pass only views that were inflated by this same method, or the cast below fails.
        if (contentView == null) {
            binding = DataBindingUtil.inflate(mInflater, R.layout.row_sent_file, parent, false);
            contentView = binding.getRoot();
            contentView.setTag(binding);
        } else {
            binding = (RowSentFileBinding) contentView.getTag();
        }

        // The bubble is tinted on every bind from the theme's primary color, so a theme change
        // takes effect on the next redraw.
        binding.llFileContainer.getBackground()
                .setTint(ColorUtil.convertToColorInt(
                        UserInfoUtils.getTintColorByPrimaryColor(UserInfoUtils.getThemeValue("colorRes.primary"),
                                9, "tint")));

        setCommonData(message, null, binding.ivUserhead, binding.tvCurReadMember, binding.timestamp,
                binding.ivSelected, position);

        // Session type "2" shows which enterprise the message came from. Other types hide that
        // card, which a recycled view may still be showing.
        if ("2".equals(sessionType)) {
            binding.scardviewMessageCurrentCompany.setVisibility(View.VISIBLE);
            binding.tvMessageCurrentCompany.setText(message.getEnterpriseName());
        } else {
            binding.scardviewMessageCurrentCompany.setVisibility(View.GONE);
        }

        {
            //1.消息内容
            String messageContent = message.getMessageContent();
            // For the sender's own messages in status "0" or "-1", localFileExtra must be JSON
            // with "fileName", and "localPath" for image preview, because localmap is read without
            // a null check.
            final String localFileExtra = message.getLocalFileExtra();
            // messageContent must be a JSON object. Gson returns null for null input, and the
            // later map.get calls would then throw.
            final Map<String, Object> map = new Gson().fromJson(messageContent, Map.class);
            //获取本地文件路径
            final Map<String, Object> localmap = new Gson().fromJson(localFileExtra, Map.class);

            // The branch compares the sender id with the current user id. Only the sender's own
            // messages get status icons, retry and upload.
            if (ImApplication.getAppImp().getUserId().equals(message.getFromObjectId())) {
                //发送者是自己
                if ("0".equals(message.getSendStatus())) {//发送中
                    binding.ivSending.setVisibility(View.VISIBLE);
                    binding.ivSending.setImageResource(R.drawable.unification_uilibrary_module_ic_loading);

                    // While sending, or after a failure, the name comes from the local file data.
                    // Once the message is sent, it comes from the message content.
                    binding.tvFileName.setText((String) localmap.get("fileName"));
                    // Gson reads JSON numbers in a Map as Double, so 2048 comes back as 2048.0 and
                    // the text is "2048.0". A missing key gives the text "null", the parse throws,
                    // and the size stays 0.
                    double fileSize = 0;
                    try {
                        fileSize = Double.parseDouble(map.get("fileSize") + "");
                    } catch (Exception e) {
                    }
                    // BigDecimal.valueOf throws on NaN or Infinity, which parseDouble accepts.
                    // That is why this step has its own try. Any fraction is cut off: 1536.9
                    // becomes 1536.
                    long longFileSize = 0;
                    try {
                        longFileSize = BigDecimal.valueOf(fileSize).longValue();
                    } catch (Exception e) {
                    }
                    String fileSize1 = FileUtils.convertFileSize(longFileSize);
                    // A size of 0, whether missing or unparseable, hides the size label instead of
                    // showing "0".
                    if (longFileSize > 0) {
                        binding.tvFileSize.setText(fileSize1);
                        binding.tvFileSize.setVisibility(View.VISIBLE);
                    } else {
                        binding.tvFileSize.setVisibility(View.GONE);
                    }

                    // Starts the upload only the first time a sending row is bound. getView runs
                    // again on every scroll and on every notifyDataSetChanged, and without this
                    // check each rebind would start another upload of the same file.
                    if (!singleMap.containsKey(message.getMessageId())) {
                        uploadFile(message, localmap, false);
                        singleMap.put(message.getMessageId(), "");
                    }

                } else if ("-1".equals(message.getSendStatus())) {//发送失败
                    binding.ivSending.setVisibility(View.VISIBLE);
                    binding.ivSending.setImageResource(R.drawable.msg_resend);

                    binding.tvFileName.setText((String) localmap.get("fileName"));
                    // Dropping the id on failure lets a later retry go through the check above.
                    // The retry sets the status back to "0", and the next bind then starts a new
                    // upload.
                    singleMap.remove(message.getMessageId());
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
                    String fileSize1 = FileUtils.convertFileSize(longFileSize);
                    if (longFileSize > 0) {
                        binding.tvFileSize.setText(fileSize1);
                        binding.tvFileSize.setVisibility(View.VISIBLE);
                    } else {
                        binding.tvFileSize.setVisibility(View.GONE);
                    }

                } else if ("1".equals(message.getSendStatus())) {//成功
                    binding.ivSending.setVisibility(View.GONE);

                    // Status "1" and unknown statuses read the name from the message content,
                    // which no longer needs the local file data.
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
                    String fileSize1 = FileUtils.convertFileSize(longFileSize);
                    if (longFileSize > 0) {
                        binding.tvFileSize.setText(fileSize1);
                        binding.tvFileSize.setVisibility(View.VISIBLE);
                    } else {
                        binding.tvFileSize.setVisibility(View.GONE);
                    }
                } else {
                    binding.ivSending.setVisibility(View.GONE);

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
                    String fileSize1 = FileUtils.convertFileSize(longFileSize);
                    if (longFileSize > 0) {
                        binding.tvFileSize.setText(fileSize1);
                        binding.tvFileSize.setVisibility(View.VISIBLE);
                    } else {
                        binding.tvFileSize.setVisibility(View.GONE);
                    }
                }

                // A tap sets the status to "0" and redraws the list, and the "0" branch then
                // starts the upload. The listener is also set while the row is sending or sent, so
                // a tap there also redraws the row as sending, but singleMap blocks a second
                // upload for an id it still holds.
                binding.ivSending.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        message.setSendStatus("0");
                        notifyDataSetChanged();
                    }
                }, null));

            } else {
                //发送者是别人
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
                String fileSize1 = FileUtils.convertFileSize(longFileSize);
                if (longFileSize > 0) {
                    binding.tvFileSize.setText(fileSize1);
                    binding.tvFileSize.setVisibility(View.VISIBLE);
                } else {
                    binding.tvFileSize.setVisibility(View.GONE);
                }
            }
        }

        binding.llFileContainer.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                List<FunctionItem> functionItems = new ArrayList<>();
                functionItems.add(new FunctionItem(R.drawable.opt_zhuanfa, "转发", 2));
                functionItems.add(new FunctionItem(R.drawable.opt_delete, "删除", 6));
                functionItems.add(new FunctionItem(R.drawable.opt_duoxuan, "多选", 8));
                functionItems
                        .add(new FunctionItem(R.drawable.opt_download, "下载", 9));
                // The recall item is shown only to the sender, for less than two whole minutes.
                // The millisecond difference is divided with integer division: 119,999 ms gives 1
                // and shows the item, while 120,000 ms gives 2 and hides it. A send time later
                // than the current time gives a negative value, which also shows it.
                if (ImApplication.getAppImp().getUserId().equals(message.getFromObjectId())) {
                    //发送者是自已
                    if ((CalendarUtil.stringToDateTime(CalendarUtil.getCurrentByString()).getTime()
                            - CalendarUtil
                            .stringToDateTime(
                                    message.getSendTime()).getTime()) / 1000 / 60 < 2) {
                        functionItems.add(new FunctionItem(R.drawable.opt_chehui, "撤回", 7));
                    }
                }

                // The popup is placed at rawX and rawY, not at the view's own position.
                QPopuWindow popuWindow = QPopuWindow.getInstance(mContext);
                popuWindow.builder.bindView(v, position).setPopupItemList(functionItems).setPointers(rawX, rawY)
                        .setOnPopuListItemClickListener(new QPopuWindow.OnPopuListItemClickListener() {
                            @Override
                            public void onPopuListItemClick(View itemView, int itemIndex, int customIndex,
                                    FunctionItem item) {
                                // The branches use the item's type code and not itemIndex, because
                                // the recall item is optional and positions shift. The codes are 2
                                // forward, 6 delete, 7 recall, 8 multi-select and 9 download.
                                final int type = item.getType();
                                if (2 == type) {//转发
                                    goForwardMessageIntent(message);
                                } else if (6 == type) {//删除
                                    deleteMessage(message);
                                } else if (7 == type) {//撤回
                                    chehuiMessage(message);
                                } else if (8 == type) {//多选
                                    // Multi-select only posts an event, and the chat screen
                                    // switches into selection mode itself.
                                    EventBus.getDefault().post(new EventBusObject("notification_chat_ui_select_mode"));
                                } else if (9 == type) {//下载
                                    String fileName = (String) map.get("fileName");
                                    final String suffix = FileUtils.getFileSuffix(fileName);

                                    // A gateway URL inside the message content takes precedence
                                    // over the adapter's messageGatewayUrl. The field is used only
                                    // when the message's own value is empty.
                                    String path = ImChatRequestApi
                                            .getChatFileDownloadUrl(StringUtils
                                                    .isEmpty((String) map.get("messageGatewayUrl")) ? messageGatewayUrl
                                                    : (String) map.get("messageGatewayUrl"), (String) map.get("fileId"));
                                    // With pathAsDirectory set to true, the name is joined to the
                                    // "/download" folder under the library's default save root.
                                    String targetFilePath = FileDownloadUtils
                                            .getTargetFilePath(FileDownloadUtils.getDefaultSaveRootPath()
                                                    + "/download", true, downloadFileName(fileName));
                                    FileDownloader.getImpl().create(path).setPath(targetFilePath)
                                            .setListener(new FileDownloadListener() {
                                                @Override
                                                protected void pending(BaseDownloadTask task, int soFarBytes,
                                                        int totalBytes) {
                                                }

                                                @Override
                                                protected void progress(BaseDownloadTask task, int currentProgress,
                                                        int totalBytes) {
                                                }

                                                @Override
                                                protected void completed(BaseDownloadTask task) {
                                                    // For suffix "2", the file is opened through
                                                    // readFileInWeb using the gateway URL and fileId,
                                                    // not the downloaded copy. Other types open the
                                                    // system content picker.
                                                    if ("2".equals(suffix)) {
                                                        UserInfoUtils
                                                                .readFileInWeb(mContext, StringUtils
                                                                        .isEmpty((String) map.get("messageGatewayUrl"))
                                                                        ? messageGatewayUrl
                                                                        : (String) map.get("messageGatewayUrl"),
                                                                        (String) map.get("fileId"));
                                                    } else {
                                                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                                                        intent.setType("*/*");
                                                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                                                        mContext.startActivity(intent);
                                                    }
                                                }

                                                @Override
                                                protected void paused(BaseDownloadTask task, int soFarBytes,
                                                        int totalBytes) {
                                                }

                                                @Override
                                                protected void error(BaseDownloadTask task, Throwable e) {
                                                    // Only errors are reported to the user. Pending,
                                                    // progress, pause and warn callbacks are left empty.
                                                    ToastUtil.showToast(mContext, "下载失败");
                                                }

                                                @Override
                                                protected void warn(BaseDownloadTask task) {
                                                }
                                            }).start();
                                }
                            }
                        }).show();

                // Returning true consumes the long press, so the click listener does not also fire
                // and start a download.
                return true;
            }
        });

        // The download on tap repeats the menu's download path, but images open in a preview
        // dialog instead.
        binding.llFileContainer.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String fileName = (String) map.get("fileName");
                String suffix = FileUtils.getFileSuffix(fileName);

                if ("1".equals(suffix)) {//图片类型
                    List<FileEntity> fileList = new ArrayList<>();
                    FileEntity fileEntity = new FileEntity();
                    // Only a message in status "1" is shown from the server. Any other status
                    // builds a "file:/" path from localmap's "localPath".
                    if ("1".equals(message.getSendStatus())) {//已发送
                        fileEntity.setShowPath(ImChatRequestApi
                                .getImgShowUrl(StringUtils.isEmpty((String) map.get("messageGatewayUrl"))
                                        ? messageGatewayUrl
                                        : (String) map.get("messageGatewayUrl"), (String) map.get("fileId")));
                    } else {
                        fileEntity
                                .setShowPath("file:/" + localmap.get("localPath"));
                    }
                    fileList.add(fileEntity);
                    new PictureShowDialog(mContext, fileList, false, 0).tipShow();
                } else {
                    String path = ImChatRequestApi
                            .getChatFileDownloadUrl(
                                    StringUtils.isEmpty((String) map.get("messageGatewayUrl")) ? messageGatewayUrl
                                            : (String) map.get("messageGatewayUrl"), (String) map.get("fileId"));
                    String targetFilePath = FileDownloadUtils
                            .getTargetFilePath(FileDownloadUtils.getDefaultSaveRootPath() + "/download", true,
                                    downloadFileName(fileName));
                    FileDownloader.getImpl().create(path).setPath(targetFilePath)
                            .setListener(new FileDownloadListener() {
                                @Override
                                protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                                }

                                @Override
                                protected void progress(BaseDownloadTask task, int currentProgress, int totalBytes) {
                                }

                                @Override
                                protected void completed(BaseDownloadTask task) {
                                    if ("2".equals(suffix)) {
                                        UserInfoUtils.readFileInWeb(mContext, StringUtils
                                                .isEmpty((String) map.get("messageGatewayUrl")) ? messageGatewayUrl
                                                : (String) map.get("messageGatewayUrl"), (String) map.get("fileId"));
                                    } else {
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

        return contentView;
    }

    /**
     * Builds or rebinds a received location row. A tap opens the map when the content has
     * coordinates under "pt".
     */
    private View handleLocationMessageReceived(final ImChatMessageEntity message, final int position, View contentView,
            ViewGroup parent) {
        RowReceivedLocationBinding binding;
        if (contentView == null) {
            binding = DataBindingUtil.inflate(mInflater, R.layout.row_received_location, parent, false);
            contentView = binding.getRoot();
            contentView.setTag(binding);
        } else {
            binding = (RowReceivedLocationBinding) contentView.getTag();
        }

        setCommonData(message, binding.tvUserid, binding.ivUserhead, binding.tvCurReadMember, binding.timestamp,
                binding.ivSelected, position);

        if ("2".equals(sessionType)) {
            binding.scardviewMessageCurrentCompany.setVisibility(View.VISIBLE);
            binding.tvMessageCurrentCompany.setText(message.getEnterpriseName());
        } else {
            binding.scardviewMessageCurrentCompany.setVisibility(View.GONE);
        }

        String messageContent = message.getMessageContent();

        final Map<String, Object> map = new Gson().fromJson(messageContent, Map.class);

        // A missing "name" shows the text "null", because the value is joined to an empty string.
        binding.tvLocation.setText("" + map.get("name"));

        binding.tvLocation.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                List<FunctionItem> functionItems = new ArrayList<>();
                functionItems.add(new FunctionItem(R.drawable.opt_zhuanfa, "转发", 2));
                functionItems.add(new FunctionItem(R.drawable.opt_delete, "删除", 6));
                functionItems.add(new FunctionItem(R.drawable.opt_duoxuan, "多选", 8));

                if (ImApplication.getAppImp().getUserId().equals(message.getFromObjectId())) {
                    //发送者是自已
                    if ((CalendarUtil.stringToDateTime(CalendarUtil.getCurrentByString()).getTime()
                            - CalendarUtil
                            .stringToDateTime(
                                    message.getSendTime()).getTime()) / 1000 / 60 < 2) {
                        functionItems.add(new FunctionItem(R.drawable.opt_chehui, "撤回", 7));
                    }
                }

                QPopuWindow popuWindow = QPopuWindow.getInstance(mContext);
                popuWindow.builder.bindView(v, position).setPopupItemList(functionItems).setPointers(rawX, rawY)
                        .setOnPopuListItemClickListener(new QPopuWindow.OnPopuListItemClickListener() {
                            @Override
                            public void onPopuListItemClick(View itemView, int itemIndex, int customIndex,
                                    FunctionItem item) {
                                final int type = item.getType();
                                if (2 == type) {//转发
                                    goForwardMessageIntent(message);
                                } else if (6 == type) {//删除
                                    deleteMessage(message);
                                } else if (7 == type) {//撤回

                                    chehuiMessage(message);
                                } else if (8 == type) {//多选
                                    EventBus.getDefault().post(new EventBusObject("notification_chat_ui_select_mode"));
                                }
                            }
                        }).show();

                return true;
            }
        });

        binding.tvLocation.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The cast is unchecked. If "long" or "lat" arrived as JSON numbers, Gson made
                    // them Double, and assigning them to String throws ClassCastException. A
                    // missing "lat" makes parseDouble throw. The catch then swallows the error and
                    // the tap does nothing.
                    Map<String, String> pt = (Map<String, String>) map.get("pt");
                    if (pt != null && pt.containsKey("long")) {
                        Intent intent = StartActivityTools.getActivityIntent(mContext, "BaiduMapActivity");
                        String longi = pt.get("long");
                        String lat = pt.get("lat");
                        intent.putExtra("longitude", Double.parseDouble(longi));
                        intent.putExtra("latitude", Double.parseDouble(lat));
                        mContext.startActivity(intent);
                    }
                } catch (Exception e) {
                }
            }
        }, null));

        return contentView;
    }

    /**
     * Builds or rebinds a location row that the current user sent. The status icon and the retry
     * tap work as in the file row, but sending goes through sendMessageInAdapter.
     */
    private View handleLocationMessageSent(final ImChatMessageEntity message, final int position, View contentView,
            ViewGroup parent) {
        RowSentLocationBinding binding;
        if (contentView == null) {
            binding = DataBindingUtil.inflate(mInflater, R.layout.row_sent_location, parent, false);
            contentView = binding.getRoot();
            contentView.setTag(binding);
        } else {
            binding = (RowSentLocationBinding) contentView.getTag();
        }

        binding.linearLocation.getBackground()
                .setTint(ColorUtil.convertToColorInt(
                        UserInfoUtils.getTintColorByPrimaryColor(UserInfoUtils.getThemeValue("colorRes.primary"),
                                9, "tint")));

        setCommonData(message, null, binding.ivUserhead, binding.tvCurReadMember, binding.timestamp,
                binding.ivSelected, position);

        if ("2".equals(sessionType)) {
            binding.scardviewMessageCurrentCompany.setVisibility(View.VISIBLE);
            binding.tvMessageCurrentCompany.setText(message.getEnterpriseName());
        } else {
            binding.scardviewMessageCurrentCompany.setVisibility(View.GONE);
        }

        String messageContent = message.getMessageContent();

        final Map<String, Object> map = new Gson().fromJson(messageContent, Map.class);

        if ("0".equals(message.getSendStatus())) {//发送中
            binding.ivSending.setVisibility(View.VISIBLE);
            binding.ivSending.setImageResource(R.drawable.unification_uilibrary_module_ic_loading);

            binding.tvLocation.setText("" + map.get("name"));

            // Same once-per-id rule as for files: a rebind while the status is "0" must not call
            // sendMessageInAdapter again.
            if (!singleMap.containsKey(message.getMessageId())) {
                sendMessageInAdapter(message);
                singleMap.put(message.getMessageId(), "");
            }

        } else if ("-1".equals(message.getSendStatus())) {//发送失败
            binding.ivSending.setVisibility(View.VISIBLE);
            binding.ivSending.setImageResource(R.drawable.msg_resend);

            binding.tvLocation.setText("" + map.get("name"));

        } else if ("1".equals(message.getSendStatus())) {//成功
            binding.ivSending.setVisibility(View.GONE);

            binding.tvLocation.setText("" + map.get("name"));
            // Here the id leaves singleMap only when the message reaches status "1". A failed
            // location message keeps its id, so after a retry tap the "0" branch shows it as
            // sending but does not send it.
            singleMap.remove(message.getMessageId());

        } else {
            binding.ivSending.setVisibility(View.GONE);
            binding.tvLocation.setText("" + map.get("name"));
        }

        // A tap resets the status to "0" and rebinds the row. A send happens only if the id is not
        // already in singleMap.
        binding.ivSending.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                message.setSendStatus("0");
                notifyDataSetChanged();
            }
        }, null));

        binding.tvLocation.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                List<FunctionItem> functionItems = new ArrayList<>();
                functionItems.add(new FunctionItem(R.drawable.opt_zhuanfa, "转发", 2));
                functionItems.add(new FunctionItem(R.drawable.opt_delete, "删除", 6));
                functionItems.add(new FunctionItem(R.drawable.opt_duoxuan, "多选", 8));
                if (ImApplication.getAppImp().getUserId().equals(message.getFromObjectId())) {
                    //发送者是自已
                    if ((CalendarUtil.stringToDateTime(CalendarUtil.getCurrentByString()).getTime()
                            - CalendarUtil
                            .stringToDateTime(
                                    message.getSendTime()).getTime()) / 1000 / 60 < 2) {
                        functionItems
                                .add(new FunctionItem(R.drawable.opt_chehui, "撤回", 7));
                    }
                }

                QPopuWindow popuWindow = QPopuWindow.getInstance(mContext);
                popuWindow.builder.bindView(v, position).setPopupItemList(functionItems).setPointers(rawX, rawY)
                        .setOnPopuListItemClickListener(new QPopuWindow.OnPopuListItemClickListener() {
                            @Override
                            public void onPopuListItemClick(View itemView, int itemIndex, int customIndex,
                                    FunctionItem item) {
                                final int type = item.getType();
                                if (2 == type) {//转发
                                    goForwardMessageIntent(message);
                                } else if (6 == type) {//删除
                                    deleteMessage(message);
                                } else if (7 == type) {//撤回
                                    chehuiMessage(message);
                                } else if (8 == type) {//多选
                                    EventBus.getDefault().post(new EventBusObject("notification_chat_ui_select_mode"));
                                }
                            }
                        }).show();

                return true;
            }
        });

        binding.tvLocation.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Map<String, String> pt = (Map<String, String>) map.get("pt");
                    if (pt != null && pt.containsKey("long")) {
                        Intent intent = StartActivityTools.getActivityIntent(mContext, "BaiduMapActivity");
                        String longi = pt.get("long");
                        String lat = pt.get("lat");
                        intent.putExtra("longitude", Double.parseDouble(longi));
                        intent.putExtra("latitude", Double.parseDouble(lat));
                        mContext.startActivity(intent);
                    }
                } catch (Exception e) {
                }
            }
        }, null));

        return contentView;
    }

}

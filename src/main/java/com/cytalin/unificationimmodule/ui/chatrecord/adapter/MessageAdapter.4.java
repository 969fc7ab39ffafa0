package com.cytalin.unificationimmodule.ui.chatrecord.adapter;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.cytalin.commonunification.dialog.CallPhoneDialog;
import com.cytalin.commonunification.dialog.PictureShowDialog;
import com.cytalin.commonunification.dialog.QPopuWindow;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.commonunification.utils.UserInfoUtils;
import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.instantmessage.base.utils.BitmapUtil;
import com.cytalin.instantmessage.base.utils.CalendarUtil;
import com.cytalin.instantmessage.base.utils.ColorUtil;
import com.cytalin.instantmessage.base.utils.DisplayUtil;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.card.entity.FileEntity;
import com.cytalin.unificationapilibrary.im.chat.ImChatRequestApi;
import com.cytalin.unificationapilibrary.im.chat.entity.ImChatMessageEntity;
import com.cytalin.unificationapilibrary.im.record.entity.ImRecord;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.app.ImApplication;
import com.cytalin.unificationimmodule.databinding.RowReceivedPictureBinding;
import com.cytalin.unificationimmodule.databinding.RowSentMessageBinding;
import com.cytalin.unificationimmodule.ui.chatrecord.dialog.BusinessInfoPop;
import com.cytalin.unificationimmodule.ui.chatrecord.dialog.TargetInfoPop;
import com.cytalin.unificationimmodule.util.LinkClickListener;
import com.cytalin.unificationimmodule.util.LinkMovementMethodEx;
import com.cytalin.unificationmanagement.library.customview.FunctionItem;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationroot.event.EventBusObject;

import de.greenrobot.event.EventBus;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.apache.commons.collections.map.LinkedMap;

/**
 * 聊天历史适配器
 */
public class MessageAdapter extends MyBaseAdapter<ImChatMessageEntity> {

    private Map<String, String> singleMap = new LinkedMap();
    private String messageGatewayUrl;
    private String loginTokenInfo;
    private ImRecord record;
    private String sessionType;


    private int rawX;
    private int rawY;

    private View handleTextMessageSent(final ImChatMessageEntity message, final int position, View convertView, ViewGroup parent) {
        final RowSentMessageBinding mBinding;
        if (convertView == null) {
            mBinding = DataBindingUtil.inflate(mInflater, R.layout.row_sent_message, parent, false);
            convertView = mBinding.getRoot();
            convertView.setTag(mBinding);
        } else {
            mBinding = (RowSentMessageBinding) convertView.getTag();
        }
        // 设置发送消息的背景颜色
        mBinding.tvChatcontent.getBackground().setTint(ColorUtil.convertToColorInt(UserInfoUtils.getTintColorByPrimaryColor(UserInfoUtils.getThemeValue("colorRes.primary"), 9, "tint")));
        setCommonData(message, null, mBinding.ivUserhead, mBinding.tvCurReadMember, mBinding.timestamp, mBinding.ivSelected, position);
        // 适配企业
        if ("2".equals(sessionType)) {
            mBinding.scardviewMessageCurrentCompany.setVisibility(View.VISIBLE);
            mBinding.tvMessageCurrentCompany.setText(message.getEnterpriseName());
        } else {
            mBinding.scardviewMessageCurrentCompany.setVisibility(View.GONE);
        }
        String content = StringUtils.replaceSomeString2(message.getMessageContent());
        content = content.replaceAll("&nbsp;", " ").replaceAll("<br>", "\n");
        mBinding.tvChatcontent.setSpanText(content);
        if (!StringUtils.isBlank(message.getBusinessType()) && message.getBusinessType().equals("1000")) {
            mBinding.linearTarget.setVisibility(View.VISIBLE);
        } else {
            mBinding.linearTarget.setVisibility(View.GONE);
        }
        if (!StringUtils.isBlank(message.getBusinessType()) && message.getBusinessType().equals("0001")) {
            mBinding.linearRelBusiness.setVisibility(View.VISIBLE);
        } else {
            mBinding.linearRelBusiness.setVisibility(View.GONE);
        }
        mBinding.linearTarget.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                TargetInfoPop targetInfoPop = new TargetInfoPop(mContext, message.getBusinessArgs());
                float upHeight = rawY;
                float downHeight = DisplayUtil.heightPixels - rawY;
                if (upHeight < getViewHeight(targetInfoPop.getContentView())) {
                    targetInfoPop.showAsDropDown(mBinding.tvChatcontent);
                } else if (downHeight < getViewHeight(targetInfoPop.getContentView())) {
                    targetInfoPop.showAsDropDown(mBinding.tvChatcontent, rawX - DisplayUtil.widthPixels / 2 - 20, -mBinding.tvChatcontent.getHeight() - getViewHeight(targetInfoPop.getContentView()));
                } else {
                    targetInfoPop.showAsDropDown(mBinding.tvChatcontent, rawX - DisplayUtil.widthPixels / 2 - 20, -mBinding.tvChatcontent.getHeight() - getViewHeight(targetInfoPop.getContentView()));
                }
            }
        });
        mBinding.linearRelBusiness.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                BusinessInfoPop businessInfoPop = new BusinessInfoPop(mContext, message.getBusinessArgs());
                float upHeight = rawY;
                float downHeight = DisplayUtil.heightPixels - rawY;
                if (upHeight < getViewHeight(businessInfoPop.getContentView())) {
                    businessInfoPop.showAsDropDown(mBinding.tvChatcontent);
                } else if (downHeight < getViewHeight(businessInfoPop.getContentView())) {
                    businessInfoPop.showAsDropDown(mBinding.tvChatcontent, rawX - DisplayUtil.widthPixels / 2 - 20, -mBinding.tvChatcontent.getHeight() - getViewHeight(businessInfoPop.getContentView()));
                } else {
                    businessInfoPop.showAsDropDown(mBinding.tvChatcontent, rawX - DisplayUtil.widthPixels / 2 - 20, -mBinding.tvChatcontent.getHeight() - getViewHeight(businessInfoPop.getContentView()));
                }
            }
        });
        mBinding.tvChatcontent.setMovementMethod(new LinkMovementMethodEx(new LinkClickListener() {
            @Override
            public boolean onLinkClick(String url) {
                if (!StringUtils.isBlank(url)) {

                    if (url.startsWith("tel")) {
                        CallPhoneDialog dialog = new CallPhoneDialog(mContext, url.substring(url.lastIndexOf(":") + 1));
                        dialog.tipShow();
                    } else {
                        Intent intent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
                        intent.putExtra("loginTokenInfo", loginTokenInfo);
                        intent.putExtra("showNativeActionbar", "1");
                        intent.putExtra("url", url);
                        intent.putExtra("tokenFlag", "1");
                        intent.putExtra("setNativeTitle", true);
                        intent.putExtra("supportZoom", true);
                        mContext.startActivity(intent);
                    }
                }
                return true;
            }
        }));
        if (ImApplication.getAppImp().getUserId().equals(message.getFromObjectId())) {
            if ("0".equals(message.getSendStatus())) {// 发送中状态
                mBinding.ivSending.setVisibility(View.VISIBLE);
                mBinding.ivSending.setImageResource(R.drawable.unification_uilibrary_module_ic_loading);
                if (!singleMap.containsKey(message.getMessageId())) {
                    sendMessageInAdapter(message);
                    singleMap.put(message.getMessageId(), "");
                }
            } else if ("-1".equals(message.getSendStatus())) {// 最近一次消息发送过程中失败了
                mBinding.ivSending.setVisibility(View.VISIBLE);
                mBinding.ivSending.setImageResource(R.drawable.msg_resend);
                singleMap.remove(message.getMessageId());
            } else if ("1".equals(message.getSendStatus())) {// 发送成功
                mBinding.ivSending.setVisibility(View.GONE);
            } else {
                mBinding.ivSending.setVisibility(View.GONE);
            }
            mBinding.ivSending.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    message.setSendStatus("0");
                    notifyDataSetChanged();
                }
            }, null));
        }
        // 长按文字弹出菜单
        mBinding.tvChatcontent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                List<FunctionItem> actionItems = new ArrayList<>();
                actionItems.add(new FunctionItem(R.drawable.opt_copy, "复制", 1));
                actionItems.add(new FunctionItem(R.drawable.opt_zhuanfa, "转发", 2));
                actionItems.add(new FunctionItem(R.drawable.opt_task, "任务", 3));
                if (StringUtils.isBlank(message.getBusinessType())) {
                    actionItems.add(new FunctionItem(R.drawable.opt_relationbus, "关联业务", 10));
                }
                actionItems.add(new FunctionItem(R.drawable.opt_delete, "删除", 6));
                actionItems.add(new FunctionItem(R.drawable.opt_duoxuan, "多选", 8));

                if (ImApplication.getAppImp().getUserId().equals(message.getFromObjectId())) {
                    String datTime = CalendarUtil.getCurrentByString();
                    long diff = CalendarUtil.stringToDateTime(datTime).getTime() - CalendarUtil.stringToDateTime(message.getSendTime()).getTime();
                    long mintue = (diff / 1000) / 60;
                    if (mintue < 2) {
                        actionItems.add(new FunctionItem(R.drawable.opt_chehui, "撤回", 7));
                    }
                }
                QPopuWindow.getInstance(mContext).builder.bindView(v, position)
                        .setPopupItemList(actionItems)
                        .setPointers(rawX, rawY)
                        .setOnPopuListItemClickListener(new QPopuWindow.OnPopuListItemClickListener() {

                            @Override
                            public void onPopuListItemClick(View containerView, int position, int section, FunctionItem data) {
                                int tag = data.getType();
                                if (1 == tag) {// 复制
                                    ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                    cmb.setPrimaryClip(ClipData.newPlainText("text", mBinding.tvChatcontent.getText().toString()));
                                    if (cmb.hasPrimaryClip()) {
                                        ToastUtil.showToast(mContext, "复制成功");
                                    }
                                } else if (2 == tag) {// 转发
                                    goForwardMessageIntent(message);
                                } else if (3 == tag) {// 任务

                                    String content = mBinding.tvChatcontent.getText().toString();
                                    Map<String, String> dataParam = new LinkedMap();
                                    dataParam.put("taskTitle", StringUtils.nullToString(content));
                                    UserInfoUtils.createTask(mContext, dataParam, "", loginTokenInfo);

                                } else if (4 == tag) {// 暂未开放
                                    ToastUtil.showToast(mContext, "暂未开放");
                                } else if (6 == tag) {// 删除
                                    deleteMessage(message);
                                } else if (7 == tag) {// 撤回
                                    chehuiMessage(message);
                                } else if (8 == tag) {// 多选
                                    EventBus.getDefault().post(new EventBusObject("notification_chat_ui_select_mode"));
                                } else if (9 == tag) {// 转为目标
                                    Map<String, String> dataParam = new LinkedMap();
                                    dataParam.put("messageTitle", message.getMessageContent());
                                    dataParam.put("sessionName", record.getSessionName());
                                    dataParam.put("messageDomainId", record.getMessageDomainId());
                                    dataParam.put("userSessionId", record.getUserSessionId());
                                    UserInfoUtils.convertContentToTarget(mContext, message.getHistoryId(), "4", dataParam);
                                } else if (10 == tag) {// 关联业务
                                    Map<String, String> dataParam = new LinkedMap();
                                    dataParam.put("messageTitle", message.getMessageContent());
                                    dataParam.put("sessionName", record.getSessionName());
                                    dataParam.put("messageDomainId", record.getMessageDomainId());
                                    dataParam.put("userSessionId", record.getUserSessionId());
                                    UserInfoUtils.convertContentToBusiness(mContext, message.getHistoryId(), "4", dataParam);
                                }
                            }
                        }).show();
                return true;
            }
        });
        return convertView;
    }

    // 收图片消息
    private View handleImgMessageReceived(final ImChatMessageEntity message, final int position, View convertView, ViewGroup parent) {
        final RowReceivedPictureBinding mBinding;
        if (convertView == null) {
            mBinding = DataBindingUtil.inflate(mInflater, R.layout.row_received_picture, parent, false);
            convertView = mBinding.getRoot();
            convertView.setTag(mBinding);
        } else {
            mBinding = (RowReceivedPictureBinding) convertView.getTag();
        }
        setCommonData(message, mBinding.tvUserid, mBinding.ivUserhead, mBinding.tvCurReadMember, mBinding.timestamp, mBinding.ivSelected, position);
        // 适配企业

        if ("2".equals(sessionType)) {
            mBinding.scardviewMessageCurrentCompany.setVisibility(View.VISIBLE);
            mBinding.tvMessageCurrentCompany.setText(message.getEnterpriseName());
        } else {
            mBinding.scardviewMessageCurrentCompany.setVisibility(View.GONE);
        }
        // 解析图片url
        String value = message.getMessageContent();
        String editVlue = message.getLocalFileExtra();
        Gson gson = new Gson();
        Map map = gson.fromJson(value, Map.class);
        Map localmap = gson.fromJson(editVlue, Map.class);

        String messageGatewayUrl1 = StringUtils.isEmpty((String) map.get("messageGatewayUrl")) ? messageGatewayUrl : (String) map.get("messageGatewayUrl");
        String imgShowUrl = ImChatRequestApi.getImgShowUrl(messageGatewayUrl1, (String) map.get("fileId"));
        BitmapUtil.showImgage(imgShowUrl, ImApplication.imgDisplayImgOption, mBinding.frameImg, mBinding.ivSendPicture, 300, true);
        // 图片长按菜单显示
        mBinding.ivSendPicture.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {

                List<FunctionItem> actionItems = new ArrayList<>();
                actionItems.add(new FunctionItem(R.drawable.opt_zhuanfa, "转发", 2));
                actionItems.add(new FunctionItem(R.drawable.opt_delete, "删除", 6));
                actionItems.add(new FunctionItem(R.drawable.opt_duoxuan, "多选", 8));

                if (ImApplication.getAppImp().getUserId().equals(message.getFromObjectId())) {
                    String datTime = CalendarUtil.getCurrentByString();
                    long diff = CalendarUtil.stringToDateTime(datTime).getTime() - CalendarUtil.stringToDateTime(message.getSendTime()).getTime();
                    long mintue = (diff / 1000) / 60;
                    if (mintue < 2) {
                        actionItems.add(new FunctionItem(R.drawable.opt_chehui, "撤回", 7));
                    }
                }
                QPopuWindow.getInstance(mContext).builder.bindView(v, position)
                        .setPopupItemList(actionItems)
                        .setPointers(rawX, rawY)
                        .setOnPopuListItemClickListener(new QPopuWindow.OnPopuListItemClickListener() {

                            @Override
                            public void onPopuListItemClick(View containerView, int position, int section, FunctionItem data) {
                                int tag = data.getType();

                                if (2 == tag) {// 转发
                                    goForwardMessageIntent(message);
                                } else if (6 == tag) {// 删除
                                    deleteMessage(message);
                                } else if (7 == tag) {// 撤回
                                    chehuiMessage(message);
                                } else if (8 == tag) {// 多选
                                    EventBus.getDefault().post(new EventBusObject("notification_chat_ui_select_mode"));
                                }
                            }
                        }).show();
                return true;
            }
        });
        mBinding.ivSendPicture.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<FileEntity> fileEntities = new ArrayList<>();
                FileEntity imgShowEntity = new FileEntity();
                if ("1".equals(message.getSendStatus())) {// 发送成功
                    if (map != null) {
                        String messageGatewayUrl2 = StringUtils.isEmpty((String) map.get("messageGatewayUrl")) ? messageGatewayUrl : (String) map.get("messageGatewayUrl");
                        String imgShowUrl = ImChatRequestApi.getImgShowUrl(messageGatewayUrl2, (String) map.get("fileId"));
                        imgShowEntity.setShowPath(imgShowUrl);
                    }
                } else {
                    imgShowEntity.setShowPath("file:/" + localmap.get("localPath"));
                }
                fileEntities.add(imgShowEntity);
                PictureShowDialog pictureDialog = new PictureShowDialog(mContext, fileEntities, false, 0);
                pictureDialog.tipShow();
            }
        }, null));
        return convertView;
    }

}

package com.cytalin.unificationimmodule.ui.chatrecord.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.cytalin.commonunification.dialog.QPopuWindow;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.commonunification.utils.UserInfoUtils;
import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.instantmessage.base.utils.CalendarUtil;
import com.cytalin.instantmessage.base.utils.ColorUtil;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.im.chat.ImChatRequestApi;
import com.cytalin.unificationapilibrary.im.chat.entity.ImChatMessageEntity;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.app.ImApplication;
import com.cytalin.unificationimmodule.databinding.RowReceivedNewsBinding;
import com.cytalin.unificationimmodule.databinding.RowReceivedVideoCallBinding;
import com.cytalin.unificationimmodule.databinding.RowReceivedVoiceBinding;
import com.cytalin.unificationimmodule.databinding.RowReceivedVoiceCallBinding;
import com.cytalin.unificationimmodule.databinding.RowSentVideoCallBinding;
import com.cytalin.unificationimmodule.databinding.RowSentVoiceBinding;
import com.cytalin.unificationimmodule.databinding.RowSentVoiceCallBinding;
import com.cytalin.unificationimmodule.util.MessageUtils;
import com.cytalin.unificationimmodule.util.VoicePlayClickListener;
import com.cytalin.unificationmanagement.library.customview.FunctionItem;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.customview.customtab.view.ViewUtils;
import com.cytalin.unificationroot.event.EventBusObject;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.apache.commons.collections.map.LinkedMap;

public class MessageAdapter extends MyBaseAdapter<ImChatMessageEntity> {
    private int rawX;
    private int rawY;
    private String sessionType;
    // 已开始上传的消息id，避免重复上传
    private Map<String, String> singleMap = new LinkedMap();
    private String messageGatewayUrl;
    private String loginTokenInfo;

    private View handleVoiceMessageReceived(ImChatMessageEntity imChatMessageEntity, int position, View convertView, ViewGroup parent) {
        RowReceivedVoiceBinding businessInfoBinding;
        if (convertView == null) {
            businessInfoBinding = DataBindingUtil.inflate(mInflater, R.layout.row_received_voice, parent, false);
            convertView = businessInfoBinding.getRoot();
            convertView.setTag(businessInfoBinding);
        } else {
            businessInfoBinding = (RowReceivedVoiceBinding) convertView.getTag();
        }
        setCommonData(imChatMessageEntity, businessInfoBinding.tvUserid, businessInfoBinding.ivUserhead, businessInfoBinding.tvCurReadMember, businessInfoBinding.timestamp, businessInfoBinding.ivSelected, position);
        if ("2".equals(sessionType)) {
            businessInfoBinding.scardviewMessageCurrentCompany.setVisibility(View.VISIBLE);
            businessInfoBinding.tvMessageCurrentCompany.setText(imChatMessageEntity.getEnterpriseName());
        } else {
            businessInfoBinding.scardviewMessageCurrentCompany.setVisibility(View.GONE);
        }

        String messageContent = imChatMessageEntity.getMessageContent();
        String localFileExtra = imChatMessageEntity.getLocalFileExtra();
        Map messageContent_map = new Gson().fromJson(messageContent, Map.class);
        Map localFileExtra_map = new Gson().fromJson(localFileExtra, Map.class);
        String second = messageContent_map.get("second") + "";
        int length = 0;
        try {
            length = Integer.parseInt(second);
        } catch (Exception e) {
        }

        // 根据语音时长计算语音条长度
        int audioBarLength = MessageUtils.getAudioBarLength(length);
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) businessInfoBinding.ivVoice.getLayoutParams();
        linearParams.width = audioBarLength;
        businessInfoBinding.ivVoice.setLayoutParams(linearParams);
        businessInfoBinding.tvLength.setText(length + "\"");

        // 设置点击事件
        businessInfoBinding.ivVoice.setOnClickListener(new VoicePlayClickListener(imChatMessageEntity, businessInfoBinding.ivVoice, this, (Activity) mContext));
        businessInfoBinding.ivVoice.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                List<FunctionItem> l = new ArrayList<>();

                l.add(new FunctionItem(R.drawable.opt_zhuanfa, "转发", 2));
                l.add(new FunctionItem(R.drawable.opt_delete, "删除", 6));
                l.add(new FunctionItem(R.drawable.opt_duoxuan, "多选", 8));

                if (ImApplication.getAppImp().getUserId().equals(imChatMessageEntity.getFromObjectId()) && ((CalendarUtil.stringToDateTime(CalendarUtil.getCurrentByString()).getTime() - (CalendarUtil.stringToDateTime(imChatMessageEntity.getSendTime())).getTime()) / 1000 / 60 < 2)) {
                    l.add(new FunctionItem(R.drawable.opt_chehui, "撤回", 7));
                }

                QPopuWindow.getInstance(mContext).builder
                        .bindView(v, position)
                        .setPopupItemList(l)
                        .setPointers(rawX, rawY)
                        .setOnPopuListItemClickListener(new QPopuWindow.OnPopuListItemClickListener() {
                            @Override
                            public void onPopuListItemClick(View view, int position, int id, FunctionItem item) {
                                int type = item.getType();

                                if (2 == type) {
                                    goForwardMessageIntent(imChatMessageEntity);
                                } else if (6 == type) {
                                    deleteMessage(imChatMessageEntity);
                                } else if (7 == type) {
                                    chehuiMessage(imChatMessageEntity);
                                } else if (8 == type) {
                                    EventBus.getDefault().post(new EventBusObject("notification_chat_ui_select_mode"));
                                }
                            }
                        }).show();
                return true;
            }
        });

        return convertView;
    }

    private View handleVoiceMessageSent(ImChatMessageEntity imChatMessageEntity, int position, View convertView, ViewGroup parent) {
        RowSentVoiceBinding businessInfoBinding;
        if (convertView == null) {
            businessInfoBinding = DataBindingUtil.inflate(mInflater, R.layout.row_sent_voice, parent, false);
            convertView = businessInfoBinding.getRoot();
            convertView.setTag(businessInfoBinding);
        } else {
            businessInfoBinding = (RowSentVoiceBinding) convertView.getTag();
        }
        setCommonData(imChatMessageEntity, null, businessInfoBinding.ivUserhead, businessInfoBinding.tvCurReadMember, businessInfoBinding.timestamp, businessInfoBinding.ivSelected, position);

        if ("2".equals(sessionType)) {
            businessInfoBinding.scardviewMessageCurrentCompany.setVisibility(View.VISIBLE);
            businessInfoBinding.tvMessageCurrentCompany.setText(imChatMessageEntity.getEnterpriseName());
        } else {
            businessInfoBinding.scardviewMessageCurrentCompany.setVisibility(View.GONE);
        }

        String messageContent = imChatMessageEntity.getMessageContent();
        String localFileExtra = imChatMessageEntity.getLocalFileExtra();
        Map messageContent_map = new Gson().fromJson(messageContent, Map.class);
        Map localFileExtra_map = new Gson().fromJson(localFileExtra, Map.class);
         if ("0".equals(imChatMessageEntity.getSendStatus())) {//正在发送中
            businessInfoBinding.ivSending.setVisibility(View.VISIBLE);
            businessInfoBinding.ivSending.setImageResource(R.drawable.unification_uilibrary_module_ic_loading);

            int length = 0;
            String second = localFileExtra_map.get("second") + "";
            try {
                length = Integer.parseInt(second);
            } catch (Exception e) {
            }
            // 根据语音时长计算语音条长度
            int audioBarLength = MessageUtils.getAudioBarLength(length);
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) businessInfoBinding.ivVoice.getLayoutParams();
            linearParams.width = audioBarLength;
            businessInfoBinding.ivVoice.setLayoutParams(linearParams);
            businessInfoBinding.tvLength.setText(length + "\"");
            if (!singleMap.containsKey(imChatMessageEntity.getMessageId())) {
                uploadFile(imChatMessageEntity, localFileExtra_map, false);
                singleMap.put(imChatMessageEntity.getMessageId(), "");
            }
        }else if ("-1".equals(imChatMessageEntity.getSendStatus())) {//需要手动点击重发
            singleMap.remove(imChatMessageEntity.getMessageId());
             businessInfoBinding.ivSending.setVisibility(View.VISIBLE);
             businessInfoBinding.ivSending.setImageResource(R.drawable.msg_resend);

            int length = 0;
            String second = localFileExtra_map.get("second") + "";
            try {
                length = Integer.parseInt(second);
            } catch (Exception e) {
            }
            // 根据语音时长计算语音条长度
            int audioBarLength = MessageUtils.getAudioBarLength(length);
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) businessInfoBinding.ivVoice.getLayoutParams();
            linearParams.width = audioBarLength;
            businessInfoBinding.ivVoice.setLayoutParams(linearParams);
            businessInfoBinding.tvLength.setText(length + "\"");
        } else if ("1".equals(imChatMessageEntity.getSendStatus())) {//发送完成
            businessInfoBinding.ivSending.setVisibility(View.GONE);

            String second = messageContent_map.get("second") + "";
            int length = 0;
            try {
                length = Integer.parseInt(second);
            } catch (Exception e) {
            }

            // 根据语音时长计算语音条长度
            int audioBarLength = MessageUtils.getAudioBarLength(length);
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) businessInfoBinding.ivVoice.getLayoutParams();
            linearParams.width = audioBarLength;
            businessInfoBinding.ivVoice.setLayoutParams(linearParams);
            businessInfoBinding.tvLength.setText(length + "\"");
        } else {
            businessInfoBinding.ivSending.setVisibility(View.GONE);
            String second = messageContent_map.get("second") + "";
            int length = 0;
            try {
                length = Integer.parseInt(second);
            } catch (Exception e) {
            }

            // 根据语音时长计算语音条长度
            int audioBarLength = MessageUtils.getAudioBarLength(length);
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) businessInfoBinding.ivVoice.getLayoutParams();
            linearParams.width = audioBarLength;
            businessInfoBinding.ivVoice.setLayoutParams(linearParams);
            businessInfoBinding.tvLength.setText(length + "\"");
        }

        businessInfoBinding.ivSending.setOnClickListener(new ClickProxy(1000L, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imChatMessageEntity.setSendStatus("0");
                notifyDataSetChanged();
            }
        }, null));

        // 设置点击事件
        businessInfoBinding.ivVoice.setOnClickListener(new VoicePlayClickListener(imChatMessageEntity, businessInfoBinding.ivVoice, this, (Activity) mContext));
        businessInfoBinding.ivVoice.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                List<FunctionItem> l = new ArrayList<>();
                l.add(new FunctionItem(R.drawable.opt_zhuanfa, "转发", 2));
                l.add(new FunctionItem(R.drawable.opt_delete, "删除", 6));
                l.add(new FunctionItem(R.drawable.opt_duoxuan, "多选", 8));

                if (ImApplication.getAppImp().getUserId().equals(imChatMessageEntity.getFromObjectId()) && ((CalendarUtil.stringToDateTime(CalendarUtil.getCurrentByString()).getTime() - (CalendarUtil.stringToDateTime(imChatMessageEntity.getSendTime())).getTime()) / 1000 / 60 < 2)) {
                    l.add(new FunctionItem(R.drawable.opt_chehui, "撤回", 7));
                }

                QPopuWindow.getInstance(mContext).builder
                        .bindView(v, position)
                        .setPopupItemList(l)
                        .setPointers(rawX, rawY)
                        .setOnPopuListItemClickListener(new QPopuWindow.OnPopuListItemClickListener() {
                            @Override
                            public void onPopuListItemClick(View view, int position, int id, FunctionItem item) {
                                int type = item.getType();
                                if (2 == type) {
                                    goForwardMessageIntent(imChatMessageEntity);
                                } else if (6 == type) {
                                    deleteMessage(imChatMessageEntity);
                                } else if (7 == type) {
                                    chehuiMessage(imChatMessageEntity);
                                } else if (8 == type) {
                                    EventBus.getDefault().post(new EventBusObject("notification_chat_ui_select_mode"));
                                }
                            }
                        }).show();
                return true;
            }
        });

        return convertView;
    }


    private View handleVideoCallMessageReceived(ImChatMessageEntity imChatMessageEntity, int position, View convertView, ViewGroup parent) {
        RowReceivedVideoCallBinding businessInfoBinding;
        if (convertView == null) {
            businessInfoBinding = DataBindingUtil.inflate(mInflater, R.layout.row_received_video_call, parent, false);
            convertView = businessInfoBinding.getRoot();
            convertView.setTag(businessInfoBinding);
        } else {
            businessInfoBinding = (RowReceivedVideoCallBinding) convertView.getTag();
        }
        setCommonData(imChatMessageEntity, businessInfoBinding.tvUserid, businessInfoBinding.ivUserhead, null, businessInfoBinding.timestamp, businessInfoBinding.ivSelected, position);
        businessInfoBinding.tvChatcontent.setText("视频通话");
        return convertView;
    }

    private View handleVideoCallMessageSent(ImChatMessageEntity imChatMessageEntity, int position, View convertView, ViewGroup parent) {
        RowSentVideoCallBinding businessInfoBinding;
        if (convertView == null) {
            businessInfoBinding = DataBindingUtil.inflate(mInflater, R.layout.row_sent_video_call, parent, false);
            convertView = businessInfoBinding.getRoot();
            convertView.setTag(businessInfoBinding);
        } else {
            businessInfoBinding = (RowSentVideoCallBinding) convertView.getTag();
        }
        String themeValue = UserInfoUtils.getThemeValue("colorRes.primary");
        String tintColor = UserInfoUtils.getTintColorByPrimaryColor(themeValue, 9, "tint");
        businessInfoBinding.rlPicture.getBackground().setTint(ColorUtil.convertToColorInt(tintColor));

        ViewUtils.changeImgColor(businessInfoBinding.ivCallIcon, ColorUtil.convertToColorInt(UserInfoUtils.getThemeValue("colorRes.primary")));

        setCommonData(imChatMessageEntity, null, businessInfoBinding.ivUserhead, null, businessInfoBinding.timestamp, businessInfoBinding.ivSelected, position);
        businessInfoBinding.tvChatcontent.setText("视频通话");
        return convertView;
    }

    private View handleVoiceCallMessageReceived(ImChatMessageEntity imChatMessageEntity, int position, View convertView, ViewGroup parent) {
        RowReceivedVoiceCallBinding businessInfoBinding;
        if (convertView == null) {
            businessInfoBinding = DataBindingUtil.inflate(mInflater, R.layout.row_received_voice_call, parent, false);
            convertView = businessInfoBinding.getRoot();
            convertView.setTag(businessInfoBinding);
        } else {
            businessInfoBinding = (RowReceivedVoiceCallBinding) convertView.getTag();
        }
        setCommonData(imChatMessageEntity, businessInfoBinding.tvUserid, businessInfoBinding.ivUserhead, null, businessInfoBinding.timestamp, businessInfoBinding.ivSelected, position);
        businessInfoBinding.tvChatcontent.setText("语音通话");

        return convertView;
    }

    private View handleVoiceCallMessageSent(ImChatMessageEntity imChatMessageEntity, int position, View convertView, ViewGroup parent) {
        RowSentVoiceCallBinding businessInfoBinding;
        if (convertView == null) {
            businessInfoBinding = DataBindingUtil.inflate(mInflater, R.layout.row_sent_voice_call, parent, false);
            convertView = businessInfoBinding.getRoot();
            convertView.setTag(businessInfoBinding);
        } else {
            businessInfoBinding = (RowSentVoiceCallBinding) convertView.getTag();
        }
        setCommonData(imChatMessageEntity, null, businessInfoBinding.ivUserhead, null, businessInfoBinding.timestamp, businessInfoBinding.ivSelected, position);
        businessInfoBinding.tvChatcontent.setText("语音通话");

        return convertView;
    }

    private View handleNewsMessageReceived(ImChatMessageEntity imChatMessageEntity, int position, View convertView, ViewGroup parent) {
        RowReceivedNewsBinding businessInfoBinding;
        if (convertView == null) {
            businessInfoBinding = DataBindingUtil.inflate(mInflater, R.layout.row_received_news, parent, false);
            convertView = businessInfoBinding.getRoot();
            convertView.setTag(businessInfoBinding);
        } else {
            businessInfoBinding = (RowReceivedNewsBinding) convertView.getTag();
        }
        setCommonData(imChatMessageEntity, businessInfoBinding.tvUserid, businessInfoBinding.ivUserhead, businessInfoBinding.tvCurReadMember, businessInfoBinding.timestamp, businessInfoBinding.ivSelected, position);

        if ("2".equals(sessionType)) {
            businessInfoBinding.scardviewMessageCurrentCompany.setVisibility(View.VISIBLE);
            businessInfoBinding.tvMessageCurrentCompany.setText(imChatMessageEntity.getEnterpriseName());
        } else {
            businessInfoBinding.scardviewMessageCurrentCompany.setVisibility(View.GONE);
        }

        String messageContent = imChatMessageEntity.getMessageContent();
        Map businessMap = new Gson().fromJson(messageContent, Map.class);
        if (businessMap != null) {
            businessInfoBinding.tvNewsTitle.setText((CharSequence) businessMap.get("title"));
            businessInfoBinding.tvNewsDesc.setText((CharSequence) businessMap.get("desc"));
            String loginTokenInfoMessageGatewayUrl = ImApplication.getAppImp().getLoginTokenInfoMessageGatewayUrl(loginTokenInfo);
            String messageGatewayUrlTemplate = messageGatewayUrl;
            if (StringUtils.isBlank(messageGatewayUrl)) {
                messageGatewayUrlTemplate = loginTokenInfoMessageGatewayUrl;
            }

            // 加载新闻图片
            ImageLoader.getInstance().displayImage(ImChatRequestApi.getImgShowUrl(messageGatewayUrlTemplate, (String) businessMap.get("picture")), businessInfoBinding.ivNewsImg, ImApplication.imgDisplayImgOption);

            businessInfoBinding.llFileContainer.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    List<FunctionItem> l = new ArrayList<>();
                    l.add(new FunctionItem(R.drawable.opt_zhuanfa, "转发", 2));
                    l.add(new FunctionItem(R.drawable.opt_delete, "删除", 6));
                    l.add(new FunctionItem(R.drawable.opt_duoxuan, "多选", 8));
                    if (ImApplication.getAppImp().getUserId().equals(imChatMessageEntity.getFromObjectId()) && ((CalendarUtil.stringToDateTime(CalendarUtil.getCurrentByString()).getTime() - (CalendarUtil.stringToDateTime(imChatMessageEntity.getSendTime())).getTime()) / 1000 / 60 < 2)) {
                        l.add(new FunctionItem(R.drawable.opt_chehui, "撤回", 7));
                    }

                    QPopuWindow.getInstance(mContext).builder
                            .bindView(v, position)
                            .setPopupItemList(l)
                            .setPointers(rawX, rawY)
                            .setOnPopuListItemClickListener(new QPopuWindow.OnPopuListItemClickListener() {
                                @Override
                                public void onPopuListItemClick(View view, int position, int id, FunctionItem item) {
                                    int type = item.getType();
                                    if (2 == type) {
                                        goForwardMessageIntent(imChatMessageEntity);
                                    } else if (6 == type) {
                                        deleteMessage(imChatMessageEntity);
                                    } else if (7 == type) {
                                        chehuiMessage(imChatMessageEntity);
                                    } else if (8 == type) {
                                        EventBus.getDefault().post(new EventBusObject("notification_chat_ui_select_mode"));
                                    }
                                }
                            }).show();
                    return true;
                }
            });

            businessInfoBinding.llFileContainer.setOnClickListener(new ClickProxy(1000L, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (StringUtils.isValidUrl((String) businessMap.get("url"))) {
                        Intent intent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
                        intent.putExtra("loginTokenInfo", loginTokenInfo);
                        intent.putExtra("showNativeActionbar", "1");
                        intent.putExtra("url", (String) businessMap.get("url"));
                        intent.putExtra("tokenFlag", "1");
                        intent.putExtra("nativeTitle", (String) businessMap.get("title"));
                        intent.putExtra("supportZoom", true);
                        mContext.startActivity(intent);
                    } else {
                        ToastUtil.showToast(mContext, "链接无效");
                    }
                }
            }, null));
        }

        return convertView;
    }

}

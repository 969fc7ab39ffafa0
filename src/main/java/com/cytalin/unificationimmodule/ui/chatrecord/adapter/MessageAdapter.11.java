package com.cytalin.unificationimmodule.ui.chatrecord.adapter;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.commonunification.utils.H5ViewUtils;
import com.cytalin.commonunification.utils.UserInfoUtils;
import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.utils.ObjectUtils;
import com.cytalin.instantmessage.base.utils.ResourceUtil;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.card.CardRequestApi;
import com.cytalin.unificationapilibrary.im.chat.ImChatRequestApi;
import com.cytalin.unificationapilibrary.im.chat.config.ImChatHttpConfig;
import com.cytalin.unificationapilibrary.im.chat.entity.ImChatMessageEntity;
import com.cytalin.unificationapilibrary.im.db.dbservice.LocalMessageService;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.app.ImApplication;
import com.cytalin.unificationimmodule.databinding.RowReceivedShareJoinOrganBinding;
import com.cytalin.unificationimmodule.databinding.RowReceivedVideoMeetItemLayoutBinding;
import com.cytalin.unificationimmodule.databinding.RowSentShareJoinOrganBinding;
import com.cytalin.unificationimmodule.databinding.RowSentVideoMeetItemLayoutBinding;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import java.util.Collection;
import java.util.Map;

import org.apache.commons.collections.Predicate;
import org.apache.commons.collections.map.LinkedMap;
import org.json.JSONObject;

public class MessageAdapter extends MyBaseAdapter<ImChatMessageEntity> {

    private String organBusinessUrl;
    private String sessionType;
    private boolean flag = false;
    private String messageGatewayUrl;
    private String loginTokenInfo;


    // 处理接收的分享加入组织消息
    private View handleShareJoinOrganMessageReceived(final ImChatMessageEntity message, int position, View convertView, ViewGroup parent) {
        RowReceivedShareJoinOrganBinding holder;
        if (convertView == null) {
            holder = DataBindingUtil.inflate(mInflater, R.layout.row_received_share_join_organ, parent, false);
            convertView = holder.getRoot();
            convertView.setTag(holder);
        } else {
            holder = (RowReceivedShareJoinOrganBinding) convertView.getTag();
        }

        setCommonData(message, holder.tvUserid, holder.ivUserhead, null, holder.timestamp, holder.ivSelected, position);

        if ("2".equals(sessionType)) {
            holder.scardviewMessageCurrentCompany.setVisibility(View.VISIBLE);
            holder.tvMessageCurrentCompany.setText(message.getEnterpriseName());
        } else {
            holder.scardviewMessageCurrentCompany.setVisibility(View.GONE);
        }

        String contentString = message.getMessageContent();
        try {
            JSONObject object = new JSONObject(contentString);
            String businessVariablesJson = object.optString("businessVariablesJson");
            // 业务参数不是合法JSON时不填充内容
            new JSONObject(businessVariablesJson);
            holder.tvShareJoinOrganTitle.setText(object.optString("shareContent"));
            holder.tvShareJoinOrganContent.setText(object.optString("shareDesc"));
            holder.tvShareJoinOrganInfo.setText("来自" + message.getFromObjectName() + " " + message.getSendTime());

            holder.relShareJoin.setOnClickListener(new ClickProxy(1000L, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
                    intent.putExtra("loginTokenInfo", loginTokenInfo);
                    intent.putExtra("showNativeActionbar", "0");
                    intent.putExtra("tokenFlag", "1");
                    intent.putExtra("url", H5ViewUtils.getH5AssetUrl("mobile", "index.html#/invitejoin"));
                    Map map = new Gson().fromJson(message.getMessageContent(), Map.class);
                    map.put("fromObjectName", message.getFromObjectName());
                    map.put("fromObjectId", message.getFromObjectId());
                    intent.putExtra("params", new Gson().toJson(map));

                    mContext.startActivity(intent);
                }
            }, null));

        } catch (Exception e) {
        }


        return convertView;
    }

    // 处理视频会议消息体
    private View handleVideoMeetMessageReceived(final ImChatMessageEntity message, int position, View convertView, ViewGroup parent) {
        RowReceivedVideoMeetItemLayoutBinding holder;
        if (convertView == null) {
            holder = DataBindingUtil.inflate(mInflater, R.layout.row_received_video_meet_item_layout, parent, false);
            convertView = holder.getRoot();
            convertView.setTag(holder);
        } else {
            holder = (RowReceivedVideoMeetItemLayoutBinding) convertView.getTag();
        }

        setCommonData(message, holder.tvUserid, holder.ivUserhead, null, holder.timestamp, holder.ivSelected, position);

        if ("2".equals(sessionType)) {
            holder.scardviewMessageCurrentCompany.setVisibility(View.VISIBLE);
            holder.tvMessageCurrentCompany.setText(message.getEnterpriseName());
        } else {
            holder.scardviewMessageCurrentCompany.setVisibility(View.GONE);
        }

        String contentString = message.getMessageContent();
        try {
            JSONObject object = new JSONObject(contentString);
            holder.tvVideoMeetTitle.setText(object.optString("inviteName") + "邀请你加入视频会议");
            holder.tvVideoMeetContent.setText(object.optString("inviteContent"));
            holder.tvVideoMeetAppInfo.setText(ImApplication.getAppImp().getApplicationName());
            holder.ivAppLogo.setImageResource(ResourceUtil.getResourceIdByName(R.drawable.class, ImApplication.getAppImp().getValueByKeyFromProperties("app_logo")));
            holder.ivAppInfoLogo.setImageResource(ResourceUtil.getResourceIdByName(R.drawable.class, ImApplication.getAppImp().getValueByKeyFromProperties("app_logo")));

            holder.relVideoMeet.setOnClickListener(new ClickProxy(1000L, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startVideoSession(message);
                }
            }, null));
        } catch (Exception e) {
        }
        return convertView;
    }

    // 处理发送的分享加入组织消息
    private View handleShareJoinOrganMessageSent(final ImChatMessageEntity message, int position, View convertView, ViewGroup parent) {
        RowSentShareJoinOrganBinding holder;
        if (convertView == null) {
            holder = DataBindingUtil.inflate(mInflater, R.layout.row_sent_share_join_organ, parent, false);
            convertView = holder.getRoot();
            convertView.setTag(holder);
        } else {
            holder = (RowSentShareJoinOrganBinding) convertView.getTag();
        }

        setCommonData(message, null, holder.ivUserhead, null, holder.timestamp, holder.ivSelected, position);

        if ("2".equals(sessionType)) {
            holder.scardviewMessageCurrentCompany.setVisibility(View.VISIBLE);
            holder.tvMessageCurrentCompany.setText(message.getEnterpriseName());
        } else {
            holder.scardviewMessageCurrentCompany.setVisibility(View.GONE);
        }

        String contentString = message.getMessageContent();
        try {
            JSONObject object = new JSONObject(contentString);
            String businessVariablesJson = object.optString("businessVariablesJson");
            // 业务参数不是合法JSON时不填充内容
            new JSONObject(businessVariablesJson);
            holder.tvShareJoinOrganTitle.setText(object.optString("shareContent"));
            holder.tvShareJoinOrganContent.setText(object.optString("shareDesc"));
            holder.tvShareJoinOrganInfo.setText("来自" + message.getFromObjectName() + " " + message.getSendTime());

            holder.linearShareJoin.setOnClickListener(new ClickProxy(1000L, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
                    intent.putExtra("loginTokenInfo", loginTokenInfo);
                    intent.putExtra("showNativeActionbar", "0");
                    intent.putExtra("tokenFlag", "1");
                    intent.putExtra("url", H5ViewUtils.getH5AssetUrl("mobile", "index.html#/invitejoin"));
                    Map map = new Gson().fromJson(message.getMessageContent(), Map.class);
                    map.put("fromObjectName", message.getFromObjectName());
                    map.put("fromObjectId", message.getFromObjectId());
                    map.put("fromObjectPhoto", message.getFromObjectPhoto());
                    intent.putExtra("params", new Gson().toJson(map));
                    mContext.startActivity(intent);
                }
            }, null));

        } catch (Exception e) {
        }


        return convertView;
    }

    // 处理视频会议消息体
    private View handleVideoMeetMessageSent(final ImChatMessageEntity message, int position, View convertView, ViewGroup parent) {
        RowSentVideoMeetItemLayoutBinding holder;
        if (convertView == null) {
            holder = DataBindingUtil.inflate(mInflater, R.layout.row_sent_video_meet_item_layout, parent, false);
            convertView = holder.getRoot();
            convertView.setTag(holder);
        } else {
            holder = (RowSentVideoMeetItemLayoutBinding) convertView.getTag();
        }

        setCommonData(message, null, holder.ivUserhead, null, holder.timestamp, holder.ivSelected, position);

        if ("2".equals(sessionType)) {
            holder.scardviewMessageCurrentCompany.setVisibility(View.VISIBLE);
            holder.tvMessageCurrentCompany.setText(message.getEnterpriseName());
        } else {
            holder.scardviewMessageCurrentCompany.setVisibility(View.GONE);
        }

        String contentString = message.getMessageContent();
        try {
            JSONObject object = new JSONObject(contentString);
            holder.tvVideoMeetTitle.setText(object.optString("inviteName") + "邀请你加入视频会议");
            holder.tvVideoMeetContent.setText(object.optString("inviteContent"));
            holder.tvVideoMeetInfo.setText(ImApplication.getAppImp().getApplicationName());
            holder.ivAppInfoLogo.setImageResource(ResourceUtil.getResourceIdByName(R.drawable.class, ImApplication.getAppImp().getValueByKeyFromProperties("app_logo")));
            holder.ivAppLogo.setImageResource(ResourceUtil.getResourceIdByName(R.drawable.class, ImApplication.getAppImp().getValueByKeyFromProperties("app_logo")));

            holder.linearVideoMeet.setOnClickListener(new ClickProxy(1000L, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startVideoSession(message);
                }
            }, null));
        } catch (Exception e) {
        }
        return convertView;
    }

    private void switchEnterprise(ImChatMessageEntity sysMessage, JSONObject messageContentJson) {
        UserInfoUtils.switchEnterprise(sysMessage.getEnterpriseId(), new UserInfoUtils.UserInfoUtilsListener() {
            @Override
            public void infoUtilsListener(Object object) {
                String token = StringUtils.nullToString(object);
                if (!StringUtils.isBlank(token)) {
                    // 获取域名参数
                    String dataSource = messageContentJson.optString("dataSource");
                    if ("14".equals(sysMessage.getMessageContentType())) {
                        String multiDeviceUrl = messageContentJson.optString("multiDeviceUrl");
                        if (StringUtils.isValidUrl(multiDeviceUrl)) {
                            Intent intent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
                            intent.putExtra("loginTokenInfo", token);
                            intent.putExtra("showNativeActionbar", "1");
                            intent.putExtra("url", multiDeviceUrl);
                            intent.putExtra("tokenFlag", "1");
                            intent.putExtra("nativeTitle", messageContentJson.optString("moduleName"));
                            mContext.startActivity(intent);
                        } else {
                            ToastUtil.showToast(mContext, "暂未开放,请到web端查看");
                        }
                    } else {
                        getDomainInfo(dataSource, sysMessage, messageContentJson, token);
                    }
                } else {
                    ToastUtil.showToast(mContext, "暂未开放,请到web端查看");
                }
            }
        });
    }

    /**
     * 通过企业ID获取网关地址
     *
     * @param sysMessage         对应的系统消息
     * @param messageContentJson 域名参数
     * @param token              登录token
     */
    private void getDomainInfo(String dataSource, ImChatMessageEntity sysMessage, JSONObject messageContentJson, String token) {
        Map<String, String> header = ImApplication.getAppImp().getHeader();
        header.put("Authorization", ImApplication.getAppImp().getLoginTokenInfoToken(token));
        Map parameterMap = new LinkedMap();
        parameterMap.put("enterpriseId", sysMessage.getEnterpriseId());
        RegisterRequestApi.getEnterpriseGatewayUrlByEnterpriseId(header, parameterMap, new RequestListener<BaseResponse<String, String>>() {
            @Override
            public void requestCallBack(BaseResponse<String, String> obj) {
                if (obj != null && obj.isVaild()) {
                    String gatewayurl = obj.getData();
                    if (!StringUtils.isBlank(gatewayurl)) {
                        getBussinessInfoByDomain(gatewayurl + "/basic", messageContentJson, token);
                    }
                }
            }
        });
    }

    /**
     * 获取域名信息，启动页面参数
     */
    private void getBussinessInfoByDomain(String domain, JSONObject messageContentJson, String loginTokenInfo) {
        Map<String, String> header = ImApplication.getAppImp().getHeader();
        header.put("Authorization", ImApplication.getAppImp().getLoginTokenInfoToken(loginTokenInfo));

        Map parameterMap = new LinkedMap();
        try {
            String businessVariablesJson = messageContentJson.optString("businessVariablesJson");
            String linkResourceCode = messageContentJson.optString("linkResourceCode");
            if (!StringUtils.isBlank(businessVariablesJson) && !StringUtils.isBlank(linkResourceCode)) {
                parameterMap.put("businessVariablesJson", businessVariablesJson);
                parameterMap.put("linkResourceCode", linkResourceCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        JSONObject jsonObject = new JSONObject(parameterMap);
        CardRequestApi.getBussinessInfo(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return domain;
            }
        }, header, jsonObject, new RequestListener<BaseResponse<Map<String, String>, String>>() {
            @Override
            public void requestCallBack(BaseResponse<Map<String, String>, String> obj) {
                if (obj != null && obj.isVaild()) {
                    Map<String, String> map = obj.getData();
                    if (map != null) {
                        String h5LocalUrl = H5ViewUtils.getH5LocalUrl(map.get("h5LocalKey"), map.get("h5LocalUrl"));
                        if (StringUtils.isBlank(h5LocalUrl)) {
                            h5LocalUrl = map.get("h5Url");
                        }

                        Intent intent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
                        intent.putExtra("loginTokenInfo", loginTokenInfo);
                        intent.putExtra("showNativeActionbar", "0");
                        intent.putExtra("url", h5LocalUrl);
                        mContext.startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * 转发信息
     */
    private void goForwardMessageIntent(ImChatMessageEntity message) {
        Intent intent = StartActivityTools.getActivityIntent(mContext, "SelectRecordListActivity");
        intent.putExtra("loginTokenInfo", loginTokenInfo);
        intent.putExtra("message", message);
        mContext.startActivity(intent);
    }

    /**
     * 删除消息
     */
    private void deleteMessage(ImChatMessageEntity message) {
        Map<String, String> header = ImApplication.getAppImp().getHeader();
        header.put("Authorization", ImApplication.getAppImp().getLoginTokenInfoToken(loginTokenInfo));
        Map parameterMap = new LinkedMap();
        parameterMap.put("historyId", message.getHistoryId());
        ImChatRequestApi.deleteMesaage(new ConfigServer() {
            @Override
            public String getServerUrl() {
                if (!StringUtils.isBlank(messageGatewayUrl)) {
                    return messageGatewayUrl;
                }
                return ImApplication.getAppImp().getLoginTokenInfoMessageGatewayUrl(loginTokenInfo);
            }
        }, header, parameterMap, new RequestListener<BaseResponse>() {
            @Override
            public void requestCallBack(BaseResponse obj) {
                if (obj != null && obj.isVaild()) {
                    deleteObj(message);
                    LocalMessageService.getInstance(ImApplication.getAppImp().getApplication(), ImChatMessageEntity.class).deleteMessageByHistoryId(message.getHistoryId());
                    notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 撤回消息
     */
    private void chehuiMessage(ImChatMessageEntity message) {
        Map<String, String> header = ImApplication.getAppImp().getHeader();
        header.put("Authorization", ImApplication.getAppImp().getLoginTokenInfoToken(loginTokenInfo));
        Map parameterMap = new LinkedMap();
        parameterMap.put("sessionId", message.getRecordId());
        parameterMap.put("messageId", message.getMessageId());
        ImChatRequestApi.chehuiMesaage(new ConfigServer() {
            @Override
            public String getServerUrl() {
                if (!StringUtils.isBlank(messageGatewayUrl)) {
                    return messageGatewayUrl;
                }
                return ImApplication.getAppImp().getLoginTokenInfoMessageGatewayUrl(loginTokenInfo);
            }
        }, header, parameterMap, new RequestListener<BaseResponse>() {
            @Override
            public void requestCallBack(BaseResponse obj) {
                if (obj != null && obj.isVaild()) {
                    deleteObj(message);
                    LocalMessageService.getInstance(ImApplication.getAppImp().getApplication(), ImChatMessageEntity.class).deleteMessageByMessageId(message.getMessageId());
                    notifyDataSetChanged();
                }
            }
        });
    }

    public Collection<ImChatMessageEntity> getSelectedList() {
        return ObjectUtils.checkList(list, new Predicate() {
            @Override
            public boolean evaluate(Object arg0) {
                ImChatMessageEntity obj = (ImChatMessageEntity) arg0;
                return obj.isSelected();
            }
        });
    }

    public void setSelectUi(boolean flag) {
        this.flag = flag;

        for (ImChatMessageEntity entity : list) {
            entity.setSelected(false);
        }

        notifyDataSetChanged();
    }

    public void setSelectAllData(boolean flag) {
        for (ImChatMessageEntity entity : list) {
            entity.setSelected(flag);
        }
        notifyDataSetChanged();
    }

    /**
     * 重新发送消息，成功后用服务端返回的消息替换原消息
     */
    private void sendMessageInAdapter(ImChatMessageEntity message) {
        Map parameterMap = new LinkedMap();
        parameterMap.put("fromObjectId", message.getFromObjectId());
        parameterMap.put("messageContent", message.getMessageContent());
        parameterMap.put("messageContentType", message.getMessageContentType());
        parameterMap.put("messageType", "1");
        parameterMap.put("sessionId", message.getRecordId());
        JSONObject jsonObject = new JSONObject(parameterMap);

        Map<String, String> header = ImApplication.getAppImp().getHeader();
        header.put("Authorization", ImApplication.getAppImp().getLoginTokenInfoToken(loginTokenInfo));

        ImChatRequestApi.createChatMessage(new ConfigServer() {
            @Override
            public String getServerUrl() {
                if (!StringUtils.isBlank(organBusinessUrl)) {
                    return organBusinessUrl + "/basic/auth/message/sendByOrganId";
                }
                if (!StringUtils.isBlank(messageGatewayUrl)) {
                    return messageGatewayUrl + ImChatHttpConfig.IM_CHAT_SEND_MESSAGE;
                }
                return ImApplication.getAppImp().getLoginTokenInfoMessageGatewayUrl(loginTokenInfo) + ImChatHttpConfig.IM_CHAT_SEND_MESSAGE;
            }
        }, header, jsonObject, new RequestListener<BaseResponse<Map<String, String>, String>>() {
            @Override
            public void requestCallBack(BaseResponse<Map<String, String>, String> obj) {
                if (obj != null) {
                    if (obj.isVaild()) {
                        Map<String, String> map = obj.getData();
                        String string = new Gson().toJson(map);
                        deleteObj(message);
                        ImChatMessageEntity messageEntity = new Gson().fromJson(string, ImChatMessageEntity.class);
                        messageEntity.setRecordId(message.getRecordId());
                        messageEntity.setUserSessionId(message.getUserSessionId());
                        messageEntity.setEnterpriseId(message.getEnterpriseId());
                        messageEntity.setEnterpriseName(message.getEnterpriseName());
                        LocalMessageService.getInstance(ImApplication.getAppImp().getApplication(), ImChatMessageEntity.class).deleteMessageByMessageId(message.getMessageId());
                        messageEntity.setSendStatus("1");
                        LocalMessageService.getInstance(ImApplication.getAppImp().getApplication(), ImChatMessageEntity.class).insert(messageEntity);
                        addData(messageEntity);
                    } else {
                        message.setSendStatus("-1");
                        notifyDataSetChanged();
                        LocalMessageService.getInstance(ImApplication.getAppImp().getApplication(), ImChatMessageEntity.class).insert(message);
                    }
                } else {
                    message.setSendStatus("-1");
                    notifyDataSetChanged();
                    LocalMessageService.getInstance(ImApplication.getAppImp().getApplication(), ImChatMessageEntity.class).insert(message);
                }
            }
        });
    }

}

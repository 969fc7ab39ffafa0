/*
 * Turns incoming XMPP chat messages into locally stored chat entities and app events. When a chat
 * is created, its existing message listeners are removed and one listener is attached. That
 * listener parses each JSON body and skips any messageId that is already stored. Every type other
 * than "99" is saved and may raise a notification, a higher unread count and launcher badge, and
 * EventBus posts. Types "7" and "8" either start a call or send a busy status back through
 * pushStatusMsg. Type "99" posts a close-call event carrying the status from the nested content.
 */
package com.cytalin.openfire.util;

import android.content.Context;

import com.google.gson.Gson;
import com.cytalin.commonunification.utils.NotificationUtil;
import com.cytalin.huanxinlibrary.app.HuanxinApplicationImp;
import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.utils.ExtraDataUtil;
import com.cytalin.instantmessage.base.utils.LogUtils;
import com.cytalin.unificationapilibrary.im.chat.ImChatRequestApi;
import com.cytalin.unificationapilibrary.im.chat.entity.ImChatMessageEntity;
import com.cytalin.unificationapilibrary.im.db.dbservice.LocalMessageService;
import com.cytalin.unificationapilibrary.im.db.dbservice.LocalRecordService;
import com.cytalin.unificationapilibrary.im.record.entity.ImRecord;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbUserService;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationroot.event.EventBusObject;

import de.greenrobot.event.EventBus;

import java.util.Collection;
import java.util.Map;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.apache.commons.collections.map.LinkedMap;
import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.ChatManagerListener;
import org.jivesoftware.smack.MessageListener;
import org.jivesoftware.smack.packet.Message;
import org.json.JSONObject;

public class MyChatManagerListener implements ChatManagerListener {
    /**
     * Used only to build notifications for incoming messages.
     */
    private Context context;

    public MyChatManagerListener(Context context) {
        this.context = context;
    }

    /*
    消息监听器
     */
    @Override
    public void chatCreated(Chat chat, boolean createdLocally) {
        // Clears whatever listeners the chat already has, so each message on this chat reaches
        // only the listener added below.
        Collection<MessageListener> oldListener = chat.getListeners();
        for (MessageListener messageListener : oldListener) {
            chat.removeMessageListener(messageListener);
        }

        // 消息监听器
        chat.addMessageListener(new MessageListener() {

            @Override
            public void processMessage(Chat chat, Message message) {
                // Looked up once per message; when null, the notification, unread counter and
                // badge steps below are skipped.
                DbUser localUser = DbUserService.getInstance(HuanxinApplicationImp.getAppImp().getApplication(), DbUser.class).getUser(HuanxinApplicationImp.getAppImp().getUserId());

                String msgBody = message.getBody();
                try {
                    // The body must be JSON object text; anything else throws and is only printed
                    // by the catch at the end, so the message is dropped.
                    JSONObject jsonObject = new JSONObject(msgBody);

                    // 已存在的消息不再处理
                    if (LocalMessageService.getInstance(HuanxinApplicationImp.getAppImp().getApplication(), ImChatMessageEntity.class).getDao().queryForId(jsonObject.optString("messageId")) == null) {
                        LogUtils.paintE(true, message.getFrom() + " 说：" + msgBody, this);
                        // optString yields "" for a missing key, so absent fields are stored as
                        // empty strings rather than null.
                        ImChatMessageEntity imChatMessageEntity = new ImChatMessageEntity();

                        String msgType = jsonObject.optString("messageContentType");


                        imChatMessageEntity.setMessageId(jsonObject.optString("messageId"));
                        imChatMessageEntity.setMessageContent(jsonObject.optString("messageContent"));
                        imChatMessageEntity.setFromObjectId(jsonObject.optString("fromObjectId"));
                        imChatMessageEntity.setFromObjectName(jsonObject.optString("fromUserName"));
                        imChatMessageEntity.setFromObjectPhoto(jsonObject.optString("fromUserPhoto"));
                        imChatMessageEntity.setEnterpriseId(jsonObject.optString("enterpriseId"));
                        imChatMessageEntity.setEnterpriseName(jsonObject.optString("enterpriseName"));
                        // recordId comes from "sessionId", while userSessionId is kept separately
                        // and is the key for record lookups.
                        imChatMessageEntity.setRecordId(jsonObject.optString("sessionId"));
                        imChatMessageEntity.setUserSessionId(jsonObject.optString("userSessionId"));
                        imChatMessageEntity.setSendTime(jsonObject.optString("sendTime"));
                        imChatMessageEntity.setMessageContentType(jsonObject.optString("messageContentType"));
                        imChatMessageEntity.setReadCount(jsonObject.optString("readCount"));

                        // Looked up by userSessionId; it is read only by the busy branches of
                        // types "7" and "8" and may be null.
                        ImRecord record = LocalRecordService.getInstance(HuanxinApplicationImp.getAppImp().getApplication(), ImRecord.class).getRecordByKeyId(imChatMessageEntity.getUserSessionId());

                        // Any type other than "99", including an empty or missing type, takes the
                        // store-and-notify path.
                        if (!"99".equals(msgType)) {
                            // Once stored, a later copy with the same messageId is skipped by the
                            // duplicate check above.
                            LocalMessageService.getInstance(HuanxinApplicationImp.getAppImp().getApplication(), ImChatMessageEntity.class).insert(imChatMessageEntity);

                            if (localUser != null) {
                                // A notification is shown unless a record exists and its disturb
                                // switch equals "1"; with no record at all, the notification is
                                // always shown.
                                ImRecord imRecord = LocalRecordService.getInstance(HuanxinApplicationImp.getAppImp().getApplication(), ImRecord.class).getRecordByKeyId(jsonObject.optString("userSessionId"));
                                if (imRecord != null) {
                                    if (!"1".equals(imRecord.getDisturbSwitch())) {
                                        NotificationUtil.createNotification(context, jsonObject.optString("fromUserName"), "您有一条新的消息");
                                    }
                                } else {
                                    NotificationUtil.createNotification(context, jsonObject.optString("fromUserName"), "您有一条新的消息");
                                }
                            }

                            if (localUser != null) {
                                // Adds one per stored message, saves the user back, and sets the
                                // launcher badge to the new total cast to int.
                                localUser.setMsgTotalCount(localUser.getMsgTotalCount() + 1);
                                DbUserService.getInstance(HuanxinApplicationImp.getAppImp().getApplication(), DbUser.class).insertUser(localUser);
                                ShortcutBadger.applyCount(HuanxinApplicationImp.getAppImp().getApplication(), (int) localUser.getMsgTotalCount());
                            }

                            // UI events are posted only while the activity count is above zero;
                            // otherwise only the notification and badge reflect the message.
                            if (HuanxinApplicationImp.getAppImp().getActivityCount() > 0) {
                                EventBus.getDefault().post(new EventBusObject("notification_new_sys_message_to_ui", imChatMessageEntity));
                                EventBus.getDefault().post(new EventBusObject("notification_new_message_to_ui", imChatMessageEntity));
                                EventBus.getDefault().post(new EventBusObject("coldchain_update_newmsg_dot", "1"));
                            }

                            // Type "18" forwards the whole parsed JSON object rather than the
                            // entity.
                            if ("18".equals(msgType)) {
                                EventBus.getDefault().post(new EventBusObject("apply_join_company_status_tip", jsonObject));
                            }

                            // Types "8" and "7" are handled the same way. When call_status is
                            // "busy" and the record's session type is "1", "3" or "7", a busy
                            // status is sent to that record's gateway. Otherwise a call is started
                            // unless currentCall equals userId + messageId. For example, user "u1"
                            // and message "m9" give "u1m9", which marks this call as already
                            // current.
                            if ("8".equals(msgType)) {
                                if ("busy".equals(ExtraDataUtil.getInstance().get("call_status"))) {
                                    if (record != null) {
                                        if ("1".equals(record.getSessionType()) || "3".equals(record.getSessionType())
                                                || "7".equals(record.getSessionType())) {
                                            // Replies on the message's recordId, using the
                                            // record's own gateway URL as the server.
                                            pushStatusMsg(imChatMessageEntity.getRecordId(), record.getMessageGatewayUrl(), "receiver_is_the_line_is_busy");
                                        }
                                    }
                                } else {
                                    if (!((HuanxinApplicationImp.getAppImp().getUserId() + imChatMessageEntity.getMessageId())).equals(ExtraDataUtil.getInstance().get("JitMeetVoiceCallActivity", "currentCall"))) {
                                        EventBus.getDefault().post(new EventBusObject("start_audio_call_jit", imChatMessageEntity));
                                    }
                                }
                            }

                            if ("7".equals(msgType)) {
                                if ("busy".equals(ExtraDataUtil.getInstance().get("call_status"))) {
                                    if (record != null) {
                                        if ("1".equals(record.getSessionType()) || "3".equals(record.getSessionType())
                                                || "7".equals(record.getSessionType())) {
                                            pushStatusMsg(imChatMessageEntity.getRecordId(), record.getMessageGatewayUrl(), "receiver_is_the_line_is_busy");
                                        }
                                    }
                                } else {
                                    if (!((HuanxinApplicationImp.getAppImp().getUserId() + imChatMessageEntity.getMessageId())).equals(ExtraDataUtil.getInstance().get("JitMeetVoiceCallActivity", "currentCall"))) {
                                        EventBus.getDefault().post(new EventBusObject("start_audio_call_jit", imChatMessageEntity));
                                    }
                                }
                            }
                        } else if ("99".equals(msgType)) {
                            // messageContent is itself JSON text. A parse failure here is caught
                            // below, so no close event is posted.
                            String messageContent = jsonObject.optString("messageContent");
                            JSONObject messageContentJson = new JSONObject(messageContent);
                            String status = messageContentJson.optString("status");
                            EventBus.getDefault().post(new EventBusObject("close_audio_call_jit", status));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    // Pauses the delivering thread for 200 ms after every message, including
                    // duplicates and failed parses; an interruption is ignored.
                    Thread.sleep(200);
                } catch (Exception ex) {
                }
            }
        });
    }

    /**
     * Sends a status notice for a session to a given gateway. The body is {"sessionId": sessionId,
     * "messageContent": text}, where the text is a JSON string, for example
     * {"status":"receiver_is_the_line_is_busy"}, not a nested object.
     */
    private void pushStatusMsg(String sessionId, String messageGatewayUrl, String status) {
        Map<String, String> header = HuanxinApplicationImp.getAppImp().getHeader();

        // LinkedMap keeps insertion order, so sessionId precedes messageContent in the built JSON.
        LinkedMap userServerParams = new LinkedMap();
        userServerParams.put("sessionId", sessionId);

        LinkedMap status_map = new LinkedMap();
        status_map.put("status", status);

        userServerParams.put("messageContent", new Gson().toJson(status_map));

        JSONObject userServerJSONObject = new JSONObject(userServerParams);
        // The anonymous ConfigServer points the request at the supplied gateway URL instead of a
        // fixed server. The response is ignored.
        ImChatRequestApi.pushStatusMsg(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return messageGatewayUrl;
            }
        }, header, userServerJSONObject, new RequestListener<BaseResponse>() {
            @Override
            public void requestCallBack(BaseResponse baseResponse) {
            }
        });
    }
}

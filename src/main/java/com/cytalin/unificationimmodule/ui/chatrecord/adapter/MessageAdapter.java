package com.cytalin.unificationimmodule.ui.chatrecord.adapter;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.commonunification.utils.H5ViewUtils;
import com.cytalin.commonunification.utils.UserInfoUtils;
import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.instantmessage.base.utils.CalendarUtil;
import com.cytalin.instantmessage.base.utils.ColorUtil;
import com.cytalin.instantmessage.base.utils.JsonValidator;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.unificationapilibrary.im.chat.entity.ImChatMessageEntity;
import com.cytalin.unificationapilibrary.im.record.entity.ImRecord;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.app.ImApplication;
import com.cytalin.unificationroot.event.EventBusObject;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;
import java.util.Date;
import java.util.Map;
import org.apache.commons.collections.map.LinkedMap;
import org.json.JSONException;
import org.json.JSONObject;

// Chat message list adapter: picks a row type for each message and builds the row for it.
public class MessageAdapter extends MyBaseAdapter<ImChatMessageEntity> {

    //会话类型
    private String sessionType;

    //是否选中（多选操作）
    private boolean flag = false;

      //显示单聊
    private boolean singleChat = true;

    // 讲话人
    private Map<String, String> singleMap = new LinkedMap();


    // 消息已读未读数量查询接口
    private String messageGatewayUrl;

    // 登录信息
    private String loginTokenInfo;

    private int rawX;
    private int rawY;

    //系统帮助链接
    private String helpUrl;

    //机构业务介绍h5链接
    private String organBusinessUrl;

    private String userSessionId;

    private ImRecord record;

    private boolean showUserName = true;

    /**
     * Builds the adapter without a record, so record stays null.
     */
    public MessageAdapter(Context content, boolean singleChat, String messageGatewayUrl, String loginTokenInfo) {
        super(content);
        this.singleMap.clear();
        this.singleChat = singleChat;
        this.messageGatewayUrl = messageGatewayUrl;
        this.loginTokenInfo = loginTokenInfo;

    }

    /**
     * Same as the other constructor, but also keeps the given record.
     */
    public MessageAdapter(Context content, boolean singleChat, String messageGatewayUrl, String loginTokenInfo, ImRecord record) {
        super(content);
        this.singleMap.clear();
        this.singleChat = singleChat;
        this.messageGatewayUrl = messageGatewayUrl;
        this.loginTokenInfo = loginTokenInfo;
        this.record = record;


    }


    /**
     * Maps each message to a row type from 0 to 42. Incoming and outgoing messages of one content
     * type usually get adjacent numbers; for example "3" gives 4 when received and 5 when sent.
     * Every value returned here needs a matching case in convertToView.
     */
    @Override
    public int getItemViewType(int position) {

        ImChatMessageEntity message = this.getItem(position);
        //-判断消息是否是自己发的
        boolean incoming = true;
        // A message counts as outgoing only when its sender id equals the logged-in user's id.
        // Anything else, including a missing sender id, is treated as incoming.
        String fromUserId = ImApplication.getAppImp().getUserId();
        if (fromUserId.equals(message.getFromObjectId())) {
            incoming = false;
        }

        String messageType = message.getMessageContentType();
        // Switching on a String throws NullPointerException when the content type is null, so
        // every message must carry one. Unknown types fall to the default case and render as plain
        // text rows.
        switch (messageType) {
            case "1":
                if (incoming) {
                    //接收到一条消息
                    return 0;
                } else {
                    //发出一条消息
                    return 1;
                }
            case "2":
                if (incoming) {
                    //接收到一条消息
                    return 2;
                } else {
                    //发出一条消息
                    return 3;
                }
            case "3":
                if (incoming) {
                    //接收到一条消息
                    return 4;
                } else {
                    //发出一条消息
                    return 5;
                }
            case "4":
                if (incoming) {
                    //接收到一条消息
                    return 6;
                } else {
                    //发出一条消息
                    return 7;
                }
            case "7":
                if (incoming) {
                    //接收到一条消息
                    return 8;
                } else {
                    //发出一条消息
                    return 9;
                }

            case "8":
                if (incoming) {
                    //接收到一条消息
                    return 10;
                } else {
                    //发出一条消息
                    return 11;
                }
            // System messages use one layout whichever side sent them.
            case "10":
                if (incoming) {
                    //接收到一条消息
                    return 12;
                } else {
                    //发出一条消息
                    return 12;
                }
            case "11":
                if (incoming) {
                    //接收到一条消息
                    return 13;
                } else {
                    //发出一条消息
                    return 14;
                }
            case "12":
                if (incoming) {
                    //接收到一条消息
                    return 15;
                } else {
                    //发出一条消息
                    return 16;
                }
            case "14":
                if (incoming) {
                    //接收到一条消息
                    return 17;
                } else {
                    //发出一条消息
                    return 18;
                }
            case "15":
                if (incoming) {
                    //接收到一条消息
                    return 19;
                } else {
                    //发出一条消息
                    return 20;
                }
            case "16":
                if (incoming) {
                    //接收到一条消息
                    return 21;
                } else {
                    //发出一条消息
                    return 22;
                }
            case "17":
                if (incoming) {
                    //接收到一条消息
                    return 23;
                } else {
                    //发出一条消息
                    return 24;
                }
            // Registry messages depend on their JSON content. A registryMessageType of 0002, 0003
            // or 0005 gives row 42 whichever side sent it. Any other JSON, including JSON that
            // fails to parse here, falls through to the apply-info rows 27/28 that type "19" also
            // uses. Non-JSON content gives 25/26.
            case "18":
                String content = message.getMessageContent();
                boolean flag = new JsonValidator().isJsonObject(content);
                if (flag) {
                    try {
                        JSONObject jsonObject = new JSONObject(content);
                        String registryMessageType = jsonObject.optString("registryMessageType");
                        if("0002".equals(registryMessageType)){
                            return 42;
                        }else if("0003".equals(registryMessageType)){
                            return 42;
                        }else if("0005".equals(registryMessageType)){
                            return 42;
                        }
                    } catch (JSONException e) {
                        // A parse failure is only logged, and the message still gets an apply-info
                        // row below.
                        e.printStackTrace();
                    }
                    // JSON content of another registry type is shown as apply info
                    if (incoming) {
                        return 27;
                    } else {
                        return 28;
                    }
                }

                // Plain-text registry content. convertToView draws both 25 and 26 with the
                // received text layout.
                if (incoming) {
                    //接收到一条消息
                    return 25;
                } else {
                    //发出一条消息
                    return 26;
                }
            case "19":
                if (incoming) {
                    //接收到一条消息
                    return 27;
                } else {
                    //发出一条消息
                    return 28;
                }
            case "20":
                if (incoming) {
                    //接收到一条消息
                    return 29;
                } else {
                    //发出一条消息
                    return 30;
                }
            // Types "21", "22" and "32" ignore direction and always map to a single row type.
            case "21":
                return 31;
            case "22":
                return 32;
            case "26":
                if (incoming) {
                    //接收到一条消息
                    return 33;
                } else {
                    //发出一条消息
                    return 34;
                }
            case "27":
                if (incoming) {
                    //接收到一条消息
                    return 35;
                } else {
                    //发出一条消息
                    return 36;
                }
            case "28":
                //机构邀请用户  接收到一条消息
                if (incoming) {
                    //接收到一条消息
                    return 37;
                } else {
                    //发出一条消息
                    return 38;
                }
            case "29":
                //视频会议添加 接收到一条消息
                if (incoming) {
                    //接收到一条消息
                    return 39;
                } else {
                    //发出一条消息
                    return 40;
                }
            case "32":
                //链接企业 接收到一条消息
                return 41;
            default:
                if (incoming) {
                    //接收到一条消息
                    return 0;
                } else {
                    //发出一条消息
                    return 1;
                }
        }
    }

    /**
     * Builds a row by delegating to the handler for its row type. There is no default case, so an
     * unhandled type returns the recycled convertView as passed in, which may be null.
     */
    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {

        ImChatMessageEntity message = this.getItem(position);

        int type = getItemViewType(position);

        switch (type) {

            case 0:
                convertView = handleTextMessageRecived(message, position, convertView, parent);
                break;

            case 1:
                convertView = handleTextMessageSent(message, position, convertView, parent);
                break;

            case 2:
                convertView = handleFileMessageReceived(message, position, convertView, parent);
                break;

            case 3:
                convertView = handleFileMessageSent(message, position, convertView, parent);
                break;

            case 4:
                convertView = handleImgMessageReceived(message, position, convertView, parent);
                break;

            case 5:
                convertView = handleImgMessageSent(message, position, convertView, parent);
                break;

            case 6:
                convertView = handleVoiceMessageReceived(message, position, convertView, parent);
                break;

            case 7:
                convertView = handleVoiceMessageSent(message, position, convertView, parent);
                break;

            case 8:
                convertView = handleVideoCallMessageReceived(message, position, convertView, parent);
                break;

            case 9:
                convertView = handleVideoCallMessageSent(message, position, convertView, parent);
                break;

            case 10:
                convertView = handleVoiceCallMessageReceived(message, position, convertView, parent);
                break;

            case 11:
                convertView = handleVoiceCallMessageSent(message, position, convertView, parent);
                break;

            case 12:
                convertView = handleSysMessageReceived(message, position, convertView, parent);
                break;

            case 13:
                convertView = handleLocationMessageReceived(message, position, convertView, parent);
                break;

            case 14:
                convertView = handleLocationMessageSent(message, position, convertView, parent);
                break;

            case 15:
                convertView = handleNewsMessageReceived(message, position, convertView, parent);
                break;

            case 16:
                convertView = handleNewsMessageSent(message, position, convertView, parent);
                break;

            case 17:
                convertView = handleRobotMessageReceived(message, position, convertView, parent);
                break;

            case 18:
                convertView = handleRobotMessageSent(message, position, convertView, parent);
                break;

            case 19:
                convertView = handleBusinessMessageReceived(message, position, convertView, parent);
                break;

            case 20:
                convertView = handleBusinessMessageSent(message, position, convertView, parent);
                break;

            case 21:
                convertView = handleLoginInfoMessageReceived(message, position, convertView, parent);
                break;

            // Rows 21 and 22 share the received login-info layout.
            case 22:
                convertView = handleLoginInfoMessageReceived(message, position, convertView, parent);
                break;

            case 23:
                convertView = handleOptionMessageReceived(message, position, convertView, parent);
                break;

            case 24:
                convertView = handleOptionMessageSent(message, position, convertView, parent);
                break;
            case 25:
                convertView = handleTextMessageRecived(message, position, convertView, parent);
                break;

            // Sent plain-text registry messages are also drawn with the received layout.
            case 26:
                convertView = handleTextMessageRecived(message, position, convertView, parent);
                break;
            case 27:
                convertView = handleApplyInfoMessageReceived(message, position, convertView, parent);
                break;

            case 28:
                convertView = handleApplyInfoMessageSent(message, position, convertView, parent);
                break;

            case 29:
                convertView = handleGuideMessageReceived(message, position, convertView, parent);
                break;

            case 30:
                convertView = handleGuideMessageSent(message, position, convertView, parent);
                break;

            case 31:
                convertView = handleNewUserGuideMessageReceived(message, position, convertView, parent);
                break;

            case 32:
                convertView = handleNewUserGuide22MessageReceived(message, position, convertView, parent);
                break;

            case 33:
                convertView = handleRegistryAdminMessageReceived(message, position, convertView, parent);
                break;

            case 34:
                convertView = handleRegistryAdminMessageSent(message, position, convertView, parent);
                break;
            case 35:
                convertView = handleUserCardMessageReceived(message, position, convertView, parent);
                break;
            case 36:
                convertView = handleUserCardMessageSent(message, position, convertView, parent);
                break;
            case 37:
                convertView = handleShareJoinOrganMessageReceived(message, position, convertView, parent);
                break;
            case 38:
                convertView = handleShareJoinOrganMessageSent(message, position, convertView, parent);
                break;
            case 39:
                convertView = handleVideoMeetMessageReceived(message, position, convertView, parent);
                break;
            case 40:
                convertView = handleVideoMeetMessageSent(message, position, convertView, parent);
                break;
            case 41:
                convertView = handleLinkEnterpriseMessageReceived(message, position, convertView, parent);
                break;
            case 42:
                convertView = handleApplyClientMessageReceived(message, position, convertView, parent);
                break;
        }

        return convertView;
    }


    /**
     * Fills the parts that every row shares. The name, avatar, read and select views may each be
     * null and are then skipped, but the timestamp view is required.
     */
    private void setCommonData(final ImChatMessageEntity message, TextView tv_name, final ImageView iv_avatar, TextView tv_read, TextView tv_time_stamp, ImageView iv_select, int position) {

        // An unparseable send time is shown as the current time rather than hidden.
        Date date = CalendarUtil.stringToDateTime(message.getSendTime());
        if (date == null) {
            date = new Date();
        }
        String time = CalendarUtil.getTimestampString(date);
        tv_time_stamp.setText(time);

        // flag is the adapter's multi-select mode, and the checkbox shows only while it is on. Its
        // selected state is read from the message, so a recycled row shows the right state.
        if (iv_select != null) {
            if (flag) {
                iv_select.setVisibility(View.VISIBLE);
            } else {
                iv_select.setVisibility(View.GONE);
            }
            iv_select.setSelected(message.isSelected());
            // Selection is stored on the message, not the view. The whole list is redrawn so the
            // change survives view recycling.
            iv_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //改变选中状态
                    message.setSelected(!message.isSelected());
                    //重新刷新整个ListView
                    notifyDataSetChanged();
                }
            });
        }

        // The first row always shows its time. Later rows show it only when isCloseEnough says the
        // previous message is not close. Two adjacent rows with unparseable times both fall back
        // to the current time, so they are compared as nearly equal times.
        if (position == 0) {
            tv_time_stamp.setVisibility(View.VISIBLE);
        } else {
            ImChatMessageEntity previousMessage = getItem(position - 1);
            Date currentDate = CalendarUtil.stringToDateTime(message.getSendTime());
            if (currentDate == null) {
                currentDate = new Date();
            }
            if (previousMessage != null) {
                Date previousDate = CalendarUtil.stringToDateTime(previousMessage.getSendTime());
                if (previousDate == null) {
                    previousDate = new Date();
                }
                if (CalendarUtil.isCloseEnough(currentDate.getTime(), previousDate.getTime())) {
                    tv_time_stamp.setVisibility(View.GONE);
                } else {
                    tv_time_stamp.setVisibility(View.VISIBLE);
                }
            } else {
                // With no previous item, the timestamp is shown.
                tv_time_stamp.setVisibility(View.VISIBLE);
            }
        }


        // Robot, registry and assistant types have fixed name handling. All other types follow
        // showUserName.
        if (tv_name != null) {
            if ("14".equals(message.getMessageContentType())) {
                tv_name.setVisibility(View.VISIBLE);
                tv_name.setText(message.getFromObjectName());
            } else if ("16".equals(message.getMessageContentType())) {
            } else if ("17".equals(message.getMessageContentType())) {
                tv_name.setVisibility(View.GONE);
            } else if ("18".equals(message.getMessageContentType())) {
                //注册助手消息
                tv_name.setVisibility(View.VISIBLE);
                tv_name.setText(message.getFromObjectName());
            } else if ("20".equals(message.getMessageContentType())) {
                //注册助手消息
                tv_name.setVisibility(View.VISIBLE);
            } else if("21".equals(message.getMessageContentType())){
                tv_name.setVisibility(View.GONE);
                tv_name.setText("用户助手");
            } else if("22".equals(message.getMessageContentType())) {
                tv_name.setVisibility(View.VISIBLE);
                tv_name.setText("管理员助手");
            }else {
                // showUserName defaults to true, and only this branch reads it.
                if(showUserName){
                    tv_name.setVisibility(View.VISIBLE);
                }else {
                    tv_name.setVisibility(View.GONE);
                }
                tv_name.setText(message.getFromObjectName());
            }
        }


        // Assistant and system types get a bundled icon and no click handlers. Other types load
        // the sender's avatar asynchronously.
        if (iv_avatar != null) {
            if ("14".equals(message.getMessageContentType())) {//机器人消息
                iv_avatar.setImageResource(R.drawable.xietong_robot_record_icon);
            } else if ("16".equals(message.getMessageContentType())) {//欢迎消息
                iv_avatar.setImageResource(R.drawable.login_hint_icon);
            } else if ("17".equals(message.getMessageContentType())) {//组织架构消息
                iv_avatar.setImageResource(R.drawable.xietong_robot_record_icon);
            } else if ("18".equals(message.getMessageContentType())) {//注册助手
                iv_avatar.setImageResource(R.drawable.xietong_robot_record_icon);
            } else if ("20".equals(message.getMessageContentType())) {//注册助手
                iv_avatar.setImageResource(R.drawable.xietong_robot_record_icon);
            } else if("21".equals(message.getMessageContentType())){
                iv_avatar.setImageResource(R.drawable.newuser_guide_createcompany_icon);
            } else if("22".equals(message.getMessageContentType())){
                iv_avatar.setImageResource(R.drawable.newuser_guide_icon);
            }  else {
                // Click and long-press handlers are attached inside this callback, so they are set
                // only when the sender's user record is found.
                UserInfoUtils.getUserInfoByUserId(message.getFromObjectId(), new UserInfoUtils.UserInfoUtilsListener() {

                    @Override
                    public void infoUtilsListener(Object object) {
                        DbUser dbUser = (DbUser) object;
                        if (dbUser != null) {
                            String userLogoUrl = RegisterRequestApi.getUserAvatorUrl(dbUser.getUserAvator());
                            try {

                                ImageLoader.getInstance().displayImage(userLogoUrl, iv_avatar, ImApplication.userLogoDisplayImgOption);

                                iv_avatar.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent intent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
                                        intent.putExtra("loginTokenInfo", loginTokenInfo);
                                        intent.putExtra("showNativeActionbar", "0");
                                        intent.putExtra("showBackFlag", "0");
                                        intent.putExtra("tokenFlag", "1");
                                        // The sender id is passed as both userId and identityId.
                                        intent.putExtra("url", H5ViewUtils.getH5AssetUrl("mobile", "/userdetail") + "?userId=" + message.getFromObjectId() + "&identityId=" + message.getFromObjectId() + "&userType=2&btmType=2");
                                        mContext.startActivity(intent);
                                    }
                                }, null));

                                // Long-press to @-mention the sender is enabled only for these
                                // session types. Elsewhere the listener is cleared, so a recycled
                                // row does not keep one from another message.
                                if (("2".equals(sessionType) || "4".equals(sessionType) || "8".equals(sessionType) || "10".equals(sessionType) || "13".equals(sessionType) || "16".equals(sessionType))) {
                                    iv_avatar.setOnLongClickListener(new View.OnLongClickListener() {
                                        @Override
                                        public boolean onLongClick(View v) {
                                            LinkedMap map = new LinkedMap();
                                            // The event carries the "@"-prefixed name for display
                                            // and the sender id as the mention target.
                                            map.put("atUserName", "@" + message.getFromObjectName());
                                            map.put("atUserId", message.getFromObjectId());
                                            EventBus.getDefault().post(new EventBusObject("notification_send_at_message", map));

                                            return true;
                                        }
                                    });
                                } else {
                                    iv_avatar.setOnLongClickListener(null);
                                }

                            } catch (Exception e) {

                            }
                        }
                    }
                });
            }


        }


        if (tv_read != null) {

            // Own messages color the read label with the primary theme color; messages from others
            // use a separate theme color key.
            if (ImApplication.getAppImp().getUserId().equals(message.getFromObjectId())) {
                tv_read.setTextColor(ColorUtil.convertToColorInt(UserInfoUtils.getThemeValue("colorRes.primary")));
            } else {
                tv_read.setTextColor(ColorUtil.convertToColorInt(UserInfoUtils.getThemeValue("colorRes.1f2329")));
            }

            // These types hide the read label. Type "19" leaves it as the recycled view had it.
            if ("14".equals(message.getMessageContentType())) { //机器人消息
                tv_read.setVisibility(View.GONE);
            } else if ("15".equals(message.getMessageContentType())) { //应用的消息
                tv_read.setVisibility(View.GONE);
            } else if ("16".equals(message.getMessageContentType())) { //欢迎消息
                tv_read.setVisibility(View.GONE);
            } else if ("17".equals(message.getMessageContentType())) { //组织架构消息
                tv_read.setVisibility(View.GONE);
            } else if ("19".equals(message.getMessageContentType())) {
                // read state is left unchanged for this type
            } else {
                // A missing or unparseable count is treated as 0.
                int readCount = 0;
                try {
                    readCount = Integer.parseInt(message.getReadCount());
                } catch (Exception e) {

                }
                // The count is reduced by one before display. For example, "5" becomes 4 and shows
                // "4人已读" in a group chat, or "已读" in a single chat. "1", "0" or an unparseable
                // value give 0 or less and show "未读".
                readCount--;

                if (readCount > 0) {

                    if (singleChat) {
                        tv_read.setText("已读");

                    } else {
                        tv_read.setText(readCount + "人已读");
                    }

                    tv_read.setVisibility(View.VISIBLE);
                } else {
                    tv_read.setText("未读");
                    tv_read.setVisibility(View.VISIBLE);
                }

                tv_read.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // In single chats the click does nothing. Only group chats open the
                        // per-member read list, which needs the message and the gateway url.
                        if (singleChat) {
                            return;
                        }

                        Intent intent = StartActivityTools.getActivityIntent(mContext, "MessageReadStatusListActivity");
                        intent.putExtra("loginTokenInfo", loginTokenInfo);
                        intent.putExtra("message", message);
                        intent.putExtra("messageGatewayUrl", messageGatewayUrl);
                        mContext.startActivity(intent);
                    }
                }, null));


            }


        }
    }
}

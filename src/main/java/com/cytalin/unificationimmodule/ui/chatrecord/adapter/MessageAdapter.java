/*
 * Renders a chat conversation as a list. getItemViewType maps each ImChatMessageEntity to one of
 * 43 row types, using its messageContentType string and whether the logged-in user sent it.
 * convertToView passes each type to a handler that inflates a data-binding row or reuses one.
 * Every handler first calls setCommonData for the time stamp, select box, name, avatar and read
 * label, then fills its own fields and wires taps and long-press menus. Sent rows in status "0"
 * start their own upload or send once per message id, tracked in singleMap. Network callbacks then
 * update the status, the local message store and the list. Shared state read at bind time or
 * inside click handlers includes the pointer from setRawXRawY, sessionType, showUserName and the
 * gateway URLs.
 */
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
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import androidx.databinding.DataBindingUtil;
import com.cytalin.unificationimmodule.databinding.RowSysMessageBinding;
import org.json.JSONArray;
import android.content.ClipData;
import android.content.ClipboardManager;
import com.google.gson.Gson;
import com.cytalin.commonunification.dialog.CallPhoneDialog;
import com.cytalin.commonunification.dialog.QPopuWindow;
import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.utils.ExtraDataUtil;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.modulebridgelibrary.app.ModuleBridgeAppImp;
import com.cytalin.unificationapilibrary.im.db.dbservice.LocalRecordService;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationimmodule.databinding.RowReceivedApplyClientItemLayoutBinding;
import com.cytalin.unificationimmodule.databinding.RowReceivedMessageBinding;
import com.cytalin.unificationimmodule.databinding.SysMsgContentItemLayoutBinding;
import com.cytalin.unificationimmodule.ui.chatrecord.dialog.BusinessInfoPop;
import com.cytalin.unificationimmodule.ui.chatrecord.dialog.TargetInfoPop;
import com.cytalin.unificationimmodule.util.LinkClickListener;
import com.cytalin.unificationimmodule.util.LinkMovementMethodEx;
import com.cytalin.unificationmanagement.library.customview.FunctionItem;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.customview.customtab.view.ViewUtils;
import java.util.ArrayList;
import java.util.List;
import com.cytalin.commonunification.dialog.PictureShowDialog;
import com.cytalin.instantmessage.base.utils.BitmapUtil;
import com.cytalin.instantmessage.base.utils.DisplayUtil;
import com.cytalin.unificationapilibrary.card.entity.FileEntity;
import com.cytalin.unificationapilibrary.im.chat.ImChatRequestApi;
import com.cytalin.unificationimmodule.databinding.RowReceivedPictureBinding;
import com.cytalin.unificationimmodule.databinding.RowSentMessageBinding;
import com.cytalin.instantmessage.base.utils.FileUtils;
import com.cytalin.unificationimmodule.databinding.RowReceivedFileBinding;
import com.cytalin.unificationimmodule.databinding.RowSentPictureBinding;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import java.io.File;
import java.math.BigDecimal;
import com.cytalin.unificationimmodule.databinding.RowReceivedLocationBinding;
import com.cytalin.unificationimmodule.databinding.RowSentFileBinding;
import com.cytalin.unificationimmodule.databinding.RowSentLocationBinding;
import android.app.Activity;
import android.widget.LinearLayout;
import com.cytalin.unificationimmodule.databinding.RowReceivedNewsBinding;
import com.cytalin.unificationimmodule.databinding.RowReceivedVideoCallBinding;
import com.cytalin.unificationimmodule.databinding.RowReceivedVoiceBinding;
import com.cytalin.unificationimmodule.databinding.RowReceivedVoiceCallBinding;
import com.cytalin.unificationimmodule.databinding.RowSentVideoCallBinding;
import com.cytalin.unificationimmodule.databinding.RowSentVoiceBinding;
import com.cytalin.unificationimmodule.databinding.RowSentVoiceCallBinding;
import com.cytalin.unificationimmodule.util.MessageUtils;
import com.cytalin.unificationimmodule.util.VoicePlayClickListener;
import com.cytalin.commonunification.dialog.TipWebViewDialog;
import com.cytalin.unificationapilibrary.application.ApplicationRequestApi;
import com.cytalin.unificationimmodule.databinding.RowReceivedCompanyShenheBinding;
import com.cytalin.unificationimmodule.databinding.RowReceivedGuideMsgBinding;
import com.cytalin.unificationimmodule.databinding.RowReceivedLoginInfoBinding;
import com.cytalin.unificationimmodule.databinding.RowReceivedRobotBinding;
import com.cytalin.unificationimmodule.databinding.RowSentCompanyShenheBinding;
import com.cytalin.unificationimmodule.databinding.RowSentNewsBinding;
import com.cytalin.unificationimmodule.databinding.RowSentRobotBinding;
import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import com.cytalin.commonunification.app.CommonApplication;
import com.cytalin.unificationapilibrary.im.db.dbservice.LocalMessageService;
import com.cytalin.unificationimmodule.databinding.RowReceivedLinkEnterpriseMsgBinding;
import com.cytalin.unificationimmodule.databinding.RowReceivedNewuserGuide22MsgBinding;
import com.cytalin.unificationimmodule.databinding.RowReceivedNewuserGuideMsgBinding;
import com.cytalin.unificationimmodule.databinding.RowSentGuideMsgBinding;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.cytalin.unificationimmodule.databinding.RowReceivedBusinessBinding;
import com.cytalin.unificationimmodule.databinding.RowReceivedOptionBinding;
import com.cytalin.unificationimmodule.databinding.RowReceivedRegistryAdminMsgBinding;
import com.cytalin.unificationimmodule.databinding.RowReceivedUserCardBinding;
import com.cytalin.unificationimmodule.databinding.RowSentBusinessBinding;
import com.cytalin.unificationimmodule.databinding.RowSentOptionBinding;
import com.cytalin.unificationimmodule.databinding.RowSentRegistryAdminMsgBinding;
import com.cytalin.unificationimmodule.databinding.RowSentUserCardBinding;
import com.cytalin.instantmessage.base.utils.ObjectUtils;
import com.cytalin.instantmessage.base.utils.ResourceUtil;
import com.cytalin.unificationapilibrary.card.CardRequestApi;
import com.cytalin.unificationapilibrary.im.chat.config.ImChatHttpConfig;
import com.cytalin.unificationimmodule.databinding.RowReceivedShareJoinOrganBinding;
import com.cytalin.unificationimmodule.databinding.RowReceivedVideoMeetItemLayoutBinding;
import com.cytalin.unificationimmodule.databinding.RowSentShareJoinOrganBinding;
import com.cytalin.unificationimmodule.databinding.RowSentVideoMeetItemLayoutBinding;
import java.util.Collection;
import org.apache.commons.collections.Predicate;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import com.cytalin.instantmessage.base.network.UpLoadFileCommonTask;
import com.cytalin.instantmessage.base.task.AsyncTask;
import com.cytalin.unificationapilibrary.commonapi.entity.DictEntity;
import com.cytalin.unificationapilibrary.im.chat.response.UploadFileResponse;
import com.cytalin.unificationapilibrary.im.record.ImRecordRequestApi;
import com.cytalin.unificationmanagement.library.customview.UIHelper;
import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.concurrent.CountDownLatch;

// Chat message list adapter: picks a row type for each message and builds the row for it.
/**
 * 即时通信消息--列表
 * 聊天历史适配器
 * Adapter for the chat message list. Builds the row views of the message types, wires up
 * their status icons, long-press popup menus and click handling.
 * Adapter for chat-record rows. This part renders group system messages as one line of text with
 * clickable user names.
 */
public class MessageAdapter extends MyBaseAdapter<ImChatMessageEntity> {

    //会话类型
    /**
     * 会话类型
     * Compared with "2" to decide whether a row shows its enterprise name.
     */
    private String sessionType;// 会话类型

    //是否选中（多选操作）
    private boolean flag = false;

      //显示单聊
    private boolean singleChat = true;

    // 讲话人
    //单独处理文件上传
    // 已开始上传的消息id，避免重复上传
    // Message ids whose sending was already started, so a rebind does not send them again
    private Map<String, String> singleMap = new LinkedMap();


    // 消息已读未读数量查询接口
    private String messageGatewayUrl;

    // 登录信息
    /**
     * Source of the Authorization header for every request here and of the fallback gateway.
     * Used to resolve the base URL for application icons and passed on to the profile web page.
     * Used to resolve the current user's identity id for the "你" checks, and forwarded to the user
     * detail page.
     */
    private String loginTokenInfo;

    /**
     * Pointer coordinates where the long-press popup is shown.
     */
    // private int rawX, rawY;//点击的位置
    private int rawX;// 当前位置的x
    /**
     * Together with rawX, this is the last pointer position handed in through setRawXRawY. Every
     * long-press menu passes both values to setPointers. The sent text row compares rawY with the
     * screen height to decide whether its info pop opens above or below the text. Both stay 0
     * until the first call to setRawXRawY.
     */
    private int rawY;// 当前位置的Y
    // private int rawX;//点击位置X坐标
    // private int rawY;//点击位置Y坐标

    //系统帮助链接
    /**
     * 帮助 url
     */
    private String helpUrl;

    //机构业务介绍h5链接
    /**
     * 机构业务 url
     */
    private String organBusinessUrl;

    /**
     * 用户会话id
     */
    private String userSessionId;

    /**
     * Optional session record, set only by the five-argument constructor. Text rows add the 关联业务
     * menu item (type 10) only when this is non-null and the message has no businessType. That is
     * why the record.get calls in the type 10 branch run only when a record was supplied.
     */
    private ImRecord record;

    /**
     * 是否显示 用户姓名
     */
    private boolean showUserName = true;

    /**
     * Builds an adapter without a session record. singleMap is cleared even though it was just
     * created, so the adapter starts with no sends marked as started. messageGatewayUrl may be
     * blank: every request and image URL built below then falls back to the message gateway read
     * from loginTokenInfo.
     */
    public MessageAdapter(Context content, boolean singleChat, String messageGatewayUrl, String loginTokenInfo) {
        super(content);
        this.singleMap.clear();
        this.singleChat = singleChat;
        this.messageGatewayUrl = messageGatewayUrl;
        this.loginTokenInfo = loginTokenInfo;

    }

    /**
     * Same as the four-argument constructor, but it also keeps the session record. The record
     * enables the 关联业务 item on text rows and supplies sessionName, messageDomainId and
     * userSessionId to the conversion request made from that item.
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
     * Returns 0 to 42. Each value must stay below getViewTypeCount, because the list hands a
     * recycled view only to rows of the same type and every handler casts the view's tag to its
     * own binding class. Most content types come in pairs: the even number for messages from
     * others, the odd one for messages whose fromObjectId equals the logged-in user id. Example:
     * content type "3" from someone else gives 4, and from the user gives 5.
     */
    @Override
    public int getItemViewType(int position) {

        ImChatMessageEntity message = this.getItem(position);
        //-判断消息是否是自己发的
        boolean incoming = true;
        // A user must be logged in here. getUserId is the receiver of equals, so a null id would
        // throw before any row can be typed.
        String fromUserId = ImApplication.getAppImp().getUserId();
        if (fromUserId.equals(message.getFromObjectId())) {
            incoming = false;
        }

        // A switch on a String needs a non-null value. A message with a null content type throws
        // here instead of reaching the default branch.
        String messageType = message.getMessageContentType();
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
            // Type "10" maps to 12 whichever side sent it, so every such message uses the single
            // centred system layout built by handleSysMessageReceived.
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
            // Type "18" picks its layout by inspecting the content. A JSON object whose
            // registryMessageType is 0002, 0003 or 0005 goes to 42
            // (handleApplyClientMessageReceived). Any other JSON object goes to the apply-info
            // pair 27/28. Plain text goes to 25/26, which render as text. Example:
            // {"registryMessageType":"0003"} gives 42 from either side.
            case "18":
                String content = message.getMessageContent();
                // This local flag shadows the selection-mode field of the same name inside this
                // case only. It says whether the content parses as a JSON object.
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
                        e.printStackTrace();
                    }
                    // JSON content of another registry type is shown as apply info
                    if (incoming) {
                        return 27;
                    } else {
                        return 28;
                    }
                }

                // Content that is not a JSON object reaches this point and uses the text layouts.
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
            // Content types "21" and "22" each have one layout and ignore which side sent the
            // message.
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
            // Any content type not listed falls back to the text layouts 0/1, which render
            // messageContent as text whatever it holds.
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

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {

        ImChatMessageEntity message = this.getItem(position);

        int type = getItemViewType(position);

        // The case numbers here must match what getItemViewType returns. Every value from 0 to 42
        // has a case, and each received/sent pair calls the two handlers of one content type.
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

            // Content type "16" uses the received login-info layout whichever side sent it, so 21
            // and 22 share one handler and one layout.
            case 22:
                convertView = handleLoginInfoMessageReceived(message, position, convertView, parent);
                break;

            case 23:
                convertView = handleOptionMessageReceived(message, position, convertView, parent);
                break;

            case 24:
                convertView = handleOptionMessageSent(message, position, convertView, parent);
                break;
            // Types 25 and 26 are the plain-text form of content type "18". Both use the received
            // text layout; the sender side only changes the type number.
            case 25:
                convertView = handleTextMessageRecived(message, position, convertView, parent);
                break;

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

        // The returned view is what the list shows and later recycles. Each handler therefore
        // returns either the root it inflated or the view it was given.
        return convertView;
    }


    /**
     * Fills the parts every row shares. Any view argument may be null, and that part is then
     * skipped, which lets layouts without a name, avatar, read label or select box reuse this
     * method. It shows the send time only where the row above is far enough away in time. It
     * chooses the name and avatar by content type and shows the read state with its tap action.
     * Handlers call it before filling their own fields.
     */
    private void setCommonData(final ImChatMessageEntity message, TextView tv_name, final ImageView iv_avatar, TextView tv_read, TextView tv_time_stamp, ImageView iv_select, int position) {

        // A sendTime that cannot be parsed shows the current time instead of leaving the stamp
        // empty.
        Date date = CalendarUtil.stringToDateTime(message.getSendTime());
        if (date == null) {
            date = new Date();
        }
        String time = CalendarUtil.getTimestampString(date);
        tv_time_stamp.setText(time);

        // The select box is visible only in multi-select mode, held in the field flag and set by
        // setSelectUi. Its checked state comes from the message entity, not the view, so a
        // recycled box shows this row's own state.
        if (iv_select != null) {
            if (flag) {
                iv_select.setVisibility(View.VISIBLE);
            } else {
                iv_select.setVisibility(View.GONE);
            }
            iv_select.setSelected(message.isSelected());
            // Toggling rebinds the whole list. The new state is read back from
            // message.isSelected() on the next bind, and getSelectedList filters on the same flag.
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

        // Time stamps are grouped. The first row always shows one. A later row shows one only when
        // CalendarUtil.isCloseEnough says its time and the previous row's time are not close. An
        // unparseable time on either side counts as now, so two such rows compare as nearly equal
        // and the stamp is hidden.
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
                tv_time_stamp.setVisibility(View.VISIBLE);
            }
        }


        // Name rules by content type. "14" and "18" show the sender's name, "17" and "21" hide the
        // view, and "22" shows a fixed label. "20" makes the view visible without setting its
        // text, and "16" leaves the view as the recycled row had it. All other types follow
        // showUserName and show fromObjectName.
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
                if(showUserName){
                    tv_name.setVisibility(View.VISIBLE);
                }else {
                    tv_name.setVisibility(View.GONE);
                }
                tv_name.setText(message.getFromObjectName());
            }
        }


        // Avatars are fixed drawables for the assistant-style content types. Otherwise the
        // sender's photo is looked up by user id. For that case the image and both listeners are
        // set only inside the UserInfoUtils callback, and only when it yields a DbUser. Without
        // one, the ImageView keeps what it already had.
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
                UserInfoUtils.getUserInfoByUserId(message.getFromObjectId(), new UserInfoUtils.UserInfoUtilsListener() {

                    @Override
                    public void infoUtilsListener(Object object) {
                        DbUser dbUser = (DbUser) object;
                        if (dbUser != null) {
                            // The avatar URL is built from the avatar field stored in the
                            // looked-up DbUser, not from anything carried by the message.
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
                                        // Both userId and identityId in the detail URL take the
                                        // sender's fromObjectId. Example: sender "u1" gives the
                                        // mobile /userdetail asset URL followed by
                                        // ?userId=u1&identityId=u1&userType=2&btmType=2.
                                        intent.putExtra("url", H5ViewUtils.getH5AssetUrl("mobile", "/userdetail") + "?userId=" + message.getFromObjectId() + "&identityId=" + message.getFromObjectId() + "&userType=2&btmType=2");
                                        mContext.startActivity(intent);
                                    }
                                }, null));

                                // Long-press to @-mention is offered only for these session types.
                                // For other types the listener is set to null, so a recycled row
                                // does not keep one from an earlier bind. The mention goes out on
                                // the EventBus as notification_send_at_message with atUserName "@"
                                // plus the sender name and atUserId as the sender id.
                                if (("2".equals(sessionType) || "4".equals(sessionType) || "8".equals(sessionType) || "10".equals(sessionType) || "13".equals(sessionType) || "16".equals(sessionType))) {
                                    iv_avatar.setOnLongClickListener(new View.OnLongClickListener() {
                                        @Override
                                        public boolean onLongClick(View v) {
                                            LinkedMap map = new LinkedMap();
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


        // The read label's colour marks the user's own messages (theme primary) against others'.
        // Content types "14" to "17" hide the label. "19" leaves it as the recycled row had it.
        // Every other type shows a read count and gets the tap action below.
        if (tv_read != null) {

            if (ImApplication.getAppImp().getUserId().equals(message.getFromObjectId())) {
                tv_read.setTextColor(ColorUtil.convertToColorInt(UserInfoUtils.getThemeValue("colorRes.primary")));
            } else {
                tv_read.setTextColor(ColorUtil.convertToColorInt(UserInfoUtils.getThemeValue("colorRes.1f2329")));
            }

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
                // The parsed count is lowered by one before use. Example: readCount "3" gives 2,
                // which shows "2人已读" in a group and "已读" in a single chat. "1", "0", a missing
                // value or a non-numeric value ends at 0 or below and shows "未读".
                int readCount = 0;
                try {
                    readCount = Integer.parseInt(message.getReadCount());
                } catch (Exception e) {

                }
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

                // Tapping the read label opens the per-reader status list, but only in group
                // chats; in single chats the tap returns at once. The message itself is put into
                // the intent, so ImChatMessageEntity must be Parcelable or Serializable for
                // putExtra to accept it.
                tv_read.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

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


    /**
     * Builds the row view for group system messages (invites, recalls, removals, renames, announcements).
     */
    private View handleSysMessageReceived(final ImChatMessageEntity message, int position, View convertView, ViewGroup parent) {
        // A recycled row is recognised through its tag. The binding is stored in the tag only when
        // the view is first inflated, and the row type guarantees that a reused view came from
        // this same layout, so the cast holds.
        RowSysMessageBinding binding = null;
        View root = null;
        if (convertView == null) {
            binding = DataBindingUtil.inflate(mInflater, R.layout.row_sys_message, parent, false);
            root = binding.getRoot();
            root.setTag(binding);
        } else {
            root = convertView;
            binding = (RowSysMessageBinding) root.getTag();
        }
        // Every branch below builds the sentence with append, so the text is cleared first.
        // Without this, a recycled row would keep the previous message's sentence in front of the
        // new one.
        binding.tvSysContent.setText(null);
        // Only the time stamp is shared with other rows. Name, avatar, read label and select box
        // are passed as null and skipped.
        setCommonData(message, null, null, null, binding.timestamp, null, position);

        String messageContent = message.getMessageContent();
        try {
            // The content is JSON whose systemMsgType selects the sentence: "3" builds an invite
            // (邀请…加入群聊), "5" the sender's 撤回 notice, "6" a removal or leave, "1" a rename, and "7"
            // a notice post. Other values leave the text empty. Malformed JSON, or a missing
            // target or initiator object, throws inside this try. The exception is only logged and
            // the text stays empty or partial.
            JSONObject messageContentJsonObj = new JSONObject(messageContent);
            String systemMsgType = messageContentJsonObj.optString("systemMsgType");
            if ("3".equals(systemMsgType)) {
                JSONObject target = messageContentJsonObj.optJSONObject("target");
                JSONObject initiator = target.optJSONObject("initiator");
                JSONArray invitators = target.optJSONArray("invitators");
                // The current user is recognised by the identity id in loginTokenInfo and written
                // as a plain "你" with no link. Anyone else gets a clickable name span that opens
                // their user detail page with their userId.
                if (ImApplication.getAppImp().getLoginTokenInfoIdentityId(loginTokenInfo).equals(initiator.optString("identityId"))) {
                    SpannableString initiatorName = new SpannableString("你");
                    binding.tvSysContent.append(initiatorName);
                } else {
                    final SpannableString initiatorName = new SpannableString(initiator.optString("userName"));
                    // The span draws in the title colour without an underline, so names look like
                    // text but still react to taps. SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended
                    // later from joining the span.
                    initiatorName.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
                            intent.putExtra("loginTokenInfo", loginTokenInfo);
                            intent.putExtra("showNativeActionbar", "0");
                            intent.putExtra("showBackFlag", "0");
                            intent.putExtra("tokenFlag", "1");
                            intent.putExtra("url", H5ViewUtils.getH5AssetUrl("mobile", "/userdetail") + "?userId=" + initiator.optString("userId") + "&identityId=" + initiator.optString("userId") + "&userType=2&btmType=2");
                            mContext.startActivity(intent);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setColor(ColorUtil.getColorById(mContext, R.color.unification_resource_module_titlecolor));
                            ds.setUnderlineText(false);
                        }
                    }, 0, initiatorName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    binding.tvSysContent.append(initiatorName);
                }
                // The user's own entry is appended straight to the TextView, while other names
                // collect in invitatorNamesBuilder, which is appended only after the loop. "你"
                // therefore always comes before the other names. Example: initiator A with
                // invitees [B, you, C] gives "A邀请你,B,C 加入群聊". The last builder name carries a
                // trailing space.
                binding.tvSysContent.append("邀请");
                SpannableStringBuilder invitatorNamesBuilder = new SpannableStringBuilder();
                for (int i = 0, size = invitators.length(); i < size; i++) {
                    JSONObject temp = invitators.optJSONObject(i);
                    if (ImApplication.getAppImp().getLoginTokenInfoIdentityId(loginTokenInfo).equals(temp.optString("identityId"))) {
                        if (i != size - 1) {
                            SpannableString invitatorName = new SpannableString("你,");
                            binding.tvSysContent.append(invitatorName);
                        } else {
                            SpannableString invitatorName = new SpannableString("你");
                            binding.tvSysContent.append(invitatorName);
                        }
                    } else {
                        if (i != size - 1) {
                            invitatorNamesBuilder.append(temp.optString("userName") + ",");
                        } else {
                            invitatorNamesBuilder.append(temp.optString("userName") + " ");
                        }
                        invitatorNamesBuilder.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
                                intent.putExtra("loginTokenInfo", loginTokenInfo);
                                intent.putExtra("showNativeActionbar", "0");
                                intent.putExtra("showBackFlag", "0");
                                intent.putExtra("tokenFlag", "1");
                                intent.putExtra("url", H5ViewUtils.getH5AssetUrl("mobile", "/userdetail") + "?userId=" + temp.optString("userId") + "&identityId=" + temp.optString("userId") + "&userType=2&btmType=2");
                                mContext.startActivity(intent);
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                ds.setColor(ColorUtil.getColorById(mContext, R.color.unification_resource_module_titlecolor));
                                ds.setUnderlineText(false);
                            }
                        }, 0, invitatorNamesBuilder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                }
                binding.tvSysContent.append(invitatorNamesBuilder);
                binding.tvSysContent.append("加入群聊");
                // LinkMovementMethod is what delivers taps to ClickableSpan.onClick. Without it
                // the spans would only change colour.
                binding.tvSysContent.setMovementMethod(LinkMovementMethod.getInstance());
            } else if ("5".equals(systemMsgType)) {
                // For "5" the actor is the message sender, compared by user id with getUserId
                // rather than by identity id as in the other branches.
                if (ImApplication.getAppImp().getUserId().equals(message.getFromObjectId())) {
                    SpannableString initiatorName = new SpannableString("你");
                    binding.tvSysContent.append(initiatorName);
                } else {
                    final SpannableString initiatorName = new SpannableString(message.getFromObjectName());
                    initiatorName.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
                            intent.putExtra("loginTokenInfo", loginTokenInfo);
                            intent.putExtra("showNativeActionbar", "0");
                            intent.putExtra("showBackFlag", "0");
                            intent.putExtra("tokenFlag", "1");
                            intent.putExtra("url", H5ViewUtils.getH5AssetUrl("mobile", "/userdetail") + "?userId=" + message.getFromObjectId() + "&identityId=" + message.getFromObjectId() + "&userType=2&btmType=2");
                            mContext.startActivity(intent);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setColor(ColorUtil.getColorById(mContext, R.color.unification_resource_module_titlecolor));
                            ds.setUnderlineText(false);
                        }
                    }, 0, initiatorName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    binding.tvSysContent.append(initiatorName);
                }
                binding.tvSysContent.append(" 撤回了一条消息");
                binding.tvSysContent.setMovementMethod(LinkMovementMethod.getInstance());
            } else if ("6".equals(systemMsgType)) {
                JSONObject target = messageContentJsonObj.optJSONObject("target");
                JSONObject initiator = target.optJSONObject("initiator");
                JSONArray targetUsers = target.optJSONArray("targetUsers");
                if (ImApplication.getAppImp().getLoginTokenInfoIdentityId(loginTokenInfo).equals(initiator.optString("identityId"))) {
                    SpannableString initiatorName = new SpannableString("你");
                    binding.tvSysContent.append(initiatorName);
                } else {
                    final SpannableString initiatorName = new SpannableString(initiator.optString("userName"));
                    initiatorName.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
                            intent.putExtra("loginTokenInfo", loginTokenInfo);
                            intent.putExtra("showNativeActionbar", "0");
                            intent.putExtra("showBackFlag", "0");
                            intent.putExtra("tokenFlag", "1");
                            intent.putExtra("url", H5ViewUtils.getH5AssetUrl("mobile", "/userdetail") + "?userId=" + initiator.optString("userId") + "&identityId=" + initiator.optString("userId") + "&userType=2&btmType=2");
                            mContext.startActivity(intent);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setColor(ColorUtil.getColorById(mContext, R.color.unification_resource_module_titlecolor));
                            ds.setUnderlineText(false);
                        }
                    }, 0, initiatorName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    binding.tvSysContent.append(initiatorName);
                }
                // An empty targetUsers array renders "<name>离开群聊". Otherwise the sentence is
                // "<name> 将 <names> 移出群聊", built with the same "你"-first ordering as invites.
                // Example: initiator A with targets [B, C] gives "A 将 B,C 移出群聊". A missing
                // targetUsers array makes length() throw into the catch.
                int length = targetUsers.length();
                if (length <= 0) {
                    binding.tvSysContent.append("离开群聊");
                } else {
                    binding.tvSysContent.append(" 将 ");
                    SpannableStringBuilder targetUserNamesBuilder = new SpannableStringBuilder();
                    for (int i = 0; i < length; i++) {
                        JSONObject temp = targetUsers.optJSONObject(i);
                        if (ImApplication.getAppImp().getLoginTokenInfoIdentityId(loginTokenInfo).equals(temp.optString("identityId"))) {
                            if (i != length - 1) {
                                SpannableString targetUserName = new SpannableString("你,");
                                binding.tvSysContent.append(targetUserName);
                            } else {
                                SpannableString targetUserName = new SpannableString("你");
                                binding.tvSysContent.append(targetUserName);
                            }
                        } else {
                            if (i != length - 1) {
                                targetUserNamesBuilder.append(temp.optString("userName") + ",");
                            } else {
                                targetUserNamesBuilder.append("" + temp.optString("userName"));
                            }
                            targetUserNamesBuilder.setSpan(new ClickableSpan() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
                                    intent.putExtra("loginTokenInfo", loginTokenInfo);
                                    intent.putExtra("showNativeActionbar", "0");
                                    intent.putExtra("showBackFlag", "0");
                                    intent.putExtra("tokenFlag", "1");
                                    intent.putExtra("url", H5ViewUtils.getH5AssetUrl("mobile", "/userdetail") + "?userId=" + temp.optString("userId") + "&identityId=" + temp.optString("userId") + "&userType=2&btmType=2");
                                    mContext.startActivity(intent);
                                }

                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    ds.setColor(ColorUtil.getColorById(mContext, R.color.unification_resource_module_titlecolor));
                                    ds.setUnderlineText(false);
                                }
                            }, 0, targetUserNamesBuilder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                    }
                    binding.tvSysContent.append(targetUserNamesBuilder);
                    binding.tvSysContent.append(" 移出群聊");
                }
                binding.tvSysContent.setMovementMethod(LinkMovementMethod.getInstance());
            } else if ("1".equals(systemMsgType)) {
                JSONObject target = messageContentJsonObj.optJSONObject("target");
                JSONObject initiator = target.optJSONObject("initiator");
                if (ImApplication.getAppImp().getLoginTokenInfoIdentityId(loginTokenInfo).equals(initiator.optString("identityId"))) {
                    SpannableString initiatorName = new SpannableString("你");
                    binding.tvSysContent.append(initiatorName);
                } else {
                    final SpannableString initiatorName = new SpannableString(initiator.optString("userName"));
                    initiatorName.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
                            intent.putExtra("loginTokenInfo", loginTokenInfo);
                            intent.putExtra("showNativeActionbar", "0");
                            intent.putExtra("showBackFlag", "0");
                            intent.putExtra("tokenFlag", "1");
                            intent.putExtra("url", H5ViewUtils.getH5AssetUrl("mobile", "/userdetail") + "?userId=" + initiator.optString("userId") + "&identityId=" + initiator.optString("userId") + "&userType=2&btmType=2");
                            mContext.startActivity(intent);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setColor(ColorUtil.getColorById(mContext, R.color.unification_resource_module_titlecolor));
                            ds.setUnderlineText(false);
                        }
                    }, 0, initiatorName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    binding.tvSysContent.append(initiatorName);
                }
                // newGroupName is appended as plain text. optString gives "" for an absent key, so
                // the sentence then ends with an empty name.
                binding.tvSysContent.append(" 修改群名称为 " + target.optString("newGroupName"));
                binding.tvSysContent.setMovementMethod(LinkMovementMethod.getInstance());
            } else if ("7".equals(systemMsgType)) {
                JSONObject target = messageContentJsonObj.optJSONObject("target");
                JSONObject initiator = target.optJSONObject("initiator");
                if (ImApplication.getAppImp().getLoginTokenInfoIdentityId(loginTokenInfo).equals(initiator.optString("identityId"))) {
                    SpannableString initiatorName = new SpannableString("你");
                    binding.tvSysContent.append(initiatorName);
                } else {
                    final SpannableString initiatorName = new SpannableString(initiator.optString("userName"));
                    initiatorName.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
                            intent.putExtra("loginTokenInfo", loginTokenInfo);
                            intent.putExtra("showNativeActionbar", "0");
                            intent.putExtra("showBackFlag", "0");
                            intent.putExtra("tokenFlag", "1");
                            intent.putExtra("url", H5ViewUtils.getH5AssetUrl("mobile", "/userdetail") + "?userId=" + initiator.optString("userId") + "&identityId=" + initiator.optString("userId") + "&userType=2&btmType=2");
                            mContext.startActivity(intent);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setColor(ColorUtil.getColorById(mContext, R.color.unification_resource_module_titlecolor));
                            ds.setUnderlineText(false);
                        }
                    }, 0, initiatorName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    binding.tvSysContent.append(initiatorName);
                }
                binding.tvSysContent.append(" 发布群公告");
                binding.tvSysContent.setMovementMethod(LinkMovementMethod.getInstance());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return root;
    }

    /**
     * Builds row type 42 for registry messages with registryMessageType 0002, 0003 or 0005. The
     * row has a title, a status icon, and one inflated key/value line per entry of
     * messageBodyJson.columnList. Each line's right icon, and the detail link for 0003, call
     * querySession with the enterprise id and applyId. Content that is not a JSON object, or that
     * fails to parse, is shown raw in tvSysMsgColumnContent.
     */
    private View handleApplyClientMessageReceived(final ImChatMessageEntity message, final int position, View convertView, ViewGroup parent) {
        RowReceivedApplyClientItemLayoutBinding binding;
        if (null == convertView) {
            binding = DataBindingUtil.inflate(mInflater, R.layout.row_received_apply_client_item_layout, parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (RowReceivedApplyClientItemLayoutBinding) convertView.getTag();
        }
        setCommonData(message, null, null, null, binding.timestamp, null, position);
        // Lines from an earlier bind are removed first. This row adds child views by hand, so a
        // recycled row would otherwise pile up the lines of every message it showed.
        binding.linearSysContent.removeAllViews();
        // The background colour and the detail link are reset on every bind because only the 0003
        // branch changes them. Without the reset, a recycled row could keep the blue background
        // from processStatus "4" or a visible link.
        binding.ivSysAvator.setBackgroundColor(ColorUtil.convertToColorInt("ffffff"));
        binding.linearApplyDetail.setVisibility(View.GONE);
        binding.tvOpenApplyDetail.setTextColor(ColorUtil.convertToColorInt(UserInfoUtils.getThemeValue("colorRes.primary")));
        ViewUtils.changeImgColor(binding.ivOpenApplyDetail, ColorUtil.convertToColorInt(UserInfoUtils.getThemeValue("colorRes.primary")));
        binding.setMessage(message);
        final List<Map<String, String>> dataList = new ArrayList<Map<String, String>>();
        String messageContent = message.getMessageContent();
        JsonValidator jsonValidator = new JsonValidator();
        if (jsonValidator.isJsonObject(messageContent)) {
            try {
                JSONObject jsonObject = new JSONObject(messageContent);
                binding.tvSysMsgTitle.setText(jsonObject.optString("messageTitle"));
                String messageBodyJson = jsonObject.optString("messageBodyJson");
                if (jsonValidator.isJsonObject(messageBodyJson)) {
                    final JSONObject messageBodyJsonObject = new JSONObject(messageBodyJson);
                    // The three branches build the same line maps. They differ in the status icon,
                    // and 0003 also chooses the icon by processStatus and shows the detail link.
                    if ("0002".equals(jsonObject.optString("registryMessageType"))) {//通过
                        binding.ivSysAvator.setImageResource(R.drawable.company_shenhe__status_success);
                        //获取通过列表
                        JSONArray columnList = messageBodyJsonObject.optJSONArray("columnList");
                        // A missing columnList makes optJSONArray return null, so length() throws.
                        // The catch then shows the raw content, and dataList stays empty.
                        int passCount = columnList.length();
                        for (int i = 0; i < passCount; i++) {
                            JSONObject itemObj = columnList.optJSONObject(i);
                            Map<String, String> dataMap = new LinkedMap();
                            dataMap.put("key", itemObj.optString("name") + ":");
                            dataMap.put("value", itemObj.optString("value"));
                            dataMap.put("enterpriseId", message.getEnterpriseId());
                            dataMap.put("applyId", messageBodyJsonObject.optString("applyId"));
                            // Only an entry whose componentName is contactAdmin gets componentName
                            // icon_communication in its map. The line layout receives the whole
                            // map through setDynamicData.
                            if (!StringUtils.isBlank(itemObj.optString("componentName")) && ("contactAdmin").equals(itemObj.optString("componentName"))) {
                                dataMap.put("componentName", "icon_communication");
                            }
                            dataList.add(dataMap);
                        }
                    } else if ("0003".equals(jsonObject.optString("registryMessageType"))) {//审核中
                        JSONArray columnList = messageBodyJsonObject.optJSONArray("columnList");
                        int passCount = columnList.length();
                        for (int i = 0; i < passCount; i++) {
                            JSONObject itemObj = columnList.optJSONObject(i);
                            Map<String, String> dataMap = new LinkedMap();
                            dataMap.put("key", itemObj.optString("name") + ":");
                            dataMap.put("value", itemObj.optString("value"));
                            dataMap.put("enterpriseId", message.getEnterpriseId());
                            dataMap.put("applyId", messageBodyJsonObject.optString("applyId"));
                            if (!StringUtils.isBlank(itemObj.optString("componentName")) && ("contactAdmin").equals(itemObj.optString("componentName"))) {
                                dataMap.put("componentName", "icon_communication");
                            }
                            dataList.add(dataMap);
                        }
                        // processStatus "1" and "3" share one icon, "2" uses the success icon, and
                        // "4" uses a line icon on a blue background. Any other value leaves the
                        // image the recycled view already had.
                        if ("1".equals(message.getProcessStatus())) {
                            binding.ivSysAvator.setImageResource(R.drawable.company_shenhe__status_do);
                        } else if ("2".equals(message.getProcessStatus())) {
                            binding.ivSysAvator.setImageResource(R.drawable.company_shenhe__status_success);
                        } else if ("3".equals(message.getProcessStatus())) {
                            binding.ivSysAvator.setImageResource(R.drawable.company_shenhe__status_do);
                        } else if ("4".equals(message.getProcessStatus())) {
                            binding.ivSysAvator.setBackgroundColor(ColorUtil.convertToColorInt("007aff"));
                            binding.ivSysAvator.setImageResource(R.drawable.icon_community_line);
                        }
                        binding.linearApplyDetail.setVisibility(View.VISIBLE);
                        // The link handler captures this message's enterprise id and parsed body,
                        // so it always queries with this message's applyId.
                        binding.linearApplyDetail.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                querySession(message.getEnterpriseId(), messageBodyJsonObject.optString("applyId"));
                            }
                        });

                    } else if ("0005".equals(jsonObject.optString("registryMessageType"))) {//拒绝
                        binding.ivSysAvator.setImageResource(R.drawable.company_shenhe__status_refuse);
                        //获取拒绝列表
                        JSONArray columnList = messageBodyJsonObject.optJSONArray("columnList");
                        int passCount = columnList.length();
                        for (int i = 0; i < passCount; i++) {
                            JSONObject itemObj = columnList.optJSONObject(i);
                            Map<String, String> dataMap = new LinkedMap();
                            dataMap.put("key", itemObj.optString("name") + ":");
                            dataMap.put("value", itemObj.optString("value"));
                            dataMap.put("enterpriseId", message.getEnterpriseId());
                            dataMap.put("applyId", messageBodyJsonObject.optString("applyId"));
                            if (!StringUtils.isBlank(itemObj.optString("componentName")) && ("contactAdmin").equals(itemObj.optString("componentName"))) {
                                dataMap.put("componentName", "icon_communication");
                            }
                            dataList.add(dataMap);
                        }

                    }
                }
            } catch (Exception e) {
                // A parse failure shows the full raw content. A title set before the failure
                // stays.
                binding.tvSysMsgColumnContent.setText(messageContent);
            }
        } else {
            binding.tvSysMsgColumnContent.setText(messageContent);
        }

        // dataList is created above and is never null, so only its size matters here. Each map
        // becomes one inflated line added to linearSysContent, and the container is hidden when no
        // line was built.
        if (dataList != null && dataList.size() > 0) {
            binding.linearSysContent.setVisibility(View.VISIBLE);
            for (int i = 0; i < dataList.size(); i++) {
                Map<String, String> itemMap = dataList.get(i);
                // The line is inflated with no parent and attachToRoot false. addView then gives
                // it default layout params instead of those declared on the item root.
                SysMsgContentItemLayoutBinding linertItemBinding = SysMsgContentItemLayoutBinding.inflate(mInflater, null, false);
                linertItemBinding.setDynamicData(itemMap);
                ViewUtils.changeImgColor(linertItemBinding.ivRight, ColorUtil.convertToColorInt(UserInfoUtils.getThemeValue("colorRes.primary")));
                binding.linearSysContent.addView(linertItemBinding.getRoot());
                linertItemBinding.ivRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each line's icon reads enterpriseId and applyId from its own map. All
                        // lines of one message carry the same two values.
                        querySession(itemMap.get("enterpriseId"), itemMap.get("applyId"));
                    }
                });

            }
        } else {
            binding.linearSysContent.setVisibility(View.GONE);
        }
        return convertView;
    }
    /**
     * Opens the audit chat for an application. It resolves the enterprise's business URL through
     * UserInfoUtils, posts applyId to queryAuditSession at that URL, and turns the returned map
     * into an ImRecord. It stores that record locally and starts ChatActivity with the session
     * data. A blank URL, a null or invalid response, or empty data shows the same 跳转聊天失败 toast; a
     * null ImRecord does nothing.
     */
    private void querySession(String enterpriseId,String applyId) {
        UserInfoUtils.getEnterpriseBusinessUrl(enterpriseId, new UserInfoUtils.UserInfoUtilsListener() {
            @Override
            public void infoUtilsListener(Object object) {
                String businessUrl=StringUtils.nullToString(object);
                if(!StringUtils.isBlank(businessUrl)) {
                    Map<String, String> header = ImApplication.getAppImp().getHeader();
                    Map params = new LinkedMap();
                    params.put("applyId", applyId);
                    RegisterRequestApi.queryAuditSession(new ConfigServer() {
                        @Override
                        public String getServerUrl() {
                            return businessUrl;
                        }
                    }, header, params, new RequestListener<BaseResponse<Map<String, String>, String>>() {
                        @Override
                        public void requestCallBack(BaseResponse<Map<String, String>, String> response) {
                            if (response != null) {
                                if (response.isVaild()) {
                                    Map<String, String> resultMap = response.getData();
                                    if (resultMap != null && !resultMap.isEmpty()) {
                                        // The response map becomes an ImRecord through a Gson
                                        // round trip: it is serialised to JSON and parsed back.
                                        // Only keys that match ImRecord's field names are filled.
                                        ImRecord imRecord = new Gson().fromJson(new Gson().toJson(resultMap), ImRecord.class);
                                        if (imRecord != null) {
                                            imRecord.setLoginUserId(ImApplication.getAppImp().getUserId());
                                            imRecord.setLoginIdentityId(ImApplication.getAppImp().getLoginTokenInfoIdentityId(loginTokenInfo));
                                            // keyId is set to the userSessionId, and the login
                                            // user and identity are stamped on, before the record
                                            // is inserted into the local record store.
                                            imRecord.setKeyId(imRecord.getUserSessionId());
                                            LocalRecordService.getInstance(ModuleBridgeAppImp.getAppImp().getApplication(), ImRecord.class).insert(imRecord);
                                            Intent intent = StartActivityTools.getActivityIntent(mContext, "ChatActivity");
                                            // The session values go into ExtraDataUtil under the
                                            // activity's name instead of into the intent. They are
                                            // stored before startActivity runs.
                                            ExtraDataUtil.getInstance().put("ChatActivity", "userSessionId", imRecord.getUserSessionId());
                                            ExtraDataUtil.getInstance().put("ChatActivity", "businessArgs", imRecord.getBusinessArgs());
                                            ExtraDataUtil.getInstance().put("ChatActivity", "businessType", "audit");
                                            ExtraDataUtil.getInstance().put("ChatActivity", "enterpriseId", imRecord.getEnterpriseId());
                                            ExtraDataUtil.getInstance().put("JoinEnterpriseApplyInfoActivity", "apply_user_type", "personal");
                                            mContext.startActivity(intent);
                                        }
                                    } else {
                                        ToastUtil.showToast(mContext, "跳转聊天失败");
                                    }
                                } else {
                                    ToastUtil.showToast(mContext, "跳转聊天失败");
                                }
                            } else {
                                ToastUtil.showToast(mContext, "跳转聊天失败");
                            }
                        }


                    });
                }else{
                    ToastUtil.showToast(mContext, "跳转聊天失败");
                }
            }
        });
    }
    /**
     * Measures a view with both specs UNSPECIFIED to get the height it wants with no constraints.
     * It is used for pop content that has not been laid out yet, so the value can differ from the
     * height it finally takes on screen.
     */
    private int getViewHeight(View view){
        int w=View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h=View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(w,h);
        return view.getMeasuredHeight();
    }// 会话类型
    /**
     * 处理接收文本信息
     */
    private View handleTextMessageRecived(final ImChatMessageEntity message, final int position, View convertView, ViewGroup parent) {
        // Received text row. It fills the shared parts, shows the enterprise card for session type
        // "2", and renders the text with link handling. Business badges open info pops on tap, and
        // a long press opens the action menu whose choices call forward, task, delete, 撤回,
        // multi-select or the business conversion.
        RowReceivedMessageBinding binding;
        if (null == convertView) {
            binding = DataBindingUtil.inflate(mInflater, R.layout.row_received_message, parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (RowReceivedMessageBinding) convertView.getTag();
        }
        setCommonData(message, binding.tvUserid, binding.ivUserhead, binding.tvCurReadMember, binding.timestamp, binding.ivSelected, position);
        final RowReceivedMessageBinding rowReceivedMessageBinding = binding;
        if("2".equals(sessionType)){/**会话类型为2时显示企业名称**/
            binding.scardviewMessageCurrentCompany.setVisibility(View.VISIBLE);
            binding.tvMessageCurrentCompany.setText(message.getEnterpriseName());
        }else{
            binding.scardviewMessageCurrentCompany.setVisibility(View.GONE);
        }
        String body = message.getMessageContent();
        // Server text carries HTML-style markers. After StringUtils.replaceSomeString2, "&nbsp;"
        // becomes a space and "<br>" a newline. Example: "a&nbsp;b<br>c" shows "a b" on one line
        // and "c" on the next. Neither pattern holds a regex metacharacter, so replaceAll treats
        // them literally.
        body = StringUtils.replaceSomeString2(body).replaceAll("&nbsp;", " ").replaceAll("<br>", "\n");
        binding.tvChatcontent.setSpanText(body);
        // businessType "1000" shows the target badge and "0001" the business badge. Any other
        // value, blank included, hides both, so a recycled row does not keep a badge.
        if(!StringUtils.isBlank(message.getBusinessType())&& message.getBusinessType().equals("1000")) {
            binding.linearTarget.setVisibility(View.VISIBLE);
        }else{
            binding.linearTarget.setVisibility(View.GONE);
        }
        if(!StringUtils.isBlank(message.getBusinessType())&& message.getBusinessType().equals("0001")) {
            binding.linearRelBusiness.setVisibility(View.VISIBLE);
        }else{
            binding.linearRelBusiness.setVisibility(View.GONE);
        }
        // The pop shows below the text, offset horizontally by the last recorded pointer x.
        // setRawXRawY must have been called with the touch point for the position to match.
        binding.linearTarget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TargetInfoPop targetInfoPop = new TargetInfoPop(mContext,message.getBusinessArgs());
                targetInfoPop.showAsDropDown(rowReceivedMessageBinding.tvChatcontent,rawX,0);
            }
        });
        binding.linearRelBusiness.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BusinessInfoPop businessInfoPop = new BusinessInfoPop(mContext,message.getBusinessArgs());
                businessInfoPop.showAsDropDown(rowReceivedMessageBinding.tvChatcontent,rawX,0);
            }
        });

        // Link taps reach onLinkClick. A tel link opens the call dialog with everything after the
        // last ':', so "tel:12345" passes "12345". Any other link opens the in-app web view with
        // the login token, a native title and zoom enabled. The listener returns true for every
        // link, blank ones included.
        binding.tvChatcontent.setMovementMethod(new LinkMovementMethodEx(new LinkClickListener() {

            @Override
            public boolean onLinkClick(String url) {
                if (!StringUtils.isBlank(url)) {
                    if (url.startsWith("tel")) {
                        CallPhoneDialog callphoneDialog = new CallPhoneDialog(mContext, url.substring(url.lastIndexOf(":") + 1));
                        callphoneDialog.tipShow();
                    } else {
                        Intent msgIntent = StartActivityTools.getActivityIntent(mContext,
                                "MyWebViewActivity");
                        msgIntent.putExtra("loginTokenInfo", loginTokenInfo);
                        msgIntent.putExtra("showNativeActionbar", "1");
                        msgIntent
                                .putExtra("url", url);
                        msgIntent.putExtra("tokenFlag", "1");
                        msgIntent.putExtra("setNativeTitle", true);
                        msgIntent.putExtra("supportZoom", true);
                        mContext.startActivity(msgIntent);
                    }
                }
                return true;
            }
        }));
        // The menu is rebuilt on every long press: 复制, 转发 and 任务; 关联业务 only when the message has
        // no businessType and a record was supplied; 删除 and 多选; and 撤回 only for the user's own
        // message that is less than two minutes old. The third FunctionItem argument is the type
        // the click handler switches on.
        binding.tvChatcontent.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                List<FunctionItem> data = new ArrayList<FunctionItem>();
                data.add(new FunctionItem(R.drawable.opt_copy, "复制", 1));
                data.add(new FunctionItem(R.drawable.opt_zhuanfa, "转发",2));
                data.add(new FunctionItem(R.drawable.opt_task, "任务",3));
                if (StringUtils.isBlank(message.getBusinessType()) && record != null) {
                    data.add(new FunctionItem(R.drawable.opt_relationbus, "关联业务", 10));
                }
                data.add(new FunctionItem(R.drawable.opt_delete, "删除", 6));

                data.add(new FunctionItem(R.drawable.opt_duoxuan, "多选", 8));
                if (ImApplication.getAppImp().getUserId().equals(message.getFromObjectId())) {
                    //如果是本人发送的消息
                    Date currentDate=CalendarUtil.stringToDateTime(CalendarUtil.getCurrentByString());
                    Date sendDate = CalendarUtil.stringToDateTime(message.getSendTime());
                    long time= currentDate.getTime()-sendDate.getTime();
                    long minute = time / 1000/ 60;
                    if(minute<2) {
                        data.add(new FunctionItem(R.drawable.opt_chehui, "撤回", 7));
                    }
                }

                // The menu is built through QPopuWindow.getInstance's builder. It is bound to the
                // pressed view and row position and placed at the last pointer position.
                QPopuWindow.getInstance(mContext).builder
                        .bindView(v, position)
                        .setPopupItemList(data)
                        .setPointers(rawX, rawY)
                        .setOnPopuListItemClickListener(new QPopuWindow.OnPopuListItemClickListener() {
                            @Override
                            public void onPopuListItemClick(View view, int position,
                                                            int itemId, FunctionItem item) {
                                int type = item.getType();
                                if (1 == type) {//复制
                                    // Copy takes the TextView's text, that is, the text after the
                                    // &nbsp;/<br> replacement, not the raw messageContent.
                                    ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                    // 将文本内容放到系统剪贴板里。
                                    cm.setPrimaryClip(ClipData.newPlainText("text", rowReceivedMessageBinding.tvChatcontent.getText().toString()));
                                    if (cm.hasPrimaryClip()) {
                                        ToastUtil.showToast(mContext, "复制成功");
                                    }
                                } else if (2 == type) {//转发
                                    goForwardMessageIntent(message);
                                } else if (3 == type) {
                                    // A task is created with the displayed text as taskTitle, an
                                    // empty third argument and the adapter's login token.
                                    String textValue = rowReceivedMessageBinding.tvChatcontent.getText().toString();
                                    Map params = new LinkedMap();
                                    params.put("taskTitle", StringUtils.nullToString(textValue));
                                    UserInfoUtils.createTask(mContext, params, "", loginTokenInfo);
                                } else if (4 == type) {
                                    ToastUtil.showToast(mContext, "暂未开放");
                                } else if (6 == type) {
                                    deleteMessage(message);
                                } else if (7 == type) {
                                    chehuiMessage(message);
                                } else if (8 == type) {//多选
                                    // 通知界面
                                    EventBus.getDefault().post(
                                            new EventBusObject(
                                                    "notification_chat_ui_select_mode"));
                                }  else if (9 == type) {
                                    Map<String, String> targetObj = new LinkedMap();
                                    targetObj.put("messageTitle", message.getMessageContent());
                                    targetObj.put("sessionName", record.getSessionName());
                                    targetObj.put("messageDomainId", record.getMessageDomainId());
                                    targetObj.put("userSessionId", record.getUserSessionId());
                                    new Gson().toJson(targetObj);
                                    UserInfoUtils.convertContentToTarget(mContext, message.getHistoryId(), "4", targetObj);
                                }  else if (10 == type) {//转业务
                                    // The business conversion sends the raw messageContent as
                                    // messageTitle, together with the session's name, domain id
                                    // and user session id. record is non-null here because the
                                    // type 10 item is added only when a record exists.
                                    Map<String, String> businessObj = new LinkedMap();
                                    businessObj.put("messageTitle", message.getMessageContent());
                                    businessObj.put("sessionName", record.getSessionName());
                                    businessObj.put("messageDomainId", record.getMessageDomainId());
                                    businessObj.put("userSessionId", record.getUserSessionId());
                                    UserInfoUtils.convertContentToBusiness(mContext, message.getHistoryId(), "4", businessObj);
                                }
                            }
                        }).show();
                return true;
            }
        });


        return convertView;
    }

    /**
     * Sent text row: the received row's text, badge and link handling, plus a tinted bubble and
     * the send status icon. A message in status "0" is sent from here the first time it is bound.
     * Tapping the status icon sets it back to "0" so the next bind sends it again.
     */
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
        // The name view is passed as null because sent rows carry no name, so setCommonData skips
        // the name rules.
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
        // Placement of the info pop. When rawY is smaller than the pop's measured height, it drops
        // below the text. Otherwise it is shifted from the pointer by half the screen width plus
        // 20 px and raised by the text height plus the pop height, so it sits above. Example: rawX
        // 900 on a 1080 px wide screen gives an x offset of 900 - 540 - 20 = 340.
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
        // The business pop uses the same placement rule as the target pop, measured on its own
        // content view.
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
        // Sent rows are chosen for messages whose fromObjectId is the user's, so this check holds
        // for them. It guards the status icon and the send that status "0" starts.
        if (ImApplication.getAppImp().getUserId().equals(message.getFromObjectId())) {
            // Status "0" shows the spinner and sends the message once per id. singleMap records
            // ids whose send has started, so the rebinds caused by every notifyDataSetChanged do
            // not start another request. Status "-1" shows the resend icon and drops the id so a
            // retry can send again. "1" and any other value hide the icon.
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
            // Tapping the icon in any status sets it to "0" and rebinds, and the "0" branch then
            // sends if the id is not in singleMap. A tap while a send is already running changes
            // nothing, because the id is still recorded.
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
                if (StringUtils.isBlank(message.getBusinessType()) && record != null) {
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
                // The menu for a sent text matches the received one: the same items, the same
                // two-minute rule for 撤回, and the same item types.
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
                                    Map dataParam = new LinkedMap();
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
        // Received image row. The image URL comes from fileId and the gateway stored in the
        // message. A long press offers forward, delete, multi-select and, for the user's own
        // recent messages, 撤回. A tap opens the picture viewer.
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
        // messageContent is JSON holding fileId and optionally messageGatewayUrl. localFileExtra
        // holds the local path used before upload. Both are parsed into untyped Maps with Gson, so
        // JSON strings come back as String and JSON numbers as Double.
        String editVlue = message.getLocalFileExtra();
        Gson gson = new Gson();
        Map map = gson.fromJson(value, Map.class);
        Map localmap = gson.fromJson(editVlue, Map.class);

        // A messageGatewayUrl stored in the message wins. Only an empty or missing value falls
        // back to the adapter's gateway, so an image keeps loading from the gateway it was
        // uploaded to.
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
        // The viewer shows the server image for status "1". Any other status shows "file:/" plus
        // the localPath from localFileExtra.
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

    /**
     * Turns a file name from the message into a save path under the downloader's default root plus
     * "/download". Only the last path segment is kept, so "a/b/../report.pdf" becomes
     * "report.pdf". null, empty, "." or ".." give null, and callers then show the 下载失败 toast. The
     * true flag tells FileDownloadUtils the path is a directory to join with the name.
     */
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


    /**
     * Sent image row. In status "0" the local file is shown and uploaded once per message id, with
     * isCompress true so width and height are added to the content. Status "-1" shows the local
     * file with a resend icon. Any other status loads the image from the server through fileId and
     * its gateway.
     */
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
                // The id is recorded right after the upload task starts. uploadFile's failure
                // paths set status "-1", and the next bind of "-1" removes the id again so a retry
                // can upload.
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

        // A tap sets status "0" and rebinds, and the "0" branch then uploads again unless an
        // upload for this id is still recorded.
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
        // Received file row. It shows the file name and a formatted size. A long press adds 下载 to
        // the usual menu. A tap shows images in the viewer and downloads any other file, then
        // opens it.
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
            // fileSize may arrive as a number or a string. Gson turns a number into a Double, so
            // concatenating with "" gives, for example, "2048.0", which parseDouble accepts.
            // BigDecimal then truncates to a long, so 2048.7 becomes 2048. A missing key gives
            // "null", fails to parse and leaves 0, which hides the size.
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


            // The menu adds 下载 (type 9) to forward, delete and multi-select. 撤回 is added only for
            // the user's own message that is less than two minutes old.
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
                                        // FileUtils.getFileSuffix returns the value compared with
                                        // "1" and "2" below. "2" makes the completed download open
                                        // through the web reader by fileId; anything else opens
                                        // the saved local file.
                                        final String fileType = FileUtils.getFileSuffix(fileName);

                                        String downLoadUrl = ImChatRequestApi.getChatFileDownloadUrl(StringUtils.isEmpty((String) map.get("messageGatewayUrl")) ? messageGatewayUrl : (String) map.get("messageGatewayUrl"), (String) map.get("fileId"));
                                        //下载文件
                                        final String path = getDownloadTargetPath(fileName);
                                        // A name that gives no usable path stops here, before any
                                        // download is created.
                                        if (path == null) {
                                            ToastUtil.showToast(mContext, "下载失败");
                                            return;
                                        }

                                        // FileDownloader runs the task and reports back. Only
                                        // completed and error act. For type "2" the completed
                                        // handler opens the file in the web reader by gateway and
                                        // fileId, not by the downloaded path.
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
                                                            // The downloaded file opens in an app of the phone.
                                                            UserInfoUtils.readFile(mContext, path);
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
            // A tap on a file row: type "1" opens the picture viewer, with the server URL in
            // status "1" and the local path otherwise. Any other type is downloaded and opened
            // exactly like the menu's 下载 item.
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
                                            // The downloaded file opens in an app of the phone.
                                            UserInfoUtils.readFile(mContext, path);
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

    /**
     * Keeps only the last path segment, so "x/y/a.txt" becomes "a.txt", and null stays null.
     * Unlike getDownloadTargetPath it passes empty, "." and ".." through unchanged.
     */
    private static String downloadFileName(String fileName) {
        return fileName == null ? null : new File(fileName).getName();
    }

    /**
     * Sent file row. While sending or after a failure, the file name comes from localFileExtra;
     * once sent it comes from messageContent. The size is always read from messageContent. Status
     * "0" uploads once per id, without compression.
     */
    private View handleFileMessageSent(final ImChatMessageEntity message, final int position, View contentView,
            ViewGroup parent) {
        RowSentFileBinding binding;
        if (contentView == null) {
            binding = DataBindingUtil.inflate(mInflater, R.layout.row_sent_file, parent, false);
            contentView = binding.getRoot();
            contentView.setTag(binding);
        } else {
            binding = (RowSentFileBinding) contentView.getTag();
        }

        // The bubble is re-tinted on every bind with the colour getTintColorByPrimaryColor derives
        // from the theme primary, so a recycled row follows the current theme.
        binding.llFileContainer.getBackground()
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

            //1.消息内容
            String messageContent = message.getMessageContent();
            final String localFileExtra = message.getLocalFileExtra();
            final Map<String, Object> map = new Gson().fromJson(messageContent, Map.class);
            //获取本地文件路径
            final Map<String, Object> localmap = new Gson().fromJson(localFileExtra, Map.class);

            // Status handling runs only for the user's own messages. Others' messages get only the
            // name and size, read from messageContent.
            if (ImApplication.getAppImp().getUserId().equals(message.getFromObjectId())) {
                //发送者是自己
                if ("0".equals(message.getSendStatus())) {//发送中
                    binding.ivSending.setVisibility(View.VISIBLE);
                    binding.ivSending.setImageResource(R.drawable.unification_uilibrary_module_ic_loading);

                    // While sending, the name comes from localFileExtra. uploadFile rewrites
                    // messageContent with fileId, fileName and fileSize only after the upload
                    // succeeds.
                    binding.tvFileName.setText((String) localmap.get("fileName"));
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

                    // The upload starts once per id, and the id is recorded right after, so later
                    // rebinds in status "0" leave it alone.
                    if (!singleMap.containsKey(message.getMessageId())) {
                        uploadFile(message, localmap, false);
                        singleMap.put(message.getMessageId(), "");
                    }

                } else if ("-1".equals(message.getSendStatus())) {//发送失败
                    binding.ivSending.setVisibility(View.VISIBLE);
                    binding.ivSending.setImageResource(R.drawable.msg_resend);

                    binding.tvFileName.setText((String) localmap.get("fileName"));
                    // Dropping the id on failure lets a tap on the resend icon start a new upload
                    // through the "0" branch.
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

                // A tap resets any status to "0" and rebinds; the "0" branch uploads again if the
                // id is not recorded.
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

        binding.llFileContainer.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                List<FunctionItem> functionItems = new ArrayList<>();
                functionItems.add(new FunctionItem(R.drawable.opt_zhuanfa, "转发", 2));
                functionItems.add(new FunctionItem(R.drawable.opt_delete, "删除", 6));
                functionItems.add(new FunctionItem(R.drawable.opt_duoxuan, "多选", 8));
                functionItems
                        .add(new FunctionItem(R.drawable.opt_download, "下载", 9));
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
                                } else if (9 == type) {//下载
                                    String fileName = (String) map.get("fileName");
                                    final String suffix = FileUtils.getFileSuffix(fileName);

                                    // The download URL uses the gateway stored in the message when
                                    // present, else the adapter's gateway, together with fileId.
                                    String path = ImChatRequestApi
                                            .getChatFileDownloadUrl(StringUtils
                                                    .isEmpty((String) map.get("messageGatewayUrl")) ? messageGatewayUrl
                                                    : (String) map.get("messageGatewayUrl"), (String) map.get("fileId"));
                                    // The save path is the default root plus "/download", joined
                                    // with the name's last segment from downloadFileName.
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
                                                    if ("2".equals(suffix)) {
                                                        UserInfoUtils
                                                                .readFileInWeb(mContext, StringUtils
                                                                        .isEmpty((String) map.get("messageGatewayUrl"))
                                                                        ? messageGatewayUrl
                                                                        : (String) map.get("messageGatewayUrl"),
                                                                        (String) map.get("fileId"));
                                                    } else {
                                                        // The downloaded file opens in an app of the phone.
                                                        UserInfoUtils.readFile(mContext, targetFilePath);
                                                    }
                                                }

                                                @Override
                                                protected void paused(BaseDownloadTask task, int soFarBytes,
                                                        int totalBytes) {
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

        // A tap matches the received file row: type "1" opens the viewer, and any other type
        // downloads to the same target path and then opens it.
        binding.llFileContainer.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String fileName = (String) map.get("fileName");
                String suffix = FileUtils.getFileSuffix(fileName);

                if ("1".equals(suffix)) {//图片类型
                    List<FileEntity> fileList = new ArrayList<>();
                    FileEntity fileEntity = new FileEntity();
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
                                        // The downloaded file opens in an app of the phone.
                                        UserInfoUtils.readFile(mContext, targetFilePath);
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
     * Received location row. It shows the place name. A tap opens the map activity named in the
     * intent with pt.long and pt.lat parsed as doubles. A long press offers forward, delete,
     * multi-select and the two-minute 撤回.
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

        // Concatenating with "" turns a missing name into the text "null" instead of throwing.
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
                    Map<String, String> pt = (Map<String, String>) map.get("pt");
                    // The map activity opens only when pt exists and contains "long". Any failure
                    // while reading or parsing either coordinate is swallowed, and the tap does
                    // nothing.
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
     * Sent location row. A location needs no upload, so status "0" hands the content unchanged to
     * sendMessageInAdapter once per message id.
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

        // The location JSON is already the final content, so the send starts directly from this
        // bind.
        if ("0".equals(message.getSendStatus())) {//发送中
            binding.ivSending.setVisibility(View.VISIBLE);
            binding.ivSending.setImageResource(R.drawable.unification_uilibrary_module_ic_loading);

            binding.tvLocation.setText("" + map.get("name"));

            if (!singleMap.containsKey(message.getMessageId())) {
                sendMessageInAdapter(message);
                singleMap.put(message.getMessageId(), "");
            }

        } else if ("-1".equals(message.getSendStatus())) {//发送失败
            binding.ivSending.setVisibility(View.VISIBLE);
            binding.ivSending.setImageResource(R.drawable.msg_resend);
            singleMap.remove(message.getMessageId());

            binding.tvLocation.setText("" + map.get("name"));

        } else if ("1".equals(message.getSendStatus())) {//成功
            binding.ivSending.setVisibility(View.GONE);

            binding.tvLocation.setText("" + map.get("name"));
            // The id leaves singleMap when the message reaches status "1", as it does on
            // failure, so a later retry tap lets the "0" branch send it again.
            singleMap.remove(message.getMessageId());

        } else {
            binding.ivSending.setVisibility(View.GONE);
            binding.tvLocation.setText("" + map.get("name"));
        }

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

    /**
     * Received voice row. The bar width is MessageUtils.getAudioBarLength(seconds), and the label
     * shows the duration with a trailing quote; for example, second 7 shows 7". A tap plays
     * through VoicePlayClickListener, and a long press opens the menu.
     */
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
        // second is read through string concatenation. A JSON string "7" gives 7. A missing key
        // gives "null", and a non-integer text such as "7.0" fails parseInt; both leave 0, which
        // gives the shortest bar and 0".
        String second = messageContent_map.get("second") + "";
        int length = 0;
        try {
            length = Integer.parseInt(second);
        } catch (Exception e) {
        }

        // 根据语音时长计算语音条长度
        int audioBarLength = MessageUtils.getAudioBarLength(length);
        // The layout params are cast to LinearLayout.LayoutParams, so ivVoice must sit directly
        // inside a LinearLayout in this layout.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) businessInfoBinding.ivVoice.getLayoutParams();
        linearParams.width = audioBarLength;
        businessInfoBinding.ivVoice.setLayoutParams(linearParams);
        businessInfoBinding.tvLength.setText(length + "\"");

        // 设置点击事件
        businessInfoBinding.ivVoice.setOnClickListener(new VoicePlayClickListener(imChatMessageEntity, businessInfoBinding.ivVoice, this, (Activity) mContext));
        // The tap listener set just above casts mContext to Activity, so voice rows need the
        // adapter to be built with an Activity context.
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

    /**
     * Sent voice row. While sending or after a failure, the duration comes from localFileExtra;
     * after sending it comes from messageContent. Status "0" uploads once per id, and a tap on the
     * icon retries.
     */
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
            // Before the upload the duration exists only in localFileExtra. uploadFile copies it
            // into messageContent for content type "4", which is where the later branches read it.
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


    /**
     * Call rows show only a fixed label. The read label is passed as null, so no read state
     * appears.
     */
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
        // The bubble and the call icon both take their colour from the theme primary on every
        // bind.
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

    /**
     * Received news row. The title, description and picture file id come from the JSON content. A
     * tap opens the url in the web view with the title, and a long press opens the usual menu.
     */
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
            // The picture URL prefers the adapter's gateway. Only when that is blank does it use
            // the message gateway stored in loginTokenInfo.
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
                    // The page opens only when StringUtils.isValidUrl accepts url. Otherwise a
                    // 链接无效 toast appears and nothing opens.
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

    /**
     * 处理 新闻 消息类型-发送
     *
     * @param message
     * @param convertView
     * @param parent
     * @return
     */
    private View handleNewsMessageSent(ImChatMessageEntity message, int position, View convertView, ViewGroup parent) {
        // Sent news row. It is filled like the received one, with a tinted bubble and no name.
        RowSentNewsBinding viewDataBinding;
        if (convertView == null) {
            viewDataBinding = DataBindingUtil.inflate(mInflater, R.layout.row_sent_news, parent, false);
            convertView = viewDataBinding.getRoot();
            convertView.setTag(viewDataBinding);
        } else {
            viewDataBinding = (RowSentNewsBinding) convertView.getTag();
        }

        //修改背景-tint
        viewDataBinding.llFileContainer.getBackground().setTint(ColorUtil.convertToColorInt(UserInfoUtils.getTintColorByPrimaryColor(UserInfoUtils.getThemeValue("colorRes.primary"), 9, "tint")));

        //处理显示item
        setCommonData(message, null, viewDataBinding.ivUserhead, viewDataBinding.tvCurReadMember, viewDataBinding.timestamp, viewDataBinding.ivSelected, position);

        if ("2".equals(sessionType)) {
            viewDataBinding.scardviewMessageCurrentCompany.setVisibility(View.VISIBLE);
            viewDataBinding.tvMessageCurrentCompany.setText(message.getEnterpriseName());
        } else {
            viewDataBinding.scardviewMessageCurrentCompany.setVisibility(View.GONE);
        }

        String messageBody = message.getMessageContent();
        Gson gson = new Gson();
        Map<String, Object> map = gson.fromJson(messageBody, Map.class);
        if (null != map) {
            viewDataBinding.tvNewsTitle.setText((CharSequence) map.get("title"));
            viewDataBinding.tvNewsDesc.setText((CharSequence) map.get("desc"));

            // Gateway choice matches the received row: the adapter's gateway when non-blank, else
            // the one from loginTokenInfo.
            String tempMessageGatewayUrl = ImApplication.getAppImp().getLoginTokenInfoMessageGatewayUrl(loginTokenInfo);
            if (!StringUtils.isBlank(messageGatewayUrl)) {
                tempMessageGatewayUrl = messageGatewayUrl;
            }
            ImageLoader.getInstance().displayImage(ImChatRequestApi.getImgShowUrl(tempMessageGatewayUrl, (String) map.get("picture")), viewDataBinding.ivNewsImg, ImApplication.imgDisplayImgOption);

            viewDataBinding.llFileContainer.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    List<FunctionItem> popuList = new ArrayList<>();
                    popuList.add(new FunctionItem(R.drawable.opt_zhuanfa, "转发", 2));
                    popuList.add(new FunctionItem(R.drawable.opt_delete, "删除", 6));
                    popuList.add(new FunctionItem(R.drawable.opt_duoxuan, "多选", 8));

                    //两分钟撤回
                    if (ImApplication.getAppImp().getUserId().equals(message.getFromObjectId())) {
                        long mi = (CalendarUtil.stringToDateTime(CalendarUtil.getCurrentByString()).getTime() - CalendarUtil.stringToDateTime(message.getSendTime()).getTime()) / 1000 / 60;
                        if (mi < 2) {
                            popuList.add(new FunctionItem(R.drawable.opt_chehui, "撤回", 7));
                        }
                    }

                    QPopuWindow.getInstance(mContext)
                            .builder.bindView(v, position)
                            .setPopupItemList(popuList)
                            .setPointers(rawX, rawY)
                            .setOnPopuListItemClickListener(new QPopuWindow.OnPopuListItemClickListener() {
                                @Override
                                public void onPopuListItemClick(View popuWindow, int position, int itemPosition, FunctionItem bean) {
                                    int type = bean.getType();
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

            viewDataBinding.llFileContainer.setOnClickListener(new ClickProxy(1000L, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (StringUtils.isValidUrl((String) map.get("url"))) {
                        Intent intent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
                        intent.putExtra("loginTokenInfo", loginTokenInfo);
                        intent.putExtra("showNativeActionbar", "1");
                        intent.putExtra("url", (String) map.get("url"));
                        intent.putExtra("tokenFlag", "1");
                        intent.putExtra("nativeTitle", (String) map.get("title"));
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

    /**
     * 处理 机器人 消息类型-接收
     *
     * @param message
     * @param convertView
     * @param parent
     * @return
     */
    private View handleRobotMessageReceived(ImChatMessageEntity message, int position, View convertView, ViewGroup parent) {
        // Robot row. JSON content shows its messageContent text, the application icon from the
        // business gateway in loginTokenInfo, and an "app-module:business" line. Example:
        // applicationName "A", moduleName "M", businessName "B" gives "A-M:B". Non-JSON content is
        // shown as plain text, and this bind sets no tap action for it.
        RowReceivedRobotBinding viewDataBinding;
        if (convertView == null) {
            viewDataBinding = DataBindingUtil.inflate(mInflater, R.layout.row_received_robot, parent, false);
            convertView = viewDataBinding.getRoot();
            convertView.setTag(viewDataBinding);
        } else {
            viewDataBinding = (RowReceivedRobotBinding) convertView.getTag();
        }

        //处理显示item
        setCommonData(message, viewDataBinding.tvUserid, viewDataBinding.ivUserhead, viewDataBinding.tvCurReadMember, viewDataBinding.timestamp, viewDataBinding.ivSelected, position);

        String messageContent = message.getMessageContent();
        JsonValidator jsonValidator = new JsonValidator();
        if (jsonValidator.isJsonObject(messageContent)) {//Json对象
            try {
                JSONObject messageContentJson = new JSONObject(messageContent);
                //消息内容
                viewDataBinding.tvMessageContent.setText(StringUtils.nullToString(messageContentJson.optString("messageContent")));

                //应用图标
                ImageLoader.getInstance().displayImage(ApplicationRequestApi.getAppIconUrl(ImApplication.getAppImp().getLoginTokenInfoBusinessUrl(loginTokenInfo), messageContentJson.optString("applicationIcon")), viewDataBinding.ivApplicationIcon, ImApplication.appLogoDisplayImgOption);

                //业务信息（应用名称-模块名称:业务名称）
                String businessInfo = StringUtils.nullToString(messageContentJson.optString("applicationName")) + "-" + StringUtils.nullToString(messageContentJson.optString("moduleName")) + ":" + StringUtils.nullToString(messageContentJson.optString("businessName"));
                viewDataBinding.tvBusinessInfo.setText(businessInfo);

                // A tap switches to the message's enterprise and then opens the linked page, as
                // decided in switchEnterprise.
                viewDataBinding.llFileContainer.setOnClickListener(new ClickProxy(1000L, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switchEnterprise(message, messageContentJson);
                    }
                }, null));
            } catch (JSONException e) {
                viewDataBinding.tvMessageContent.setText(messageContent);
            }
        } else {//普通字符串

            viewDataBinding.tvMessageContent.setText(messageContent);
        }
        return convertView;
    }

    /**
     * 处理 机器人 消息类型-发送
     *
     * @param message
     * @param convertView
     * @param parent
     * @return
     */
    private View handleRobotMessageSent(ImChatMessageEntity message, int position, View convertView, ViewGroup parent) {
        // Sent robot row, filled the same way without the name view.
        RowSentRobotBinding viewDataBinding;
        if (convertView == null) {
            viewDataBinding = DataBindingUtil.inflate(mInflater, R.layout.row_sent_robot, parent, false);
            convertView = viewDataBinding.getRoot();
            convertView.setTag(viewDataBinding);
        } else {
            viewDataBinding = (RowSentRobotBinding) convertView.getTag();
        }

        //处理显示item
        setCommonData(message, null, viewDataBinding.ivUserhead, viewDataBinding.tvCurReadMember, viewDataBinding.timestamp, viewDataBinding.ivSelected, position);

        String messageContent = message.getMessageContent();
        JsonValidator jsonValidator = new JsonValidator();
        if (jsonValidator.isJsonObject(messageContent)) {//Json对象
            try {
                JSONObject messageContentJson = new JSONObject(messageContent);
                //消息内容
                viewDataBinding.tvMessageContent.setText(StringUtils.nullToString(messageContentJson.optString("messageContent")));

                //应用图标
                ImageLoader.getInstance().displayImage(ApplicationRequestApi.getAppIconUrl(ImApplication.getAppImp().getLoginTokenInfoBusinessUrl(loginTokenInfo), messageContentJson.optString("applicationIcon")), viewDataBinding.ivApplicationIcon, ImApplication.appLogoDisplayImgOption);

                //业务信息（应用名称-模块名称:业务名称）
                String businessInfo = StringUtils.nullToString(messageContentJson.optString("applicationName")) + "-" + StringUtils.nullToString(messageContentJson.optString("moduleName")) + ":" + StringUtils.nullToString(messageContentJson.optString("businessName"));
                viewDataBinding.tvBusinessInfo.setText(businessInfo);

                viewDataBinding.llFileContainer.setOnClickListener(new ClickProxy(1000L, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switchEnterprise(message, messageContentJson);
                    }
                }, null));
            } catch (JSONException e) {
                viewDataBinding.tvMessageContent.setText(messageContent);
            }
        } else {//普通字符串

            viewDataBinding.tvMessageContent.setText(messageContent);
        }
        return convertView;
    }

    /**
     * 处理 消息类型-系统消息（登录信息）
     */
    private View handleLoginInfoMessageReceived(ImChatMessageEntity message, int position, View convertView, ViewGroup parent) {
        // Login-info row. The title and subtitle come from the content. The key/value list is
        // built from body, a JSON array string of name/value objects, when present; otherwise it
        // shows three fixed rows for login time, device and login type.
        RowReceivedLoginInfoBinding viewDataBinding;
        if (convertView == null) {
            viewDataBinding = DataBindingUtil.inflate(mInflater, R.layout.row_received_login_info, parent, false);
            convertView = viewDataBinding.getRoot();
            convertView.setTag(viewDataBinding);
        } else {
            viewDataBinding = (RowReceivedLoginInfoBinding) convertView.getTag();
        }
        setCommonData(message, viewDataBinding.tvUserid, viewDataBinding.ivUserhead, null, viewDataBinding.timestamp, viewDataBinding.ivSelected, position);

        //设置内容
        String messageContent = message.getMessageContent();

        JsonValidator jsonValidator = new JsonValidator();
        if (jsonValidator.isJsonObject(messageContent)) {
            try {
                JSONObject messageContentJson = new JSONObject(messageContent);
                viewDataBinding.tvTitle.setText(StringUtils.nullToString(messageContentJson.optString("title")));
                viewDataBinding.tvLoginHintTitle.setText(StringUtils.nullToString(messageContentJson.optString("subTitle")));

                // A new LoginStatusListAdapter is created on every bind and set on the inner list.
                // The clear() that follows runs on this new, empty adapter.
                LoginStatusListAdapter loginStatusListAdapter = new LoginStatusListAdapter(mContext);
                viewDataBinding.listviewContent.setAdapter(loginStatusListAdapter);
                loginStatusListAdapter.clear();

                List<Map<String, String>> listValue = new ArrayList<>();
                String body = messageContentJson.optString("body");
                //body
                if (!StringUtils.isBlank(body)) {
                    // body must be a JSON array string. A parse failure lands in the empty catch,
                    // leaving the fresh inner adapter set but empty.
                    JSONArray jsonArray = new JSONArray(body);
                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jsonObject = jsonArray.optJSONObject(i);
                        Map map = new LinkedMap();
                        map.put("key", jsonObject.optString("name"));
                        map.put("value", StringUtils.nullToString(jsonObject.optString("value")));
                        listValue.add(map);
                    }
                } else {
                    //登录时间
                    Map loginTime = new LinkedMap();
                    loginTime.put("key", "登录时间");
                    loginTime.put("value", StringUtils.nullToString(messageContentJson.optString("loginTime")));
                    listValue.add(loginTime);

                    //登录设备
                    Map deviceName = new LinkedMap();
                    deviceName.put("key", "登录设备");
                    deviceName.put("value", StringUtils.nullToString(messageContentJson.optString("deviceName")));
                    listValue.add(deviceName);

                    //登录类型
                    Map deviceIp = new LinkedMap();
                    deviceIp.put("key", "登录类型");
                    deviceIp.put("value", StringUtils.nullToString(messageContentJson.optString("loginType")));
                    listValue.add(deviceIp);
                }
                loginStatusListAdapter.addData(listValue);

                viewDataBinding.tvLoginHintTitleSub.setText(StringUtils.nullToString(messageContentJson.optString("attach")));
                // The attach line uses a lighter tint of the theme primary, obtained with
                // arguments 4 and "tint".
                viewDataBinding.tvLoginHintTitleSub.setTextColor(ColorUtil.convertToColorInt(UserInfoUtils.getTintColorByPrimaryColor(UserInfoUtils.getThemeValue("colorRes.primary"), 4, "tint")));
            } catch (JSONException e) {
            }
        }
        return convertView;
    }

    /***
     * 处理申请信息 消息类型-接收
     */
    private View handleApplyInfoMessageReceived(ImChatMessageEntity message, int position, View convertView, ViewGroup parent) {
        // Received apply-info row. briefContent and businessVariablesJson are JSON strings nested
        // inside the content, and each is parsed again. The joinId from businessVariablesJson
        // drives the detail link and the agree and refuse buttons.
        RowReceivedCompanyShenheBinding viewDataBinding;
        if (convertView == null) {
            viewDataBinding = DataBindingUtil.inflate(mInflater, R.layout.row_received_company_shenhe, parent, false);
            convertView = viewDataBinding.getRoot();
            convertView.setTag(viewDataBinding);
        } else {
            viewDataBinding = (RowReceivedCompanyShenheBinding) convertView.getTag();
        }
        viewDataBinding.setMessage(message);

        //设置共同数据（userName->txtUserid,userHead->ivUserhead,timestampText->timestamp）
        setCommonData(message, viewDataBinding.tvUserid, viewDataBinding.ivUserhead, null, viewDataBinding.timestamp, viewDataBinding.ivSelected, position);

        //设置内容
        String messageContent = message.getMessageContent();

        JsonValidator jsonValidator = new JsonValidator();
        if (jsonValidator.isJsonObject(messageContent)) {
            try {
                JSONObject messageContentJson = new JSONObject(messageContent);

                //标题
                viewDataBinding.tvApplyTitle.setText(messageContentJson.optString("briefTitle"));

                //用户信息
                String briefContentText = messageContentJson.optString("briefContent");
                JSONObject briefContentJson = new JSONObject(briefContentText);

                //business_variables_json -> 重要属性
                String businessVariablesText = messageContentJson.optString("businessVariablesJson");
                JSONObject businessVariablesJson = new JSONObject(businessVariablesText);

                viewDataBinding.tvApplyUserRealname.setText(briefContentJson.optString("name"));
                viewDataBinding.tvApplyUserPhone.setText(briefContentJson.optString("mobile"));
                String joinOrganName = briefContentJson.optString("joinOrganName");
                if (StringUtils.isBlank(joinOrganName)) {
                    // A blank organisation name shows 暂无 instead.
                    joinOrganName = "暂无";
                }
                viewDataBinding.tvApplyJoinedOrgan.setText(joinOrganName);

                viewDataBinding.linearSession.setOnClickListener(new ClickProxy(1000L, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The detail page opens only with a non-blank joinId. It passes joinId as
                        // applyId, the record id as sessionId, and this adapter's userSessionId
                        // and gateway.
                        if (!StringUtils.isBlank(businessVariablesJson.optString("joinId"))) {
                            Intent intent = StartActivityTools.getActivityIntent(mContext, "JoinEnterpriseApplyInfoActivity");
                            intent.putExtra("loginTokenInfo", loginTokenInfo);
                            intent.putExtra("applyId", businessVariablesJson.optString("joinId"));
                            intent.putExtra("sessionId", message.getRecordId());
                            intent.putExtra("userSessionId", userSessionId);
                            intent.putExtra("messageGatewayUrl", messageGatewayUrl);

                            mContext.startActivity(intent);
                        }
                    }
                }, null));

                //同意、拒绝
                viewDataBinding.tvApplyOptAgreen.setOnClickListener(new ClickProxy(1000L, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Agree fetches the application and opens the bind-user web page with it.
                        // Refuse cancels the application and, if that succeeds, finishes the
                        // business session.
                        getRegistryApplyInfo(businessVariablesJson.optString("joinId"), message.getRecordId());
                    }
                }, null));

                viewDataBinding.tvApplyOptRefuse.setOnClickListener(new ClickProxy(1000L, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        applyCancel(businessVariablesJson.optString("joinId"), message.getRecordId());
                    }
                }, null));
            } catch (Exception e) {
            }
        }
        return convertView;
    }

    /**
     * 处理申请信息 消息类型-发送
     */
    private View handleApplyInfoMessageSent(ImChatMessageEntity message, int position, View convertView, ViewGroup parent) {
        // Sent apply-info row. It parses the content the same way but has no agree or refuse
        // buttons, and the organisation name is shown as given, blank included.
        RowSentCompanyShenheBinding viewDataBinding;
        if (convertView == null) {
            viewDataBinding = DataBindingUtil.inflate(mInflater, R.layout.row_sent_company_shenhe, parent, false);
            convertView = viewDataBinding.getRoot();
            convertView.setTag(viewDataBinding);
        } else {
            viewDataBinding = (RowSentCompanyShenheBinding) convertView.getTag();
        }
        viewDataBinding.setMessage(message);

        //设置共同数据（userName->txtUserid,userHead->ivUserhead,timestampText->timestamp）
        setCommonData(message, null, null, null, viewDataBinding.timestamp, null, position);

        //设置内容
        String messageContent = message.getMessageContent();

        JsonValidator jsonValidator = new JsonValidator();
        if (jsonValidator.isJsonObject(messageContent)) {
            try {
                JSONObject messageContentJson = new JSONObject(messageContent);

                //标题
                viewDataBinding.tvApplyTitle.setText(messageContentJson.optString("briefTitle"));

                //用户信息
                String briefContentText = messageContentJson.optString("briefContent");
                JSONObject briefContentJson = new JSONObject(briefContentText);

                //business_variables_json -> 重要属性
                String businessVariablesText = messageContentJson.optString("businessVariablesJson");
                JSONObject businessVariablesJson = new JSONObject(businessVariablesText);

                viewDataBinding.tvApplyUserRealname.setText(briefContentJson.optString("name"));
                viewDataBinding.tvApplyUserPhone.setText(briefContentJson.optString("mobile"));
                viewDataBinding.tvApplyJoinedOrgan.setText(briefContentJson.optString("joinOrganName"));

                viewDataBinding.linearSession.setOnClickListener(new ClickProxy(1000L, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!StringUtils.isBlank(businessVariablesJson.optString("joinId"))) {

                            Intent intent = StartActivityTools.getActivityIntent(mContext, "JoinEnterpriseApplyInfoActivity");
                            intent.putExtra("loginTokenInfo", loginTokenInfo);
                            intent.putExtra("applyId", businessVariablesJson.optString("joinId"));
                            intent.putExtra("sessionId", message.getRecordId());
                            intent.putExtra("userSessionId", userSessionId);
                            intent.putExtra("messageGatewayUrl", messageGatewayUrl);

                            mContext.startActivity(intent);
                        }
                    }
                }, null));

            } catch (Exception e) {
            }
        }
        return convertView;
    }

    /**
     * 处理新手指引信息 消息类型-接收
     */
    private View handleGuideMessageReceived(ImChatMessageEntity entity, int position, View convertView, ViewGroup parent) {
        // Received guide row. Title and summary come from the content. A tap on type "7" opens a
        // help dialog; otherwise, for users of type "1", it opens a local H5 page. The name view
        // finally shows the enterprise name.
        RowReceivedGuideMsgBinding viewDataBinding;
        if (convertView == null) {
            viewDataBinding = DataBindingUtil.inflate(mInflater, R.layout.row_received_guide_msg, parent, false);
            convertView = viewDataBinding.getRoot();
            convertView.setTag(viewDataBinding);
        } else {
            viewDataBinding = (RowReceivedGuideMsgBinding) convertView.getTag();
        }

        //设置共同数据（userName->txtUserid,userHead->ivUserhead,timestampText->timestamp）
        setCommonData(entity, viewDataBinding.tvUserid, viewDataBinding.ivUserhead, null, viewDataBinding.timestamp, viewDataBinding.ivSelected, position);

        //设置内容
        String messageContent = entity.getMessageContent();

        JsonValidator jsonValidator = new JsonValidator();
        if (jsonValidator.isJsonObject(messageContent)) {
            try {
                JSONObject messageContentJson = new JSONObject(messageContent);

                //标题
                viewDataBinding.tvGuideTitle.setText(messageContentJson.optString("messageTitle"));

                //简短描述（显示：摘要富文本内容）
                String summaryRichTextText = messageContentJson.optString("summaryRichText");
                viewDataBinding.tvGuideContent.setText(summaryRichTextText);

                viewDataBinding.llFileContainer.setOnClickListener(new ClickProxy(1000L, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if ("7".equals(messageContentJson.optString("messageType"))) {//帮助中心URL
                            // The dialog URL is helpUrl followed by loadPath. Example: helpUrl "H"
                            // with loadPath "/a" gives "H/a"; helpUrl must have been set through
                            // setHelpUrl.
                            String url = helpUrl + messageContentJson.optString("loadPath");
                            new TipWebViewDialog(mContext, url, loginTokenInfo).tipShow();
                        } else {
                            String currentUSerType = ImApplication.getAppImp().getLoginTokenInfoValue(loginTokenInfo, "userType");
                            // Only a user whose loginTokenInfo has userType "1" may open the page;
                            // anyone else gets the 您没有权限进行此操作 toast.
                            if ("1".equals(currentUSerType)) {

                                Intent intent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
                                intent.putExtra("loginTokenInfo", loginTokenInfo);
                                intent.putExtra("showNativeActionbar", "0");

                                String appNo = messageContentJson.optString("appNo");
                                String h5LocalKey = messageContentJson.optString("h5LocalKey");
                                String h5LocalPath = messageContentJson.optString("h5LocalUrl");

                                // For appNo "1" or "2" the web view also receives params JSON
                                // holding domainGatewayUrl, the business URL from loginTokenInfo.
                                if ("1".equals(appNo) || "2".equals(appNo)) {
                                    Map map = new LinkedMap();
                                    map.put("domainGatewayUrl", ImApplication.getAppImp().getLoginTokenInfoBusinessUrl(loginTokenInfo));
                                    intent.putExtra("params", new Gson().toJson(map));
                                }

                                // The address comes from H5ViewUtils.getH5LocalUrl(h5LocalKey,
                                // h5LocalUrl). A blank result shows the toast saying mobile does
                                // not support this yet, and nothing opens.
                                String h5Url = H5ViewUtils.getH5LocalUrl(h5LocalKey, h5LocalPath);
                                if (!StringUtils.isBlank(h5Url)) {
                                    intent.putExtra("url", h5Url);
                                    mContext.startActivity(intent);
                                } else {
                                    ToastUtil.showToast(mContext, "移动端暂不支持此功能，请到web端进行设置");
                                    return;
                                }
                            } else {
                                ToastUtil.showToast(mContext, "您没有权限进行此操作");
                            }
                        }
                    }
                }, null));
            } catch (Exception e) {
            }
        }

        //公司名称
        viewDataBinding.tvGuideCompanyName.setText("公司名称:" + entity.getEnterpriseName());

        // This overwrites the sender's name that setCommonData put in the same view with the
        // enterprise name.
        viewDataBinding.tvUserid.setText(entity.getEnterpriseName());

        return convertView;
    }

    /**
     * 发送者---引导消息
     */
    @SuppressLint("SetTextI18n")
    private View handleGuideMessageSent(final ImChatMessageEntity message, int position, View convertView, ViewGroup parent) {
        // Sent guide row. It applies the same tap rules as the received one, without the name
        // view.
        View view = convertView;
        final RowSentGuideMsgBinding newGuideBinding;
        if (view == null) {
            newGuideBinding = DataBindingUtil.inflate(mInflater, R.layout.row_sent_guide_msg, parent, false);
            view = newGuideBinding.getRoot();
            view.setTag(newGuideBinding);
        } else {
            newGuideBinding = (RowSentGuideMsgBinding) view.getTag();
        }
        setCommonData(message, null, newGuideBinding.ivUserhead, null, newGuideBinding.timestamp,
                newGuideBinding.ivSelected, position);
        final String message_json = message.getMessageContent();
        final JsonValidator jsonValidator = new JsonValidator();
        if (jsonValidator.isJsonObject(message_json)) {
            try {
                final JSONObject messageContentJson = new JSONObject(message_json);
                newGuideBinding.tvGuideTitle.setText(messageContentJson.optString("messageTitle"));
                String summaryRichText = messageContentJson.optString("summaryRichText");
                newGuideBinding.tvGuideContent.setText(summaryRichText);
                newGuideBinding.llFileContainer
                        .setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if ("7".equals(messageContentJson.optString("messageType"))) {
                                    String url = helpUrl + messageContentJson.optString("loadPath");
                                    new TipWebViewDialog(mContext, url, loginTokenInfo).tipShow();
                                } else {
                                    String userType = ImApplication.getAppImp().getLoginTokenInfoValue(loginTokenInfo, "userType");
                                    if ("1".equals(userType)) {
                                        final Intent intent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
                                        intent.putExtra("loginTokenInfo", loginTokenInfo);
                                        intent.putExtra("showNativeActionbar", "0");
                                        //由h5LocalKey和h5LocalUrl得到移动端要打开的地址
                                        String h5LocalKey = messageContentJson.optString("h5LocalKey");
                                        String h5LocalUrl = messageContentJson.optString("h5LocalUrl");
                                        if ("1".equals(messageContentJson.optString("appNo"))
                                                || "2".equals(messageContentJson.optString("appNo"))) {
                                            Map paramsMap = new LinkedMap();
                                            String loginTokenDomainGatewayUrl = ImApplication.getAppImp().getLoginTokenInfoBusinessUrl(loginTokenInfo);
                                            paramsMap.put("domainGatewayUrl", loginTokenDomainGatewayUrl);
                                            Gson gson = new Gson();
                                            String paramsJson = gson.toJson(paramsMap);
                                            intent.putExtra("params", paramsJson);
                                        }
                                        String url = H5ViewUtils.getH5LocalUrl(h5LocalKey, h5LocalUrl);
                                        if (!StringUtils.isBlank(url)) {
                                            intent.putExtra("url", url);
                                            mContext.startActivity(intent);
                                        } else {
                                            ToastUtil.showToast(mContext, "移动端暂不支持此功能，请到web端进行设置");
                                        }
                                    } else {
                                        ToastUtil.showToast(mContext, "您没有权限进行此操作");
                                    }
                                }
                            }
                        }, null));
            } catch (Exception e) {
            }
        }
        newGuideBinding.tvGuideCompanyName
                .setText("公司名称:" + message.getEnterpriseName());
        return view;
    }

    /**
     * 接收者---新用户引导消息
     */
    @SuppressLint("SetTextI18n")
    private View handleNewUserGuideMessageReceived(ImChatMessageEntity message, int position, View convertView, ViewGroup parent) {
        // Received new-user guide row. Entries from messageBodyJson.content fill an inner list,
        // and registryMessageType chooses between the two header blocks. Each header image is
        // resized to the screen once the bitmap has loaded.
        View view = convertView;
        final RowReceivedNewuserGuideMsgBinding newHelpBinding;
        if (view == null) {
            newHelpBinding = DataBindingUtil.inflate(mInflater, R.layout.row_received_newuser_guide_msg, parent, false);
            view = newHelpBinding.getRoot();
            view.setTag(newHelpBinding);
        } else {
            newHelpBinding = (RowReceivedNewuserGuideMsgBinding) view.getTag();
        }
        setCommonData(message, newHelpBinding.tvUserid, newHelpBinding.ivUserhead, null,
                newHelpBinding.timestamp, newHelpBinding.ivSelected, position);

        String message_json = message.getMessageContent();
        JsonValidator jsonValidator = new JsonValidator();
        if (jsonValidator.isJsonObject(message_json)) {
            try {
                JSONObject messageContentJson = new JSONObject(message_json);
                String messageBodyJsonStr = messageContentJson.optString("messageBodyJson");
                JSONObject messageBodyJson = new JSONObject(messageBodyJsonStr);

                // Entries fill a CompanyZhuShouListAdapter created on every bind with the
                // registryMessageType. Tapping an entry opens its h5Url, or shows a toast when it
                // has none.
                final List<JSONObject> dataList = new ArrayList<>();
                JSONArray contentJSONArray = messageBodyJson.optJSONArray("content");
                for (int i = 0; i < contentJSONArray.length(); i++) {
                    dataList.add(contentJSONArray.optJSONObject(i));
                }
                String registryMessageType = messageContentJson.optString("registryMessageType");
                final CompanyZhuShouListAdapter companyZhuShouListAdapter = new CompanyZhuShouListAdapter(mContext, registryMessageType);
                newHelpBinding.listviewContent.setAdapter(companyZhuShouListAdapter);
                newHelpBinding.listviewContent
                        .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view,
                                                    int pos, long id) {
                                // The tapped item is read back from the inner adapter, so it is
                                // the JSONObject that addData received.
                                JSONObject itemJSONObject = (JSONObject) parent
                                        .getAdapter().getItem(pos);
                                if (!StringUtils
                                        .isBlank(itemJSONObject.optString("h5Url"))) {
                                    final Intent intent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
                                    intent.putExtra("showNativeActionbar", "1");
                                    intent.putExtra("url",
                                            itemJSONObject.optString("h5Url"));
                                    intent.putExtra("tokenFlag", "1");
                                    mContext.startActivity(intent);
                                } else {
                                    ToastUtil.showToast(mContext, "暂未开放,请到web端查看");
                                }
                            }
                        });
                companyZhuShouListAdapter.clear();
                companyZhuShouListAdapter.addData(dataList);
                newHelpBinding.tvHelpFunction
                        .setText(messageBodyJson.optString("functionName"));
                final String imgUrl = messageBodyJson.optString("mobileImage");
                // 0001 uses the relNewuser block with two image titles. 0002 uses the
                // linearHasCompany block with messageTitle. Any other value leaves both blocks as
                // the recycled row had them.
                if ("0001".equals(registryMessageType)) {
                    newHelpBinding.relNewuser
                            .setVisibility(View.VISIBLE);
                    newHelpBinding.linearHasCompany
                            .setVisibility(View.GONE);
                    newHelpBinding.tvNewuserTitle1
                            .setText(messageBodyJson.optString("imageFirstTitle"));
                    newHelpBinding.tvNewuserTitle2
                            .setText(messageBodyJson.optString("imageSecondTitle"));

                    if (!StringUtils.isBlank(imgUrl)) {
                        newHelpBinding.ivHelpHeaderImg1
                                .setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage(imgUrl, newHelpBinding.ivHelpHeaderImg1, ImApplication.imgDisplayImgOption, new ImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String s, View view) {

                            }

                            @Override
                            public void onLoadingFailed(String s, View view, FailReason failReason) {

                            }

                            @Override
                            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                                // Height follows the bitmap's aspect ratio at a width of the
                                // screen width minus 30dp, then takes off 20 px. Example: on a
                                // 1080 px screen where 30dp is 90 px, a 1000×500 bitmap gives
                                // width 990, ratio 2.0 and height 990 / 2 - 20 = 475.
                                double bitmapWidth = bitmap.getWidth();
                                double bitmapHeight = bitmap.getHeight();
                                double c = bitmapWidth / bitmapHeight;
                                RelativeLayout.LayoutParams linearParams1 = (RelativeLayout.LayoutParams) newHelpBinding.ivHelpHeaderImg1.getLayoutParams();
                                linearParams1.width = DisplayUtil.widthPixels - mContext.getResources().getDimensionPixelOffset(R.dimen.DIMEN_30DP);
                                linearParams1.height = (int) ((linearParams1.width / c)) - 20;
                                newHelpBinding.ivHelpHeaderImg1.setLayoutParams(linearParams1);
                            }

                            @Override
                            public void onLoadingCancelled(String s, View view) {

                            }
                        });
                    } else {
                        newHelpBinding.ivHelpHeaderImg1
                                .setVisibility(View.GONE);
                    }
                } else if ("0002".equals(registryMessageType)) {
                    newHelpBinding.tvNewuserTitle3.setText(messageContentJson.optString("messageTitle"));
                    newHelpBinding.relNewuser
                            .setVisibility(View.GONE);
                    newHelpBinding.linearHasCompany
                            .setVisibility(View.VISIBLE);
                    if (!StringUtils.isBlank(imgUrl)) {
                        newHelpBinding.ivHelpHeaderImg2
                                .setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage(imgUrl, newHelpBinding.ivHelpHeaderImg2, ImApplication.imgDisplayImgOption, new ImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String s, View view) {

                            }
                            @Override
                            public void onLoadingFailed(String s, View view, FailReason failReason) {

                            }

                            @Override
                            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                                // The second block uses the same rule with 60dp and minus 40.
                                // Example: on a 1080 px screen where 60dp is 180 px, a 900×600
                                // bitmap gives width 900, ratio 1.5 and height 600 - 40 = 560.
                                double bitmapWidth = bitmap.getWidth();
                                double bitmapHeight = bitmap.getHeight();
                                double c = bitmapWidth / bitmapHeight;
                                LinearLayout.LayoutParams linearParams1 = (LinearLayout.LayoutParams) newHelpBinding.ivHelpHeaderImg2.getLayoutParams();
                                linearParams1.width = DisplayUtil.widthPixels - mContext.getResources().getDimensionPixelOffset(R.dimen.DIMEN_60DP);
                                linearParams1.height = (int) ((linearParams1.width / c)) - 40;
                                newHelpBinding.ivHelpHeaderImg2.setLayoutParams(linearParams1);
                            }

                            @Override
                            public void onLoadingCancelled(String s, View view) {

                            }
                        });
                    } else {
                        newHelpBinding.ivHelpHeaderImg2.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
            }
        }
        return view;
    }

    /**
     * 接收者---关联企业消息
     */
    private View handleLinkEnterpriseMessageReceived(final ImChatMessageEntity message, int position, View convertView, ViewGroup parent) {
        // Received enterprise-link row. It shows the title, enterprise logo, name and remark.
        // Agree and refuse buttons are shown by processStatus. A tap on the enterprise opens its
        // guest page.
        View view = convertView;
        final RowReceivedLinkEnterpriseMsgBinding linkEnterpriseBinding;
        if (view == null) {
            linkEnterpriseBinding = DataBindingUtil.inflate(mInflater, R.layout.row_received_link_enterprise_msg, parent, false);
            view = linkEnterpriseBinding.getRoot();
            view.setTag(linkEnterpriseBinding);
        } else {
            linkEnterpriseBinding = (RowReceivedLinkEnterpriseMsgBinding) view.getTag();
        }
        setCommonData(message, null, null, null, linkEnterpriseBinding.timestamp, null, position);
        String message_json = message.getMessageContent();
        JsonValidator jsonValidator = new JsonValidator();
        if (jsonValidator.isJsonObject(message_json)) {
            try {
                final JSONObject messageContentJson = new JSONObject(message_json);
                linkEnterpriseBinding.tvTitle.setText(messageContentJson.optString("messageTitle"));
                ImageLoader.getInstance().displayImage(RegisterRequestApi.getEnterpriseLogoUrl(messageContentJson.optString("enterpriseId")),
                        linkEnterpriseBinding.ivEnterpriseLogo, ImApplication.userLogoDisplayImgOption);
                linkEnterpriseBinding.tvEnterpriseName.setText(messageContentJson.optString("enterpriseName"));
                //处理状态为-1时显示同意和拒绝按钮，为2时显示拒绝提示，为1时隐藏按钮区
                linkEnterpriseBinding.shapeNo.setVisibility("-1".equals(message.getProcessStatus()) ? View.VISIBLE : View.GONE);
                linkEnterpriseBinding.shapeOk.setVisibility("-1".equals(message.getProcessStatus()) ? View.VISIBLE : View.GONE);
                linkEnterpriseBinding.shapeNoTip.setVisibility("2".equals(message.getProcessStatus()) ? View.VISIBLE : View.GONE);
                // Combined effect: "-1" shows both buttons, "2" shows only the refusal tip, and
                // "1" hides the whole button area. Any other value shows the area with both
                // buttons and the tip hidden.
                linkEnterpriseBinding.linearBtn.setVisibility("1".equals(message.getProcessStatus()) ? View.GONE : View.VISIBLE);
                linkEnterpriseBinding.tvLinkEnterpriseTip.setText(messageContentJson.optString("remark"));
                // Agree passes "1" and refuse passes "2" to addEnterpriseCustomRelation, which
                // takes the relation id from the content's businessId.
                linkEnterpriseBinding.shapeOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addEnterpriseCustomRelation(message, "1");
                    }
                });
                linkEnterpriseBinding.shapeNo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addEnterpriseCustomRelation(message, "2");
                    }
                });
                linkEnterpriseBinding.linearEnterprise.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap switches to a guest identity for the enterprise. The returned
                        // token becomes the guest page's loginTokenInfo, and its identityId is
                        // read from that token. A blank token shows the network toast.
                        UserInfoUtils.switchUserIdentityForGuest(messageContentJson.optString("enterpriseId"), new UserInfoUtils.UserInfoUtilsListener() {
                            @Override
                            public void infoUtilsListener(Object obj) {
                                String guestLoginTokenInfo = StringUtils.nullToString(obj);
                                if (!StringUtils.isBlank(guestLoginTokenInfo)) {
                                    final Intent intent = StartActivityTools.getActivityIntent(mContext, "GuestCompanyMainActivity");
                                    intent.putExtra("loginTokenInfo", guestLoginTokenInfo);
                                    intent.putExtra("enterpriseId", messageContentJson.optString("enterpriseId"));
                                    intent.putExtra("currentActivityIdentityId",
                                            StringUtils.nullToString(CommonApplication.getAppImp().getLoginTokenInfoValue(guestLoginTokenInfo, "identityId")));
                                    mContext.startActivity(intent);
                                } else {
                                    ToastUtil.showToast(mContext, "网络异常，请稍后重试");
                                }
                            }
                        });
                    }
                });
            } catch (Exception e) {
            }
        }
        return view;
    }

    /**
     * Posts relationId (the content's businessId) and relationStatus to the business gateway from
     * loginTokenInfo. In the callback, whatever the response, the message takes the new
     * processStatus and is written back with LocalMessageService.insert. The rebind then
     * recomputes the button visibility. A content parse error stops before the request.
     */
    private void addEnterpriseCustomRelation(ImChatMessageEntity message, String relationStatus) {
        try {
            String message_json = message.getMessageContent();
            JSONObject messageContentJson = new JSONObject(message_json);
            Map<String, String> header = ImApplication.getAppImp().getHeader();
            header.put("Authorization", ImApplication.getAppImp().getLoginTokenInfoToken(loginTokenInfo));
            Map map = new LinkedMap();
            map.put("relationId", messageContentJson.optString("businessId"));
            map.put("relationStatus", relationStatus);
            JSONObject jsonObject = new JSONObject(map);
            ImChatRequestApi.addEnterpriseCustomRelation(new ConfigServer() {
                @Override
                public String getServerUrl() {
                    return ImApplication.getAppImp().getLoginTokenInfoBusinessUrl(loginTokenInfo);
                }
            }, header, jsonObject, new RequestListener<BaseResponse<String, String>>() {
                @Override
                public void requestCallBack(BaseResponse<String, String> response) {
                    message.setProcessStatus(relationStatus);
                    LocalMessageService.getInstance(ImApplication.getAppImp().getApplication(), ImChatMessageEntity.class).insert(message);
                    notifyDataSetChanged();
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * 接收者---新用户引导消息（22）
     */
    @SuppressLint("SetTextI18n")
    private View handleNewUserGuide22MessageReceived(ImChatMessageEntity message, int position, View convertView,
                                                     ViewGroup parent) {
        // Received guide row for content type "22". It shows the title, an inner list of content
        // entries, a header image resized when it loads, and a header tap that opens the help
        // list.
        View view = convertView;
        final RowReceivedNewuserGuide22MsgBinding newHelpBinding;
        if (view == null) {
            newHelpBinding = DataBindingUtil.inflate(mInflater, R.layout.row_received_newuser_guide22_msg, parent, false);
            view = newHelpBinding.getRoot();
            view.setTag(newHelpBinding);
        } else {
            newHelpBinding = (RowReceivedNewuserGuide22MsgBinding) view.getTag();
        }
        setCommonData(message, newHelpBinding.tvUserid, newHelpBinding.ivUserhead, null, newHelpBinding.timestamp, null, position);
        String message_json = message.getMessageContent();
        JsonValidator jsonValidator = new JsonValidator();
        if (jsonValidator.isJsonObject(message_json)) {
            try {
                JSONObject messageContentJson = new JSONObject(message_json);
                String messageTitle = messageContentJson.optString("messageTitle");

                String messageBodyJsonStr = messageContentJson.optString("messageBodyJson");
                JSONObject messageBodyJson = new JSONObject(messageBodyJsonStr);
                newHelpBinding.tvNewuserTitle.setText(messageTitle);
                List<JSONObject> dataList = new ArrayList<>();
                JSONArray contentJSONArray = messageBodyJson.optJSONArray("content");
                for (int i = 0; i < contentJSONArray.length(); i++) {
                    dataList.add(contentJSONArray.optJSONObject(i));
                }
                String registryMessageType = messageContentJson.optString("registryMessageType");
                CompanyZhuShouListAdapter companyZhuShouListAdapter = new CompanyZhuShouListAdapter(mContext, registryMessageType);
                newHelpBinding.listviewContent.setAdapter(companyZhuShouListAdapter);
                companyZhuShouListAdapter.clear();
                companyZhuShouListAdapter.addData(dataList);
                newHelpBinding.tvHelpFunction.setText(messageBodyJson.optString("functionName"));
                String imgUrl = messageBodyJson.optString("mobileImage");
                if (!StringUtils.isBlank(imgUrl)) {
                    newHelpBinding.ivHelpHeaderImg.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayImage(imgUrl, newHelpBinding.ivHelpHeaderImg, ImApplication.imgDisplayImgOption, new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String s, View view) {

                        }

                        @Override
                        public void onLoadingFailed(String s, View view, FailReason failReason) {

                        }

                        @Override
                        public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                            // Width is the screen width minus 75dp, and height is the
                            // aspect-scaled value minus 50 px.
                            double bitmapWidth = bitmap.getWidth();
                            double bitmapHeight = bitmap.getHeight();
                            double c = bitmapWidth / bitmapHeight;
                            LinearLayout.LayoutParams linearParams1 = (LinearLayout.LayoutParams) newHelpBinding.ivHelpHeaderImg.getLayoutParams();
                            linearParams1.width = DisplayUtil.widthPixels - mContext.getResources().getDimensionPixelOffset(R.dimen.DIMEN_75DP);
                            linearParams1.height = (int) ((linearParams1.width / c)) - 50;
                            newHelpBinding.ivHelpHeaderImg.setLayoutParams(linearParams1);
                        }

                        @Override
                        public void onLoadingCancelled(String s, View view) {

                        }
                    });
                } else {
                    newHelpBinding.ivHelpHeaderImg.setVisibility(View.GONE);
                }

                newHelpBinding.linearMsgHeader
                        .setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // The help list receives the login token, templateCode,
                                // functionName as the title and the message's content type.
                                final Intent intent = StartActivityTools.getActivityIntent(mContext, "HelpListActivity");
                                intent.putExtra("loginTokenInfo", loginTokenInfo);
                                intent.putExtra("templateCode", messageBodyJson.optString("templateCode"));
                                intent.putExtra("title", messageBodyJson.optString("functionName"));
                                intent.putExtra("messageType", message.getMessageContentType());
                                mContext.startActivity(intent);
                            }
                        }, null));
            } catch (Exception e) {
            }
        }
        return view;
    }


    /**
     * Received business-share row. It shows the title, description, the application icon twice,
     * and the "app-module:business" line. A long press opens the usual menu, and a tap opens the
     * linked task or business page.
     */
    private View handleBusinessMessageReceived(final ImChatMessageEntity entity, final int position, View convertView, ViewGroup parent) {
        RowReceivedBusinessBinding rowReceivedBusinessBinding;
        View view;
        if (convertView == null) {
            rowReceivedBusinessBinding = DataBindingUtil.inflate(mInflater, R.layout.row_received_business, parent, false);
            view = rowReceivedBusinessBinding.getRoot();
            view.setTag(rowReceivedBusinessBinding);
        } else {
            rowReceivedBusinessBinding = (RowReceivedBusinessBinding) convertView.getTag();
            view = convertView;
        }

        setCommonData(entity, rowReceivedBusinessBinding.tvUserid, rowReceivedBusinessBinding.ivUserhead, rowReceivedBusinessBinding.tvCurReadMember, rowReceivedBusinessBinding.timestamp, rowReceivedBusinessBinding.ivSelected, position);

        if ("2".equals(sessionType)) {
            rowReceivedBusinessBinding.scardviewMessageCurrentCompany.setVisibility(View.VISIBLE);
            rowReceivedBusinessBinding.tvMessageCurrentCompany.setText(entity.getEnterpriseName());
        } else {
            rowReceivedBusinessBinding.scardviewMessageCurrentCompany.setVisibility(View.GONE);
        }

        String messageContent = entity.getMessageContent();
        if (new JsonValidator().isJsonObject(messageContent)) {
            try {
                final JSONObject messageContentJson = new JSONObject(messageContent);

                rowReceivedBusinessBinding.tvMessageTitle.setText(StringUtils.nullToString(messageContentJson.optString("shareContent")));
                rowReceivedBusinessBinding.tvMessageContent.setText(StringUtils.nullToString(messageContentJson.optString("shareDesc")));
                ImageLoader.getInstance().displayImage(ApplicationRequestApi.getAppIconUrl(ImApplication.getAppImp().getLoginTokenInfoBusinessUrl(loginTokenInfo), messageContentJson.optString("applicationIcon")), rowReceivedBusinessBinding.ivApplicationIcon, ImApplication.appLogoDisplayImgOption);
                ImageLoader.getInstance().displayImage(ApplicationRequestApi.getAppIconUrl(ImApplication.getAppImp().getLoginTokenInfoBusinessUrl(loginTokenInfo), messageContentJson.optString("applicationIcon")), rowReceivedBusinessBinding.ivApplicationIcon1, ImApplication.appLogoDisplayImgOption);
                String info = StringUtils.nullToString(messageContentJson.optString("applicationName")) + "-" + StringUtils.nullToString(messageContentJson.optString("moduleName")) + ":" + StringUtils.nullToString(messageContentJson.optString("businessName"));
                rowReceivedBusinessBinding.tvBusinessInfo.setText(info);

                rowReceivedBusinessBinding.llFileContainer.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        List<FunctionItem> menuItemList = new ArrayList<FunctionItem>();
                        menuItemList.add(new FunctionItem(R.drawable.opt_zhuanfa, "转发", 2));
                        menuItemList.add(new FunctionItem(R.drawable.opt_delete, "删除", 6));
                        menuItemList.add(new FunctionItem(R.drawable.opt_duoxuan, "多选", 8));
                        if (ImApplication.getAppImp().getUserId().equals(entity.getFromObjectId()) && ((CalendarUtil.stringToDateTime(CalendarUtil.getCurrentByString()).getTime() - CalendarUtil.stringToDateTime(entity.getSendTime()).getTime()) / 1000 / 60) < 2) {
                            menuItemList.add(new FunctionItem(R.drawable.opt_chehui, "撤回", 7));
                        }
                        QPopuWindow.getInstance(mContext).builder.bindView(view, position).setPopupItemList(menuItemList).setPointers(rawX, rawY).setOnPopuListItemClickListener(new QPopuWindow.OnPopuListItemClickListener() {
                            @Override
                            public void onPopuListItemClick(View v, int position, int startX, FunctionItem functionItem) {
                                int optIndex = functionItem.getType();
                                if (2 == optIndex) {
                                    goForwardMessageIntent(entity);
                                } else if (6 == optIndex) {
                                    deleteMessage(entity);
                                } else if (7 == optIndex) {
                                    chehuiMessage(entity);
                                } else if (8 == optIndex) {
                                    EventBus.getDefault().post(new EventBusObject("notification_chat_ui_select_mode"));
                                }
                            }
                        }).show();
                        return true;
                    }
                });

                rowReceivedBusinessBinding.llFileContainer.setOnClickListener(new ClickProxy(1000L, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // linkResourceCode TASK001 opens a task detail through getEnterpriseInfo.
                        // Every other code switches enterprise and opens the business page.
                        if ("TASK001".equals(messageContentJson.optString("linkResourceCode"))) {
                            getEnterpriseInfo(messageContentJson);
                        } else {
                            switchEnterprise(entity, messageContentJson);
                        }
                    }
                }, null));
            } catch (JSONException e) {
                rowReceivedBusinessBinding.tvMessageContent.setText(messageContent);
            }
        } else {
            rowReceivedBusinessBinding.tvMessageContent.setText(messageContent);
        }
        return view;
    }


    /**
     * Sent business-share row, built the same way without the name view.
     */
    private View handleBusinessMessageSent(final ImChatMessageEntity entity, final int position, View convertView, ViewGroup parent) {
        RowSentBusinessBinding rowSentBusinessBinding;
        View view;
        if (convertView == null) {
            rowSentBusinessBinding = DataBindingUtil.inflate(mInflater, R.layout.row_sent_business, parent, false);
            view = rowSentBusinessBinding.getRoot();
            view.setTag(rowSentBusinessBinding);
        } else {
            rowSentBusinessBinding = (RowSentBusinessBinding) convertView.getTag();
            view = convertView;
        }

        setCommonData(entity, null, rowSentBusinessBinding.ivUserhead, rowSentBusinessBinding.tvCurReadMember, rowSentBusinessBinding.timestamp, rowSentBusinessBinding.ivSelected, position);

        if ("2".equals(sessionType)) {
            rowSentBusinessBinding.scardviewMessageCurrentCompany.setVisibility(View.VISIBLE);
            rowSentBusinessBinding.tvMessageCurrentCompany.setText(entity.getEnterpriseName());
        } else {
            rowSentBusinessBinding.scardviewMessageCurrentCompany.setVisibility(View.GONE);
        }
        String messageContent = entity.getMessageContent();
        if (new JsonValidator().isJsonObject(messageContent)) {
            try {
                final JSONObject messageContentJson = new JSONObject(messageContent);
                rowSentBusinessBinding.tvMessageTitle.setText(StringUtils.nullToString(messageContentJson.optString("shareContent")));
                rowSentBusinessBinding.tvMessageContent.setText(StringUtils.nullToString(messageContentJson.optString("shareDesc")));
                ImageLoader.getInstance().displayImage(ApplicationRequestApi.getAppIconUrl(ImApplication.getAppImp().getLoginTokenInfoBusinessUrl(loginTokenInfo), messageContentJson.optString("applicationIcon")), rowSentBusinessBinding.ivApplicationIcon, ImApplication.appLogoDisplayImgOption);
                ImageLoader.getInstance().displayImage(ApplicationRequestApi.getAppIconUrl(ImApplication.getAppImp().getLoginTokenInfoBusinessUrl(loginTokenInfo), messageContentJson.optString("applicationIcon")), rowSentBusinessBinding.ivApplicationIcon1, ImApplication.appLogoDisplayImgOption);
                String info = StringUtils.nullToString(messageContentJson.optString("applicationName")) + "-" + StringUtils.nullToString(messageContentJson.optString("moduleName")) + ":" + StringUtils.nullToString(messageContentJson.optString("businessName"));
                rowSentBusinessBinding.tvBusinessInfo.setText(info);

                rowSentBusinessBinding.llFileContainer.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        List<FunctionItem> menuItemList = new ArrayList<FunctionItem>();
                        menuItemList.add(new FunctionItem(R.drawable.opt_zhuanfa, "转发", 2));
                        menuItemList.add(new FunctionItem(R.drawable.opt_delete, "删除", 6));
                        menuItemList.add(new FunctionItem(R.drawable.opt_duoxuan, "多选", 8));
                        if (ImApplication.getAppImp().getUserId().equals(entity.getFromObjectId()) && ((CalendarUtil.stringToDateTime(CalendarUtil.getCurrentByString()).getTime() - CalendarUtil.stringToDateTime(entity.getSendTime()).getTime()) / 1000 / 60) < 2) {
                            menuItemList.add(new FunctionItem(R.drawable.opt_chehui, "撤回", 7));
                        }
                        QPopuWindow.getInstance(mContext).builder.bindView(view, position).setPopupItemList(menuItemList).setPointers(rawX, rawY).setOnPopuListItemClickListener(new QPopuWindow.OnPopuListItemClickListener() {
                            @Override
                            public void onPopuListItemClick(View v, int position, int startX, FunctionItem functionItem) {
                                int optIndex = functionItem.getType();
                                if (2 == optIndex) {
                                    goForwardMessageIntent(entity);
                                } else if (6 == optIndex) {
                                    deleteMessage(entity);
                                } else if (7 == optIndex) {
                                    chehuiMessage(entity);
                                } else if (8 == optIndex) {
                                    EventBus.getDefault().post(new EventBusObject("notification_chat_ui_select_mode"));
                                }
                            }
                        }).show();
                        return true;
                    }
                });

                rowSentBusinessBinding.llFileContainer.setOnClickListener(new ClickProxy(1000L, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if ("TASK001".equals(messageContentJson.optString("linkResourceCode"))) {
                            getEnterpriseInfo(messageContentJson);
                        } else {
                            switchEnterprise(entity, messageContentJson);
                        }
                    }
                }, null));
            } catch (JSONException e) {
                rowSentBusinessBinding.tvMessageContent.setText(messageContent);
            }
        } else {
            rowSentBusinessBinding.tvMessageContent.setText(messageContent);
        }

        return view;
    }


    /**
     * Option row. It shows messageContent, the application icon and an "app-module" line without
     * the business name. A tap switches enterprise and opens the linked page.
     */
    private View handleOptionMessageReceived(final ImChatMessageEntity entity, final int position, View convertView, ViewGroup parent) {
        RowReceivedOptionBinding rowReceivedOptionBinding;
        View view;
        if (convertView == null) {
            rowReceivedOptionBinding = DataBindingUtil.inflate(mInflater, R.layout.row_received_option, parent, false);
            view = rowReceivedOptionBinding.getRoot();
            view.setTag(rowReceivedOptionBinding);
        } else {
            rowReceivedOptionBinding = (RowReceivedOptionBinding) convertView.getTag();
            view = convertView;
        }
        setCommonData(entity, null, rowReceivedOptionBinding.ivUserhead, rowReceivedOptionBinding.tvCurReadMember, rowReceivedOptionBinding.timestamp, rowReceivedOptionBinding.ivSelected, position);

        String messageContent = entity.getMessageContent();
        if (new JsonValidator().isJsonObject(messageContent)) {
            try {
                final JSONObject messageContentJson = new JSONObject(messageContent);

                rowReceivedOptionBinding.tvOptionContent.setText(StringUtils.nullToString(messageContentJson.optString("messageContent")));

                ImageLoader.getInstance().displayImage(ApplicationRequestApi.getAppIconUrl(ImApplication.getAppImp().getLoginTokenInfoBusinessUrl(loginTokenInfo), messageContentJson.optString("applicationIcon")), rowReceivedOptionBinding.ivApplicationIcon, ImApplication.appLogoDisplayImgOption);
                String info = StringUtils.nullToString(messageContentJson.optString("applicationName")) + "-" + StringUtils.nullToString(messageContentJson.optString("moduleName"));
                rowReceivedOptionBinding.tvOptionInfo.setText(info);

                rowReceivedOptionBinding.llFileContainer.setOnClickListener(new ClickProxy(1000L, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switchEnterprise(entity, messageContentJson);
                    }
                }, null));
            } catch (JSONException e) {
                rowReceivedOptionBinding.tvOptionContent.setText(messageContent);
            }
        } else {
            rowReceivedOptionBinding.tvOptionContent.setText(messageContent);
        }

        return view;
    }


    /**
     * Sent option row, built the same way.
     */
    private View handleOptionMessageSent(final ImChatMessageEntity entity, final int position, View convertView, ViewGroup parent) {
        RowSentOptionBinding rowSentOptionBinding;
        View view;
        if (convertView == null) {
            rowSentOptionBinding = DataBindingUtil.inflate(mInflater, R.layout.row_sent_option, parent, false);
            view = rowSentOptionBinding.getRoot();
            view.setTag(rowSentOptionBinding);
        } else {
            rowSentOptionBinding = (RowSentOptionBinding) convertView.getTag();
            view = convertView;
        }
        setCommonData(entity, null, rowSentOptionBinding.ivUserhead, rowSentOptionBinding.tvCurReadMember, rowSentOptionBinding.timestamp, rowSentOptionBinding.ivSelected, position);

        String messageContent = entity.getMessageContent();
        if (new JsonValidator().isJsonObject(messageContent)) {
            try {
                final JSONObject messageContentJson = new JSONObject(messageContent);
                rowSentOptionBinding.tvOptionContent.setText(StringUtils.nullToString(messageContentJson.optString("messageContent")));
                ImageLoader.getInstance().displayImage(ApplicationRequestApi.getAppIconUrl(ImApplication.getAppImp().getLoginTokenInfoBusinessUrl(loginTokenInfo), messageContentJson.optString("applicationIcon")), rowSentOptionBinding.ivApplicationIcon, ImApplication.appLogoDisplayImgOption);
                String info = StringUtils.nullToString(messageContentJson.optString("applicationName")) + "-" + StringUtils.nullToString(messageContentJson.optString("moduleName"));
                rowSentOptionBinding.tvOptionInfo.setText(info);

                rowSentOptionBinding.llFileContainer.setOnClickListener(new ClickProxy(1000L, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switchEnterprise(entity, messageContentJson);
                    }
                }, null));
            } catch (JSONException e) {
                rowSentOptionBinding.tvOptionContent.setText(messageContent);
            }
        } else {
            rowSentOptionBinding.tvOptionContent.setText(messageContent);
        }

        return view;
    }


    /**
     * Registry admin row. The title comes from messageTitle and the body from content inside the
     * nested messageBodyJson. Any parse failure puts the raw content in the title view.
     */
    private View handleRegistryAdminMessageReceived(final ImChatMessageEntity entity, final int position, View convertView, ViewGroup parent) {
        RowReceivedRegistryAdminMsgBinding rowReceivedRegistryAdminMsgBinding;
        View view;
        if (convertView == null) {
            rowReceivedRegistryAdminMsgBinding = DataBindingUtil.inflate(mInflater, R.layout.row_received_registry_admin_msg, parent, false);
            view = rowReceivedRegistryAdminMsgBinding.getRoot();
            view.setTag(rowReceivedRegistryAdminMsgBinding);
        } else {
            rowReceivedRegistryAdminMsgBinding = (RowReceivedRegistryAdminMsgBinding) convertView.getTag();
            view = convertView;
        }

        setCommonData(entity, rowReceivedRegistryAdminMsgBinding.tvUserid, rowReceivedRegistryAdminMsgBinding.ivUserhead, null, rowReceivedRegistryAdminMsgBinding.timestamp, rowReceivedRegistryAdminMsgBinding.ivSelected, position);

        String messageContent = entity.getMessageContent();
        try {
            final JSONObject messageContentJson = new JSONObject(messageContent);
            // A title that is only whitespace shows as empty, because isBlank sends it to the ""
            // branch.
            final String titleStr = !StringUtils.isBlank(messageContentJson.optString("messageTitle")) ? messageContentJson.optString("messageTitle") : "";
            rowReceivedRegistryAdminMsgBinding.tvRegistryAdminTitle.setText(titleStr);
            //消息主体
            String messageBodyJsonStr = messageContentJson.optString("messageBodyJson");
            JSONObject messageBodyJson = new JSONObject(messageBodyJsonStr);
            final String msgContentStr = !StringUtils.isBlank(messageBodyJson.optString("content")) ? messageBodyJson.optString("content") : "";
            rowReceivedRegistryAdminMsgBinding.tvRegistryAdminContent.setText(msgContentStr);

        } catch (Exception e) {
            rowReceivedRegistryAdminMsgBinding.tvRegistryAdminTitle.setText(messageContent);
        }
        return view;
    }

    /**
     * Sent registry admin row, built the same way without the name view.
     */
    private View handleRegistryAdminMessageSent(final ImChatMessageEntity entity, final int position, View convertView, ViewGroup parent) {
        RowSentRegistryAdminMsgBinding rowSentRegistryAdminMsgBinding;
        View view;
        if (convertView == null) {
            rowSentRegistryAdminMsgBinding = DataBindingUtil.inflate(mInflater, R.layout.row_sent_registry_admin_msg, parent, false);
            view = rowSentRegistryAdminMsgBinding.getRoot();
            view.setTag(rowSentRegistryAdminMsgBinding);
        } else {
            rowSentRegistryAdminMsgBinding = (RowSentRegistryAdminMsgBinding) convertView.getTag();
            view = convertView;
        }

        setCommonData(entity, null, rowSentRegistryAdminMsgBinding.ivUserhead, null, rowSentRegistryAdminMsgBinding.timestamp, rowSentRegistryAdminMsgBinding.ivSelected, position);

        String messageContent = entity.getMessageContent();
        try {
            final JSONObject messageContentJson = new JSONObject(messageContent);
            final String titleStr = !StringUtils.isBlank(messageContentJson.optString("messageTitle")) ? messageContentJson.optString("messageTitle") : "";
            rowSentRegistryAdminMsgBinding.tvRegistryAdminTitle.setText(titleStr);
            //消息主体
            String messageBodyJsonStr = messageContentJson.optString("messageBodyJson");
            JSONObject messageBodyJson = new JSONObject(messageBodyJsonStr);
            final String msgContentStr = !StringUtils.isBlank(messageBodyJson.optString("content")) ? messageBodyJson.optString("content") : "";
            rowSentRegistryAdminMsgBinding.tvRegistryAdminContent.setText(msgContentStr);

        } catch (Exception e) {
            rowSentRegistryAdminMsgBinding.tvRegistryAdminTitle.setText(messageContent);
        }

        return view;
    }

    /**
     * Received user-card row. The name and photo come from the nested businessVariablesJson. A tap
     * anywhere on the row opens that user's detail page, with userId filling both userId and
     * identityId in the query.
     */
    private View handleUserCardMessageReceived(final ImChatMessageEntity entity, final int position, View convertView, ViewGroup parent) {
        RowReceivedUserCardBinding rowReceivedUserCardBinding;
        View view;
        if (convertView == null) {
            rowReceivedUserCardBinding = DataBindingUtil.inflate(mInflater, R.layout.row_received_user_card, parent, false);
            view = rowReceivedUserCardBinding.getRoot();
            view.setTag(rowReceivedUserCardBinding);
        } else {
            rowReceivedUserCardBinding = (RowReceivedUserCardBinding) convertView.getTag();
            view = convertView;
        }
        setCommonData(entity, rowReceivedUserCardBinding.tvUserid, rowReceivedUserCardBinding.ivUserhead, null, rowReceivedUserCardBinding.timestamp, rowReceivedUserCardBinding.ivSelected, position);

        if ("2".equals(sessionType)) {
            rowReceivedUserCardBinding.scardviewMessageCurrentCompany.setVisibility(View.VISIBLE);
            rowReceivedUserCardBinding.tvMessageCurrentCompany.setText(entity.getEnterpriseName());
        } else {
            rowReceivedUserCardBinding.scardviewMessageCurrentCompany.setVisibility(View.GONE);
        }

        String messageContent = entity.getMessageContent();
        try {
            JSONObject messageContentJson = new JSONObject(messageContent);
            String userData = messageContentJson.optString("businessVariablesJson");
            final JSONObject userDataJsonObj = new JSONObject(userData);
            rowReceivedUserCardBinding.tvCardUsername.setText(userDataJsonObj.optString("userName"));
            ImageLoader.getInstance().displayImage(RegisterRequestApi.getUserAvatorUrl(userDataJsonObj.optString("userPhoto")), rowReceivedUserCardBinding.ivCardAvator, ImApplication.userLogoDisplayImgOption);
            view.setOnClickListener(new ClickProxy(1000L, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent startToMyWebViewIntent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
                    startToMyWebViewIntent.putExtra("loginTokenInfo", loginTokenInfo);
                    startToMyWebViewIntent.putExtra("showNativeActionbar", "0");
                    startToMyWebViewIntent.putExtra("showBackFlag", "0");
                    startToMyWebViewIntent.putExtra("tokenFlag", "1");
                    startToMyWebViewIntent.putExtra("url", H5ViewUtils.getH5AssetUrl("mobile", "/userdetail") + "?userId=" + userDataJsonObj.optString("userId") + "&identityId=" + userDataJsonObj.optString("userId") + "&userType=2&btmType=2");
                    mContext.startActivity(startToMyWebViewIntent);
                }
            }, null));
        } catch (Exception e) {
        }

        return view;
    }


    /**
     * Sent user-card row. The only difference from the received one is that identityId in the
     * detail URL comes from the card's identityId.
     */
    private View handleUserCardMessageSent(final ImChatMessageEntity entity, final int position, View convertView, ViewGroup parent) {
        RowSentUserCardBinding rowSentUserCardBinding;
        View view;
        if (convertView == null) {
            rowSentUserCardBinding = DataBindingUtil.inflate(mInflater, R.layout.row_sent_user_card, parent, false);
            view = rowSentUserCardBinding.getRoot();
            view.setTag(rowSentUserCardBinding);
        } else {
            rowSentUserCardBinding = (RowSentUserCardBinding) convertView.getTag();
            view = convertView;
        }
        setCommonData(entity, null, rowSentUserCardBinding.ivUserhead, null, rowSentUserCardBinding.timestamp, rowSentUserCardBinding.ivSelected, position);

        if ("2".equals(sessionType)) {
            rowSentUserCardBinding.scardviewMessageCurrentCompany.setVisibility(View.VISIBLE);
            rowSentUserCardBinding.tvMessageCurrentCompany.setText(entity.getEnterpriseName());
        } else {
            rowSentUserCardBinding.scardviewMessageCurrentCompany.setVisibility(View.GONE);
        }

        String messageContent = entity.getMessageContent();
        try {
            JSONObject messageContentJson = new JSONObject(messageContent);
            String userData = messageContentJson.optString("businessVariablesJson");
            final JSONObject userDataJsonObj = new JSONObject(userData);
            rowSentUserCardBinding.tvCardUsername.setText(userDataJsonObj.optString("userName"));
            ImageLoader.getInstance().displayImage(RegisterRequestApi.getUserAvatorUrl(userDataJsonObj.optString("userPhoto")), rowSentUserCardBinding.ivCardAvator, ImApplication.userLogoDisplayImgOption);
            view.setOnClickListener(new ClickProxy(1000L, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent startToMyWebViewIntent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
                    startToMyWebViewIntent.putExtra("loginTokenInfo", loginTokenInfo);
                    startToMyWebViewIntent.putExtra("showNativeActionbar", "0");
                    startToMyWebViewIntent.putExtra("showBackFlag", "0");
                    startToMyWebViewIntent.putExtra("tokenFlag", "1");
                    startToMyWebViewIntent.putExtra("url", H5ViewUtils.getH5AssetUrl("mobile", "/userdetail") + "?userId=" + userDataJsonObj.optString("userId") + "&identityId=" + userDataJsonObj.optString("identityId") + "&userType=2&btmType=2");
                    mContext.startActivity(startToMyWebViewIntent);
                }
            }, null));
        } catch (Exception e) {
        }

        return view;
    }


    // 处理接收的分享加入组织消息
    private View handleShareJoinOrganMessageReceived(final ImChatMessageEntity message, int position, View convertView, ViewGroup parent) {
        // Received invitation row. It shows the share title, the description and "来自<sender>
        // <sendTime>", and a tap opens the invite web page.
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
            // sendTime is shown exactly as stored, without the formatting the time stamp gets.
            holder.tvShareJoinOrganInfo.setText("来自" + message.getFromObjectName() + " " + message.getSendTime());

            holder.relShareJoin.setOnClickListener(new ClickProxy(1000L, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
                    intent.putExtra("loginTokenInfo", loginTokenInfo);
                    intent.putExtra("showNativeActionbar", "0");
                    intent.putExtra("tokenFlag", "1");
                    intent.putExtra("url", H5ViewUtils.getH5AssetUrl("mobile", "index.html#/invitejoin"));
                    // The invite page's params are the whole message content plus the sender's
                    // name and id. Gson turns JSON numbers into doubles on this round trip, so an
                    // integer 3 is sent on as 3.0.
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
        // Received video-meeting row. It shows "<inviter>邀请你加入视频会议", the content text and the
        // application name and logo, and a tap tries to join the meeting.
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
            // Both logos use the drawable named by app_logo in the application's properties, found
            // by name through ResourceUtil.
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
        // Sent invitation row. Its params also carry the sender's photo.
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
        // Sent video-meeting row, built like the received one.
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

    /**
     * Switches to the message's enterprise through UserInfoUtils and uses the returned token.
     * Content type "14" opens multiDeviceUrl directly in the web view. Every other type looks up
     * the enterprise gateway and then the business page. A blank token, or a multiDeviceUrl that
     * is not valid, shows the 暂未开放 toast.
     */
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
        // The header carries the switched token, not the adapter's loginTokenInfo, so the lookup
        // runs as the identity in the enterprise just switched to.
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
                        // The business-info request goes to the gateway plus "/basic"; for
                        // example, gateway "G" gives "G/basic". A failed or blank result ends
                        // silently.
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
        // The loginTokenInfo parameter shadows the field. Here it is the switched token, used for
        // the header and handed on to the web view.
        Map<String, String> header = ImApplication.getAppImp().getHeader();
        header.put("Authorization", ImApplication.getAppImp().getLoginTokenInfoToken(loginTokenInfo));

        Map parameterMap = new LinkedMap();
        try {
            String businessVariablesJson = messageContentJson.optString("businessVariablesJson");
            String linkResourceCode = messageContentJson.optString("linkResourceCode");
            // Both keys are sent only when both are non-blank; otherwise the request body is an
            // empty JSON object.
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
                        // A local H5 URL built from h5LocalKey and h5LocalUrl is preferred, with
                        // h5Url as the fallback when it is blank.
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
        // Forwarding opens the record picker with the message as an extra, so the chosen
        // conversation receives this entity.
        Intent intent = StartActivityTools.getActivityIntent(mContext, "SelectRecordListActivity");
        intent.putExtra("loginTokenInfo", loginTokenInfo);
        intent.putExtra("message", message);
        mContext.startActivity(intent);
    }

    /**
     * 删除消息
     */
    private void deleteMessage(ImChatMessageEntity message) {
        // Deletes on the server by historyId. A valid response removes the message from the list
        // through deleteObj and from the local store by historyId, then rebinds. A failed response
        // changes nothing and shows nothing.
        Map<String, String> header = ImApplication.getAppImp().getHeader();
        header.put("Authorization", ImApplication.getAppImp().getLoginTokenInfoToken(loginTokenInfo));
        Map parameterMap = new LinkedMap();
        parameterMap.put("historyId", message.getHistoryId());
        ImChatRequestApi.deleteMesaage(new ConfigServer() {
            @Override
            public String getServerUrl() {
                // Gateway choice: the adapter's messageGatewayUrl when non-blank, else the one in
                // loginTokenInfo. It is read when the request API asks for the server URL.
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
        // The server call takes the record id as sessionId and the messageId. A valid response
        // removes the message from the list and from the local store by messageId.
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

    /**
     * Filters the backing list by isSelected through ObjectUtils.checkList. Selection flags are
     * set by the row select boxes and by setSelectAllData.
     */
    public Collection<ImChatMessageEntity> getSelectedList() {
        return ObjectUtils.checkList(list, new Predicate() {
            @Override
            public boolean evaluate(Object arg0) {
                ImChatMessageEntity obj = (ImChatMessageEntity) arg0;
                return obj.isSelected();
            }
        });
    }

    /**
     * Entering or leaving select mode clears every message's selection, so each selection round
     * starts empty. The rebind then shows or hides the select boxes.
     */
    public void setSelectUi(boolean flag) {
        this.flag = flag;

        for (ImChatMessageEntity entity : list) {
            entity.setSelected(false);
        }

        notifyDataSetChanged();
    }

    /**
     * Marks every message selected or unselected. Whether the boxes are visible still depends on
     * setSelectUi.
     */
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
        // The request body holds the sender, the current messageContent (for uploads, the JSON
        // rewritten by uploadFile), the content type, messageType "1" and the record id as
        // sessionId.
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
                // Endpoint choice: organBusinessUrl from setBusinessUrl wins and gets
                // "/basic/auth/message/sendByOrganId"; for example, "O" gives
                // "O/basic/auth/message/sendByOrganId". Otherwise the adapter gateway or the one
                // in loginTokenInfo is used, each followed by IM_CHAT_SEND_MESSAGE.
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
                        // On success the server's copy replaces the pending message. The returned
                        // map becomes an ImChatMessageEntity through a Gson round trip and takes
                        // the record, session and enterprise fields of the pending one. The old
                        // entry is removed from the list and the store, and the new one is stored
                        // with status "1" and appended with addData.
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
                        // An invalid response marks the message "-1" and rebinds, which shows the
                        // resend icon and drops the id from singleMap. The message is stored so
                        // the failure is still there after a reload.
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

    /**
     * 上传文件, 成功后把文件信息写入消息内容并发送
     */
    private void uploadFile(final ImChatMessageEntity messageEntity, final Map<String, Object> extra, final boolean isCompress) {
        // Uploads the local file under form field "file" to the chat upload URL. It then rewrites
        // messageContent as JSON with fileId, fileName, fileSize and messageGatewayUrl, plus
        // second for content type "4" and width/height when isCompress is set, and sends it
        // through sendMessageInAdapter. Every failure path sets status "-1" and rebinds.
        Map<String, String> header = ImApplication.getAppImp().getHeader();
        header.put("Authorization", ImApplication.getAppImp().getLoginTokenInfoToken(loginTokenInfo));

        String defaultGatewayUrl = ImApplication.getAppImp().getLoginTokenInfoMessageGatewayUrl(loginTokenInfo);
        String gatewayUrl = !StringUtils.isBlank(messageGatewayUrl) ? messageGatewayUrl : defaultGatewayUrl;

        new UpLoadFileCommonTask(mContext, ImChatRequestApi.getChatFileUploadUrl(gatewayUrl), header, null, null,
                "file", "" + extra.get("localPath"), false, true, -1) {
            @Override
            public void onSuccess(String result) {
                UploadFileResponse response = new Gson().fromJson(result, UploadFileResponse.class);
                if (response != null) {
                    if (response.isVaild()) {
                        Map<String, Object> params = new LinkedMap();
                        params.put("fileId", response.getData().getFileId());
                        params.put("fileName", response.getData().getFileName());
                        params.put("fileSize", "" + response.getData().getFileSize());
                        String loginGatewayUrl = ImApplication.getAppImp().getLoginTokenInfoMessageGatewayUrl(loginTokenInfo);
                        params.put("messageGatewayUrl",
                                "" + (!StringUtils.isBlank(messageGatewayUrl) ? messageGatewayUrl : loginGatewayUrl));
                        if ("4".equals(messageEntity.getMessageContentType())) {
                            params.put("second", "" + extra.get("second"));
                        }
                        if (isCompress) {
                            // inJustDecodeBounds makes BitmapFactory read only the image size,
                            // without allocating the bitmap. An IOException leaves width and
                            // height out of the content.
                            try (BufferedInputStream stream = new BufferedInputStream(new FileInputStream("" + extra.get("localPath")))) {
                                //只读取图片宽高
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                options.inJustDecodeBounds = true;
                                BitmapFactory.decodeStream(stream, (Rect) null, options);
                                params.put("width", "" + options.outWidth);
                                params.put("height", "" + options.outHeight);
                            } catch (IOException e) {
                            }
                        }
                        // Every value is a string. Example content:
                        // {"fileId":"f1","fileName":"a.jpg","fileSize":"2048","messageGatewayUrl":"G","width":"800","height":"600"},
                        // which later binds read back.
                        messageEntity.setMessageContent(new Gson().toJson(params));
                        sendMessageInAdapter(messageEntity);
                    } else {
                        messageEntity.setSendStatus("-1");
                        notifyDataSetChanged();
                    }
                } else {
                    messageEntity.setSendStatus("-1");
                    notifyDataSetChanged();
                }
            }

            @Override
            public void onError() {
                messageEntity.setSendStatus("-1");
                notifyDataSetChanged();
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Stores the point that menus and pops opened later are positioned at. It must be updated
     * before a long press for the menu to open at the touch.
     */
    public void setRawXRawY(int rawX, int rawY) {
        this.rawX = rawX;
        this.rawY = rawY;
    }

    /**
     * Changes the default name visibility that setCommonData applies, then rebinds so visible rows
     * follow at once.
     */
    public void showUserName(boolean showUserName) {
        this.showUserName = showUserName;
        notifyDataSetChanged();
    }

    /**
     * When set, sendMessageInAdapter posts to this URL's organisation endpoint instead of the
     * message gateway.
     */
    public void setBusinessUrl(String businessUrl) {
        this.organBusinessUrl = businessUrl;
    }

    /**
     * Prefix that type "7" guide taps join with the content's loadPath to build the help dialog
     * URL.
     */
    public void setHelpUrl(String helpUrl) {
        this.helpUrl = helpUrl;
    }

    /**
     * Read at bind time: "2" shows the enterprise card, and "2", "4", "8", "10", "13" and "16"
     * enable the avatar @-mention. It does not rebind, so visible rows change only on their next
     * bind.
     */
    public void setSessionType(String sessionType) {
        this.sessionType = sessionType;
    }

    /**
     * Passed to the apply-info detail page and posted with the update notice after finishBusiness
     * succeeds.
     */
    public void setUserSessionId(String userSessionId) {
        this.userSessionId = userSessionId;
    }


    private String getEnterpriseMessageGatewayInfo(String enterpriseId) {

        final CountDownLatch countDownLatch = new CountDownLatch(1);
        final String[] enterpriseMessageGatewayUrl = {null};

        Map<String, String> header = ImApplication.getAppImp().getHeader();
        header.put("Authorization", ImApplication.getAppImp().getLoginTokenInfoToken(loginTokenInfo));


        Map<String, String> params = new LinkedMap();
        params.put("enterpriseId", enterpriseId);

        RegisterRequestApi.getEnterpriseMessageGatewayUrlByEnterpriseId(
                header,
                params,
                new RequestListener<BaseResponse<String, String>>() {
                    @Override
                    public void requestCallBack(BaseResponse<String, String> response) {
                        if (response != null
                                && response.isVaild()
                        ) {

                            String emgu = response.getData();

                            if (!StringUtils.isBlank(emgu)) {
                                enterpriseMessageGatewayUrl[0] = emgu;
                            }
                        }
                        countDownLatch.countDown();
                    }
                });

        try {
            countDownLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        return enterpriseMessageGatewayUrl[0];
    }


    private ImRecord getAdminRecord(String enterpriseId, final String messageGatewayUrl) {

        final CountDownLatch countDownLatch = new CountDownLatch(1);
        final ImRecord[] r = {null};

        Map<String, String> header = ImApplication.getAppImp().getHeader();
        header.put("Authorization", ImApplication.getAppImp().getLoginTokenInfoToken(loginTokenInfo));


        Map<String, String> params = new LinkedMap();
        params.put("enterpriseId", enterpriseId);

        JSONObject dataJson = new JSONObject(params);

        ImRecordRequestApi.skipToAuditSession(new ConfigServer() {
                                                  @Override
                                                  public String getServerUrl() {
                                                      if (!StringUtils.isBlank(messageGatewayUrl)) {
                                                          return messageGatewayUrl + "/message/process";
                                                      }
                                                      return ImApplication.getAppImp().getLoginTokenInfoMessageGatewayUrl(loginTokenInfo) + "/message/process";
                                                  }
                                              },
                header,
                dataJson,
                new RequestListener<BaseResponse<Map<String, String>, String>>() {
                    @Override
                    public void requestCallBack(BaseResponse<Map<String, String>, String> response) {
                        if (response != null && response.isVaild()) {
                            Map<String, String> data = response.getData();

                            if (data != null && !data.isEmpty()) {

                                ImRecord imRecord = new Gson().fromJson(new Gson().toJson(data), ImRecord.class);

                                r[0] = imRecord;
                            }
                        }
                        countDownLatch.countDown();
                    }
                }
        );

        try {
            countDownLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return r[0];
    }


    private void registryCallAdmin(ImChatMessageEntity record) {
        UIHelper.showDialogForLoading(mContext, "", false);

        String messageContent = record.getMessageContent();
        try {
            JSONObject messageContentJson = new JSONObject(messageContent);

            final String messageBodyJson = messageContentJson.optString("messageBodyJson");

            final JSONObject messageBodyJsonObj = new JSONObject(messageBodyJson);

            new AsyncTask<Void, Void, ImRecord>() {

                @Override
                protected ImRecord doInBackground(Void... voids) {
                    String eg = getEnterpriseMessageGatewayInfo(messageBodyJsonObj.optString("enterpriseId"));

                    return getAdminRecord(messageBodyJsonObj.optString("enterpriseId"), eg);
                }

                @Override
                protected void onPostExecute(ImRecord r) {
                    super.onPostExecute(r);
                    UIHelper.hideDialogForLoading();

                    if (r != null) {
                        r.setLoginUserId(ImApplication.getAppImp().getUserId());
                        r.setLoginIdentityId(ImApplication.getAppImp().getLoginTokenInfoIdentityId(loginTokenInfo));
                        r.setKeyId(r.getUserSessionId());

                        LocalRecordService recordService = LocalRecordService.getInstance(ModuleBridgeAppImp.getAppImp().getApplication(), ImRecord.class);
                        recordService.insert(r);

                        Intent intent = StartActivityTools
                                .getActivityIntent(mContext, "ChatActivity");
                        intent.putExtra("loginTokenInfo", loginTokenInfo);
                        ExtraDataUtil.getInstance().put("ChatActivity",
                                "userSessionId", r.getUserSessionId());
                        ExtraDataUtil.getInstance().put("ChatActivity",
                                "businessType", "normal");
                        ExtraDataUtil.getInstance().put("ChatActivity",
                                "record_user_type", "record_customer");
                        ExtraDataUtil.getInstance().put("JoinEnterpriseApplyInfoActivity",
                                "apply_user_type", "personal");
                        mContext.startActivity(intent);
                    } else {
                        ToastUtil.showToast(mContext, "无法联系到管理员");
                    }

                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception e) {
            UIHelper.hideDialogForLoading();
            ToastUtil.showToast(mContext, "无法联系到管理员");
        }
    }

    /**
     * Fetches the application by applyId. When data comes back, it opens the bind-user web page
     * with params detail, sessionId, businessUrl (from businessDomainGateway) and
     * messageGatewayUrl. A failed or empty response does nothing, and a blank page URL shows the
     * 暂未开放 toast.
     */
    private void getRegistryApplyInfo(String applyId, final String sessionId) {
        Map<String, String> header = ImApplication.getAppImp().getHeader();
        header.put("Authorization", ImApplication.getAppImp().getLoginTokenInfoToken(loginTokenInfo));

        Map<String, String> params = new LinkedMap();
        params.put("applyId", applyId);

        RegisterRequestApi.getRegistryApplyInfo(
                header,
                params,
                new RequestListener<BaseResponse<Map<String, String>, String>>() {
                    @Override
                    public void requestCallBack(BaseResponse<Map<String, String>, String> response) {
                        if (response != null && response.isVaild()) {
                            Map<String, String> data = response.getData();

                            if (data != null && !data.isEmpty()) {
                                //获取成功 打开网页
                                Intent intent = StartActivityTools
                                        .getActivityIntent(mContext, "MyWebViewActivity");
                                intent.putExtra("loginTokenInfo", loginTokenInfo);
                                intent.putExtra("showNativeActionbar", "0");

                                String bindUser = H5ViewUtils.getH5LocalUrl("pitayaMobile", "index.html#/bindUser/bindIndex");
                                if (!StringUtils.isBlank(bindUser)) {
                                    intent.putExtra("url", bindUser);
                                    Map<String, Object> params = new LinkedMap();
                                    params.put("detail", data);
                                    params.put("sessionId", sessionId);
                                    params.put("businessUrl", data.get("businessDomainGateway"));
                                    params.put("messageGatewayUrl", messageGatewayUrl);
                                    intent.putExtra("params", new Gson().toJson(params));
                                    mContext.startActivity(intent);
                                } else {
                                    ToastUtil.showToast(mContext, "暂未开放,请到web端查看");
                                }

                            }
                        }
                    }
                }
        );

    }

    /**
     * Only a valid cancel response goes on to finishBusiness for the same session; a failure ends
     * silently.
     */
    private void applyCancel(String applyId, final String sessionId) {

        Map<String, String> header = ImApplication.getAppImp().getHeader();
        header.put("Authorization", ImApplication.getAppImp().getLoginTokenInfoToken(loginTokenInfo));

        Map<String, String> params = new LinkedMap();
        params.put("applyId", applyId);

        RegisterRequestApi.setApplyCancel(
                header,
                params,
                new RequestListener<BaseResponse>() {
                    @Override
                    public void requestCallBack(BaseResponse response) {
                        if (response != null && response.isVaild()) {
                            finishBusiness(sessionId);
                        }
                    }
                }
        );

    }


    /**
     * After the session is finished, two EventBus notices go out: a user-session update carrying
     * userSessionId, then a chat refresh. Listeners elsewhere decide what those do.
     */
    private void finishBusiness(final String sessionId) {

        Map<String, String> header = ImApplication.getAppImp().getHeader();
        header.put("Authorization", ImApplication.getAppImp().getLoginTokenInfoToken(loginTokenInfo));


        Map<String, String> params = new LinkedMap();
        params.put("sessionId", sessionId);

        ImRecordRequestApi.handleFinishBusiness(new ConfigServer() {
                                                    @Override
                                                    public String getServerUrl() {
                                                        if (!StringUtils.isBlank(messageGatewayUrl)) {

                                                            return messageGatewayUrl;
                                                        }
                                                        return ImApplication.getAppImp().getLoginTokenInfoMessageGatewayUrl(loginTokenInfo);
                                                    }
                                                },
                header,
                params,
                new RequestListener<BaseResponse>() {
                    @Override
                    public void requestCallBack(BaseResponse response) {
                        if (response != null && response.isVaild()) {
                            EventBus.getDefault().post(new EventBusObject("notification_childrecord_update_byusersessionid", userSessionId));
                            EventBus.getDefault().post(new EventBusObject("notification_chat_refresh_message"));
                        }
                    }
                }
        );

    }

    /**
     * 查询机构网关地址, 写入 curOrgan 后打开机构信息页面
     *
     * @param curOrgan 当前机构
     */
    private void getEnterpriseInfo(String enterpriseId, final DictEntity curOrgan) {
        Map<String, String> header = ImApplication.getAppImp().getHeader();
        header.put("Authorization", ImApplication.getAppImp().getLoginTokenInfoToken(loginTokenInfo));


        Map<String, String> params = new LinkedMap();
        params.put("enterpriseId", enterpriseId);

        RegisterRequestApi.getEnterpriseGatewayUrlByEnterpriseId(
                header,
                params,
                new RequestListener<BaseResponse<String, String>>() {
                    @Override
                    public void requestCallBack(BaseResponse<String, String> response) {
                        if (response != null
                                && response.isVaild()
                                && !StringUtils.isBlank(response.getData())
                        ) {

                            String enterpriseInfo = response.getData();
                            String accessUrl = enterpriseInfo;
                            curOrgan.setDomainGatewayUrl(accessUrl);

                            Intent intent = StartActivityTools
                                    .getActivityIntent(mContext, "RegistUserConfigCompanyInfoActivity");
                            intent.putExtra("loginTokenInfo", loginTokenInfo);
                            intent.putExtra("curOrgan", curOrgan);
                            intent.putExtra("from", "chat_share");
                            mContext.startActivity(intent);
                        }
                    }
                });
    }

    /**
     * 查询机构网关地址, 成功后打开任务详情
     *
     * @param messageContentJson 消息内容
     */
    private void getEnterpriseInfo(final JSONObject messageContentJson) {

        // Reads enterpriseId from the nested businessVariablesJson, which stays empty when that
        // text does not parse. It looks up the enterprise gateway and, when one is returned, opens
        // the task detail for businessId with the adapter's login token.
        String businessVariablesJson = messageContentJson.optString("businessVariablesJson");

        String enterpriseId = "";

        try {
            JSONObject jsonObject = new JSONObject(businessVariablesJson);
            enterpriseId = jsonObject.optString("enterpriseId");
        } catch (Exception e) {

        }

        ImApplication.getAppImp().getLoginTokenInfoEnterpriseId(loginTokenInfo).equals(enterpriseId);


        Map<String, String> header = ImApplication.getAppImp().getHeader();
        header.put("Authorization", ImApplication.getAppImp().getLoginTokenInfoToken(loginTokenInfo));


        Map<String, String> params = new LinkedMap();
        params.put("enterpriseId", enterpriseId);

        RegisterRequestApi.getEnterpriseGatewayUrlByEnterpriseId(
                header,
                params,
                new RequestListener<BaseResponse<String, String>>() {
                    @Override
                    public void requestCallBack(BaseResponse<String, String> response) {
                        if (response != null
                                && response.isVaild()
                        ) {

                            String enterpriseGatewayUrl = response.getData();

                            if (!StringUtils.isBlank(enterpriseGatewayUrl)) {
                                UserInfoUtils.openTaskDetail(mContext, messageContentJson.optString("businessId"), loginTokenInfo);
                            }
                        }
                    }
                });
    }

    /**
     * Replaces the gateway used by later requests, downloads and image URLs. It does not rebind.
     */
    public void setMessageGatewayUrl(String messageGatewayUrl) {
        this.messageGatewayUrl = messageGatewayUrl;
    }

    /**
     * 开启视频会话
     *
     * @param record
     */
    private void startVideoSession(ImChatMessageEntity record) {
        // Joins only before meetingTimeEnd, compared at minute precision because both times pass
        // through "yyyy-MM-dd HH:mm". Example: with an end of 10:30, at 10:29 it starts the
        // session and at 10:30 it shows the ended toast. A blank end time does nothing, and any
        // parse failure is swallowed.
        try {
//            会议结束时间 meetingTimeEnd
            String meetingTimeEnd = new JSONObject(record.getMessageContent()).optString("meetingTimeEnd");

            if (!StringUtils.isBlank(meetingTimeEnd)) {

                //会议结束时间
                Date dateStart = CalendarUtil.stringToDate1(StringUtils.nullToString(meetingTimeEnd), "yyyy-MM-dd HH:mm");
                //当前时间
                Date nowDate = CalendarUtil.stringToDate1(StringUtils.nullToString(CalendarUtil.getCurrentDate("yyyy-MM-dd HH:mm")), "yyyy-MM-dd HH:mm");

                if (nowDate.before(dateStart)) {
                    UserInfoUtils.startJitsi(mContext, record);
                } else {
                    ToastUtil.showToast(mContext, "会议已结束，不能继续参加");
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Ids are plain positions, so they are not stable when messages are inserted or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Must be larger than the highest value getItemViewType returns, which is 42. The list sizes
     * its recycle pools from this count and expects every type below it.
     */
    @Override
    public int getViewTypeCount() {
        return 43;
    }

    /**
     * The row of the message whose field ("messageId" or "historyId") has value; -1 when none.
     */
    public int getPosition(String field, String value) {
        // A linear scan in which the first match wins. Any field name other than "historyId"
        // compares messageId, and a null value never matches.
        for (int i = 0; i < getCount(); i++) {
            ImChatMessageEntity item = getItem(i);
            String itemValue = "historyId".equals(field) ? item.getHistoryId() : item.getMessageId();
            if (value != null && value.equals(itemValue)) {
                return i;
            }
        }
        return -1;
    }
}

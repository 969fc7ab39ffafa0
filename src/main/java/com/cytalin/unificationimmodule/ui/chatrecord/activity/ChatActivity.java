/*
 * Runs one chat conversation screen. It loads the session record for a user session id and shows
 * messages from a local store that is filled from the server. The user can send text, emoji,
 * voice, pictures, files, locations and calls. Inputs arrive through ExtraDataUtil under this
 * class's simple name, and the shared fields record, userSessionId and taskBusinessArgsMap are
 * read by most handlers, so bindViewsInit sets them before initView and setListener run. Every
 * send goes through sendText, which either adds the message to the adapter for an existing session
 * or first creates a session on the server and then calls itself again. Incoming and refreshed
 * messages arrive as EventBus events, and a header card filled according to businessType links to
 * a related task, application or web page.
 */
package com.cytalin.unificationimmodule.ui.chatrecord.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.commonunification.app.CommonApplication;
import com.cytalin.commonunification.dialog.HintDialog;
import com.cytalin.commonunification.ui.actionbarview.ActionBarView;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.commonunification.utils.H5ViewUtils;
import com.cytalin.commonunification.utils.LDFileAccessor;
import com.cytalin.commonunification.utils.OnItemClickProxy;
import com.cytalin.commonunification.utils.PermissionUtil;
import com.cytalin.commonunification.utils.TimerUtil;
import com.cytalin.commonunification.utils.UserInfoUtils;
import com.cytalin.commonunification.utils.VoiceRecorder;
import com.cytalin.commonunification.utils.androidaudioconverter.AndroidAudioConverterUtil;
import com.cytalin.commonunification.utils.androidaudioconverter.callback.IConvertCallback;
import com.cytalin.commonunification.utils.androidaudioconverter.model.AudioFormat;
import com.cytalin.expressionlibrary.expressdata.FaceData;
import com.cytalin.expressionlibrary.expresstextview.ExpressEditTextView;
import com.cytalin.expressionlibrary.expresstextview.ExpressView;
import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.base.CustomTabEntity;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.task.AsyncTask;
import com.cytalin.instantmessage.base.utils.CalendarUtil;
import com.cytalin.instantmessage.base.utils.ColorUtil;
import com.cytalin.instantmessage.base.utils.DisplayUtil;
import com.cytalin.instantmessage.base.utils.ExtraDataUtil;
import com.cytalin.instantmessage.base.utils.FileUtils;
import com.cytalin.instantmessage.base.utils.JsonValidator;
import com.cytalin.instantmessage.base.utils.LogUtils;
import com.cytalin.instantmessage.base.utils.ShareInfo;
import com.cytalin.instantmessage.base.utils.SoftHideKeyBoardUtil;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.app.ApiApplication;
import com.cytalin.unificationapilibrary.card.CardRequestApi;
import com.cytalin.unificationapilibrary.im.chat.ImChatRequestApi;
import com.cytalin.unificationapilibrary.im.chat.entity.ImChatEntity;
import com.cytalin.unificationapilibrary.im.chat.entity.ImChatMessageEntity;
import com.cytalin.unificationapilibrary.im.chat.response.ImChatResponse;
import com.cytalin.unificationapilibrary.im.contact.ImContactRequestApi;
import com.cytalin.unificationapilibrary.im.contact.entity.ImAccountEntity;
import com.cytalin.unificationapilibrary.im.contact.response.ImAccountResponse;
import com.cytalin.unificationapilibrary.im.db.dbservice.LocalMessageService;
import com.cytalin.unificationapilibrary.im.db.dbservice.LocalRecordService;
import com.cytalin.unificationapilibrary.im.record.ImRecordRequestApi;
import com.cytalin.unificationapilibrary.im.record.entity.ImRecord;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.app.ImApplication;
import com.cytalin.unificationimmodule.ui.chatrecord.adapter.ChatOptionListAdapter;
import com.cytalin.unificationimmodule.ui.chatrecord.adapter.MessageAdapter;
import com.cytalin.unificationimmodule.util.VoicePlayClickListener;
import com.cytalin.unificationmanagement.library.customview.BaseDialog;
import com.cytalin.unificationmanagement.library.customview.FunctionItem;
import com.cytalin.unificationmanagement.library.customview.KeyboardListenRelativeLayout;
import com.cytalin.unificationmanagement.library.customview.NetStatusView;
import com.cytalin.unificationmanagement.library.customview.ShapeLinearLayout;
import com.cytalin.unificationmanagement.library.customview.SystemUtil;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.customview.UIHelper;
import com.cytalin.unificationmanagement.library.customview.customtab.view.ViewUtils;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshBase;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshListView;
import com.cytalin.unificationroot.event.EventBusObject;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click listener: the emoticon button gets it through a ClickProxy, and
 * onClick also answers to the send button's id, so both views are handled in one place by
 * comparing view ids.
 */
public class ChatActivity extends CommonActivity implements View.OnClickListener {

    private ExpressEditTextView et_sendmessage;
    private LinearLayout rl_bottom;
    private KeyboardListenRelativeLayout root_layout;
    private LinearLayout bar_bottom_msg_opt;
    private View btn_set_mode_voice;
    private View btn_set_mode_keyboard;
    private RelativeLayout edittext_layout;
    private View btn_press_to_speak;
    private PullToRefreshListView listview_common;
    private View btn_send;
    private Button btn_more;
    private View more;
    private InputMethodManager manager;
    /**
     * Fourteen recording frames, filled in initView; micImageHandler uses a message's what value
     * directly as the index, so only 0 to 13 are usable.
     */
    private Drawable[] micImages;
    /**
     * Session record for userSessionId, read from the local record store in bindViewsInit and
     * replaced by the session-creation callbacks. Its session type string decides titles, labels,
     * visible options and navigation throughout the class, and its message gateway URL is the
     * server for most requests.
     */
    private ImRecord record;
    /**
     * Screen-dim wake lock, acquired in initView and again when press-to-speak starts, and
     * released in onPause and when a recording ends or fails.
     */
    private PowerManager.WakeLock wakeLock;
    private ImageView iv_emoticons_normal;
    private ExpressView ll_face_container;
    private TextView recording_hint;
    private VoiceRecorder voiceRecorder;
    private MessageAdapter adapter;
    private ActionBarView actionbar;
    private ImageView mic_image;
    private View recording_container;
    private GridView gridview_chat_option;
    private ChatOptionListAdapter chatOptionListAdapter;
    /**
     * Identity of the chat partner, used as targetIdentityId when a single chat has to be created
     * and as userId when looking up the partner's call account.
     */
    private String identityId;
    /**
     * Key of the session in the local record store and in server requests. It can start empty, in
     * which case getNewMessageFromServer returns at once and sendText creates a session before
     * sending.
     */
    private String userSessionId;
    /**
     * Length returned by the last successful stopRecoding, sent with the voice message under the
     * "second" key by sendVoice.
     */
    private int recodeTime = 0;
    /**
     * Handler created while the activity is constructed on the main thread, so its messages run
     * there and may touch mic_image; the VoiceRecorder built in initView is given this handler.
     */
    private Handler micImageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mic_image.setImageDrawable(micImages[msg.what]);
        }
    };
    /**
     * Path of the file handed to the camera in takeCamera, kept until onActivityResult gets
     * request code 1018 and sends it as an image.
     */
    private String filePath;
    private ShapeLinearLayout linear_single_record_my_company;
    private NetStatusView net_status_view;
    /**
     * Set by the first pull-to-refresh and not cleared afterwards, so getChatList then keeps the
     * list position at the newly loaded block instead of jumping to the newest message.
     */
    private boolean loadMore = false;
    /**
     * Updated by the keyboard state listener and read by the list's touch listener to decide
     * whether to hide the soft keyboard.
     */
    private boolean keyBoardShowFlag = false;
    /**
     * Names of users mentioned with "@" in the current draft, each stored with a leading "@"; the
     * delete-key listener uses it to remove a whole mention at once.
     */
    private List<String> atList = new ArrayList<>();
    private boolean keyDelFlag = false;
    private LinearLayout linear_cardinfo;
    private TextView tv_card_title;
    private TextView tv_card_time;
    /**
     * Kind of business card for this chat, read from the launch extras; initView, the card click
     * handler, sendText and getDomainInfo branch on its values.
     */
    private String businessType;
    /**
     * Raw JSON string that describes the business item, parsed into taskBusinessArgsMap and also
     * sent unchanged when business sessions are created.
     */
    private String businessArgs;
    /**
     * Parsed businessArgs, set only in initView for some business types; the card click handler,
     * the session-creation methods and getEnterpriseGatewayInfo read it without parsing again.
     */
    Map<String, String> taskBusinessArgsMap;
    /**
     * Members chosen for a chat that has no session yet; sendText creates a group session when it
     * holds more than one entry and a single chat otherwise.
     */
    private Map userListMap;
    private SlidingUpPanelLayout drawer_layout;
    private LinearLayout linear_cancel;
    private LinearLayout frame_chat_business;
    private LinearLayout frame_chat_business_drawer;
    private ImageView iv_business_icon;
    private TextView tv_business_label;
    private TextView tv_open_business;
    private ImageView iv_arrow;
    /**
     * Web page opened when the business card is tapped for types other than card and audit;
     * getBussinessInfo fills it asynchronously, preferring a local page when one is found.
     */
    private String h5Url;
    private TextView tv_single_record_my_company;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is attached before the superclass call, so any setup the superclass performs
        // during onCreate already finds these views.
        setContentView(R.layout.activity_chat);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void bindViewsInit() {
        super.bindViewsInit();
        Intent intent = getIntent();
        if (intent != null) {
            // Only a launch with this specific action is inspected, and its "attach" extra is just
            // logged.
            if ("com.cytalin.jubaiquan.chat".equals(intent.getAction())) {
                String attach = intent.getStringExtra("attach");
                LogUtils.paintE(true, "attach=" + attach, this);
            }
        }

        // Launch values are looked up under this class's simple name, the same key this class uses
        // when it starts another ChatActivity from the group-session callbacks.
        businessType = StringUtils.nullToString(ExtraDataUtil.getInstance().get(getClass().getSimpleName(), "businessType"));
        businessArgs = StringUtils.nullToString(ExtraDataUtil.getInstance().get(getClass().getSimpleName(), "businessArgs"));
        identityId = StringUtils.nullToString(ExtraDataUtil.getInstance().get(getClass().getSimpleName(), "identityId"));
        userSessionId = StringUtils.nullToString(ExtraDataUtil.getInstance().get(getClass().getSimpleName(), "userSessionId"));
        // The code after this reads record without a null check, so the caller has to store the
        // record locally under this key before opening the screen.
        record = LocalRecordService.getInstance(ImApplication.getAppImp().getApplication(), ImRecord.class).getRecordByKeyId(userSessionId);
        userListMap = (Map) ExtraDataUtil.getInstance().get(getClass().getSimpleName(), "userListMap");
        // Mentions from an earlier draft are dropped so the delete-key logic only matches names
        // inserted on this screen.
        atList.clear();
        initView();
        setListener();
        // Registration lets onEventMainThread receive message and UI events; onDestroy unregisters
        // it.
        EventBus.getDefault().register(this);
        // The status view stays in its loading state until getChatList finishes a local read and
        // switches it to success.
        net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_LOADING);
        // 注册本地广播
        registerForBroadcastMessages();
    }


    /**
     * Asks for a single permission under the code PermissionUtil assigns to it; the answer comes
     * back in onRequestPermissionsResult, which passes permissions[0] and this code to
     * checkPermissionResult.
     */
    private void requestPermission(String permission) {
        ActivityCompat.requestPermissions(this,
                new String[]{permission},
                PermissionUtil.PermissionCode.getPermissionCode(permission));
    }

    /**
     * All four permissions are needed before the map picker opens. If any is missing, all four are
     * requested together under 1020.
     */
    private void requestLocationPermission() {
        String[] permissions = new String[]{
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        boolean hasAllLocationPermission = true;
        for (int i = 0; i < permissions.length; i++) {
            String permission = permissions[i];
            int state = ContextCompat.checkSelfPermission(this, permission);
            LogUtils.paintE(true, permission + " is " + state, this);
            // checkSelfPermission gives 0 for granted and -1 for denied, so "< PERMISSION_GRANTED"
            // means denied. The first missing permission is enough to request all four.
            if (state < PackageManager.PERMISSION_GRANTED) {
                hasAllLocationPermission = false;
                break;
            }
        }

        if (!hasAllLocationPermission) {
            // The user's answer comes back through onRequestPermissionsResult, which sends code
            // 1020 to checkLocationPermissionResult.
            ActivityCompat.requestPermissions(this, permissions, 1020);
        } else {
            // Opens the map screen; onActivityResult handles request code 1019 by sending the
            // chosen place as a location message.
            StartActivityTools.startActivityForResult(this, "BaiduMapActivity", 1019);
        }
    }

    /**
     * Configures the screen from the session record and the business extras: theme colours,
     * company hint, title, list and adapter, recording frames, business card and the options grid.
     * It also starts the first message load, so record and userSessionId must already be set.
     */
    protected void initView() {
        ((ImageView) net_status_view.findViewById(R.id.iv_loading)).setColorFilter(ColorUtil.convertToColorInt(UserInfoUtils.getThemeValue("colorRes.primary")));
        linear_cardinfo.setBackgroundColor(ColorUtil.convertToColorInt(UserInfoUtils.getTintColorByPrimaryColor(UserInfoUtils.getThemeValue("colorRes.primary"), 9, "tint")));
        tv_open_business.setTextColor(ColorUtil.convertToColorInt(UserInfoUtils.getThemeValue("colorRes.primary")));
        ViewUtils.changeImgColor(iv_arrow, ColorUtil.convertToColorInt(UserInfoUtils.getThemeValue("colorRes.primary")));
        actionbar.setLightStatusBar();
        // 设置输入框Activity
        SoftHideKeyBoardUtil.assistActivity(this);

        // 判断单聊群聊
        if ("1".equals(record.getSessionType()) || "3".equals(record.getSessionType()) || "7".equals(record.getSessionType())) {
            if (!StringUtils.isBlank(record.getCreateEnterpriseName())) {
                linear_single_record_my_company.setVisibility(View.VISIBLE);
                tv_single_record_my_company.setText("您当前单位是" + record.getCreateEnterpriseName());
            } else {
                linear_single_record_my_company.setVisibility(View.GONE);
            }
        } else if ("2".equals(record.getSessionType()) || "4".equals(record.getSessionType()) || "8".equals(record.getSessionType()) || "16".equals(record.getSessionType())) {
            if (!StringUtils.isBlank(record.getCreateEnterpriseName())) {
                linear_single_record_my_company.setVisibility(View.VISIBLE);
                tv_single_record_my_company.setText("该群所在单位是" + record.getCreateEnterpriseName());
            } else {
                linear_single_record_my_company.setVisibility(View.GONE);
            }
        } else {
            linear_single_record_my_company.setVisibility(View.GONE);
        }

        // 设置动作条
        if ("3".equals(record.getSessionType()) || "7".equals(record.getSessionType()) || "4".equals(record.getSessionType()) || "8".equals(record.getSessionType())) {
            // For session types 3, 4, 7 and 8 the title gets the suffix "·@" after the session
            // name.
            actionbar.setActionBarTitle(record.getSessionName() + "·@");
        } else {
            actionbar.setActionBarTitle(record.getSessionName());
        }

        manager = (InputMethodManager) getSystemService(this.INPUT_METHOD_SERVICE);
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // The tag passed here is a class name used only to label the wake lock; acquiring it right
        // away keeps the screen from sleeping while this screen is in front, until onPause
        // releases it.
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, VoicePlayClickListener.class.getName());
        wakeLock.acquire();

        // The recorder receives micImageHandler so it can post frame indexes for the recording
        // animation.
        voiceRecorder = new VoiceRecorder(micImageHandler);
        // With normal transcript mode the list scrolls to new items only when it is already
        // showing the bottom, so reading older messages is not interrupted.
        listview_common.getRefreshableView().setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
        // Pulling down from the top is the only refresh gesture; it triggers onRefresh, which
        // loads older messages.
        listview_common.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // The boolean flag is true only for session types 1, 3 and 7, the same set that gets the
        // single-company wording above.
        adapter = new MessageAdapter(this, "1".equals(record.getSessionType()) || "3".equals(record.getSessionType()) || "7".equals(record.getSessionType()), record.getMessageGatewayUrl(), loginTokenInfo, record);
        listview_common.setAdapter(adapter);

        adapter.setSessionType(record.getSessionType());
        et_sendmessage.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        iv_emoticons_normal.setVisibility(View.VISIBLE);

        // 动画资源文件,用于录制语音时
        // Animation resource file for recording voice
        micImages = new Drawable[]{getResources().getDrawable(R.drawable.voice_record01)
                , getResources().getDrawable(R.drawable.voice_record02)
                , getResources().getDrawable(R.drawable.voice_record03),
                getResources().getDrawable(R.drawable.voice_record04),
                getResources().getDrawable(R.drawable.voice_record05)
                , getResources().getDrawable(R.drawable.voice_record06)
                , getResources().getDrawable(R.drawable.voice_record07),
                getResources().getDrawable(R.drawable.voice_record08),
                getResources().getDrawable(R.drawable.voice_record09)
                , getResources().getDrawable(R.drawable.voice_record10)
                , getResources().getDrawable(R.drawable.voice_record11),
                getResources().getDrawable(R.drawable.voice_record12),
                getResources().getDrawable(R.drawable.voice_record13)
                , getResources().getDrawable(R.drawable.voice_record14)};

        // 隐藏键盘
        // Hide keyboard
        edittext_layout.requestFocus();

        // First load: with an empty adapter there is no oldest send time, so
        // getNewMessageFromServer asks for the latest page.
        getNewMessageFromServer();

        // Each business type fills the header card from its own keys in businessArgs; the card is
        // shown only when it has something to display.
        if ("create_card_group_chat".equals(businessType)) {
            // 进入卡片动态群聊
            tv_business_label.setText("主题内容:");
            if (!StringUtils.isBlank(businessArgs)) {
                iv_business_icon.setImageResource(R.drawable.card_record_icon);
                linear_cardinfo.setVisibility(View.VISIBLE);
                // Gson parses into a plain map here, so each value has whatever type the JSON
                // held; the view code expects strings under the keys it reads.
                taskBusinessArgsMap = new Gson().fromJson(businessArgs, Map.class);
                if (taskBusinessArgsMap != null && !taskBusinessArgsMap.isEmpty()) {
                    tv_card_title.setText(taskBusinessArgsMap.get("taskTitle"));
                    String createTime = taskBusinessArgsMap.get("createTime");
                    String identityName = taskBusinessArgsMap.get("IdentityName");
                    // The time line is the creation time followed by the creator name and " 创建"
                    // when a name is present; without a name it is the time alone.
                    tv_card_time.setText(createTime + (!StringUtils.isBlank(identityName) ? (identityName + " 创建") : ""));
                }
            }
        } else if ("yewu".equals(businessType)) {
            tv_business_label.setText("主题内容:");
            if (!StringUtils.isBlank(businessArgs) && new JsonValidator().isJsonObject(businessArgs)) {
                iv_business_icon.setImageResource(R.drawable.business_record_icon);
                taskBusinessArgsMap = new Gson().fromJson(businessArgs, Map.class);
                if (taskBusinessArgsMap != null && !taskBusinessArgsMap.isEmpty()) {
                    // Started before the card is filled; it finishes asynchronously and, for this
                    // business type, ends in getBussinessInfo setting h5Url for the card click.
                    getEnterpriseGatewayInfo();
                    String message = taskBusinessArgsMap.get("messageContent");
                    // messageContent is itself a JSON string inside businessArgs, so it is parsed
                    // a second time.
                    Map messageMap = new Gson().fromJson(message, Map.class);
                    if (messageMap != null && !messageMap.isEmpty()) {
                        if (!StringUtils.isBlank((String) messageMap.get("briefTitle"))) {
                            tv_card_title.setText((String) messageMap.get("briefTitle"));
                            tv_card_title.setVisibility(View.VISIBLE);
                        } else {
                            tv_card_title.setVisibility(View.GONE);
                        }
                        // Builds the second card line from the start time and then the initiator
                        // name with " 创建", or the application name when no initiator is given. For
                        // example, with no time and only an application name the line is a space
                        // plus that name, still non-empty, so it is shown.
                        StringBuffer time = new StringBuffer();
                        if (!StringUtils.isBlank((String) messageMap.get("initialTime"))) {
                            time.append(CalendarUtil.StringFormat((String) messageMap.get("initialTime"), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm:ss"));
                        }
                        String name = "";
                        if (!StringUtils.isBlank((String) messageMap.get("initiatorName"))) {
                            name = " " + (String) messageMap.get("initiatorName") + " 创建";
                        } else if (!StringUtils.isBlank((String) messageMap.get("applicationName"))) {
                            name = " " + (String) messageMap.get("applicationName");
                        }
                        time.append(name);
                        if (time.length() > 0) {
                            tv_card_time.setText(time);
                            tv_card_time.setVisibility(View.VISIBLE);
                        } else {
                            tv_card_time.setVisibility(View.GONE);
                        }
                    }
                }

                // The card as a whole is shown only if at least one of its two lines ended up
                // visible.
                if (tv_card_title.getVisibility() == View.VISIBLE
                        || tv_card_time.getVisibility() == View.VISIBLE) {
                    linear_cardinfo.setVisibility(View.VISIBLE);
                } else {
                    linear_cardinfo.setVisibility(View.GONE);
                }

            } else {
                linear_cardinfo.setVisibility(View.GONE);
            }
        } else if ("audit".equals(businessType)) {
            tv_business_label.setText("主题内容:");
            // The audit card shows only the application title, so visibility below depends on the
            // title alone.
            if (!StringUtils.isBlank(businessArgs) && new JsonValidator().isJsonObject(businessArgs)) {
                iv_business_icon.setImageResource(R.drawable.business_record_icon);
                taskBusinessArgsMap = new Gson().fromJson(businessArgs, Map.class);
                if (taskBusinessArgsMap != null && !taskBusinessArgsMap.isEmpty()) {
                    if (!StringUtils.isBlank(taskBusinessArgsMap.get("applyTitle"))) {
                        tv_card_title.setText(taskBusinessArgsMap.get("applyTitle"));
                        tv_card_title.setVisibility(View.VISIBLE);
                    } else {
                        tv_card_title.setVisibility(View.GONE);
                    }
                }
            }
            if (tv_card_title.getVisibility() == View.VISIBLE) {
                linear_cardinfo.setVisibility(View.VISIBLE);
            } else {
                linear_cardinfo.setVisibility(View.GONE);
            }
        } else if ("post".equals(businessType)) {
            tv_business_label.setText("申请发布内容:");
            if (!StringUtils.isBlank(businessArgs) && new JsonValidator().isJsonObject(businessArgs)) {
                taskBusinessArgsMap = new Gson().fromJson(businessArgs, Map.class);
                if (taskBusinessArgsMap != null && !taskBusinessArgsMap.isEmpty()) {
                    getEnterpriseGatewayInfo();
                    // The icon depends on whether the logged-in user is the applicant recorded in
                    // businessArgs or the other party.
                    if (ImApplication.getAppImp().getUserId().equals(taskBusinessArgsMap.get("applyUserId"))) {
                        iv_business_icon.setImageResource(R.drawable.apply_post_record_icon);
                    } else {
                        iv_business_icon.setImageResource(R.drawable.post_audit_record_icon);
                    }

                    if (!StringUtils.isBlank(taskBusinessArgsMap.get("businessTitle"))) {
                        tv_card_title.setText(taskBusinessArgsMap.get("businessTitle"));
                        tv_card_title.setVisibility(View.VISIBLE);
                    } else {
                        tv_card_title.setVisibility(View.GONE);
                    }
                    String createTime = taskBusinessArgsMap.get("applyTime");
                    String identityName = taskBusinessArgsMap.get("applyIdentityName");
                    // Same layout as the card case: apply time, then the applicant identity name
                    // with " 创建" when one is present.
                    tv_card_time.setText(createTime + (!StringUtils.isBlank(identityName) ? (taskBusinessArgsMap.get("applyIdentityName") + " 创建") : ""));
                }
            }
            if (tv_card_title.getVisibility() == View.VISIBLE) {
                linear_cardinfo.setVisibility(View.VISIBLE);
            } else {
                linear_cardinfo.setVisibility(View.GONE);
            }
        } else if ("10".equals(record.getSessionType())) {
            linear_cardinfo.setVisibility(View.GONE);
            getEnterpriseGatewayInfo();
        } else {
            linear_cardinfo.setVisibility(View.GONE);
        }

        // Session types 11 and 19 hide the whole input bar, so nothing can be typed or sent there.
        if ("11".equals(record.getSessionType())) {
            rl_bottom.setVisibility(View.GONE);
        } else if ("19".equals(record.getSessionType())) {
            rl_bottom.setVisibility(View.GONE);
        } else {
            rl_bottom.setVisibility(View.VISIBLE);
        }


        // The business drawer is sized to nine tenths of the screen height; on a 2000-pixel-high
        // screen it is 1800 pixels.
        SlidingUpPanelLayout.LayoutParams params = new SlidingUpPanelLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (DisplayUtil.heightPixels * 0.9));
        frame_chat_business_drawer.setLayoutParams(params);
        frame_chat_business.removeAllViews();
        initChatOption();
        initActionBar("normal");
    }

    /**
     * Builds the options grid under the input bar. Photo, camera and file are always present; the
     * other entries depend on the logged-in user name, the device brand and the current app key,
     * and each entry's option type string is what the grid's click listener dispatches on.
     */
    private void initChatOption() {
        List<FunctionItem> list = new ArrayList<>();
        list.add(new FunctionItem(R.drawable.chat_image_normal, "照片", "option_picture"));
        list.add(new FunctionItem(R.drawable.chat_takepic_normal, "拍照", "option_takepicture"));
        list.add(new FunctionItem(R.drawable.chat_file_normal, "文件", "option_file"));

        String brand = StringUtils.nullToString(SystemUtil.getDeviceBrand());
        // This condition and the one that adds the report option are exact opposites, so for one
        // specific user name on one specific device brand the location entry is replaced by a
        // report entry.
        if (!"13800000000".equals(user.getUserName()) || !"huawei".equals(brand.toLowerCase())) {
            list.add(new FunctionItem(R.drawable.chat_location_normal, "位置", "option_location"));
        }

        // News, audio call, video call and video meeting are each left out when the current app
        // key equals one specific value.
        if (!"QGXY".equals(ImApplication.getAppImp().getCurrentAppKey())) {
            list.add(new FunctionItem(R.drawable.chat_news_normal, "信息发布", "option_newssend"));
        }

        if ("13800000000".equals(user.getUserName()) && "huawei".equals(brand.toLowerCase())) {
            list.add(new FunctionItem(R.drawable.chat_news_normal, "举报", "option_report"));
        }

        if (!"QGXY".equals(ImApplication.getAppImp().getCurrentAppKey())) {
            list.add(new FunctionItem(R.drawable.message_type_audio, "音频通话", "option_audio"));
        }

        if (!"QGXY".equals(ImApplication.getAppImp().getCurrentAppKey())) {
            list.add(new FunctionItem(R.drawable.message_type_video, "视频通话", "option_video_call"));
        }

        if (!"QGXY".equals(ImApplication.getAppImp().getCurrentAppKey())) {
            list.add(new FunctionItem(R.drawable.message_type_video, "视频会议", "option_video"));
        }

        chatOptionListAdapter = new ChatOptionListAdapter(this);
        gridview_chat_option.setAdapter(chatOptionListAdapter);
        // The adapter is cleared before adding so the grid holds exactly this list.
        chatOptionListAdapter.clear();
        chatOptionListAdapter.addData(list);
    }

    /**
     * Fetches the web page for the business card from the given business server. The request body
     * holds a link resource code and the business variables JSON, taken from the applicant's or
     * the auditor's details for session type 28 and from businessArgs otherwise. On success h5Url
     * is set, preferring a local page.
     */
    private void getBussinessInfo(String url, String loginTokenInfo) {
        Map<String, String> headerConfigMap = ImApplication.getAppImp().getHeader();
        headerConfigMap.put("Authorization", ImApplication.getAppImp().getLoginTokenInfoToken(loginTokenInfo));
        Map map = new LinkedMap();
        // Type 28 chats carry separate detail JSON for the applicant and for the auditor, so the
        // one matching the logged-in user is sent.
        if ("28".equals(record.getSessionType())) {
            String businessDetails = "";
            JSONObject businessDetailsJsonObj = null;
            try {
                if (ImApplication.getAppImp().getUserId().equals(taskBusinessArgsMap.get("applyUserId"))) {
                    businessDetails = taskBusinessArgsMap.get("applyDetailsJson");
                } else {
                    businessDetails = taskBusinessArgsMap.get("auditDetailsJson");
                }
                if (businessDetails != null) {
                    businessDetailsJsonObj = new JSONObject(businessDetails);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // If the chosen details are missing or not valid JSON, the body stays empty and the
            // request is still sent.
            if (businessDetailsJsonObj != null) {
                map.put("linkResourceCode", businessDetailsJsonObj.optString("linkResourceDetailsCode"));
                map.put("businessVariablesJson", businessDetails);
            }
        } else {
            // This local map hides the field of the same name and is parsed fresh from
            // businessArgs just for this request.
            Map taskBusinessArgsMap = new Gson().fromJson(businessArgs, Map.class);
            if (taskBusinessArgsMap != null && !taskBusinessArgsMap.isEmpty()) {
                map.put("businessVariablesJson", (String) taskBusinessArgsMap.get("businessVariablesJson"));
                map.put("linkResourceCode", (String) taskBusinessArgsMap.get("linkResourceCode"));
            }
        }
        JSONObject jsonObj = new JSONObject(map);
        CardRequestApi.getBussinessInfo(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return url;
            }
        }, headerConfigMap, jsonObj, new RequestListener<BaseResponse<Map<String, String>, String>>() {
            @Override
            public void requestCallBack(BaseResponse<Map<String, String>, String> response) {
                if (response != null) {
                    if (response.isVaild()) {
                        Map map = response.getData();
                        if (map != null) {
                            h5Url = (String) map.get("h5Url");
                            String localUrl = H5ViewUtils.getH5LocalUrl((String) map.get("h5LocalKey"), (String) map.get("h5LocalUrl"));
                            // A local page, when H5ViewUtils finds one for the returned key,
                            // replaces the remote h5Url.
                            if (!StringUtils.isBlank(localUrl)) {
                                h5Url = localUrl;
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Rebuilds the action bar for one of three modes. "normal" has back and more; "selectAll" has
     * select all and cancel; "selectAllCancel" has unselect all and cancel. The tab ids set here
     * are what the listener in setListener compares, so ids and handlers must change together. Any
     * other mode leaves the bar unchanged.
     */
    private void initActionBar(final String mode) {
        if ("normal".equals(mode)) {
            List<CustomTabEntity> tabLeftList = new ArrayList<>();
            List<CustomTabEntity> tabRightList = new ArrayList<>();

            CustomTabEntity backEntity = new CustomTabEntity() {
                @Override
                public String getTabTitle() {
                    return "返回";
                }
            };
            backEntity.setTabId("back");
            backEntity.setIconResource(R.drawable.back);
            tabLeftList.add(backEntity);
            actionbar.setActionBarLeftData(true, tabLeftList);

            CustomTabEntity moreEntity = new CustomTabEntity() {
                @Override
                public String getTabTitle() {
                    // A null title leaves the more tab showing only its icon.
                    return null;
                }
            };

            moreEntity.setIconResource(R.drawable.more_gray);
            moreEntity.setTabId("more");
            tabRightList.add(moreEntity);
            actionbar.setActionBarRightData(true, tabRightList);
        } else if ("selectAll".equals(mode)) {
            List<CustomTabEntity> tabLeftList = new ArrayList<>();
            List<CustomTabEntity> tabRightList = new ArrayList<>();
            CustomTabEntity selectAllEntity = new CustomTabEntity() {
                @Override
                public String getTabTitle() {
                    return "全选";
                }
            };
            selectAllEntity.setTabId("selectAll");
            tabLeftList.add(selectAllEntity);
            actionbar.setActionBarLeftData(true, tabLeftList);

            CustomTabEntity cancelEntity = new CustomTabEntity() {
                @Override
                public String getTabTitle() {
                    return "取消";
                }
            };
            cancelEntity.setTabId("cancel");
            tabRightList.add(cancelEntity);
            actionbar.setActionBarRightData(true, tabRightList);
        } else if ("selectAllCancel".equals(mode)) {
            List<CustomTabEntity> tabLeftList = new ArrayList<>();
            List<CustomTabEntity> tabRightList = new ArrayList<>();
            CustomTabEntity allCancelEntity = new CustomTabEntity() {
                @Override
                public String getTabTitle() {
                    return "取消全选";
                }
            };
            allCancelEntity.setTabId("allCancel");
            tabLeftList.add(allCancelEntity);
            actionbar.setActionBarLeftData(true, tabLeftList);

            CustomTabEntity cancelEntity = new CustomTabEntity() {
                @Override
                public String getTabTitle() {
                    return "取消";
                }
            };
            cancelEntity.setTabId("cancel");
            tabRightList.add(cancelEntity);
            actionbar.setActionBarRightData(true, tabRightList);
        }
    }

    /**
     * Wires every control on the screen. It reads record, userSessionId and businessType directly,
     * so it runs after bindViewsInit has set them; it also adds the "@" input filter for the
     * session types that support mentions.
     */
    private void setListener() {
        actionbar.setOnTabSelectListener(new ActionBarView.OnActionBarClickListener() {
            @Override
            public void onActionBarClick(View view, CustomTabEntity customTabEntity) {
                if ("back".equals(customTabEntity.getTabId())) {
                    finish();
                }

                // "More" opens a detail screen chosen by session type: user detail for types 1, 3
                // and 7, group detail for the group types, and group creation for
                // "create_session". Values for GroupDetailActivity are passed through
                // ExtraDataUtil under that screen's name instead of intent extras.
                if ("more".equals(customTabEntity.getTabId())) {
                    if ("1".equals(record.getSessionType())) {
                        if (!StringUtils.isEmpty(userSessionId)) {
                            Intent intent = StartActivityTools.getActivityIntent(ChatActivity.this, "MessageUserDetailActivity");
                            intent.putExtra("userSessionId", userSessionId);
                            startActivity(intent);
                        } else {
                            ToastUtil.showToast(ChatActivity.this, "无法获取信息");
                        }
                    } else if ("2".equals(record.getSessionType())) {
                        // Group detail needs an existing user session, so the tap is ignored while
                        // none has been created.
                        if (StringUtils.isBlank(userSessionId)) {
                            return;
                        }
                        Intent intent = StartActivityTools.getActivityIntent(ChatActivity.this, "GroupDetailActivity");
                        ExtraDataUtil.getInstance().put("GroupDetailActivity", "sessionId", record.getSessionId());
                        ExtraDataUtil.getInstance().put("GroupDetailActivity", "userSessionId", userSessionId);
                        ExtraDataUtil.getInstance().put("GroupDetailActivity", "sessionType", record.getSessionType());
                        ExtraDataUtil.getInstance().put("GroupDetailActivity", "messageGatewayUrl", record.getMessageGatewayUrl());
                        startActivity(intent);
                    } else if ("3".equals(record.getSessionType())) {
                        if (!StringUtils.isEmpty(userSessionId)) {
                            Intent intent = StartActivityTools.getActivityIntent(ChatActivity.this, "MessageUserDetailActivity");
                            intent.putExtra("userSessionId", userSessionId);
                            intent.putExtra("messageGatewayUrl", record.getMessageGatewayUrl());
                            ExtraDataUtil.getInstance().put("MessageUserDetailActivity", "sessionType", record.getSessionType());
                            startActivity(intent);
                        } else {
                            ToastUtil.showToast(ChatActivity.this, "无法获取用户信息");
                        }
                    } else if ("4".equals(record.getSessionType())) {
                        if (StringUtils.isBlank(userSessionId)) {
                            return;
                        }
                        Intent intent = StartActivityTools.getActivityIntent(ChatActivity.this, "GroupDetailActivity");
                        ExtraDataUtil.getInstance().put("GroupDetailActivity", "sessionId", record.getSessionId());
                        ExtraDataUtil.getInstance().put("GroupDetailActivity", "userSessionId", userSessionId);
                        ExtraDataUtil.getInstance().put("GroupDetailActivity", "sessionType", record.getSessionType());
                        ExtraDataUtil.getInstance().put("GroupDetailActivity", "messageGatewayUrl", record.getMessageGatewayUrl());
                        startActivity(intent);
                    } else if ("7".equals(record.getSessionType())) {
                        if (!StringUtils.isEmpty(userSessionId)) {
                            Intent intent = StartActivityTools.getActivityIntent(ChatActivity.this, "MessageUserDetailActivity");
                            intent.putExtra("userSessionId", userSessionId);
                            ExtraDataUtil.getInstance().put("MessageUserDetailActivity", "sessionType", record.getSessionType());
                            startActivity(intent);
                        } else {
                            ToastUtil.showToast(ChatActivity.this, "无法获取用户信息");
                        }
                    } else if ("8".equals(record.getSessionType())) {
                        if (StringUtils.isBlank(userSessionId)) {
                            return;
                        }
                        Intent intent = StartActivityTools.getActivityIntent(ChatActivity.this, "GroupDetailActivity");
                        ExtraDataUtil.getInstance().put("GroupDetailActivity", "sessionId", record.getSessionId());
                        ExtraDataUtil.getInstance().put("GroupDetailActivity", "userSessionId", userSessionId);
                        ExtraDataUtil.getInstance().put("GroupDetailActivity", "sessionType", record.getSessionType());
                        ExtraDataUtil.getInstance().put("GroupDetailActivity", "messageGatewayUrl", record.getMessageGatewayUrl());
                        startActivity(intent);
                    } else if ("10".equals(record.getSessionType())) {
                        if (StringUtils.isBlank(userSessionId)) {
                            return;
                        }
                        Intent intent = StartActivityTools.getActivityIntent(ChatActivity.this, "GroupDetailActivity");
                        ExtraDataUtil.getInstance().put("GroupDetailActivity", "sessionId", record.getSessionId());
                        ExtraDataUtil.getInstance().put("GroupDetailActivity", "userSessionId", userSessionId);
                        ExtraDataUtil.getInstance().put("GroupDetailActivity", "sessionType", record.getSessionType());
                        ExtraDataUtil.getInstance().put("GroupDetailActivity", "messageGatewayUrl", record.getMessageGatewayUrl());
                        startActivity(intent);
                    } else if ("14".equals(record.getSessionType())) {
                        if (StringUtils.isBlank(userSessionId)) {
                            return;
                        }
                        Intent intent = StartActivityTools.getActivityIntent(ChatActivity.this, "GroupDetailActivity");
                        ExtraDataUtil.getInstance().put("GroupDetailActivity", "sessionId", record.getSessionId());
                        ExtraDataUtil.getInstance().put("GroupDetailActivity", "userSessionId", userSessionId);
                        ExtraDataUtil.getInstance().put("GroupDetailActivity", "sessionType", record.getSessionType());
                        ExtraDataUtil.getInstance().put("GroupDetailActivity", "messageGatewayUrl", record.getMessageGatewayUrl());
                        startActivity(intent);
                    } else if ("16".equals(record.getSessionType())) {
                        if (StringUtils.isBlank(userSessionId)) {
                            return;
                        }
                        Intent intent = StartActivityTools.getActivityIntent(ChatActivity.this, "GroupDetailActivity");
                        ExtraDataUtil.getInstance().put("GroupDetailActivity", "sessionId", record.getSessionId());
                        ExtraDataUtil.getInstance().put("GroupDetailActivity", "userSessionId", userSessionId);
                        ExtraDataUtil.getInstance().put("GroupDetailActivity", "sessionType", record.getSessionType());
                        ExtraDataUtil.getInstance().put("GroupDetailActivity", "messageGatewayUrl", record.getMessageGatewayUrl());
                        startActivity(intent);
                    } else if ("create_session".equals(record.getSessionType())) {
                        // 仅当企业配置明确禁止时不允许创建群聊
                        if (!(ImApplication.getAppImp().parseJson(ShareInfo.newInstance(ChatActivity.this).getString("enterpriseConfig_" + ImApplication.getAppImp().getLoginTokenInfoEnterpriseId("")), "createGroupChatFlag", Boolean.class) != null && !ImApplication.getAppImp().parseJson(ShareInfo.newInstance(ChatActivity.this).getString("enterpriseConfig_" + ImApplication.getAppImp().getLoginTokenInfoEnterpriseId("")), "createGroupChatFlag", Boolean.class))) {
                            // Reached when parsing the stored enterprise config gives null or true
                            // for the flag; the stored string is parsed twice, once for each half
                            // of the test. Only an explicit false blocks creating the group, and
                            // the chosen members travel to the group screen in userListMap.
                            Intent intent = StartActivityTools.getActivityIntent(ChatActivity.this, "GroupDetailActivity");
                            ExtraDataUtil.getInstance().put("GroupDetailActivity", "sessionId", record.getSessionId());
                            ExtraDataUtil.getInstance().put("GroupDetailActivity", "userSessionId", "");
                            ExtraDataUtil.getInstance().put("GroupDetailActivity", "messageGatewayUrl", record.getMessageGatewayUrl());
                            ExtraDataUtil.getInstance().put("GroupDetailActivity", "sessionName", record.getSessionName());
                            ExtraDataUtil.getInstance().put("GroupDetailActivity", "userListMap", userListMap);
                            startActivity(intent);
                        } else {
                            ToastUtil.showToast(ChatActivity.this, "当前企业禁止创建群聊，请联系管理员");
                        }
                    } else if ("28".equals(record.getSessionType())) {
                        if (StringUtils.isBlank(userSessionId)) {
                            return;
                        }
                        Intent intent = StartActivityTools.getActivityIntent(ChatActivity.this, "GroupDetailActivity");
                        ExtraDataUtil.getInstance().put("GroupDetailActivity", "sessionId", record.getSessionId());
                        ExtraDataUtil.getInstance().put("GroupDetailActivity", "userSessionId", userSessionId);
                        ExtraDataUtil.getInstance().put("GroupDetailActivity", "sessionType", record.getSessionType());
                        ExtraDataUtil.getInstance().put("GroupDetailActivity", "messageGatewayUrl", record.getMessageGatewayUrl());
                        startActivity(intent);
                    }
                }
                // Select all and unselect all swap the left tab with each other and tell the
                // adapter to mark or clear every message.
                if ("selectAll".equals(customTabEntity.getTabId())) {
                    initActionBar("selectAllCancel");
                    adapter.setSelectAllData(true);
                }
                // Cancel leaves selection mode: normal tabs, input bar back except for session
                // type 0, batch bar hidden and the adapter's selection UI turned off.
                if ("cancel".equals(customTabEntity.getTabId())) {
                    initActionBar("normal");
                    if ("0".equals(record.getSessionType())) {
                        rl_bottom.setVisibility(View.GONE);
                    } else {
                        rl_bottom.setVisibility(View.VISIBLE);
                    }

                    bar_bottom_msg_opt.setVisibility(View.GONE);
                    adapter.setSelectUi(false);
                }
                if ("allCancel".equals(customTabEntity.getTabId())) {
                    initActionBar("selectAll");
                    adapter.setSelectAllData(false);
                }
            }
        });

        // 消息批量删除点击
        bar_bottom_msg_opt.setOnClickListener(new ClickProxy(1000L, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes the messages currently selected in the adapter.
                deleteMessageBatch();
            }
        }, null));

        // 显示或隐藏表情页面
        iv_emoticons_normal.setOnClickListener(new ClickProxy(1000L, this, null));

        // Touching the message list closes the keyboard when it is open, scrolls to the newest
        // message and hides the emoji and option panels; returning false lets the list still
        // scroll.
        listview_common.getRefreshableView().setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View v, MotionEvent event) {
                if (keyBoardShowFlag) {
                    ImApplication.getAppImp().hideSoftKeyboard(et_sendmessage);
                    listview_common.getRefreshableView().setSelection(adapter.getCount() > 0 ? adapter.getCount() - 1 : 0);
                }
                more.setVisibility(View.GONE);
                iv_emoticons_normal.setVisibility(View.VISIBLE);
                ll_face_container.setVisibility(View.GONE);
                gridview_chat_option.setVisibility(View.GONE);
                return false;
            }
        });
        root_layout.setOnKeyboardStateChangedListener(new KeyboardListenRelativeLayout.IOnKeyboardStateChangedListener() {
            @Override
            public void onKeyboardStateChanged(int screenHeight, int type) {
                // -3：键盘弹出，-2：键盘收起
                if (type == -3) {
                    // The flag is read by the list's touch listener to decide whether there is a
                    // keyboard to hide.
                    keyBoardShowFlag = true;
                } else if (type == -2) {
                    keyBoardShowFlag = false;
                }
            }
        });

        listview_common.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Marks later loads as paging so getChatList keeps the position instead of jumping
                // to the bottom; getNewMessageFromServer then uses the oldest shown message's send
                // time as the paging point.
                loadMore = true;
                getNewMessageFromServer();
            }
        });

        // 监听文字框
        // Text box that listens
        et_sendmessage.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The send button replaces the more button whenever the box holds any text, and
                // the more button comes back when it is emptied.
                if (!TextUtils.isEmpty(s)) {
                    btn_more.setVisibility(View.GONE);
                    btn_send.setVisibility(View.VISIBLE);
                } else {
                    btn_more.setVisibility(View.VISIBLE);
                    btn_send.setVisibility(View.GONE);
                }

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        });
        // 点击输入框时滚动到最新消息
        et_sendmessage.setOnClickListener(new ClickProxy(1000L, new View.OnClickListener() {
            // Tapping the input box scrolls to the newest message and closes the emoji and option
            // panels so the keyboard has the space.
            public void onClick(View v) {
                listview_common.getRefreshableView().setSelection(adapter.getCount() > 0 ? adapter.getCount() - 1 : 0);
                more.setVisibility(View.GONE);
                iv_emoticons_normal.setVisibility(View.VISIBLE);
                ll_face_container.setVisibility(View.GONE);
                gridview_chat_option.setVisibility(View.GONE);
            }
        }, null));

        // Lets one delete key press remove a whole "@name" mention. The text before the cursor is
        // searched for its last "@", and if the part from that "@" to the cursor is a name in
        // atList, everything after the "@" is deleted here. Returning false lets the normal delete
        // then remove the "@" itself.
        et_sendmessage.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    //获取EditText的文字内容
                    String message = et_sendmessage.getText().toString();
                    //获取光标的位置
                    int selectionEnd = et_sendmessage.getSelectionStart();
                    if (selectionEnd > 0) {
                        String messageHeader = message.substring(0, selectionEnd);
                        // Example: text "hi @Tom" with the cursor at 7 gives index 3 and atName
                        // "@Tom"; characters 4 to 7 are deleted, leaving "hi @", and the key's own
                        // delete removes the "@".
                        int index = messageHeader.lastIndexOf("@");
                        if (index != -1) {
                            String atName = messageHeader.substring(index, selectionEnd);
                            int sIndex = atList.lastIndexOf(atName);
                            if (sIndex != -1) {
                                Editable editable = et_sendmessage.getText();
                                editable.delete(index + 1, selectionEnd);
                                // Removes one matching entry, so a name mentioned twice keeps its
                                // second entry for the other mention.
                                atList.remove(atName);
                            }
                        }
                    }
                }
                return false;
            }
        });


        // 按住说话录音
        // Press and talk recording
        btn_press_to_speak.setOnTouchListener(new PressToSpeakListen());

        // Emoji picks edit the text as a plain string and re-render it with setSpanText, so the
        // cursor position is set again by hand after each change.
        ll_face_container.setClickExpressionListener(new ExpressView.OnItemClickExpressionListener() {
            @Override
            public void onItemClickExpression(String expression) {
                int selectionStart = et_sendmessage.getSelectionStart();
                // The delete item removes an emoji code that ends at the cursor: every substring
                // from position i to the cursor, shortest first, is checked against the known
                // emoji codes, and a match is cut out and the cursor moved back by its length.
                if ("/删除/".equals(expression)) {
                    String beforeStr = et_sendmessage.getText().toString();
                    if (!StringUtils.isBlank(beforeStr)) {
                        StringBuilder sb = new StringBuilder();
                        sb.append(beforeStr);
                        String str = beforeStr.substring(0, selectionStart);
                        for (int i = selectionStart; i >= 0; i--) {
                            String expressionStr = str.substring(i, selectionStart);
                            if (FaceData.staticFaceInfo.containsKey(expressionStr)) {
                                sb.delete(i, selectionStart);
                                et_sendmessage.setSpanText(sb.toString());
                                if (sb.length() > 0) {
                                    et_sendmessage.setSelection(selectionStart - expressionStr.length());
                                } else {
                                    et_sendmessage.setSelection(0);
                                }
                            }
                        }
                    }
                } else {
                    // Inserts the emoji code at the cursor and puts the cursor after it; with the
                    // cursor at 2 and a 4-character code the new cursor is 6.
                    StringBuilder sb = new StringBuilder(et_sendmessage.getText());
                    sb.insert(selectionStart, expression);
                    LogUtils.paintE(true, "sb=" + sb.toString(), this);
                    et_sendmessage.setSpanText(sb.toString());
                    et_sendmessage.setSelection(selectionStart + expression.length());
                }
            }
        });

        // The business card opens a different target for each business type: a task detail for
        // card chats, an application screen or business web page for audits, and h5Url for the
        // rest, with a toast when no page has been found yet.
        linear_cardinfo.setOnClickListener(new ClickProxy(1000L, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The card's task id is first turned into the task id the detail screen needs by a
                // server request; nothing opens if the answer is empty.
                if ("create_card_group_chat".equals(businessType)) {// 卡片图标点击跳转
                    Map<String, String> headerConfigMap = ImApplication.getAppImp().getHeader();
                    headerConfigMap.put("Authorization", ImApplication.getAppImp().getLoginTokenInfoToken(loginTokenInfo));
                    Map map = new LinkedMap();
                    map.put("cardId", taskBusinessArgsMap.get("taskId"));
                    CardRequestApi.queryCardTaskId(new ConfigServer() {
                        @Override
                        public String getServerUrl() {
                            return ImApplication.getAppImp().getLoginTokenInfoBusinessUrl(loginTokenInfo);
                        }
                    }, headerConfigMap, map, new RequestListener<BaseResponse<String, String>>() {
                        @Override
                        public void requestCallBack(BaseResponse<String, String> response) {
                            if (response != null && response.isVaild()) {
                                if (!StringUtils.isBlank(response.getData())) {
                                    UserInfoUtils.openTaskDetail(ChatActivity.this, response.getData(), loginTokenInfo);
                                }
                            }
                        }
                    });
                } else if ("audit".equals(businessType)) {
                    // Without an applyId in businessArgs the tap does nothing.
                    if (!StringUtils.isBlank(taskBusinessArgsMap.get("applyId"))) {
                        Map<String, String> headerConfigMap = ImApplication.getAppImp().getHeader();
                        Map map = new LinkedMap();
                        map.put("applyId", StringUtils.nullToString(taskBusinessArgsMap.get("applyId")));
                        RegisterRequestApi.getRegistryApplyInfo(headerConfigMap, map, new RequestListener<BaseResponse<Map<String, String>, String>>() {
                            @Override
                            public void requestCallBack(BaseResponse<Map<String, String>, String> mapBaseResponse) {
                                if (mapBaseResponse != null) {
                                    if (mapBaseResponse.isVaild()) {
                                        Map map = mapBaseResponse.getData();
                                        if (map != null) {
                                            String businessArgsStr = (String) map.get("businessArgs");
                                            // Only an application of type 2 with status 1 that
                                            // carries its own businessArgs opens the web business
                                            // page; every other answer, including a failed or
                                            // empty response, falls back to the join-application
                                            // screen.
                                            if ("2".equals(map.get("applyType"))
                                                    && "1".equals(map.get("applyStatus"))
                                                    && !StringUtils.isBlank(businessArgsStr)) {
                                                try {
                                                    JSONObject jsonObject = new JSONObject(businessArgsStr);
                                                    Intent resultIntent = StartActivityTools.getActivityIntent(ChatActivity.this, "MyWebViewActivity");
                                                    resultIntent.putExtra("loginTokenInfo", loginTokenInfo);
                                                    resultIntent.putExtra("showNativeActionbar", "0");
                                                    // The route is built from three fields of the
                                                    // application's businessArgs; with instantRoute "r",
                                                    // menuId "m" and businessId "b" the path is
                                                    // "index.html#/nativeload/businessdetails/r/m/b/query".
                                                    resultIntent.putExtra("url", H5ViewUtils.getH5LocalUrl("pitayaMobile", "index.html#/nativeload/businessdetails/" + jsonObject.optString("instantRoute") + "/" + jsonObject.optString("menuId") + "/" + jsonObject.optString("businessId") + "/query"));
                                                    resultIntent.putExtra("tokenFlag", "1");
                                                    startActivity(resultIntent);
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            } else {
                                                Intent resultIntent = StartActivityTools.getActivityIntent(ChatActivity.this, "JoinEnterpriseApplyInfoActivity");
                                                resultIntent.putExtra("applyId", StringUtils.nullToString(taskBusinessArgsMap.get("applyId")));
                                                // Session type 14 opens the application as the
                                                // applicant's personal view; every other type opens
                                                // it as admin.
                                                ExtraDataUtil.getInstance().put("JoinEnterpriseApplyInfoActivity", "apply_user_type", "14".equals(record.getSessionType()) ? "personal" : "admin");
                                                startActivity(resultIntent);
                                            }
                                        } else {
                                            Intent resultIntent = StartActivityTools.getActivityIntent(ChatActivity.this, "JoinEnterpriseApplyInfoActivity");
                                            resultIntent.putExtra("applyId", StringUtils.nullToString(taskBusinessArgsMap.get("applyId")));
                                            ExtraDataUtil.getInstance().put("JoinEnterpriseApplyInfoActivity", "apply_user_type", "14".equals(record.getSessionType()) ? "personal" : "admin");
                                            startActivity(resultIntent);
                                        }
                                    } else {
                                        Intent resultIntent = StartActivityTools.getActivityIntent(ChatActivity.this, "JoinEnterpriseApplyInfoActivity");
                                        resultIntent.putExtra("applyId", StringUtils.nullToString(taskBusinessArgsMap.get("applyId")));
                                        ExtraDataUtil.getInstance().put("JoinEnterpriseApplyInfoActivity", "apply_user_type", "14".equals(record.getSessionType()) ? "personal" : "admin");
                                        startActivity(resultIntent);
                                    }
                                } else {
                                    Intent resultIntent = StartActivityTools.getActivityIntent(ChatActivity.this, "JoinEnterpriseApplyInfoActivity");
                                    resultIntent.putExtra("applyId", StringUtils.nullToString(taskBusinessArgsMap.get("applyId")));
                                    ExtraDataUtil.getInstance().put("JoinEnterpriseApplyInfoActivity", "apply_user_type", "14".equals(record.getSessionType()) ? "personal" : "admin");
                                    startActivity(resultIntent);
                                }
                            }
                        });
                    }
                } else {
                    if (!StringUtils.isBlank(h5Url)) {
                        Intent resultIntent = StartActivityTools.getActivityIntent(ChatActivity.this, "MyWebViewActivity");
                        resultIntent.putExtra("showNativeActionbar", "0");
                        resultIntent.putExtra("url", h5Url);
                        startActivity(resultIntent);
                    } else {
                        ToastUtil.showToast(ChatActivity.this, "暂未开放,请到web端查看");
                    }
                }
            }
        }, null));

        // Only these group session types get the filter that opens the mention picker when "@" is
        // typed.
        if ("2".equals(record.getSessionType())
                || "4".equals(record.getSessionType())
                || "8".equals(record.getSessionType())
                || "10".equals(record.getSessionType())
                || "13".equals(record.getSessionType())
                || "16".equals(record.getSessionType())) {
            et_sendmessage.setFilters(new InputFilter[]{new MyInputFilter()});
        }

        // Dispatches on the option type string set in initChatOption; an entry whose type has no
        // branch here does nothing.
        gridview_chat_option.setOnItemClickListener(new OnItemClickProxy(1000L, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FunctionItem item = (FunctionItem) parent.getAdapter().getItem(position);
                if ("option_picture".equals(item.getOptionType())) {
                    TakePicture();
                } else if ("option_takepicture".equals(item.getOptionType())) {
                    takeCamera();
                } else if ("option_file".equals(item.getOptionType())) {
                    takeFile();
                } else if ("option_location".equals(item.getOptionType())) {
                    //百度地图
                    requestLocationPermission();
                } else if ("option_newssend".equals(item.getOptionType())) {
                    // 点击进入发新闻界面
                    Intent intent = StartActivityTools.getActivityIntent(ChatActivity.this, "NewsCreateActivity");
                    intent.putExtra("loginTokenInfo", loginTokenInfo);
                    intent.putExtra("sessionId", record.getSessionId());
                    startActivity(intent);
                } else if ("option_sendusercard".equals(item.getOptionType())) {
                } else if ("option_report".equals(item.getOptionType())) {
                    // The report page address holds a "#{token}" placeholder, which is replaced by
                    // the URL-encoded login token before the web view opens; if no local page is
                    // found nothing happens.
                    String url = H5ViewUtils.getH5LocalUrl("pitayaMobile", "index.html#/application/mobile/ld_jbgl/#{token}");
                    if (!StringUtils.isBlank(url)) {
                        url = url.replace("#{token}", Uri.encode(ImApplication.getAppImp().getLoginTokenInfoToken(loginTokenInfo)));
                        Intent intent = StartActivityTools.getActivityIntent(ChatActivity.this, "MyWebViewActivity");
                        intent.putExtra("loginTokenInfo", loginTokenInfo);
                        intent.putExtra("showNativeActionbar", "0");
                        intent.putExtra("url", url);
                        intent.putExtra("tokenFlag", "1");
                        startActivity(intent);
                    }
                } else if ("option_audio".equals(item.getOptionType())) {
                    startAudioSession();
                } else if ("option_video".equals(item.getOptionType())) {
                    // Opens the meeting creation screen with the gateway URL and session id of
                    // this chat.
                    Intent intent = StartActivityTools.getActivityIntent(ChatActivity.this, "CreateMeetVideoActivity");
                    intent.putExtra("messageGatewayUrl", record.getMessageGatewayUrl());
                    intent.putExtra("sessionId", record.getSessionId());
                    intent.putExtra("sessionId", record.getSessionId());
                    startActivity(intent);
                } else if ("option_video_call".equals(item.getOptionType())) {
                    startVideoSession();
                }
            }
        }, null));

        // Tapping the company hint switches to the enterprise that created the session and opens
        // its main screen with the login info returned by the switch; an empty result opens
        // nothing.
        linear_single_record_my_company.setOnClickListener(new ClickProxy(1000L, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (record != null) {
                    UserInfoUtils.switchEnterprise(record.getCreateEnterpriseId(), new UserInfoUtils.UserInfoUtilsListener() {
                        @Override
                        public void infoUtilsListener(Object object) {
                            String result = StringUtils.nullToString(object);
                            if (!StringUtils.isBlank(result)) {
                                Intent intent = StartActivityTools.getActivityIntent(ChatActivity.this, "CompanyMainActivity");
                                intent.putExtra("loginTokenInfo", result);
                                startActivity(intent);
                            }
                        }
                    });
                }
            }
        }, null));

        linear_cancel.setOnClickListener(new ClickProxy(1000L, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button toggles the sliding panel between collapsed and expanded; any other
                // panel state collapses it.
                if (drawer_layout.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    drawer_layout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                } else {
                    drawer_layout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                }
            }
        }, null));
    }

    /**
     * Send passes the box text unchanged with content type "1" once it is not blank; sendText
     * clears the box when the message is added. The emoticon button toggles between the emoji
     * panel, shown with the keyboard hidden, and the options grid, and scrolls to the newest
     * message either way.
     */
    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.btn_send) {// 点击发送按钮(发文字和表情)
            String s = et_sendmessage.getText().toString();
            if (!StringUtils.isBlank(s)) {
                sendText(s, null, "1");
            }
        } else if (id == R.id.iv_emoticons_normal) { // 点击显示表情框
            if (ll_face_container.getVisibility() == View.GONE) {
                ll_face_container.setVisibility(View.VISIBLE);
                more.setVisibility(View.VISIBLE);
                gridview_chat_option.setVisibility(View.GONE);
                ImApplication.getAppImp().hideSoftKeyboard(et_sendmessage);
                listview_common.getRefreshableView().setSelection(adapter.getCount() > 0 ? adapter.getCount() - 1 : 0);
            } else {
                ll_face_container.setVisibility(View.GONE);
                more.setVisibility(View.GONE);
                gridview_chat_option.setVisibility(View.VISIBLE);
                listview_common.getRefreshableView().setSelection(adapter.getCount() > 0 ? adapter.getCount() - 1 : 0);
            }
        }
    }

    /**
     * Looks up the partner's account for calls by identityId on the registry server and opens the
     * voice call screen with its user name; any failed step opens nothing. callVideo does the same
     * for the video call screen.
     */
    private void callVoice() {
        Map<String, String> headerConfigMap = ImApplication.getAppImp().getHeader();
        headerConfigMap.put("Authorization", ImApplication.getAppImp().getLoginTokenInfoToken(loginTokenInfo));
        Map map = new LinkedMap();
        map.put("userId", identityId);
        ImContactRequestApi.getContactImAccountByUser(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return ApiApplication.getRegistryServerUrl();
            }
        }, headerConfigMap, map, new RequestListener<ImAccountResponse>() {
            @Override
            public void requestCallBack(ImAccountResponse imAccountResponse) {
                if (imAccountResponse != null) {
                    if (imAccountResponse.isVaild()) {
                        ImAccountEntity imAccountEntity = imAccountResponse.getData();
                        if (imAccountEntity != null) {
                            String userName = imAccountEntity.getImUsername();
                            if (!StringUtils.isEmpty(userName)) {
                                Intent callIntent = StartActivityTools.getActivityIntent(ChatActivity.this, "VoiceCallActivity");
                                callIntent.putExtra("huanxinId", userName);
                                startActivity(callIntent);
                            }
                        }
                    }
                }
            }
        });
    }

    private void callVideo() {
        Map<String, String> headerConfigMap = ImApplication.getAppImp().getHeader();
        headerConfigMap.put("Authorization", ImApplication.getAppImp().getLoginTokenInfoToken(loginTokenInfo));
        Map map = new LinkedMap();
        map.put("userId", identityId);
        ImContactRequestApi.getContactImAccountByUser(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return ApiApplication.getRegistryServerUrl();
            }
        }, headerConfigMap, map, new RequestListener<ImAccountResponse>() {
            @Override
            public void requestCallBack(ImAccountResponse imAccountResponse) {
                if (imAccountResponse != null) {
                    if (imAccountResponse.isVaild()) {
                        ImAccountEntity imAccountEntity = imAccountResponse.getData();
                        if (imAccountEntity != null) {
                            String userName = imAccountEntity.getImUsername();
                            if (!StringUtils.isEmpty(userName)) {
                                Intent callIntent = StartActivityTools.getActivityIntent(ChatActivity.this, "VideoCallActivity");
                                callIntent.putExtra("huanxinId", userName);
                                startActivity(callIntent);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 拍照获取相片
     */
    private void takeCamera() {
        // The camera is started only once permission is granted; otherwise it is requested and the
        // user has to pick the option again after granting.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) >= PackageManager.PERMISSION_GRANTED) {
            LDFileAccessor.initFileAccess();
            File file = LDFileAccessor.getCurrentTimeFilePath();
            if (file != null) {
                // Kept in a field because the camera returns only a result code; onActivityResult
                // reads the path for request code 1018.
                filePath = file.getPath();
                Intent intent = new Intent();
                Uri fileUri = null;
                if (Build.VERSION.SDK_INT >= 24) {
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    fileUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
                } else {
                    fileUri = Uri.fromFile(file);
                }
                if (fileUri != null) {
                    intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                    startActivityForResult(intent, 1018);
                }
            }
        } else {
            requestPermission(Manifest.permission.CAMERA);
        }
    }

    /**
     * The file picker answers with request code 1009, and onActivityResult sends each returned
     * path as an image or a file.
     */
    private void takeFile() {
        Intent filePickIntent = StartActivityTools.getActivityIntent(this, "FilePickActivity");
        startActivityForResult(filePickIntent, 1009);
    }

    /**
     * Opens the image picker in multi-select mode; each chosen path comes back under request code
     * 1012 and is sent as its own image message.
     */
    private void TakePicture() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) >= PackageManager.PERMISSION_GRANTED) {
            Intent imagePickerIntent = StartActivityTools.getActivityIntent(this, "ImagePickerActivity");
            imagePickerIntent.putExtra("singleSelect", false);
            startActivityForResult(imagePickerIntent, 1012);
        } else {
            requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    /**
     * 消息事件发送
     */
    public void sendText(String message, String localFileExtra, String messageContentType) {
        // Sends one message, either text, or a media payload in localFileExtra described by
        // messageContentType. With a session id it checks the session still exists, builds a
        // pending message entity and adds it to the adapter. Without one it creates the session
        // first; each creation callback stores the new record and calls this method again with the
        // same arguments.
        if (!StringUtils.isBlank(record.getSessionId())) {// 单聊群聊统一
            // The session is fetched again before sending; a null result means the session was
            // deleted, and a toast is shown instead.
            UserInfoUtils.getSessionDetail(userSessionId, "", new UserInfoUtils.UserInfoUtilsListener() {
                @Override
                public void infoUtilsListener(Object object) {
                    // 组装消息对象
                    ImRecord cur_record = (ImRecord) object;
                    if (cur_record != null) {
                        ImChatMessageEntity messageEntity = new ImChatMessageEntity();
                        messageEntity.setRecordId(cur_record.getSessionId());
                        messageEntity.setUserSessionId(userSessionId);
                        messageEntity.setFromObjectId(user.getUserId());
                        messageEntity.setFromObjectName(user != null ? user.getUserRealName() : "");
                        messageEntity.setFromObjectPhoto(user != null ? user.getUserAvator() : "");
                        messageEntity.setLocalFileExtra(localFileExtra);
                        messageEntity.setMessageContent(message);
                        messageEntity.setMessageContentType(messageContentType);
                        // A local random id lets later events for the same message find it in the
                        // adapter by messageId and replace it.
                        messageEntity.setMessageId(StringUtils.getRandomString(-1));
                        messageEntity.setHistoryId("");
                        messageEntity.setMessageType("1");
                        messageEntity.setSendTime(CalendarUtil.getCurrentByString());
                        // Status "0" marks the message as not yet sent; the call paths store their
                        // messages with "1".
                        messageEntity.setSendStatus("0");
                        messageEntity.setEnterpriseName(cur_record.getCreateEnterpriseName());
                        messageEntity.setEnterpriseId(cur_record.getCreateEnterpriseId());
                        adapter.addData(messageEntity);


                        // Clearing the box with setSpanText also brings back the more button
                        // through the text watcher.
                        et_sendmessage.setSpanText("");
                        listview_common.getRefreshableView().setSelection(adapter.getCount() - 1);
                    } else {
                        ToastUtil.showToast(ChatActivity.this, "会话已删除，无法发送消息");
                    }
                }
            });
        } else {// 尚无会话，先创建会话
            // Business and card chats create a group session when more than one member was chosen
            // and a single chat otherwise; all other chats create a plain single chat with
            // identityId.
            if ("yewu".equals(businessType)) {
                if (userListMap != null && userListMap.size() > 1) {
                    createBusinessGroupSession(message, localFileExtra, messageContentType, userListMap);
                } else {
                    createBusinessSigleChat(message, localFileExtra, messageContentType);
                }
            } else if ("create_card_group_chat".equals(businessType)) {
                if (userListMap != null && userListMap.size() > 1) {
                    createCardGroupSession(message, localFileExtra, messageContentType, userListMap);
                } else {
                    createCardSigleChat(message, localFileExtra, messageContentType);
                }
            } else {
                createSingleSession(message, localFileExtra, messageContentType);
            }
        }


    }

    /**
     * 发送语音消息
     */
    private void sendVoice(String filePath) {
        // A missing file, for example a failed conversion output, sends nothing.
        if (!(new File(filePath)).exists()) {
            return;
        }
        Map map = new LinkedMap();
        map.put("localPath", filePath);
        // The message carries the local file path and the recorded length as JSON, for example
        // {"localPath":"…/tmp.wav","second":"5"} for a length of 5, under content type "4".
        map.put("second", recodeTime + "");
        sendText(null, new Gson().toJson(map), "4");
    }

    /**
     * 发送视频消息
     */
    private void sendVideo(String filePath, String thumbPath, int length) {
        File videoFile = new File(filePath);
        if (!videoFile.exists()) {
            return;
        }
    }

    /**
     * 发送位置消息
     */
    private void sendLocationMsg(double lng, double lat, String locationAddress, String address) {
        // Builds the location payload {"name":…, "address":…, "pt":{"long":…, "lat":…}} with
        // numbers as strings and sends it as content type "11".
        Map map = new LinkedMap();
        map.put("name", locationAddress);
        map.put("address", address);
        Map pt = new LinkedMap();
        pt.put("long", lng + "");
        pt.put("lat", lat + "");
        map.put("pt", pt);
        sendText(new Gson().toJson(map), null, "11");
    }




    /**
     * 显示语音图标按钮
     */
    public void setModeVoice(View view) {
        // Switches the bar to voice input: text box and keyboard hidden, press-to-speak and
        // options grid shown. The record-audio permission is requested on every switch, and its
        // answer goes through onRequestPermissionsResult.
        ImApplication.getAppImp().hideSoftKeyboard(et_sendmessage);
        edittext_layout.setVisibility(View.GONE);
        more.setVisibility(View.GONE);
        view.setVisibility(View.GONE);
        btn_set_mode_keyboard.setVisibility(View.VISIBLE);
        btn_send.setVisibility(View.GONE);
        btn_more.setVisibility(View.VISIBLE);
        btn_press_to_speak.setVisibility(View.VISIBLE);
        gridview_chat_option.setVisibility(View.VISIBLE);
        ll_face_container.setVisibility(View.GONE);

        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, PermissionUtil.PermissionCode.getPermissionCode(Manifest.permission.RECORD_AUDIO));
    }

    /**
     * 显示键盘图标
     */
    public void setModeKeyboard(View view) {
        // Switches back to the text box and shows send or more according to whether the box
        // already holds text.
        edittext_layout.setVisibility(View.VISIBLE);
        more.setVisibility(View.GONE);
        view.setVisibility(View.GONE);
        btn_set_mode_voice.setVisibility(View.VISIBLE);
        et_sendmessage.requestFocus();
        btn_press_to_speak.setVisibility(View.GONE);
        if (TextUtils.isEmpty(et_sendmessage.getText())) {
            btn_more.setVisibility(View.VISIBLE);
            btn_send.setVisibility(View.GONE);
        } else {
            btn_more.setVisibility(View.GONE);
            btn_send.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 点击clipIcon显示隐藏图标按钮页面
     */
    public void toggleMore(View view) {
        // Cycles the bottom panel: closed opens the options grid, emoji showing switches to the
        // options grid, and the options grid closes the panel.
        if (more.getVisibility() == View.GONE) {
            ImApplication.getAppImp().hideSoftKeyboard(et_sendmessage);
            more.setVisibility(View.VISIBLE);
            gridview_chat_option.setVisibility(View.VISIBLE);
            ll_face_container.setVisibility(View.GONE);
        } else {
            if (ll_face_container.getVisibility() == View.VISIBLE) {
                ll_face_container.setVisibility(View.GONE);
                gridview_chat_option.setVisibility(View.VISIBLE);
            } else {
                more.setVisibility(View.GONE);
            }

        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The record is read again on each resume so that a nickname setting changed on a detail
        // screen is applied; only "1" shows user names in the adapter.
        ImRecord cur_record = LocalRecordService.getInstance(ImApplication.getAppImp().getApplication(), ImRecord.class).getRecordByKeyId(userSessionId);
        if (cur_record != null) {
            adapter.showUserName("1".equals(cur_record.getNicknameSwitch()));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Leaving the screen releases the wake lock, stops any voice playback and discards a
        // recording in progress so no audio is sent after the user leaves.
        if (wakeLock.isHeld())
            wakeLock.release();
        if (VoicePlayClickListener.isPlaying && VoicePlayClickListener.currentPlayListener != null) {
            // 停止语音播放
            // Stop voice playback
            VoicePlayClickListener.currentPlayListener.stopPlayVoice();
        }

        try {
            // 停止录音
            // Stop Recording
            if (voiceRecorder.isRecording()) {
                voiceRecorder.discardRecording();
                recording_container.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onBackPressed() {
        if (more.getVisibility() == View.VISIBLE) {
            more.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * listview滑动监听listener
     */
    private class ListScrollListener implements AbsListView.OnScrollListener {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        }

    }


    /**
     * 按住说话listener
     * <p>
     * 按住说话监听事件
     */
    private class PressToSpeakListen implements View.OnTouchListener {
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // The same temporary file path is used for every recording, built under the download
            // library's default root in a "voice" folder.
            String tmpFileFolderPath = FileDownloadUtils.getTargetFilePath(FileDownloadUtils.getDefaultSaveRootPath() + "/voice", true, "tmp.amr");
            switch (event.getAction()) {
                // Each press first deletes the previous temporary recording and its converted
                // copy, then makes sure the folder exists before the recorder writes to it.
                case MotionEvent.ACTION_DOWN:
                    File file = new File(tmpFileFolderPath);
                    if (file.exists()) {
                        FileUtils.deleteFolderFile(tmpFileFolderPath, true);
                    }
                    String mp3Path = FileDownloadUtils.getTargetFilePath(FileDownloadUtils.getDefaultSaveRootPath() + "/voice", true, "tmp.mp3");
                    file = new File(mp3Path);
                    if (file.exists()) {
                        FileUtils.deleteFolderFile(mp3Path, true);
                    }
                    FileUtils.makeFolders(tmpFileFolderPath);
                    try {
                        v.setPressed(true);
                        wakeLock.acquire();
                        // Playback is stopped so it is not picked up by the microphone.
                        if (VoicePlayClickListener.isPlaying)
                            VoicePlayClickListener.currentPlayListener.stopPlayVoice();
                        recording_container.setVisibility(View.VISIBLE);
                        recording_hint.setText("手指上滑，取消发送");
                        recording_hint.setBackgroundColor(Color.TRANSPARENT);
                        recording_hint.setTextColor(Color.BLACK);
                        // Returning true keeps this listener receiving the move and up events of
                        // the same gesture.
                        voiceRecorder.startRecording(tmpFileFolderPath);
                        return true;
                    } catch (Exception e) {
                        // If anything fails while starting, the button, wake lock and recording
                        // view are reset and the partial recording is dropped before the error
                        // toast.
                        e.printStackTrace();
                        v.setPressed(false);
                        if (wakeLock.isHeld())
                            wakeLock.release();
                        if (voiceRecorder != null)
                            voiceRecorder.discardRecording();
                        recording_container.setVisibility(View.GONE);
                        ToastUtil.showToast(ChatActivity.this, "发送消息失败");
                        return false;
                    }
                case MotionEvent.ACTION_MOVE: {
                    // A negative y means the finger has moved above the top of the button, which
                    // is the cancel gesture; the hint changes to say that releasing will cancel.
                    if (event.getY() < 0) {
                        recording_hint.setText("松开手指，取消发送");
                        recording_hint.setTextColor(Color.WHITE);
                        recording_hint.setBackgroundResource(R.drawable.recording_text_hint_bg);
                    } else {
                        recording_hint.setTextColor(Color.BLACK);
                        recording_hint.setText("手指上滑，取消发送");
                        recording_hint.setBackgroundColor(Color.TRANSPARENT);
                    }
                    return true;
                }
                case MotionEvent.ACTION_UP:
                    v.setPressed(false);
                    recording_container.setVisibility(View.GONE);
                    if (wakeLock.isHeld())
                        wakeLock.release();
                    // Releasing above the button discards the recording; releasing on it stops
                    // recording and sends it.
                    if (event.getY() < 0) {
                        // discard the recorded audio.
                        voiceRecorder.discardRecording();

                    } else {
                        // stop recording and send voice file
                        try {
                            // Only a positive length is sent; a zero length sends nothing and
                            // shows no message.
                            int length = voiceRecorder.stopRecoding();
                            if (length > 0) {
                                recodeTime = length;

                                File amrFile = new File(tmpFileFolderPath);
                                // The recording is converted from AMR to WAV before sending, and
                                // sendVoice gets the converted file's path; on failure the
                                // temporary file is marked for removal and a toast is shown.
                                convertAmr2Wav(amrFile, AudioFormat.WAV, new IConvertCallback() {
                                    @Override
                                    public void onSuccess(File wavCovertResultFile) {
                                        sendVoice(wavCovertResultFile.getAbsolutePath());
                                    }

                                    @Override
                                    public void onFailure(Exception error) {
                                        amrFile.deleteOnExit();
                                        ToastUtil.showToast(ChatActivity.this, "无法发送语音");
                                    }
                                });

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showToast(ChatActivity.this, "录音失败");
                        }
                    }
                    return true;
                // Any other action, such as a cancelled gesture, hides the recording view,
                // releases the wake lock and discards the recording.
                default:
                    recording_container.setVisibility(View.GONE);
                    if (wakeLock.isHeld())
                        wakeLock.release();
                    if (voiceRecorder != null)
                        voiceRecorder.discardRecording();
                    return false;
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results send anything; the permission checks below run whatever the
        // result code, because returning from the settings screen is not treated as a success.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1018) {
                // 设备拍照请求返回
                Map map = new LinkedMap();
                map.put("localPath", filePath);
                // The photo is sent from the path saved in takeCamera as content type "3".
                sendText(null, new Gson().toJson(map), "3");
            }
            if (requestCode == 1012) {
                // 本地图片选择
                if (data != null) {
                    List<String> pathList = data.getStringArrayListExtra("data");
                    if (pathList != null) {
                        // Each picked image becomes its own message, so picking three images sends
                        // three messages.
                        for (String path1 : pathList) {
                            Map map = new LinkedMap();
                            map.put("localPath", path1);
                            sendText(null, new Gson().toJson(map), "3");
                        }
                    }
                }
            }else if (requestCode == 1009) {
                // 本地文件选择
                if (data != null) {
                    List<String> pathList = data.getStringArrayListExtra("data");
                    if (pathList != null) {
                        for (String path1 : pathList) {
                            // The extension check ignores case, so "a.JPG" is sent as an image;
                            // any other extension is sent as a file with content type "2", whose
                            // fileName is the full path.
                            if (path1.toLowerCase().endsWith(".png") || path1.toLowerCase().endsWith(".jpeg") || path1.toLowerCase().endsWith(".jpg")) {
                                Map map = new LinkedMap();
                                map.put("localPath", path1);
                                sendText(null, new Gson().toJson(map), "3");
                            } else {
                                Map map = new LinkedMap();
                                map.put("fileName", path1);
                                map.put("localPath", path1);
                                sendText(null, new Gson().toJson(map), "2");
                            }
                        }
                    }
                }
            } else if (requestCode == 1019) {
                // Missing coordinates default to 0.0; only a non-empty address sends the location,
                // otherwise a failure toast is shown.
                double latitude = data.getDoubleExtra("latitude", 0.0); // 获取纬度
                double longitude = data.getDoubleExtra("longitude", 0.0); // 获取经度
                String address = data.getStringExtra("address");
                String locationAddress = data.getStringExtra("name");
                if (address != null && !address.equals("")) {
                    // Called with the panel view before sending; toggleMore reads the panel's
                    // state rather than the argument, so this closes or switches the options
                    // panel.
                    toggleMore(more);
                    this.sendLocationMsg(longitude, latitude, locationAddress, address);
                } else {
                    ToastUtil.showToast(this, "定位失败");
                }
            }
        }

        // These codes come back from the app settings screen, and the permission state is checked
        // again there.
        if (requestCode == PermissionUtil.PermissionCode.getPermissionCode(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            checkPermissionResult(Manifest.permission.READ_EXTERNAL_STORAGE, requestCode);
        }
        if (requestCode == PermissionUtil.PermissionCode.getPermissionCode(Manifest.permission.RECORD_AUDIO)) {
            checkPermissionResult(Manifest.permission.RECORD_AUDIO, requestCode);
        }
        // Code 9998 is the settings screen opened from checkLocationPermissionResult; this list
        // adds background location to the four asked for in requestLocationPermission.
        if (9998 == requestCode) {
            String[] permissions = new String[]{
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
            checkLocationPermissionResult(permissions);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtils.paintE(true, "requestCode is " + requestCode, this);
        // The location group is judged as a whole; any other request is judged by its first
        // permission only, and an empty array, as Android gives when the request is interrupted,
        // is ignored.
        if (requestCode == 1020) {
            checkLocationPermissionResult(permissions);
        } else if (permissions.length > 0) {
            checkPermissionResult(permissions[0], requestCode);
        }
    }

    /**
     * Opens the map screen unless some permission is denied without a rationale to show, which
     * after a denial means the user chose not to be asked again; then a dialog leads to app
     * settings. A permission that is denied but still shows a rationale does not stop the map from
     * opening.
     */
    private void checkLocationPermissionResult(String[] permissions) {
        boolean excptionFlag = false;
        for (int i = 0; i < permissions.length; i++) {
            String str = permissions[i];
            boolean show = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]);
            int state = ContextCompat.checkSelfPermission(this, str);
            LogUtils.paintE(true, str + " is " + state + "=========" + "show is " + show, this);
            // Background location is counted as granted so it never triggers the settings dialog.
            if (str.equals("android.permission.ACCESS_BACKGROUND_LOCATION")) {
                state = PackageManager.PERMISSION_GRANTED;
            }
            if (state < PackageManager.PERMISSION_GRANTED) {
                if (!show) {
                    excptionFlag = true;
                    break;
                }
            }
        }
        if (excptionFlag) {
            new HintDialog(this, PermissionUtil.PermissionDesc.getPermissionDesc(Manifest.permission.ACCESS_COARSE_LOCATION), true).tipShow(new BaseDialog.TipCallBack() {
                @Override
                public void tipCallBack(Object object) {
                    // Opens a settings screen for this package with request code 9998. On return,
                    // onActivityResult runs this check again with its own five permissions.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.parse("package:" + ImApplication.getAppImp().getApplication().getPackageName()));
                    startActivityForResult(intent, 9998);
                }
            });
        } else {
            StartActivityTools.startActivityForResult(this, "BaiduMapActivity", 1019);
        }
    }

    /**
     * Decides what to do after one permission request: if it is denied and Android shows no
     * rationale, the user is sent to app settings with the same code; if denied with a rationale,
     * it is requested again; if granted nothing happens and the user repeats the action.
     */
    private void checkPermissionResult(String permission, int permissionCode) {
        boolean isPermission = false;
        boolean isExcption = false;
        boolean show = ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
        int state = ContextCompat.checkSelfPermission(this, permission);
        if (state < PackageManager.PERMISSION_GRANTED) {
            isPermission = false;
            if (!show) {
                isExcption = true;
            }
        } else {
            isPermission = true;
        }
        if (isExcption) {
            new HintDialog(this, PermissionUtil.PermissionDesc.getPermissionDesc(permission), "", "去设置", true).tipShow(new BaseDialog.TipCallBack() {
                @Override
                public void tipCallBack(Object object) {
                    // The settings screen is opened with the permission's code so onActivityResult
                    // can check that permission again on return.
                    CommonApplication.getAppImp().getAppDetailSettingIntent(ChatActivity.this, permissionCode);
                }
            });
        } else {
            if (!isPermission) {
                ActivityCompat.requestPermissions(this,
                        new String[]{permission},
                        permissionCode);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tells the record list screens about this session only when it still exists locally.
        // Types 1, 2 and 10, and types 13 and 16 opened with record_user_type "record_customer",
        // update the main record list; every other type updates a child record list.
        if (LocalRecordService.getInstance(ImApplication.getAppImp().getApplication(), ImRecord.class).getRecordByKeyId(userSessionId) != null) {
            if ("1".equals(record.getSessionType())
                    || "2".equals(record.getSessionType())
                    || ("16".equals(record.getSessionType()) && "record_customer".equals(ExtraDataUtil.getInstance().get(getClass().getSimpleName(), "record_user_type")))
                    || "10".equals(record.getSessionType())
                    || ("13".equals(record.getSessionType()) && "record_customer".equals(ExtraDataUtil.getInstance().get(getClass().getSimpleName(), "record_user_type")))
            ) {
                EventBus.getDefault().post(new EventBusObject("notification_record_update_byusersessionid", userSessionId));
            } else {
                EventBus.getDefault().post(new EventBusObject("notification_childrecord_update_byusersessionid", userSessionId));
            }
        }

        // A screen left without any session posts the new-message event without a message, so
        // listeners reload their lists.
        if (StringUtils.isBlank(userSessionId)) {
            EventBus.getDefault().post(new EventBusObject("notification_new_message_to_ui"));
        }
        // Both registrations made in bindViewsInit are undone here.
        EventBus.getDefault().unregister(this);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
    }


    /**
     * Handles every EventBus event this screen reacts to, on the main thread, switching on the
     * event type string. Message events are applied only when they belong to this record's
     * session, and several other events reuse sendText, initActionBar and the session-creation
     * overloads.
     */
    public void onEventMainThread(EventBusObject eventBusObject) {
        if ("notification_disbanded_group".equals(eventBusObject.getType())) {
            finish();
        } else if ("notification_new_message_to_ui".equals(eventBusObject.getType())) {
            // A message that is already in the list, matched by messageId, is replaced in place;
            // otherwise it is appended, and the list scrolls to the newest message in both cases.
            ImChatMessageEntity messageEntity = (ImChatMessageEntity) eventBusObject.getObject();
            if (!StringUtils.isBlank(record.getSessionId())
                    && record.getSessionId().equals(messageEntity.getRecordId())) {
                int index = adapter.getPosition("messageId", messageEntity.getMessageId());
                if (index != -1) {
                    adapter.setData(index, messageEntity);
                } else {
                    adapter.addData(messageEntity);
                }
                listview_common.getRefreshableView().setSelection(adapter.getCount() - 1);
            }
        } else if ("notification_refresh_item_msg".equals(eventBusObject.getType())) {
            // Fetches the message again by the event's id, stamps it with this session's ids so it
            // is treated as belonging here, then replaces the matching row or appends it.
            UserInfoUtils.getMessageDetail(eventBusObject.getMessage(), ImApplication.getAppImp().getLoginTokenInfo(""), new UserInfoUtils.UserInfoUtilsListener() {
                @Override
                public void infoUtilsListener(Object object) {
                    ImChatMessageEntity messageEntity = (ImChatMessageEntity) object;
                    if (messageEntity != null) {
                        messageEntity.setRecordId(record.getSessionId());
                        messageEntity.setUserSessionId(userSessionId);
                        if (!StringUtils.isBlank(record.getSessionId())
                                && record.getSessionId().equals(messageEntity.getRecordId())) {
                            int index = adapter.getPosition("messageId", messageEntity.getMessageId());
                            if (index != -1) {
                                adapter.setData(index, messageEntity);
                                adapter.notifyDataSetChanged();
                            } else {
                                adapter.addData(messageEntity);
                                listview_common.getRefreshableView().setSelection(adapter.getCount() - 1);
                            }
                        }
                    }
                }
            });
        } else if ("notification_send_voice_call".equals(eventBusObject.getType())) {
            // Call invitations are sent as ordinary messages; voice calls use content type "8" and
            // video calls "7".
            sendText(eventBusObject.getMessage(), null, "8");
        } else if ("notification_send_video_call".equals(eventBusObject.getType())) {
            sendText(eventBusObject.getMessage(), null, "7");
        } else if ("notification_chat_ui_select_mode".equals(eventBusObject.getType())) {
            // Enters selection mode: select-all tabs, input bar hidden, batch delete bar shown.
            initActionBar("selectAll");
            rl_bottom.setVisibility(View.GONE);
            bar_bottom_msg_opt.setVisibility(View.VISIBLE);
            adapter.setSelectUi(true);
        } else if ("notification_chat_refresh_message".equals(eventBusObject.getType())) {
            // A full refresh empties the adapter first, so getNewMessageFromServer sends no send
            // time and loads the latest page again.
            adapter.clear();
            getNewMessageFromServer();
            EventBus.getDefault().post(new EventBusObject("notification_childrecord_update_byusersessionid"));
        } else if ("notification_card_business_create_group_session".equals(eventBusObject.getType())) {
            if ("yewu".equals(businessType)) {
                // These one-argument overloads create the group and open it in a new ChatActivity
                // instead of sending a message here.
                createBusinessGroupSession((Map<String, Map<String, String>>) eventBusObject.getObject());
            } else {
                createCardGroupSession((Map<String, Map<String, String>>) eventBusObject.getObject());

            }
        } else if ("notification_send_at_message".equals(eventBusObject.getType())) {
            Map map = (Map) eventBusObject.getObject();
            String atName = (String) map.get("atUserName");
            // atList always stores the name with a leading "@", because the delete-key listener
            // compares it with text that begins at "@"; the text inserted at the cursor is the
            // name exactly as received.
            if (atName.startsWith("@")) {
                atList.add(atName);
            } else {
                atList.add("@" + atName);
            }

            int selectionStart = et_sendmessage.getSelectionStart();
            et_sendmessage.getText().insert(selectionStart, atName);
        }
    }


    /**
     * Converts with the given target format and reports through the callback, which sendVoice's
     * caller uses to send the converted file.
     */
    private void convertAmr2Wav(File amrFile, AudioFormat wav, IConvertCallback iConvertCallback) {
        AndroidAudioConverterUtil.with(this).setFile(amrFile).setFormat(wav).setCallback(iConvertCallback).convert();
    }

    /**
     * Sends the history ids of all selected messages to the session's gateway in one request. Only
     * after the server accepts does it delete them from the local store and from the adapter, so a
     * failed request leaves both unchanged.
     */
    private void deleteMessageBatch() {
        Map<String, String> headerConfigMap = ImApplication.getAppImp().getHeader();
        headerConfigMap.put("Authorization", ImApplication.getAppImp().getLoginTokenInfoToken(loginTokenInfo));
        Map map = new LinkedMap();
        List historyIds = new ArrayList();
        for (ImChatMessageEntity messageEntity : adapter.getSelectedList()) {
            historyIds.add(messageEntity.getHistoryId());
        }
        map.put("historyIds", new JSONArray(historyIds));
        JSONObject jsonObject = new JSONObject(map);
        ImChatRequestApi.deleteMesaageBatch(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return record.getMessageGatewayUrl();
            }
        }, headerConfigMap, jsonObject, new RequestListener<BaseResponse>() {
            @Override
            public void requestCallBack(BaseResponse response) {
                if (response != null && response.isVaild()) {
                    LocalMessageService.getInstance(ImApplication.getAppImp().getApplication(), ImChatMessageEntity.class).deleteMessageBatch(adapter.getSelectedList());
                    adapter.getList().removeAll(adapter.getSelectedList());
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }


    /**
     * Loads one page of messages from the server into the local store, then shows them through
     * getChatList. Paging goes backwards: the send time of the oldest message in the adapter is
     * sent as lastMessageDate, and an empty string asks for the latest page. With no user session
     * id nothing is loaded.
     */
    private void getNewMessageFromServer() {
        if (StringUtils.isBlank(userSessionId)) {
            return;
        }
        String sendTime = "";
        if (adapter.getCount() > 0) {
            ImChatMessageEntity messageEntity = adapter.getItem(0);
            if (messageEntity != null) {
                sendTime = messageEntity.getSendTime();
            }
        }
        Map<String, String> headerConfigMap = ImApplication.getAppImp().getHeader();
        headerConfigMap.put("Authorization", ImApplication.getAppImp().getLoginTokenInfoToken(loginTokenInfo));
        Map map = new LinkedMap();
        map.put("lastMessageDate", sendTime);
        map.put("userSessionId", userSessionId);
        JSONObject jsonObject = new JSONObject(map);
        Map formDataMap = new LinkedMap();
        // Each request asks for at most 20 messages.
        formDataMap.put("pageSize", "20");
        // The paging time is copied so the callback reads the local store with the same bound the
        // server request used.
        String time = sendTime;
        ImChatRequestApi.getChatListBySession(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return record.getMessageGatewayUrl();
            }
        }, headerConfigMap, jsonObject, formDataMap, new RequestListener<ImChatResponse>() {
            @Override
            public void requestCallBack(ImChatResponse imChatResponse) {
                // 存入数据库
                if (imChatResponse != null) {
                    if (imChatResponse.isVaild()) {
                        ImChatEntity imChatEntity = imChatResponse.getData();
                        List<ImChatMessageEntity> resultList = imChatEntity.getList();
                        if (resultList != null && resultList.size() > 0) {
                            for (ImChatMessageEntity messageEntity : resultList) {
                                // 撤回消息：删除本地被撤回的原消息
                                String messageContent = messageEntity.getMessageContent();
                                // A system message of content type 10 whose systemMsgType is "5"
                                // withdraws another message, whose id is in its target object, so
                                // that message is deleted from the local store before the new one
                                // is stored. Content that is not a JSON object is skipped by the
                                // catch.
                                try {
                                    JSONObject messageObject = new JSONObject(messageContent);
                                    String systemMsgType = messageObject.optString("systemMsgType");
                                    if ("10".equals(messageEntity.getMessageContentType()) && "5".equals(systemMsgType)) {
                                        JSONObject targetObject = messageObject.optJSONObject("target");
                                        String messageId = targetObject.optString("messageId");
                                        LocalMessageService.getInstance(ImApplication.getAppImp().getApplication(), ImChatMessageEntity.class).deleteMessageByMessageId(messageId);
                                    }
                                } catch (Exception e) {

                                }
                                // Server messages are stamped with this session's ids so
                                // getChatList finds them by record id.
                                messageEntity.setRecordId(record.getSessionId());
                                messageEntity.setUserSessionId(userSessionId);
                                LocalMessageService.getInstance(ImApplication.getAppImp().getApplication(), ImChatMessageEntity.class).insert(messageEntity);
                            }
                        }
                    }
                }
                // The local store is read even when the request fails, so messages stored earlier
                // are still shown offline.
                getChatList(time);
            }
        });

    }

    /**
     * Reads this session's messages older than the given time from the local store on a pool
     * thread, sorts them oldest first and puts them at the top of the adapter. The first load
     * scrolls to the newest message; paging keeps the view at the end of the newly loaded block.
     */
    private void getChatList(final String time) {
        new AsyncTask<Void, Void, List<ImChatMessageEntity>>() {
            @Override
            protected List<ImChatMessageEntity> doInBackground(Void... params) {
                return LocalMessageService.getInstance(ImApplication.getAppImp().getApplication(), ImChatMessageEntity.class).getMessageByRecordId(record.getSessionId(), time);
            }

            @Override
            protected void onPostExecute(final List<ImChatMessageEntity> resultList) {
                // Refresh and loading indicators are cleared even when no messages came back.
                listview_common.onRefreshComplete();
                net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_SUCCESS_HAS_DATA);
                if (resultList != null && resultList.size() > 0) {
                    LogUtils.paintE(true, "resultList size=" + resultList.size(), this);
                    Collections.sort(resultList, new Comparator<ImChatMessageEntity>() {
                        @Override
                        public int compare(ImChatMessageEntity o1, ImChatMessageEntity o2) {
                            // Send times are compared as strings, which sorts correctly while
                            // every value has the same fixed-width layout, such as yyyy-MM-dd
                            // HH:mm:ss.
                            return o1.getSendTime().compareTo(o2.getSendTime());
                        }
                    });
                    // Older messages go in front of those already shown, which is why the oldest
                    // adapter item gives the next paging time.
                    adapter.addData(0, resultList);
                    if (!loadMore) {
                        listview_common.getRefreshableView().setSelection(130);
                    }
                    // The final scroll is delayed by 500 ms so it runs after the list has laid out
                    // the new rows. In paging mode it selects resultList.size() - 1; with 20 new
                    // rows that is row 19, the last row just loaded.
                    new TimerUtil(ChatActivity.this).startTimerTask(500L, new TimerUtil.TimerTaskListener() {
                        @Override
                        public void executeTask() {
                        }

                        @Override
                        public void callBackAfterTask() {
                            if (!loadMore) {
                                listview_common.getRefreshableView().setSelection(adapter.getCount() - 1);
                            } else {
                                listview_common.getRefreshableView().setSelection(resultList.size() - 1);
                            }
                        }
                    });
                }
                super.onPostExecute(resultList);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Local broadcasts are passed on to onBroadcastReceived; the receiver is registered in
     * bindViewsInit and unregistered in onDestroy.
     */
    private final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            onBroadcastReceived(intent);
        }

    };

    private void registerForBroadcastMessages() {
        IntentFilter intentFilter = new IntentFilter();
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, intentFilter);
    }


    private void onBroadcastReceived(Intent intent) {

    }

    /**
     * Runs before any child view receives the event, so the adapter always holds the raw screen
     * position of the touch being handled.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {// 记录触摸坐标供适配器使用
        int xValue = (int) ev.getRawX();
        int yValue = (int) ev.getRawY();
        adapter.setRawXRawY(xValue, yValue);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Creates a single chat tied to a business item and then sends the waiting message. The
     * business id comes from businessArgs, or from the businessId inside its businessVariablesJson
     * when the direct value is blank. On success the returned record replaces record, is saved
     * under its user session id, and sendText runs again.
     */
    private void createBusinessSigleChat(String message, String localFileExtra, String messageContentType) {
        Map<String, String> headerConfigMap = ImApplication.getAppImp().getHeader();
        headerConfigMap.put("Authorization", ImApplication.getAppImp().getLoginTokenInfoToken(loginTokenInfo));
        Map map = new LinkedMap();
        map.put("currentIdentityId", user.getCurrentIdentityId());
        map.put("targetIdentityId", identityId);
        if (taskBusinessArgsMap != null) {
            String businessDetailsJson = taskBusinessArgsMap.get("businessVariablesJson");
            String businessId = taskBusinessArgsMap.get("businessId");
            // Example: businessId blank and businessVariablesJson {"businessId":"b1"} gives "b1";
            // invalid JSON leaves the blank value.
            if (StringUtils.isBlank(businessId) && !StringUtils.isBlank(businessDetailsJson)) {
                JSONObject businessVariablesJsonObj = null;
                try {
                    businessVariablesJsonObj = new JSONObject(businessDetailsJson);
                    businessId = businessVariablesJsonObj.optString("businessId");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            map.put("businessId", businessId);
        }
        map.put("businessArgs", businessArgs);
        JSONObject jsonObject = new JSONObject(map);
        ImRecordRequestApi.createBusinessSingleChat(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return record.getMessageGatewayUrl();
            }
        }, headerConfigMap, jsonObject, new RequestListener<BaseResponse<Map<String, String>, String>>() {
            @Override
            public void requestCallBack(BaseResponse<Map<String, String>, String> response) {
                if (response != null) {
                    if (response.isVaild()) {
                        Map data = response.getData();
                        if (data != null) {
                            // The record is rebuilt from the response map through a JSON round
                            // trip, and its owner ids are set before saving so it belongs to the
                            // logged-in user.
                            record = new Gson().fromJson(new Gson().toJson(data), ImRecord.class);
                            if (record != null) {
                                record.setLoginUserId(user.getUserId());
                                record.setLoginIdentityId(user.getCurrentIdentityId());
                                record.setKeyId((String) data.get("userSessionId"));
                                LocalRecordService.getInstance(ImApplication.getAppImp().getApplication(), ImRecord.class).insert(record);
                            }
                            // userSessionId has to be set before the repeated sendText call,
                            // because that call looks the session up by it.
                            userSessionId = (String) data.get("userSessionId");
                            sendText(message, localFileExtra, messageContentType);
                        }
                    }
                }
            }
        });
    }

    /**
     * Same flow as the business single chat, but the business id is the card's taskId and the
     * whole parsed businessArgs map is sent as a JSON object.
     */
    private void createCardSigleChat(String message, String localFileExtra, String messageContentType) {
        Map<String, String> headerConfigMap = ImApplication.getAppImp().getHeader();
        headerConfigMap.put("Authorization", ImApplication.getAppImp().getLoginTokenInfoToken(loginTokenInfo));
        Map map = new LinkedMap();
        map.put("currentIdentityId", user.getCurrentIdentityId());
        map.put("targetIdentityId", identityId);
        map.put("businessId", taskBusinessArgsMap.get("taskId"));
        map.put("businessArgs", new JSONObject(taskBusinessArgsMap));
        JSONObject jsonObject = new JSONObject(map);
        ImRecordRequestApi.createCardSingleChat(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return record.getMessageGatewayUrl();
            }
        }, headerConfigMap, jsonObject, new RequestListener<BaseResponse<Map<String, String>, String>>() {
            @Override
            public void requestCallBack(BaseResponse<Map<String, String>, String> response) {
                if (response != null) {
                    if (response.isVaild()) {
                        Map data = response.getData();
                        if (data != null) {
                            record = new Gson().fromJson(new Gson().toJson(data), ImRecord.class);
                            if (record != null) {
                                record.setLoginUserId(user.getUserId());
                                record.setLoginIdentityId(user.getCurrentIdentityId());
                                record.setKeyId((String) data.get("userSessionId"));
                                LocalRecordService.getInstance(ImApplication.getAppImp().getApplication(), ImRecord.class).insert(record);
                            }
                            userSessionId = (String) data.get("userSessionId");
                            sendText(message, localFileExtra, messageContentType);
                        }
                    }
                }
            }
        });

    }

    /**
     * Creates a group session for a card from the chosen members, then saves the record and sends
     * the waiting message here. Each member contributes friendUserId when present, otherwise
     * userId, and members with neither are left out.
     */
    private void createCardGroupSession(String message, String localFileExtra, String messageContentType, Map<String, Map<String, String>> userListMap) {
        Map<String, String> headerConfigMap = ImApplication.getAppImp().getHeader();
        headerConfigMap.put("Authorization", ImApplication.getAppImp().getLoginTokenInfoToken(loginTokenInfo));
        Map map = new LinkedMap();
        map.put("businessId", taskBusinessArgsMap.get("taskId"));
        map.put("businessArgs", new JSONObject(taskBusinessArgsMap));
        map.put("currentIdentityId", user.getCurrentIdentityId());
        List targetIdentityList = new ArrayList();
        for (Map<String, String> map1 : userListMap.values()) {
            if (map1.containsKey("friendUserId")) {
                targetIdentityList.add(map1.get("friendUserId"));
            } else if (map1.containsKey("userId")) {
                targetIdentityList.add(map1.get("userId"));
            }
        }
        map.put("targetIdentityList", new JSONArray(targetIdentityList));
        JSONObject jsonObject = new JSONObject(map);
        ImRecordRequestApi.createCardGroupSession(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return record.getMessageGatewayUrl();
            }
        }, headerConfigMap, jsonObject, new RequestListener<BaseResponse<Map<String, String>, String>>() {
            @Override
            public void requestCallBack(BaseResponse<Map<String, String>, String> response) {
                if (response != null) {
                    if (response.isVaild()) {
                        Map data = response.getData();
                        if (data != null) {
                            record = new Gson().fromJson(new Gson().toJson(data), ImRecord.class);
                            if (record != null) {
                                record.setLoginUserId(user.getUserId());
                                record.setLoginIdentityId(user.getCurrentIdentityId());
                                record.setKeyId((String) data.get("userSessionId"));
                                LocalRecordService.getInstance(ImApplication.getAppImp().getApplication(), ImRecord.class).insert(record);
                            }
                            userSessionId = (String) data.get("userSessionId");
                            sendText(message, localFileExtra, messageContentType);
                        }
                    }
                }
            }
        });
    }

    /**
     * Group version of the business chat: the business id is resolved like
     * createBusinessSigleChat, targets like createCardGroupSession, and businessArgs is sent as
     * the raw string.
     */
    private void createBusinessGroupSession(String message, String localFileExtra, String messageContentType, Map<String, Map<String, String>> userListMap) {
        Map<String, String> headerConfigMap = ImApplication.getAppImp().getHeader();
        headerConfigMap.put("Authorization", ImApplication.getAppImp().getLoginTokenInfoToken(loginTokenInfo));
        Map map = new LinkedMap();
        String businessDetailsJson = taskBusinessArgsMap.get("businessVariablesJson");
        String businessId = taskBusinessArgsMap.get("businessId");
        if (StringUtils.isBlank(businessId) && !StringUtils.isBlank(businessDetailsJson)) {
            try {
                businessId = new JSONObject(businessDetailsJson).optString("businessId");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        map.put("businessId", businessId);
        map.put("businessArgs", businessArgs);
        map.put("currentIdentityId", user.getCurrentIdentityId());
        List targetIdentityList = new ArrayList();
        for (Map<String, String> map1 : userListMap.values()) {
            if (map1.containsKey("friendUserId")) {
                targetIdentityList.add(map1.get("friendUserId"));
            } else if (map1.containsKey("userId")) {
                targetIdentityList.add(map1.get("userId"));
            }
        }
        map.put("targetIdentityList", new JSONArray(targetIdentityList));
        JSONObject jsonObject = new JSONObject(map);
        ImRecordRequestApi.createBusinessGroupSession(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return record.getMessageGatewayUrl();
            }
        }, headerConfigMap, jsonObject, new RequestListener<BaseResponse<Map<String, String>, String>>() {
            @Override
            public void requestCallBack(BaseResponse<Map<String, String>, String> response) {
                if (response != null) {
                    if (response.isVaild()) {
                        Map data = response.getData();
                        if (data != null) {
                            record = new Gson().fromJson(new Gson().toJson(data), ImRecord.class);
                            if (record != null) {
                                record.setLoginUserId(user.getUserId());
                                record.setLoginIdentityId(user.getCurrentIdentityId());
                                record.setKeyId((String) data.get("userSessionId"));
                                LocalRecordService.getInstance(ImApplication.getAppImp().getApplication(), ImRecord.class).insert(record);
                            }
                            userSessionId = (String) data.get("userSessionId");
                            sendText(message, localFileExtra, messageContentType);
                        }
                    }
                }
            }
        });
    }

    /**
     * Creates a plain single chat with identityId through the gateway named in the login info,
     * because no session record gives a gateway yet. On a response with data it records the new
     * session and gateway URL, swaps the temporary "tmp_" record for the real one and sends the
     * waiting message.
     */
    private void createSingleSession(String message, String localFileExtra, String messageContentType) {
        // 创建单聊会话
        Map<String, String> headerConfigMap = ImApplication.getAppImp().getHeader();
        headerConfigMap.put("Authorization", ImApplication.getAppImp().getLoginTokenInfoToken(loginTokenInfo));
        Map map = new LinkedMap();
        map.put("currentIdentityId", ImApplication.getAppImp().getLoginTokenInfoIdentityId(loginTokenInfo));
        map.put("targetIdentityId", identityId);
        JSONObject jsonObject = new JSONObject(map);
        ImRecordRequestApi.createSingleChat(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return ImApplication.getAppImp().getLoginTokenInfoMessageGatewayUrl(loginTokenInfo);
            }
        }, headerConfigMap, jsonObject, new RequestListener<BaseResponse<Map<String, String>, String>>() {

            @Override
            public void requestCallBack(BaseResponse<Map<String, String>, String> response) {
                // The response is used whenever it carries data, without the validity check the
                // other creation methods make.
                if (response != null) {
                    Map data = response.getData();
                    if (data != null) {
                        userSessionId = (String) data.get("userSessionId");
                        adapter.setMessageGatewayUrl((String) data.get("messageGatewayUrl"));
                        record = new Gson().fromJson(new Gson().toJson(data), ImRecord.class);
                        if (record != null) {
                            // The placeholder record, keyed by "tmp_" and the partner's identity
                            // id, is removed so the record list does not show the same partner
                            // twice.
                            LocalRecordService.getInstance(ImApplication.getAppImp().getApplication(), ImRecord.class).deleteSessionBySessionIdAndUserId("tmp_" + identityId);
                            record.setLoginUserId(user.getUserId());
                            record.setLoginIdentityId(ImApplication.getAppImp().getLoginTokenInfoIdentityId(loginTokenInfo));
                            record.setKeyId(userSessionId);
                            LocalRecordService.getInstance(ImApplication.getAppImp().getApplication(), ImRecord.class).insert(record);
                        }
                        sendText(message, localFileExtra, messageContentType);
                    }
                }
            }
        });
    }

    /**
     * Opens the mention picker when the inserted text is exactly a half-width or full-width "@".
     * The source is returned unchanged so the "@" stays in the box; the chosen name comes back
     * through the "notification_send_at_message" event.
     */
    private class MyInputFilter implements InputFilter {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (source.toString().equalsIgnoreCase("@") || source.toString().equalsIgnoreCase("＠")) {
                goAt();
            }
            return source;
        }
    }

    /**
     * Finds which enterprise owns the business item and fetches its gateway with that enterprise's
     * login. For type 28 it is the applicant's enterprise when the user applied, otherwise the
     * auditor's; for other types it is the record's creating enterprise. Only a different
     * enterprise needs switchEnterprise, whose result is the login info passed on.
     */
    private void getEnterpriseGatewayInfo() {
        if ("28".equals(record.getSessionType())) {
            if (ImApplication.getAppImp().getUserId().equals(taskBusinessArgsMap.get("applyUserId"))) {
                if (ImApplication.getAppImp().getLoginTokenInfoEnterpriseId(loginTokenInfo).equals(taskBusinessArgsMap.get("applyEnterpriseId"))) {
                    getDomainInfo("");
                } else {
                    UserInfoUtils.switchEnterprise(taskBusinessArgsMap.get("applyEnterpriseId"), new UserInfoUtils.UserInfoUtilsListener() {
                        @Override
                        public void infoUtilsListener(Object object) {
                            String result = StringUtils.nullToString(object);
                            if (!StringUtils.isBlank(result)) {
                                getDomainInfo(result);
                            } else {
                                // When the switch yields no login info, the loading dialog is
                                // hidden and no gateway is fetched.
                                UIHelper.hideDialogForLoading();
                            }

                        }
                    });
                }
            } else {
                if (ImApplication.getAppImp().getLoginTokenInfoEnterpriseId(loginTokenInfo).equals(taskBusinessArgsMap.get("auditEnterpriseId"))) {
                    getDomainInfo("");
                } else {
                    UserInfoUtils.switchEnterprise(taskBusinessArgsMap.get("auditEnterpriseId"), new UserInfoUtils.UserInfoUtilsListener() {
                        @Override
                        public void infoUtilsListener(Object object) {
                            String result = StringUtils.nullToString(object);
                            if (!StringUtils.isBlank(result)) {
                                getDomainInfo(result);
                            } else {
                                UIHelper.hideDialogForLoading();
                            }

                        }
                    });
                }
            }
        } else {
            if (ImApplication.getAppImp().getLoginTokenInfoEnterpriseId(loginTokenInfo).equals(record.getCreateEnterpriseId())) {
                getDomainInfo("");
            } else {
                UserInfoUtils.switchEnterprise(record.getCreateEnterpriseId(), new UserInfoUtils.UserInfoUtilsListener() {
                    @Override
                    public void infoUtilsListener(Object object) {
                        String result = StringUtils.nullToString(object);
                        if (!StringUtils.isBlank(result)) {
                            getDomainInfo(result);
                        } else {
                            UIHelper.hideDialogForLoading();
                        }

                    }
                });
            }
        }
    }

    /**
     * The parameter hides the activity's loginTokenInfo, so the token and enterprise id in this
     * request come from the value passed in. The returned gateway plus "/basic" is the business
     * server for business and post types; for all others the gateway goes to the adapter.
     */
    private void getDomainInfo(String loginTokenInfo) {
        Map<String, String> headerConfigMap = ImApplication.getAppImp().getHeader();
        headerConfigMap.put("Authorization", ImApplication.getAppImp().getLoginTokenInfoToken(loginTokenInfo));
        Map map = new LinkedMap();
        map.put("enterpriseId", ImApplication.getAppImp().getLoginTokenInfoEnterpriseId(loginTokenInfo));
        RegisterRequestApi.getEnterpriseGatewayUrlByEnterpriseId(headerConfigMap, map, new RequestListener<BaseResponse<String, String>>() {
            @Override
            public void requestCallBack(BaseResponse<String, String> stringBaseResponse) {
                if (stringBaseResponse != null) {
                    if (stringBaseResponse.isVaild()) {
                        String url = stringBaseResponse.getData();
                        if ("yewu".equals(businessType)) {
                            getBussinessInfo(url + "/basic", loginTokenInfo);
                        } else if ("post".equals(businessType)) {
                            getBussinessInfo(url + "/basic", loginTokenInfo);
                        } else {
                            adapter.setBusinessUrl(url);
                        }
                    }
                }
            }
        });
    }

    /**
     * Creates the card group chosen from an event and opens it in a new ChatActivity instead of
     * sending here. Each member contributes the first non-blank of userId, id and friendUserId, in
     * that order, and the new screen receives only the user session id and the card business type.
     */
    private void createCardGroupSession(Map<String, Map<String, String>> userListMap) {
        Map<String, String> headerConfigMap = ImApplication.getAppImp().getHeader();
        headerConfigMap.put("Authorization", ImApplication.getAppImp().getLoginTokenInfoToken(loginTokenInfo));
        Map map = new LinkedMap();
        map.put("businessId", taskBusinessArgsMap.get("taskId"));
        map.put("businessArgs", new JSONObject(taskBusinessArgsMap));
        map.put("currentIdentityId", user.getCurrentIdentityId());
        List targetIdentityList = new ArrayList();
        // The member maps are read as raw maps, so each value is turned into a string before use.
        for (Map map1 : userListMap.values()) {
            if (map1.containsKey("userId") && !StringUtils.isBlank(map1.get("userId") + "")) {
                targetIdentityList.add(map1.get("userId") + "");
            } else if (map1.containsKey("id") && !StringUtils.isBlank(map1.get("id") + "")) {
                targetIdentityList.add(map1.get("id") + "");
            } else if (map1.containsKey("friendUserId") && !StringUtils.isBlank(map1.get("friendUserId") + "")) {
                targetIdentityList.add(map1.get("friendUserId") + "");
            }
        }
        map.put("targetIdentityList", new JSONArray(targetIdentityList));
        JSONObject jsonObject = new JSONObject(map);
        ImRecordRequestApi.createCardGroupSession(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return record.getMessageGatewayUrl();
            }
        }, headerConfigMap, jsonObject, new RequestListener<BaseResponse<Map<String, String>, String>>() {
            @Override
            public void requestCallBack(BaseResponse<Map<String, String>, String> response) {
                if (response != null) {
                    if (response.isVaild()) {
                        Map data = response.getData();
                        if (data != null) {
                            ImRecord groupRecord = new Gson().fromJson(new Gson().toJson(data), ImRecord.class);
                            if (groupRecord != null) {
                                groupRecord.setLoginUserId(user.getUserId());
                                groupRecord.setLoginIdentityId(user.getCurrentIdentityId());
                                groupRecord.setKeyId(groupRecord.getUserSessionId());
                                LocalRecordService.getInstance(ImApplication.getAppImp().getApplication(), ImRecord.class).insert(groupRecord);
                                // Values for the new screen are stored under "ChatActivity" in
                                // ExtraDataUtil, which bindViewsInit reads under this class's
                                // simple name.
                                Intent intent = StartActivityTools.getActivityIntent(ChatActivity.this, "ChatActivity");
                                ExtraDataUtil.getInstance().put("ChatActivity", "userSessionId", data.get("userSessionId"));
                                ExtraDataUtil.getInstance().put("ChatActivity", "businessType", "create_card_group_chat");
                                startActivity(intent);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Business version of the event overload: the business id is taken directly from businessArgs
     * and the new screen also receives businessArgs so it can build its card.
     */
    private void createBusinessGroupSession(Map<String, Map<String, String>> userListMap) {
        Map<String, String> headerConfigMap = ImApplication.getAppImp().getHeader();
        headerConfigMap.put("Authorization", ImApplication.getAppImp().getLoginTokenInfoToken(loginTokenInfo));
        Map map = new LinkedMap();
        map.put("businessId", taskBusinessArgsMap.get("businessId"));
        map.put("businessArgs", businessArgs);
        map.put("currentIdentityId", user.getCurrentIdentityId());
        List targetIdentityList = new ArrayList();
        for (Map map1 : userListMap.values()) {
            if (map1.containsKey("userId") && !StringUtils.isBlank(map1.get("userId") + "")) {
                targetIdentityList.add(map1.get("userId") + "");
            } else if (map1.containsKey("id") && !StringUtils.isBlank(map1.get("id") + "")) {
                targetIdentityList.add(map1.get("id") + "");
            } else if (map1.containsKey("friendUserId") && !StringUtils.isBlank(map1.get("friendUserId") + "")) {
                targetIdentityList.add(map1.get("friendUserId") + "");
            }
        }
        map.put("targetIdentityList", new JSONArray(targetIdentityList));
        JSONObject jsonObject = new JSONObject(map);
        ImRecordRequestApi.createBusinessGroupSession(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return record.getMessageGatewayUrl();
            }
        }, headerConfigMap, jsonObject, new RequestListener<BaseResponse<Map<String, String>, String>>() {
            @Override
            public void requestCallBack(BaseResponse<Map<String, String>, String> response) {
                if (response != null) {
                    if (response.isVaild()) {
                        Map data = response.getData();
                        if (data != null) {
                            ImRecord groupRecord = new Gson().fromJson(new Gson().toJson(data), ImRecord.class);
                            if (groupRecord != null) {
                                groupRecord.setLoginUserId(user.getUserId());
                                groupRecord.setLoginIdentityId(user.getCurrentIdentityId());
                                groupRecord.setKeyId(groupRecord.getUserSessionId());
                                LocalRecordService.getInstance(ImApplication.getAppImp().getApplication(), ImRecord.class).insert(groupRecord);
                                Intent intent = StartActivityTools.getActivityIntent(ChatActivity.this, "ChatActivity");
                                ExtraDataUtil.getInstance().put("ChatActivity", "userSessionId", data.get("userSessionId"));
                                ExtraDataUtil.getInstance().put("ChatActivity", "businessArgs", businessArgs);
                                ExtraDataUtil.getInstance().put("ChatActivity", "businessType", "yewu");
                                startActivity(intent);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Opens the mention picker for this group's session id and gateway; the pick comes back as an
     * EventBus event, not as an activity result.
     */
    private void goAt() {
        Intent intent = StartActivityTools.getActivityIntent(this, "AtActivity");
        intent.putExtra("groupId", record.getSessionId());
        intent.putExtra("messageGatewayUrl", record.getMessageGatewayUrl());
        startActivity(intent);
    }

    /**
     * 开启语音通话
     */
    private void startAudioSession() {
        // Starts a call ringtone, then asks the gateway to create an audio call in this session. A
        // 30-second timer stops the sound and hangs up regardless of how the request ends. On
        // success the returned call message is stored and shown with status "1" before the call
        // screen starts.
        UserInfoUtils.playSound(this);
        new TimerUtil(this).startTimerTask(30000L, new TimerUtil.TimerTaskListener() {
            @Override
            public void executeTask() {

            }

            @Override
            public void callBackAfterTask() {
                UserInfoUtils.stopSound();
                UserInfoUtils.hangUp(ChatActivity.this);
            }
        });
        Map<String, String> headerConfigMap = ImApplication.getAppImp().getHeader();
        headerConfigMap.put("Authorization", ImApplication.getAppImp().getLoginTokenInfoToken(loginTokenInfo));
        Map map = new LinkedMap();
        map.put("meetingContent", "");
        map.put("meetingTime", "");
        map.put("sessionId", record.getSessionId());
        JSONObject jsonObject = new JSONObject(map);
        ImChatRequestApi.createAudioCall(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return record.getMessageGatewayUrl();
            }
        }, headerConfigMap, jsonObject, new RequestListener<BaseResponse<Map<String, String>, String>>() {
            @Override
            public void requestCallBack(BaseResponse<Map<String, String>, String> response) {
                if (response != null) {
                    if (response.isVaild()) {
                        // The response data is turned into a message entity by a JSON round trip
                        // and given this session's ids so it lands in this chat's local history.
                        ImChatMessageEntity messageEntity = new Gson().fromJson(new Gson().toJson(response.getData()), ImChatMessageEntity.class);
                        messageEntity.setRecordId(record.getSessionId());
                        messageEntity.setUserSessionId(userSessionId);
                        messageEntity.setSendStatus("1");

                        LocalMessageService.getInstance(ImApplication.getAppImp().getApplication(), ImChatMessageEntity.class).insert(messageEntity);
                        adapter.addData(messageEntity);
                        UserInfoUtils.startJitsi(ChatActivity.this, messageEntity);
                    } else {
                        ToastUtil.showToast(ChatActivity.this, "发起语音通话失败");
                    }
                } else {
                    ToastUtil.showToast(ChatActivity.this, "发起语音通话失败");
                }
            }
        });
    }

    /**
     * 开启视频会话
     */
    private void startVideoSession() {
        // Video counterpart of startAudioSession, with the same ringtone, 30-second timer, storage
        // and call start, but it creates a video call.
        UserInfoUtils.playSound(this);
        new TimerUtil(this).startTimerTask(30000L, new TimerUtil.TimerTaskListener() {
            @Override
            public void executeTask() {

            }

            @Override
            public void callBackAfterTask() {
                UserInfoUtils.stopSound();
                UserInfoUtils.hangUp(ChatActivity.this);
            }
        });
        Map<String, String> headerConfigMap = ImApplication.getAppImp().getHeader();
        headerConfigMap.put("Authorization", ImApplication.getAppImp().getLoginTokenInfoToken(loginTokenInfo));
        Map map = new LinkedMap();
        map.put("meetingContent", "");
        map.put("meetingTime", "");
        map.put("sessionId", record.getSessionId());
        JSONObject jsonObject = new JSONObject(map);
        ImChatRequestApi.createVideoCall(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return record.getMessageGatewayUrl();
            }
        }, headerConfigMap, jsonObject, new RequestListener<BaseResponse<Map<String, String>, String>>() {
            @Override
            public void requestCallBack(BaseResponse<Map<String, String>, String> response) {
                if (response != null) {
                    if (response.isVaild()) {
                        ImChatMessageEntity messageEntity = new Gson().fromJson(new Gson().toJson(response.getData()), ImChatMessageEntity.class);
                        messageEntity.setRecordId(record.getSessionId());
                        messageEntity.setUserSessionId(userSessionId);
                        messageEntity.setSendStatus("1");
                        LocalMessageService.getInstance(ImApplication.getAppImp().getApplication(), ImChatMessageEntity.class).insert(messageEntity);
                        adapter.addData(messageEntity);
                        UserInfoUtils.startJitsi(ChatActivity.this, messageEntity);
                    } else {
                        ToastUtil.showToast(ChatActivity.this, "发起视频通话失败");
                    }
                } else {
                    ToastUtil.showToast(ChatActivity.this, "发起视频通话失败");
                }
            }
        });
    }

}

/*
 * A people picker screen. It reads its options from the intent, fetches the enterprise's people
 * from the server and adds one checkbox row per person, keeping the ticked people in the static
 * userNormalMap through picks(). On confirm, bussinessType decides the action: create_group_chat
 * and create_single_chat create the chat on the server, store it and open it; share types send a
 * share message into each picked person's single chat; mapped types post an EventBus event with a
 * copy of the picks. Every type except the two chat types then finishes with RESULT_OK. Requests
 * use the app header, with the login token as Authorization.
 */
package com.cytalin.modulebridgelibrary.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.utils.ExtraDataUtil;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.modulebridgelibrary.R;
import com.cytalin.modulebridgelibrary.app.ModuleBridgeAppImp;
import com.cytalin.unificationapilibrary.im.chat.ImChatRequestApi;
import com.cytalin.unificationapilibrary.im.chat.config.ImChatHttpConfig;
import com.cytalin.unificationapilibrary.im.db.dbservice.LocalRecordService;
import com.cytalin.unificationapilibrary.im.group.ImGroupRequestApi;
import com.cytalin.unificationapilibrary.im.organ.ImOrganRequestApi;
import com.cytalin.unificationapilibrary.im.record.ImRecordRequestApi;
import com.cytalin.unificationapilibrary.im.record.entity.ImRecord;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationroot.event.EventBusObject;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The people picker, opened by name: the people of the company in the login info, a check each,
 * and a confirm button. Its extras: title; singleSelect; operType ("identity" keys the picks by
 * identityId, any other by userId); bussinessType (how the picks go back, see EVENTS; a card's
 * members each take the role ticked above the list as user_type; create_group_chat and
 * create_single_chat open the chat made with the picks); selectedList (people ticked at
 * the start); disableList (people ticked and fixed, never handed back); clearFlag (forget the
 * earlier picks); selectedEditFlag (false keeps the people of selectedList ticked); shareDataMap
 * (a share_* bussinessType: the share sent to each picked person, see SHARES).
 * userNormalMap holds the people picked, each with identityId, userId, userName, userPhoto.
 */
public class PickUserListActivity extends CommonActivity {
    /**
     * Shared by every opening of the picker, so picks outlive it unless clearFlag is set.
     * Insertion order is kept, and it decides the single-chat target and the group name.
     */
    public static Map<String, Map<String, String>> userNormalMap = new LinkedHashMap<>();
    /** The event each caller waits for, by the bussinessType it passes; the rest wait for RESULT_OK. */
    private static final Map<String, String> EVENTS = new HashMap<>();

    static {
        // Types not listed here post no event; the last two types share one event name.
        EVENTS.put("task_create_add_user", "create_card_select_user_in_organ");
        EVENTS.put("board_add_member", "board_select_user_in_organ");
        EVENTS.put("task_forward", "card_detail_task_forward");
        EVENTS.put("beiwanglu_add_user", "get_selected_organ_user_list_for_apply");
        EVENTS.put("business_add_user", "get_selected_organ_user_list_for_apply");
    }

    /** The message type whose chat row shows each kind of share (user card, join an organ, business card). */
    private static final Map<String, String> SHARES = new HashMap<>();

    static {
        // The value goes out as messageContentType, and the key is matched against bussinessType.
        SHARES.put("share_user_card_in_app", "27");
        SHARES.put("share_company_organ_in_app", "28");
        SHARES.put("share_business_in_app", "15");
        SHARES.put("share_task_in_app", "15");
        SHARES.put("share_business_create_data_in_app", "15");
    }

    private TextView tv_pick_title;
    private RadioGroup radio_user_type;
    private LinearLayout linear_users;
    private Button btn_pick_confirm;
    private String bussinessType;
    private boolean identityKeys;
    private boolean singleSelect;
    private Map<String, Map<String, String>> selectedList;
    private Map<String, Map<String, String>> disableList;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, and the view fields are used after it with no
        // lookup in this class.
        setContentView(R.layout.pick_user_activity);
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        bussinessType = intent.getStringExtra("bussinessType");
        identityKeys = "identity".equals(intent.getStringExtra("operType"));
        singleSelect = intent.getBooleanExtra("singleSelect", false);
        // Unchecked casts: the caller must pass serializable maps of person maps. A missing extra
        // gives null, and every later use checks for it.
        selectedList = (Map<String, Map<String, String>>) intent.getSerializableExtra("selectedList");
        disableList = (Map<String, Map<String, String>>) intent.getSerializableExtra("disableList");
        if (!StringUtils.isBlank(intent.getStringExtra("title"))) {
            tv_pick_title.setText(intent.getStringExtra("title"));
        }
        // This visibility is read again when a row is ticked, to decide whether the pick gets a
        // role.
        radio_user_type.setVisibility("task_create_add_user".equals(bussinessType) ? View.VISIBLE : View.GONE);
        if (intent.getBooleanExtra("clearFlag", false)) {
            // Clearing first makes selectedList the only starting picks; without clearFlag, it is
            // added to the earlier picks.
            picks().clear();
        }
        if (selectedList != null) {
            for (Map<String, String> person : selectedList.values()) {
                // Fixed people never enter the picks, so they are never handed back.
                if (find(disableList, person) == null) {
                    // Picks are keyed per operType; for example, with operType identity, a person
                    // whose identityId is "i1" is stored under "i1".
                    picks().put(keyOf(person), person);
                }
            }
        }
        btn_pick_confirm.setOnClickListener(v -> confirm());
        getPeople();
    }

    /** The map the picks go into. */
    protected Map<String, Map<String, String>> picks() {
        return userNormalMap;
    }

    private String keyOf(Map<String, String> person) {
        // A person without the chosen field is keyed under null.
        return identityKeys ? person.get("identityId") : person.get("userId");
    }

    /** The entry of a map given by a caller that stands for this person (callers key by userId or identityId). */
    private static Map<String, String> find(Map<String, Map<String, String>> map, Map<String, String> person) {
        if (map == null) {
            return null;
        }
        // Caller maps may be keyed either way, so userId is tried first and identityId second. For
        // example, a disableList keyed by identityId misses the first lookup and hits the second.
        Map<String, String> entry = map.get(person.get("userId"));
        return entry != null ? entry : map.get(person.get("identityId"));
    }

    private void getPeople() {
        Map<String, String> header = ModuleBridgeAppImp.getAppImp().getHeader();
        // The login token goes in as Authorization, or "" when there is none.
        header.put("Authorization", StringUtils.nullToString(ModuleBridgeAppImp.getAppImp().getLoginTokenInfoToken(loginTokenInfo)));
        Map<String, String> params = new LinkedHashMap<>();
        params.put("enterpriseId", ModuleBridgeAppImp.getAppImp().getLoginTokenInfoEnterpriseId(loginTokenInfo));
        // The base URL is passed as a lambda that reads loginTokenInfo when it is called.
        ImOrganRequestApi.getOrganUserList(() -> ModuleBridgeAppImp.getAppImp().getLoginTokenInfoBusinessUrl(loginTokenInfo), header, params,
                new RequestListener<BaseResponse<List<Map<String, String>>, String>>() {
                    @Override
                    public void requestCallBack(BaseResponse<List<Map<String, String>>, String> response) {
                        // A failed, invalid or empty answer adds no rows and shows no message.
                        if (response != null && response.isVaild() && response.getData() != null) {
                            for (Map<String, String> person : response.getData()) {
                                addRow(person);
                            }
                        }
                    }
                });
    }

    private void addRow(final Map<String, String> person) {
        final String key = keyOf(person);
        final CheckBox check = new CheckBox(this);
        check.setText(person.get("userName"));
        check.setTextColor(0xff333333);
        // Fixed people show as ticked and cannot be changed.
        if (find(disableList, person) != null) {
            check.setChecked(true);
            check.setEnabled(false);
        } else {
            // These ticks are set before the listener is attached, so they add or remove no picks.
            check.setChecked(picks().containsKey(key));
            // With selectedEditFlag false, people from selectedList are locked. For example, false
            // and a person found in selectedList gives false || false, so the row is disabled.
            check.setEnabled(getIntent().getBooleanExtra("selectedEditFlag", true) || find(selectedList, person) == null);
        }
        check.setOnCheckedChangeListener((button, checked) -> {
            if (!checked) {
                // Unticking drops the pick and removes any role shown in the label.
                picks().remove(key);
                check.setText(person.get("userName"));
                return;
            }
            if (singleSelect) {
                // Each other enabled row is unticked, and that row's own listener removes its
                // pick, leaving one pick; fixed rows stay ticked. Every child is cast to CheckBox,
                // since addRow adds only those.
                for (int i = 0; i < linear_users.getChildCount(); i++) {
                    CheckBox other = (CheckBox) linear_users.getChildAt(i);
                    if (other != check && other.isEnabled()) {
                        other.setChecked(false);
                    }
                }
            }
            // This is a copy, so the role fields do not go into the person map held by the row.
            Map<String, String> picked = new LinkedHashMap<>(person);
            if (radio_user_type.getVisibility() == View.VISIBLE) {
                RadioButton type = radio_user_type.findViewById(radio_user_type.getCheckedRadioButtonId());
                // The checked button's tag gives the role value and its text gives the name; the
                // label becomes userName(role name).
                picked.put("user_type", (String) type.getTag());
                picked.put("user_type_name", type.getText().toString());
                check.setText(person.get("userName") + "(" + type.getText() + ")");
            }
            // Ticking again replaces the pick, which then takes the role checked at that moment.
            picks().put(key, picked);
        });
        linear_users.addView(check);
    }

    private void confirm() {
        if ("create_group_chat".equals(bussinessType)) {
            createGroupChat();
            return;
        }
        if ("create_single_chat".equals(bussinessType)) {
            if (picks().isEmpty()) {
                ToastUtil.showToast(this, "请选择人员");
            } else {
                // Only the first pick in insertion order is used; openChat then finishes the
                // picker.
                singleChat(picks().values().iterator().next().get("identityId"), "创建单聊失败", this::openChat);
            }
            return;
        }
        if (SHARES.containsKey(bussinessType)) {
            // Each pick starts its own request chain and none is awaited, so the event and
            // RESULT_OK below follow at once.
            for (Map<String, String> person : picks().values()) {
                sendShare(person.get("identityId"));
            }
        }
        if (EVENTS.containsKey(bussinessType)) {
            // A copy of the map is posted, so later changes to the static map do not reach it; the
            // person maps inside it are still shared.
            EventBus.getDefault().post(new EventBusObject(EVENTS.get(bussinessType), new LinkedHashMap<>(picks())));
        }
        // Share, event and plain types all reach this line; the result intent carries no data.
        setResult(RESULT_OK, new Intent());
        finish();
    }

    /** Sends the share into the single chat with the person (made when there is none), with the fields its row reads that the share holds. */
    @SuppressWarnings("unchecked")
    private void sendShare(String targetIdentityId) {
        // shareDataMap must be present for share types; any fields it lacks are dropped below.
        Map<String, String> share = (Map<String, String>) getIntent().getSerializableExtra("shareDataMap");
        Map<String, String> variables = new LinkedHashMap<>();
        for (String key : new String[]{"userId", "userName", "userPhoto", "identityId", "enterpriseId"}) {
            variables.put(key, share.get(key));
        }
        Map<String, String> content = new LinkedHashMap<>();
        for (String key : new String[]{"shareContent", "applicationIcon", "applicationName", "moduleName", "businessName", "linkResourceCode", "dataSource", "businessId"}) {
            content.put(key, share.get(key));
        }
        // The share's shareDescription goes in under the name shareDesc.
        content.put("shareDesc", share.get("shareDescription"));
        // Nulls are removed so that the JSON holds only the fields the share has.
        variables.values().removeIf(java.util.Objects::isNull);
        content.values().removeIf(java.util.Objects::isNull);
        // The variables are nested as a JSON string, not as an object; for example,
        // businessVariablesJson gets the text {"userId":"u1"}.
        content.put("businessVariablesJson", new JSONObject(variables).toString());
        singleChat(targetIdentityId, "分享失败", session -> {
            Map<String, String> message = new LinkedHashMap<>();
            message.put("fromObjectId", ModuleBridgeAppImp.getAppImp().getUserId());
            message.put("messageContent", new JSONObject(content).toString());
            message.put("messageContentType", SHARES.get(bussinessType));
            message.put("messageType", "1");
            // The session comes from the single-chat answer, so the message goes to the chat with
            // that person.
            message.put("sessionId", session.get("sessionId"));
            ImChatRequestApi.createChatMessage(() -> ModuleBridgeAppImp.getAppImp().getLoginTokenInfoMessageGatewayUrl(loginTokenInfo) + ImChatHttpConfig.IM_CHAT_SEND_MESSAGE,
                    header(), new JSONObject(message), sent -> {
                        if (sent == null || !sent.isVaild()) {
                            // The application context is used because the picker may have finished
                            // by the time this answer arrives.
                            ToastUtil.showToast(ModuleBridgeAppImp.getAppImp().getApplication(), "分享失败");
                        }
                    });
        });
    }

    /** The single chat of the login's identity with the person (made when there is none), handed to then; fail is shown when there is none. */
    private void singleChat(String targetIdentityId, String fail, java.util.function.Consumer<Map<String, String>> then) {
        Map<String, String> body = new LinkedHashMap<>();
        body.put("currentIdentityId", ModuleBridgeAppImp.getAppImp().getLoginTokenInfoIdentityId(loginTokenInfo));
        body.put("targetIdentityId", targetIdentityId);
        ImRecordRequestApi.createSingleChat(() -> ModuleBridgeAppImp.getAppImp().getLoginTokenInfoMessageGatewayUrl(loginTokenInfo), header(), new JSONObject(body),
                new RequestListener<BaseResponse<Map<String, String>, String>>() {
                    @Override
                    public void requestCallBack(BaseResponse<Map<String, String>, String> session) {
                        // On a failed, invalid or empty answer, the fail text is shown and then is
                        // not run.
                        if (session == null || !session.isVaild() || session.getData() == null) {
                            ToastUtil.showToast(ModuleBridgeAppImp.getAppImp().getApplication(), fail);
                            return;
                        }
                        then.accept(session.getData());
                    }
                });
    }

    private Map<String, String> header() {
        Map<String, String> header = ModuleBridgeAppImp.getAppImp().getHeader();
        header.put("Authorization", StringUtils.nullToString(ModuleBridgeAppImp.getAppImp().getLoginTokenInfoToken(loginTokenInfo)));
        return header;
    }

    /** Stores the session (a create answer) as the login's record and opens its chat; the picker closes. */
    private void openChat(Map<String, String> session) {
        // A Gson round trip copies the answer's fields into the ImRecord by name.
        ImRecord record = new Gson().fromJson(new Gson().toJson(session), ImRecord.class);
        record.setLoginUserId(ModuleBridgeAppImp.getAppImp().getUserId());
        record.setLoginIdentityId(ModuleBridgeAppImp.getAppImp().getLoginTokenInfoIdentityId(loginTokenInfo));
        // userSessionId keys the stored record and is also passed on for the chat screen.
        record.setKeyId(session.get("userSessionId"));
        LocalRecordService.getInstance(ModuleBridgeAppImp.getAppImp().getApplication(), ImRecord.class).insert(record);
        ExtraDataUtil.getInstance().put("ChatActivity", "userSessionId", session.get("userSessionId"));
        Intent intent = StartActivityTools.getActivityIntent(this, "ChatActivity");
        intent.putExtra("loginTokenInfo", loginTokenInfo);
        startActivity(intent);
        // The caller gets RESULT_OK as the chat opens, the same as after a plain confirm.
        setResult(RESULT_OK, new Intent());
        finish();
    }

    /** A group chat of the fixed people and the picked ones, named after them; its chat opens. */
    private void createGroupChat() {
        // Fixed people go in first, then picks; a pick with a fixed person's key replaces that
        // person but keeps its place.
        Map<String, Map<String, String>> members = new LinkedHashMap<>();
        if (disableList != null) {
            for (Map<String, String> person : disableList.values()) {
                members.put(keyOf(person), person);
            }
        }
        members.putAll(picks());
        String currentIdentityId = ModuleBridgeAppImp.getAppImp().getLoginTokenInfoIdentityId(loginTokenInfo);
        JSONArray identityList = new JSONArray();
        List<String> names = new ArrayList<>();
        for (Map<String, String> person : members.values()) {
            names.add(person.get("userName"));
            // The login's own identity and any people without identityId are named in the group
            // but not sent as targets.
            if (person.get("identityId") != null && !person.get("identityId").equals(currentIdentityId)) {
                identityList.put(person.get("identityId"));
            }
        }
        // At least one pick and one person other than oneself are needed. For example, fixed
        // people only, or picking only oneself with no fixed people, gives a toast and no request.
        if (identityList.length() == 0 || picks().isEmpty()) {
            ToastUtil.showToast(this, "请选择群成员");
            return;
        }
        Map<String, Object> body = new LinkedHashMap<>();
        // Names are joined with 、 in member order; for example, fixed A then picked B gives "A、B",
        // and the login's own name is included when present.
        body.put("groupName", String.join("、", names));
        body.put("targetIdentityList", identityList);
        body.put("currentIdentityId", currentIdentityId);
        ImGroupRequestApi.createGroup(() -> ModuleBridgeAppImp.getAppImp().getLoginTokenInfoMessageGatewayUrl(loginTokenInfo), header(), new JSONObject(body),
                new RequestListener<BaseResponse<Map<String, String>, String>>() {
                    @Override
                    public void requestCallBack(BaseResponse<Map<String, String>, String> result) {
                        if (result == null || !result.isVaild() || result.getData() == null) {
                            // The activity context is used here, because the picker stays open
                            // until the chat opens.
                            ToastUtil.showToast(PickUserListActivity.this, "创建群聊失败");
                            return;
                        }
                        // The group answer is opened the same way as a single chat, through
                        // openChat.
                        openChat(result.getData());
                    }
                });
    }
}

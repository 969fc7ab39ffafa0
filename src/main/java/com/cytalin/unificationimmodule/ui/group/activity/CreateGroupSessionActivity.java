/*
 * Creates a group chat from a typed name, a set of picked members and the enterprise chosen
 * through loginTokenInfo. Picked members live in the static
 * PickUserListForCreateSessionActivity.userNormalMap, which the picker fills and this activity
 * reads. The map is cleared when the activity is created and when it is destroyed. Tapping the
 * create tab checks the enterprise's createGroupChatFlag, then setgroup posts the identity ids to
 * the message gateway. On success it stores the returned record locally, opens ChatActivity, posts
 * two EventBus events and finishes.
 */
package com.cytalin.unificationimmodule.ui.group.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.commonunification.dialog.SwitchEnterpriseDialog;
import com.cytalin.commonunification.ui.actionbarview.ActionBarView;
import com.cytalin.commonunification.utils.UserInfoUtils;
import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.base.CustomTabEntity;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.utils.ExtraDataUtil;
import com.cytalin.instantmessage.base.utils.ShareInfo;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.modulebridgelibrary.activity.PickUserListForCreateSessionActivity;
import com.cytalin.modulebridgelibrary.app.ModuleBridgeAppImp;
import com.cytalin.unificationapilibrary.im.db.dbservice.LocalRecordService;
import com.cytalin.unificationapilibrary.im.group.ImGroupRequestApi;
import com.cytalin.unificationapilibrary.im.record.entity.ImRecord;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.app.ImApplication;
import com.cytalin.unificationmanagement.library.customview.BaseDialog;
import com.cytalin.unificationmanagement.library.customview.TitleEditAlignLeftView;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.customview.UIHelper;
import com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleView;
import com.cytalin.unificationroot.event.EventBusObject;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 描述:创建讨论组
 */
public class CreateGroupSessionActivity extends CommonActivity {
    private ActionBarView actionbar;
    private NewTitleView titleview_user;
    private NewTitleView titleview_company;
    private TitleEditAlignLeftView title_edit_session_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate so the view hierarchy already exists when the
        // base class's onCreate runs.
        setContentView(R.layout.create_group_session_layout);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void bindViewsInit() {
        // Base binding runs first; initView, initActionOption and setListener all use the bound
        // view fields.
        super.bindViewsInit();
        initView();
        initActionOption();
        setListener();
        // Clears the static selection so members picked in an earlier visit are not carried into
        // this new group.
        PickUserListForCreateSessionActivity.userNormalMap.clear();
    }

    private void initView() {
        actionbar.setLightStatusBar();
    }

    private void initActionOption() {
        List<CustomTabEntity> actionOptionTitle = new ArrayList<>();

        CustomTabEntity create = new CustomTabEntity() {
            @Override
            public String getTabTitle() {
                return "创建";
            }
        };
        // This id is what the action bar listener matches to trigger setgroup.
        create.setTabId("createSession");
        create.setTabTitleColor(UserInfoUtils.getThemeValue("colorRes.primary"));
        actionOptionTitle.add(create);
        actionbar.setActionBarRightData(true, actionOptionTitle);
    }


    private void setListener() {
        // The company row starts with the enterprise name and id taken from the current
        // loginTokenInfo.
        titleview_company.setSelectType(ImApplication.getAppImp().getLoginTokenInfoEnterpriseName(loginTokenInfo), ImApplication.getAppImp().getLoginTokenInfoEnterpriseId(loginTokenInfo));
        actionbar.setOnTabSelectListener(new ActionBarView.OnActionBarClickListener() {

            @Override
            public void onActionBarClick(View v, CustomTabEntity customTabEntity) {
                if ("back".equals(customTabEntity.getTabId())) {
                    finish();
                } else if ("createSession".equals(customTabEntity.getTabId())) {
                    // The config is read from the key enterpriseConfig_ plus the current
                    // enterprise id. A missing flag allows creation, true allows it, and false
                    // only shows a toast; for example, a stored createGroupChatFlag of false
                    // blocks creation.
                    if (ImApplication.getAppImp().parseJson(ShareInfo.newInstance(CreateGroupSessionActivity.this).getString("enterpriseConfig_" + ImApplication.getAppImp().getLoginTokenInfoEnterpriseId(CreateGroupSessionActivity.this.loginTokenInfo)), "createGroupChatFlag", Boolean.class) != null) {
                        if (ImApplication.getAppImp().parseJson(ShareInfo.newInstance(CreateGroupSessionActivity.this).getString("enterpriseConfig_" + ImApplication.getAppImp().getLoginTokenInfoEnterpriseId(CreateGroupSessionActivity.this.loginTokenInfo)), "createGroupChatFlag", Boolean.class)) {
                            setgroup();
                        } else {
                            ToastUtil.showToast(CreateGroupSessionActivity.this, "当前企业禁止创建群聊，请联系管理员");
                        }
                    } else {
                        setgroup();
                    }
                }
            }
        });


        titleview_user.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The picker receives the current user in both the disabled and selected lists,
                // keyed by user id.
                Intent intent = StartActivityTools.getActivityIntent(CreateGroupSessionActivity.this, "PickUserListForCreateSessionActivity");
                Map disableList = new LinkedMap();
                Map selectedList = new LinkedMap();
                //add current user to disableList and selectedList
                Map currentUser = new LinkedMap();
                currentUser.put("userName", ImApplication.getAppImp().getLoginTokenInfoRealName(loginTokenInfo));
                currentUser.put("userPhoto", ImApplication.getAppImp().getLoginTokenInfoAvator(CreateGroupSessionActivity.this.loginTokenInfo));
                currentUser.put("userId", ImApplication.getAppImp().getUserId());
                currentUser.put("identityId", ImApplication.getAppImp().getLoginTokenInfoIdentityId(CreateGroupSessionActivity.this.loginTokenInfo));
                disableList.put(ImApplication.getAppImp().getUserId(), currentUser);
                selectedList.put(ImApplication.getAppImp().getUserId(), currentUser);
                // Earlier picks are added after the current user, so an entry under the same user
                // id replaces currentUser in selectedList but not in disableList.
                for (String key : PickUserListForCreateSessionActivity.userNormalMap.keySet()) {
                    selectedList.put(key, PickUserListForCreateSessionActivity.userNormalMap.get(key));
                }
                intent.putExtra("clearFlag", false);
                intent.putExtra("selectedList", (Serializable) selectedList);
                intent.putExtra("disableList", (Serializable) disableList);
                // Request code 1000 is the value onActivityResult checks before refreshing the
                // member label.
                startActivityForResult(intent, 1000);
            }
        });
        titleview_company.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                new SwitchEnterpriseDialog(CreateGroupSessionActivity.this, ImApplication.getAppImp().getLoginTokenInfoEnterpriseId(CreateGroupSessionActivity.this.loginTokenInfo)).tipShow(new BaseDialog.TipCallBack() {
                    @Override
                    public void tipCallBack(Object result) {
                        // The dialog returns the chosen enterprise id; switchEnterprise turns it
                        // into a token, and a blank token leaves the current enterprise unchanged.
                        UserInfoUtils.switchEnterprise(StringUtils.nullToString(result), new UserInfoUtils.UserInfoUtilsListener() {
                            @Override
                            public void infoUtilsListener(Object result) {
                                String userToken = StringUtils.nullToString(result);
                                if (!StringUtils.isBlank(userToken)) {
                                    // Replacing loginTokenInfo changes the enterprise, identity
                                    // id, gateway URL and Authorization header that setgroup uses
                                    // later.
                                    CreateGroupSessionActivity.this.loginTokenInfo = userToken;
                                    titleview_company.setSelectType(ImApplication.getAppImp().getLoginTokenInfoEnterpriseName(CreateGroupSessionActivity.this.loginTokenInfo), ImApplication.getAppImp().getLoginTokenInfoEnterpriseId(CreateGroupSessionActivity.this.loginTokenInfo));
                                }
                            }
                        });
                    }
                });
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 1000) {
            StringBuilder builder = new StringBuilder();
            // Names are read from the static map the picker filled, not from the returned Intent
            // data.
            Collection<Map<String, String>> userMaps = PickUserListForCreateSessionActivity.userNormalMap.values();
            Iterator iterator = userMaps.iterator();
            while (iterator.hasNext()) {
                Map<String, String> map = (Map) iterator.next();
                builder.append(map.get("userName"));
                builder.append("、");
            }
            // For picked names A and B the builder holds A、B、 and the substring drops the last
            // separator, giving A、B. With no picks the label is left as it was.
            if (builder.length() > 0) {
                titleview_user.setSelectType(builder.substring(0, builder.lastIndexOf("、")), "");
            }
        }
    }

    private void setgroup() {
        // The name is checked before members, so a missing name is reported first.
        if (StringUtils.isBlank(title_edit_session_name.getText())) {
            ToastUtil.showToast(this, "请输入群名称");
            return;
        }
        Map<String, String> str = ModuleBridgeAppImp.getAppImp().getHeader();
        // Authorization is set from the current token, so a switched enterprise sends its own
        // token.
        str.put("Authorization", StringUtils.nullToString(ModuleBridgeAppImp.getAppImp().getLoginTokenInfoToken(loginTokenInfo)));
        JSONArray identityList = new JSONArray();
        Map listMap = new LinkedMap();
        // Identity ids come only from the static map, and null entries are skipped. The creator is
        // sent separately as currentIdentityId.
        for (String key : PickUserListForCreateSessionActivity.userNormalMap.keySet()) {
            Map<String, String> sessionMap = PickUserListForCreateSessionActivity.userNormalMap.get(key);
            if (sessionMap != null) {
                identityList.put(sessionMap.get("identityId"));
            }
        }
        listMap.put("groupName", title_edit_session_name.getText());
        listMap.put("targetIdentityList", identityList);
        listMap.put("currentIdentityId", ModuleBridgeAppImp.getAppImp().getLoginTokenInfoIdentityId(loginTokenInfo));
        JSONObject jsonObject = new JSONObject(listMap);
        // The body is built before this check, but with no members a toast is shown and no request
        // is sent.
        if (identityList.length() == 0) {
            ToastUtil.showToast(this, "请选择群成员");
            return;
        } else {

            // The loading dialog cannot be cancelled; the callback hides it before any other
            // handling, on every outcome.
            UIHelper.showDialogForLoading(this, "", false);
            ImGroupRequestApi.createGroup(new ConfigServer() {
                @Override
                public String getServerUrl() {
                    // Requests go to the message gateway URL stored in the current token, not to a
                    // fixed server.
                    return ModuleBridgeAppImp.getAppImp().getLoginTokenInfoMessageGatewayUrl(loginTokenInfo);
                }
            }, str, jsonObject, new RequestListener<BaseResponse<Map<String, String>, String>>() {
                @Override
                public void requestCallBack(BaseResponse<Map<String, String>, String> result) {
                    UIHelper.hideDialogForLoading();
                    if (result != null) {
                        if (result.isVaild()) {
                            Map<String, String> map = result.getData();
                            if (map != null) {
                                // The response map is converted to ImRecord through a JSON round
                                // trip. Login user, identity and keyId are then filled before the
                                // local insert.
                                ImRecord record = new Gson().fromJson(new Gson().toJson(map), ImRecord.class);
                                record.setLoginUserId(ModuleBridgeAppImp.getAppImp().getUserId());
                                record.setLoginIdentityId(ModuleBridgeAppImp.getAppImp().getLoginTokenInfoIdentityId(CreateGroupSessionActivity.this.loginTokenInfo));
                                record.setKeyId(map.get("userSessionId"));
                                LocalRecordService.getInstance(ModuleBridgeAppImp.getAppImp().getApplication(), ImRecord.class).insert(record);
                                Intent intent = StartActivityTools.getActivityIntent(CreateGroupSessionActivity.this, "ChatActivity");
                                intent.putExtra("loginTokenInfo", CreateGroupSessionActivity.this.loginTokenInfo);
                                // The new session id reaches ChatActivity through ExtraDataUtil
                                // under the ChatActivity key, while the token travels as an Intent
                                // extra.
                                ExtraDataUtil.getInstance().put("ChatActivity", "userSessionId", map.get("userSessionId"));
                                startActivity(intent);
                                // After launching the chat, two EventBus events are posted: one
                                // asks for the home bottom tab to change to message, and one
                                // carries finish_activity_logout with HomeActivity as its target.
                                EventBus.getDefault().post(new EventBusObject("change_home_bottom_tab", "message"));
                                EventBus.getDefault().post(new EventBusObject("finish_activity_logout", "", "HomeActivity"));
                                CreateGroupSessionActivity.this.finish();
                            } else {
                                // A null result, an invalid result and missing data all give the
                                // same toast, and the activity stays open for another try.
                                ToastUtil.showToast(CreateGroupSessionActivity.this, "创建群聊失败");
                            }
                        } else {
                            ToastUtil.showToast(CreateGroupSessionActivity.this, "创建群聊失败");
                        }
                    } else {
                        ToastUtil.showToast(CreateGroupSessionActivity.this, "创建群聊失败");
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing on destroy stops this activity's picks from surviving in the static map after
        // it is gone.
        PickUserListForCreateSessionActivity.userNormalMap.clear();
    }
}

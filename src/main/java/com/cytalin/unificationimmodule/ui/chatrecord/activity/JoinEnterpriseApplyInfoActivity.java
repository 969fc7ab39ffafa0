/*
 * Shows one request to join an enterprise and lets the reviewer approve, skip, reject or open an
 * audit chat about it. Launch extras and an ExtraDataUtil entry supply the apply id, the user
 * type, a candidate user list and a class name to forward. getRegistryApplyInfo loads the request
 * into applyInfo, the map the whole screen binds to, then chains getEnterpriseGatewayInfo, which
 * stores the gateway URL used by the audit calls and loads similar-user candidates. Selecting a
 * candidate writes flags into applyInfo and rebinds it; approve, reject and the "update_cardinfo"
 * event all reload the request, so the layout is rebuilt from fresh data each time.
 */
package com.cytalin.unificationimmodule.ui.chatrecord.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.commonunification.utils.H5ViewUtils;
import com.cytalin.commonunification.utils.UserInfoUtils;
import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.network.Request;
import com.cytalin.instantmessage.base.utils.ColorUtil;
import com.cytalin.instantmessage.base.utils.ExtraDataUtil;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.modulebridgelibrary.app.ModuleBridgeAppImp;
import com.cytalin.unificationapilibrary.im.db.dbservice.LocalRecordService;
import com.cytalin.unificationapilibrary.im.record.entity.ImRecord;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.app.ImApplication;
import com.cytalin.unificationimmodule.databinding.JoinenterpriseApplyinfoLayoutBinding;
import com.cytalin.unificationimmodule.ui.chatrecord.adapter.ApplySameUserListAdapter;
import com.cytalin.unificationmanagement.library.customview.LineStyleView;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.customview.customtab.view.ViewUtils;
import com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleLeftView;
import com.cytalin.unificationroot.event.EventBusObject;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JoinEnterpriseApplyInfoActivity extends CommonActivity {
    /**
     * Every method reads or rebinds through this binding, so it is assigned in onCreate before the
     * base class's onCreate runs.
     */
    private JoinenterpriseApplyinfoLayoutBinding joinenterpriseApplyinfoLayoutBinding;
    /**
     * Server response map for the current request, replaced on every reload; the code adds its own
     * keys to it: hasSameUser, hasSameUserData and businessDomainGateway. The layout is rebound
     * from it after each change.
     */
    private Map<String, String> applyInfo;
    /**
     * Recreated on every reload with that response's applyType, which drops the previous candidate
     * list and selection.
     */
    private ApplySameUserListAdapter applySameUserListAdapter;
    private String apply_user_type;
    private String applyId;
    private String menuId;
    /**
     * Candidate list handed in by the launcher; only applyType "2" requests show it instead of
     * querying the server.
     */
    private List<Map<String, Object>> userList;
    /**
     * Not used here apart from being forwarded unchanged as the "aClass" extra of the local
     * broadcasts sent after an audit.
     */
    private String aClassName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The binding is created first because the rest of the setup dereferences it.
        joinenterpriseApplyinfoLayoutBinding = DataBindingUtil.setContentView(this, R.layout.joinenterprise_applyinfo_layout);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void bindViewsInit() {
        super.bindViewsInit();

        setLightStatusBar(R.id.view_actionbar_status);
        // The value is read from ExtraDataUtil under this class's simple name, so the launcher
        // must store it under "JoinEnterpriseApplyInfoActivity"; nullToString turns a missing
        // entry into a non-null string.
        apply_user_type = StringUtils.nullToString(ExtraDataUtil.getInstance().get(this.getClass().getSimpleName(), "apply_user_type"));
        applyId = getIntent().getStringExtra("applyId");
        menuId = getIntent().getStringExtra("menuId");
        // Unchecked cast of a Serializable extra; the rows are expected to be maps the adapter can
        // show and mark with a "selected" key.
        userList = (List<Map<String, Object>>) getIntent().getSerializableExtra("userList");
        aClassName = getIntent().getStringExtra("aClass");
        // Views are styled and listeners attached before the first fetch; registering with
        // EventBus last means a reload event can only arrive once setup is done.
        initView();
        setListener();
        getRegistryApplyInfo();
        EventBus.getDefault().register(this);
    }

    private void initView() {
        // Button colours come from the runtime theme values, not from resources, so the approve
        // and reject buttons follow the configured primary and refuse colours.
        joinenterpriseApplyinfoLayoutBinding.shapelinearApplyOptAgreen.setAttrFillColor(ColorUtil.convertToColorInt(UserInfoUtils.getThemeValue("colorRes.primary")));
        joinenterpriseApplyinfoLayoutBinding.shapelinearApplyOptCancel.setAttrStrokeColor(ColorUtil.convertToColorInt(UserInfoUtils.getThemeValue("buttonThem.btnRefuseTxtColor")));
        joinenterpriseApplyinfoLayoutBinding.shapelinearApplyOptCancel.setAttrFillColor(ColorUtil.convertToColorInt(UserInfoUtils.getThemeValue("buttonThem.btnRefuseBg")));
        joinenterpriseApplyinfoLayoutBinding.tvApplyOptCancel.setTextColor(ColorUtil.convertToColorInt(UserInfoUtils.getThemeValue("buttonThem.btnRefuseTxtColor")));
        joinenterpriseApplyinfoLayoutBinding.tvApplyOptAgreen.setSelected(true);
    }

    private void setListener() {
        setActionbarIcon(R.drawable.back, R.id.left_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Approve and skip both call applyAgreen; only the flag differs, and with false an
        // applyType "2" request is sent without requiring or sending a selected candidate.
        joinenterpriseApplyinfoLayoutBinding.tvApplyOptAgreen.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyAgreen(true);
            }
        }, null));

        joinenterpriseApplyinfoLayoutBinding.tvApplyOptKip.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyAgreen(false);
            }
        }, null));
        joinenterpriseApplyinfoLayoutBinding.tvApplyOptCancel.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyCancel();
            }
        }, null));
        joinenterpriseApplyinfoLayoutBinding.listviewSameUser.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Single selection is kept by clearing "selected" on every row before marking the
                // tapped row with "1"; getSelectedMap later uses this marker.
                for (Map<String, Object> param : applySameUserListAdapter.getList()
                ) {
                    param.put("selected", "");
                }
                Map<String, Object> objectMap = (Map<String, Object>) (parent.getAdapter().getItem(position));
                objectMap.put("selected", "1");
                applySameUserListAdapter.notifyDataSetChanged();
                if ("1".equals(applyInfo.get("applyType"))) {
                    // The row with id "-1" is the "none of these" row appended by getSameUserList;
                    // choosing it hides the tip and resets hasSameUser to "-1".
                    if (!"-1".equals(objectMap.get("id"))) {
                        String str = "申请人和" + (String) objectMap.get("userName") + "是相同的人，点击“";
                        String str1 = "”后，将去修改" + (String) objectMap.get("userName") + "的信息";
                        // The tip is built as str + "确定" + str1, and the spans use those lengths.
                        // For a two-character userName, str has 15 characters, so tint colour
                        // covers 0–15, the primary colour covers the two characters 15–17, and
                        // tint covers 17 to the end.
                        SpannableString spannableString = new SpannableString(str + "确定" + str1);
                        ForegroundColorSpan span = new ForegroundColorSpan(ColorUtil.convertToColorInt(UserInfoUtils.getTintColorByPrimaryColor(UserInfoUtils.getThemeValue("colorRes.primary"), 2, "tint")));
                        spannableString.setSpan(span, 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ForegroundColorSpan span1 = new ForegroundColorSpan(ColorUtil.convertToColorInt(UserInfoUtils.getThemeValue("colorRes.primary")));
                        spannableString.setSpan(span1, str.length(), str.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        ForegroundColorSpan span2 = new ForegroundColorSpan(ColorUtil.convertToColorInt(UserInfoUtils.getTintColorByPrimaryColor(UserInfoUtils.getThemeValue("colorRes.primary"), 2, "tint")));
                        spannableString.setSpan(span2, str.length() + 2, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        joinenterpriseApplyinfoLayoutBinding.tvSameUserTip.setText(spannableString);
                        joinenterpriseApplyinfoLayoutBinding.tvSameUserTip.setVisibility(View.VISIBLE);
                        applyInfo.put("hasSameUser", "1");
                    } else {
                        applyInfo.put("hasSameUser", "-1");
                        joinenterpriseApplyinfoLayoutBinding.tvSameUserTip.setVisibility(View.GONE);
                    }
                } else {
                    // For other apply types every row, including any intent-supplied row, shows
                    // the same fixed tip and sets hasSameUser to "1".
                    joinenterpriseApplyinfoLayoutBinding.tvSameUserTip.setText("确认以后，系统会自动绑定并更新原有校友信息");
                    joinenterpriseApplyinfoLayoutBinding.tvSameUserTip.setVisibility(View.VISIBLE);
                    applyInfo.put("hasSameUser", "1");
                }
                // Re-setting the same map makes the binding re-read the updated hasSameUser value.
                joinenterpriseApplyinfoLayoutBinding.setApplyInfo(applyInfo);
            }
        });
    }

    /**
     * 审核不通过
     */
    private void applyCancel() {
        // The body carries applyId and an auditResult entry. The target server comes from
        // businessDomainGateway, which exists only after getEnterpriseGatewayInfo has succeeded;
        // before that getServerUrl returns null.
        Map<String, String> header = ImApplication.getAppImp().getHeader();
        LinkedMap linkedMap = new LinkedMap();
        linkedMap.put("applyId", applyId);
        linkedMap.put("auditResult", "");

        JSONObject jsonObject = new JSONObject(linkedMap);
        RegisterRequestApi.setApplyCancel(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return applyInfo.get("businessDomainGateway");
            }
        }, header, jsonObject, new RequestListener<BaseResponse>() {
            @Override
            public void requestCallBack(BaseResponse baseResponse) {
                if (baseResponse != null) {
                    // On success the request is reloaded so the screen shows its new status, and a
                    // local broadcast carrying aClassName notifies any registered receiver.
                    if (baseResponse.isVaild()) {
                        getRegistryApplyInfo();
                        Intent intent = new Intent("");
                        intent.putExtra("jsonData", "");
                        intent.putExtra("aClass", aClassName);
                        LocalBroadcastManager.getInstance(JoinEnterpriseApplyInfoActivity.this).sendBroadcast(intent);
                    } else {
                        ToastUtil.showToast(JoinEnterpriseApplyInfoActivity.this, "审核失败");
                    }
                } else {
                    ToastUtil.showToast(JoinEnterpriseApplyInfoActivity.this, "审核失败");

                }
            }
        });
    }


    private void getRegistryApplyInfo() {
        Map<String, String> header = ImApplication.getAppImp().getHeader();
        LinkedMap linkedMap = new LinkedMap();
        linkedMap.put("applyId", applyId);
        RegisterRequestApi.getRegistryApplyInfo(header, linkedMap, new RequestListener<BaseResponse<Map<String, String>, String>>() {
            @Override
            public void requestCallBack(BaseResponse<Map<String, String>, String> baseResponse) {
                // The default title is used for every case except an applyType "2" request with
                // status "1"; it is also set when the request fails or returns no data.
                String title = "详情";
                if (baseResponse != null && baseResponse.isVaild()) {
                    Map<String, String> data = baseResponse.getData();

                    if (data != null) {
                        if ("2".equals(data.get("applyType"))){
                            if ("1".equals(data.get("applyStatus"))){
                                title = "系统自动匹配有可能的校友";
                            }
                        }
                        // A new adapter is built for every successful reload because its row
                        // layout depends on applyType.
                        applySameUserListAdapter = new ApplySameUserListAdapter(JoinEnterpriseApplyInfoActivity.this, data.get("applyType"));
                        joinenterpriseApplyinfoLayoutBinding.listviewSameUser.setAdapter(applySameUserListAdapter);
                        // Custom rows are cleared first; reloads after an audit or an update event
                        // would otherwise append a second copy.
                        joinenterpriseApplyinfoLayoutBinding.linearContent.removeAllViews();
                        joinenterpriseApplyinfoLayoutBinding.setApplyUserType(apply_user_type);
                        // The response map becomes the shared state, so any earlier flags and
                        // gateway URL are gone until the chained calls set them again.
                        applyInfo = data;

                        if ("1".equals(data.get("applyStatus")) && "personal".equals(apply_user_type)) {
                        }

                        // Each reload starts with no candidate chosen.
                        applyInfo.put("hasSameUser", "-1");
                        joinenterpriseApplyinfoLayoutBinding.setApplyInfo(applyInfo);

                        // customArgs holds a JSON array of objects with "name" and "value", and
                        // each one becomes a title/description row.
                        String customArgs = data.get("customArgs");
                        if (!StringUtils.isBlank(customArgs)) {
                            try {
                                JSONArray jsonArray = new JSONArray(customArgs);
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                                    View info_item_layout = View.inflate(JoinEnterpriseApplyInfoActivity.this, R.layout.info_item_layout, null);
                                    ImageView iv_audit_session = info_item_layout.findViewById(R.id.iv_audit_session);
                                    ViewUtils.changeImgColor(iv_audit_session, ColorUtil.convertToColorInt(UserInfoUtils.getThemeValue("colorRes.primary")));
                                    // Only the first row shows the chat icon; tapping it opens the
                                    // audit chat for this request through querySession.
                                    if (i == 0) {
                                        iv_audit_session.setVisibility(View.VISIBLE);
                                        iv_audit_session.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                querySession(applyInfo.get("enterpriseId"), applyId);

                                            }
                                        });
                                    } else {
                                        iv_audit_session.setVisibility(View.GONE);
                                    }
                                    NewTitleLeftView newtitle_info = info_item_layout.findViewById(R.id.newtitle_info);
                                    newtitle_info.setTitle(jsonObject.optString("name"));
                                    newtitle_info.setDiscrption(jsonObject.optString("value"));
                                    joinenterpriseApplyinfoLayoutBinding.linearContent.addView(info_item_layout);
                                    // A divider is added between rows but not after the last one,
                                    // so three entries give two dividers. If parsing fails, the
                                    // rows already added stay on screen.
                                    if (i != jsonArray.length() - 1) {

                                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
                                        LineStyleView lineStyleView = new LineStyleView(JoinEnterpriseApplyInfoActivity.this);
                                        lineStyleView.setLine(0, 1, "#ebebeb");
                                        joinenterpriseApplyinfoLayoutBinding.linearContent.addView(lineStyleView);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                        // The gateway lookup only runs once applyInfo holds this response, because
                        // it reads enterpriseId from it and writes into it.
                        getEnterpriseGatewayInfo();
                    }
                }
                setActionBarTitle(title, R.id.title);
            }
        });

    }

    private void getEnterpriseGatewayInfo() {
        Map<String, String> header = ImApplication.getAppImp().getHeader();
        LinkedMap linkedMap = new LinkedMap();
        linkedMap.put("enterpriseId", applyInfo.get("enterpriseId"));
        RegisterRequestApi.getEnterpriseGatewayUrlByEnterpriseId(header, linkedMap, new RequestListener<BaseResponse<String, String>>() {
            @Override
            public void requestCallBack(BaseResponse<String, String> baseResponse) {
                // On failure url stays an empty string and is still passed on, so the candidate
                // lookup below can run with an empty base URL.
                String url = "";
                if (baseResponse != null && baseResponse.isVaild()) {
                    url = baseResponse.getData();
                    // Stored so the ConfigServer callbacks of applyAgreen and applyCancel can
                    // resolve the audit server.
                    applyInfo.put("businessDomainGateway", url);

                }
                joinenterpriseApplyinfoLayoutBinding.setApplyInfo(applyInfo);
                // Candidates are loaded only for requests with status "1" viewed by a
                // non-"personal" user type. Type "1" queries the server, and type "2" uses the
                // list from the launch intent.
                if ("1".equals(applyInfo.get("applyStatus")) && !"personal".equals(apply_user_type)) {
                    if ("1".equals(applyInfo.get("applyType"))) {
                        getSameUserList(url);
                    } else if ("2".equals(applyInfo.get("applyType"))) {
                        getSameUserListForXiaoyou(url);
                    }
                }

            }
        });
    }

    private void getSameUserList(String url) {
        Map<String, String> header = ImApplication.getAppImp().getHeader();
        LinkedMap linkedMap = new LinkedMap();
        // Matching is requested by the applicant's real name, mobile number and enterprise.
        linkedMap.put("userName", applyInfo.get("realName"));
        linkedMap.put("mobile", applyInfo.get("mobile"));
        linkedMap.put("enterpriseId", applyInfo.get("enterpriseId"));
        JSONObject jsonObject = new JSONObject(linkedMap);
        Request request = new Request();
        request.loadDataJsonByPost(url + "/basic/auth/user/enterprise/getSameUser", null, jsonObject, BaseResponse.class, header, new Request.OnNetWorkListener<BaseResponse<List<Map<String, Object>>, String>>() {

            @Override
            public void onSuccess(BaseResponse<List<Map<String, Object>>, String> baseResponse) {
                if (baseResponse != null) {
                    if (baseResponse.isVaild()) {
                        List<Map<String, Object>> data = baseResponse.getData();
                        // The "none of these" row with id "-1" is appended only when at least one
                        // match came back, so an empty result leaves the list empty instead of
                        // showing that row alone.
                        if (data != null && data.size() > 0) {
                            Map<String, Object> otherData = new LinkedMap();
                            otherData.put("userName", "如果都不是以上人员");
                            otherData.put("id", "-1");
                            data.add(otherData);
                            applySameUserListAdapter.clear();
                            applySameUserListAdapter.addData(data);
                        }

                    }
                }
                // The check uses the adapter count, not the response, so it also reflects rows
                // kept from before when the request failed; the flag is only ever set to "1" here,
                // and a reload replaces the map.
                if (applySameUserListAdapter.getCount() > 0) {
                    applyInfo.put("hasSameUserData", "1");
                }
                joinenterpriseApplyinfoLayoutBinding.setApplyInfo(applyInfo);
            }

            @Override
            public void onError() {

            }
        });
    }

    private void getSameUserListForXiaoyou(String url) {
        // The intent-supplied rows are used as given, with no "none of these" row added.
        if (userList != null && userList.size() > 0) {
            applySameUserListAdapter.clear();
            applySameUserListAdapter.addData(userList);
        }
        if (applySameUserListAdapter.getCount() > 0) {
            applyInfo.put("hasSameUserData", "1");
        }
        joinenterpriseApplyinfoLayoutBinding.setApplyInfo(applyInfo);
    }

    private void applyView() {
        // Type "1" requests continue in a web page; any other type just notifies listeners and
        // closes the screen.
        if ("1".equals(applyInfo.get("applyType"))) {
            Intent intent = StartActivityTools.getActivityIntent(JoinEnterpriseApplyInfoActivity.this, "MyWebViewActivity");
            intent.putExtra("showNativeActionbar", "0");
            intent.putExtra("tokenFlag", "1");

            String h5AssetUrl = H5ViewUtils.getH5AssetUrl("enterprise", "/applyJoinUserInfo");
            // The page is opened only when an asset URL for this route exists and request data has
            // loaded; otherwise the reviewer is told to use the web client.
            if (StringUtils.isBlank(h5AssetUrl) || applyInfo == null || applyInfo.isEmpty()) {
                ToastUtil.showToast(this, "暂未开放,请到web端查看");
            } else {
                Map<String, Object> targetQuery = new LinkedMap();
                // The query starts as a full copy of the request and then overrides fields. Note
                // the swap: "applyId" receives the response's own "id", while "id" receives the
                // apply id this screen was opened with.
                targetQuery.putAll(applyInfo);
                targetQuery.put("postTypeName", applyInfo.get("userPostTypeName"));
                targetQuery.put("postTypeId", applyInfo.get("userPostTypeId"));
                targetQuery.put("organUserId", "");
                targetQuery.put("userName", applyInfo.get("realName"));
                targetQuery.put("applyId", applyInfo.get("id"));
                targetQuery.put("id", applyId);
                String customArgs = applyInfo.get("customArgs");
                if (!StringUtils.isBlank(customArgs)) {
                    try {
                        JSONArray jsonArray = new JSONArray(customArgs);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.optJSONObject(i);
                            // An entry named "申请职位" in customArgs replaces postTypeName; only the
                            // first match counts, and a parse error keeps the value from
                            // userPostTypeName.
                            if ("申请职位".equals(jsonObject.optString("name"))) {
                                targetQuery.put("postTypeName", jsonObject.optString("value"));
                                break;
                            }
                        }
                    } catch (Exception e) {
                    }
                }
                Map<String, Object> selectedMap = applySameUserListAdapter.getSelectedMap();
                if (selectedMap != null) {
                    // This writes organUserId into the adapter's own row. Because the whole
                    // selected row is merged last, its keys override earlier ones; for example, a
                    // row with id "42" sets both organUserId and id to "42" and also carries
                    // selected "1".
                    selectedMap.put("organUserId", selectedMap.get("id"));
                    targetQuery.putAll(selectedMap);
                }
                // targetQuery is appended as a URL-encoded Gson JSON string in the query.
                intent.putExtra("url", h5AssetUrl + "?targetQuery=" + Uri.encode(new Gson().toJson(targetQuery)));
                startActivity(intent);
            }

        } else {

            // Same notification as after a rejection, followed by closing the screen.
            Intent intent = new Intent("");
            intent.putExtra("jsonData", "");
            intent.putExtra("aClass", aClassName);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            finish();

        }

    }

    private void applyAgreen(boolean audit) {
        Map<String, String> header = ImApplication.getAppImp().getHeader();
        LinkedMap linkedMap = new LinkedMap();
        linkedMap.put("applyId", applyId);
        // Type "2" approvals need a selected candidate, and its businessId, not its id, is sent as
        // organUserId. Skip (audit false) and type "1" send only applyId and auditResult.
        linkedMap.put("auditResult", "");
        if ("2".equals(applyInfo.get("applyType"))) {
            if (audit) {
                Map<String, Object> selectedMap = applySameUserListAdapter.getSelectedMap();
                if (selectedMap == null) {
                    ToastUtil.showToast(this, "请选择相似人员");
                    return;
                }
                linkedMap.put("organUserId", StringUtils.nullToString(selectedMap.get("businessId")));

            }
        }

        JSONObject jsonObject = new JSONObject(linkedMap);
        RegisterRequestApi.setApplyAgreen(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return applyInfo.get("businessDomainGateway");
            }
        }, header, jsonObject, new RequestListener<BaseResponse>() {
            @Override
            public void requestCallBack(BaseResponse baseResponse) {
               // Type "1" reloads on a valid response, but applyView runs straight after the
               // reload is requested, so the web page is built from the applyInfo held at that
               // moment.
               if ("1".equals(applyInfo.get("applyType"))){
                   if (baseResponse != null) {
                       if (baseResponse.isVaild()) {
                           getRegistryApplyInfo();

                       }
                   }
               }
                // For applyType "1" applyView runs whatever the response was; other types need a valid response.
                if ("1".equals(applyInfo.get("applyType")) || (baseResponse != null && baseResponse.isVaild())) {
                    applyView();
                } else {
                    ToastUtil.showToast(JoinEnterpriseApplyInfoActivity.this, "审核失败");
                }
            }
        });
    }

    /**
     * 查询聊天室
     *
     * @param enterpriseId
     * @param applyId
     */
    private void querySession(String enterpriseId, String applyId) {
        // Two lookups are chained: the enterprise's business URL first, then the audit session for
        // this apply id on that server. A blank URL stops the chain with a toast.
        UserInfoUtils.getEnterpriseBusinessUrl(enterpriseId, new UserInfoUtils.UserInfoUtilsListener() {
            @Override
            public void infoUtilsListener(Object obj) {
                final String businessUrl = StringUtils.nullToString(obj);
                if (!StringUtils.isBlank(businessUrl)) {
                    Map<String, String> header = ImApplication.getAppImp().getHeader();
                    LinkedMap linkedMap = new LinkedMap();
                    linkedMap.put("applyId", applyId);
                    RegisterRequestApi.queryAuditSession(new ConfigServer() {
                        @Override
                        public String getServerUrl() {
                            return businessUrl;
                        }
                    }, header, linkedMap, new RequestListener<BaseResponse<Map<String, String>, String>>() {

                        @Override
                        public void requestCallBack(BaseResponse<Map<String, String>, String> baseResponse) {
                            if (baseResponse != null) {
                                if (baseResponse.isVaild()) {
                                    Map<String, String> data = baseResponse.getData();
                                    if (data != null && !data.isEmpty()) {
                                        // The response map is turned into an ImRecord by
                                        // serializing it to JSON and parsing that back, so only
                                        // keys matching ImRecord's fields carry over.
                                        ImRecord imRecord = new Gson().fromJson(new Gson().toJson(data), ImRecord.class);
                                        if (imRecord != null) {
                                            // The record is stamped with the logged-in user and
                                            // identity, keyed by its session id and stored locally
                                            // before the chat opens.
                                            imRecord.setLoginUserId(user.getUserId());
                                            imRecord.setLoginIdentityId(user.getCurrentIdentityId());
                                            imRecord.setKeyId(imRecord.getUserSessionId());
                                            LocalRecordService.getInstance(ModuleBridgeAppImp.getAppImp().getApplication(), ImRecord.class).insert(imRecord);
                                            Intent intent = StartActivityTools.getActivityIntent(JoinEnterpriseApplyInfoActivity.this, "ChatActivity");
                                            // Session details reach ChatActivity through
                                            // ExtraDataUtil entries keyed by "ChatActivity", so
                                            // they are written before startActivity.
                                            ExtraDataUtil.getInstance().put("ChatActivity", "userSessionId", imRecord.getUserSessionId());
                                            ExtraDataUtil.getInstance().put("ChatActivity", "businessArgs", imRecord.getBusinessArgs());
                                            ExtraDataUtil.getInstance().put("ChatActivity", "businessType", "audit");
                                            ExtraDataUtil.getInstance().put("ChatActivity", "enterpriseId", imRecord.getEnterpriseId());
                                            startActivity(intent);
                                        }


                                    } else {
                                        ToastUtil.showToast(JoinEnterpriseApplyInfoActivity.this, "跳转聊天失败");
                                    }
                                } else {
                                    ToastUtil.showToast(JoinEnterpriseApplyInfoActivity.this, "跳转聊天失败");
                                }
                            } else {
                                ToastUtil.showToast(JoinEnterpriseApplyInfoActivity.this, "跳转聊天失败");

                            }


                        }
                    });
                } else {
                    ToastUtil.showToast(JoinEnterpriseApplyInfoActivity.this, "跳转聊天失败");

                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registration done at the end of bindViewsInit.
        EventBus.getDefault().unregister(this);
    }

    /**
     * greenrobot EventBus delivers events to onEventMainThread methods on the main thread; only
     * "update_cardinfo" events reload the request, and all others are ignored.
     */
    public void onEventMainThread(EventBusObject eventBusObject) {
        if ("update_cardinfo".equals(eventBusObject.getType())) {
            getRegistryApplyInfo();
        }
    }
}

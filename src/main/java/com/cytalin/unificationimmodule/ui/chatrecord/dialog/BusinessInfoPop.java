/*
 * Shows a popup with the details of one business record that a chat message points to. The
 * constructor takes the message's JSON, and setData reads the nested businessArgs object and picks
 * a login token for the record's enterprise, switching enterprise first when it is not the current
 * one. queryTargetInfo then fetches the record and fills the title, the creator line and the
 * key/value list. The fetched map and the parsed businessArgs are kept in fields, so the detail
 * row's click handler wired by setListener can open the record in a web page once both exist.
 */
package com.cytalin.unificationimmodule.ui.chatrecord.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.commonunification.utils.H5ViewUtils;
import com.cytalin.commonunification.utils.UserInfoUtils;
import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.utils.CalendarUtil;
import com.cytalin.instantmessage.base.utils.DisplayUtil;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.instantmessage.base.utils.ViewBindUtil;
import com.cytalin.unificationapilibrary.erp.ErpRequestApi;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.app.ImApplication;
import com.cytalin.unificationimmodule.ui.chatrecord.adapter.LoginStatusListAdapter;
import com.cytalin.unificationmanagement.library.customview.BasePopWindow;
import com.cytalin.unificationmanagement.library.customview.ListViewForScrollView;
import com.cytalin.unificationmanagement.library.customview.ShapeLinearLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;
import org.json.JSONException;
import org.json.JSONObject;

public class BusinessInfoPop extends BasePopWindow {

    /**
     * setData and setListener use the view fields as soon as super returns, so the views must
     * already be bound by then. The fields carry no initializers, because a field initializer runs
     * after the super constructor and would overwrite any value set during it.
     */
    public BusinessInfoPop(Context pContext, String pInfo) {
        super(pContext, R.layout.businessinfo_layout);
        info = pInfo;
        setData();
        setListener();
    }

    @Override
    public void initView(View pRootView) {
        ViewBindUtil.bindViews(BusinessInfoPop.this, pRootView);
    }

    private ShapeLinearLayout linear_list_root;
    private TextView tv_business_title;
    private TextView tv_create_user;
    private ListViewForScrollView listview_content;
    private LoginStatusListAdapter contentListAdapter;
    private String info;
    /**
     * Holds the parsed businessArgs for the detail click; it stays null if parsing fails, and the
     * click then does nothing.
     */
    private JSONObject businessArgs1;
    private LinearLayout linear_target_detail;
    /**
     * Holds the record from the query; it is null until a valid, non-empty response arrives, and
     * the detail click does nothing before then.
     */
    private Map<String, Object> targetInfo;
    /**
     * Token info returned by the enterprise switch; only that branch of setData sets it, and the
     * detail click passes it on.
     */
    private String tokenInfo;


    /**
     * Binds an empty adapter before any request so the callback can fill it. businessArgs is
     * itself a JSON string inside info, hence the second parse. If it is missing, optString yields
     * an empty string, the second constructor throws, and the popup stays empty with no request
     * sent.
     */
    private void setData() {
        contentListAdapter = new LoginStatusListAdapter(mContext);
        listview_content.setAdapter(contentListAdapter);
        try {
            JSONObject jsonObject = new JSONObject(info);
            String businessArgs = jsonObject.optString("businessArgs");
            JSONObject mJsonObject = new JSONObject(businessArgs);
            businessArgs1 = mJsonObject;
            String businessId = mJsonObject.optString("businessId");
            String enterpriseId = mJsonObject.optString("enterpriseId");
            //如果是当前登录的企业
            if (ImApplication.getAppImp().getLoginTokenInfoEnterpriseId("").equals(enterpriseId)) {
                queryTargetInfo(ImApplication.getAppImp().getLoginTokenInfo(""), businessId);
            } else {
                // For another enterprise the query waits for the switch callback; a blank token
                // result means no query is made and the views stay empty.
                UserInfoUtils.switchEnterprise(enterpriseId, new UserInfoUtils.UserInfoUtilsListener() {
                    @Override
                    public void infoUtilsListener(Object pObject) {
                        tokenInfo = StringUtils.nullToString(pObject);
                        if (!StringUtils.isBlank(tokenInfo)) {
                            queryTargetInfo(tokenInfo, businessId);
                        }
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends businessId to the record query. The Authorization header and the server URL both come
     * from the given token info, so the request goes to that enterprise's backend.
     */
    private void queryTargetInfo(final String tokenInfo, String businessId) {
        Map<String, String> mParams = new LinkedMap();
        mParams.put("businessId", businessId);
        Map<String, String> mHeads = ImApplication.getAppImp().getHeader();
        mHeads.put("Authorization", ImApplication.getAppImp().getLoginTokenInfoToken(tokenInfo));
        ErpRequestApi.queryBusinessInfo(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return ImApplication.getAppImp().getLoginTokenInfoBusinessUrl(tokenInfo);
            }
        }, mHeads, mParams, new RequestListener<BaseResponse<Map<String, Object>, String>>() {
            @Override
            public void requestCallBack(BaseResponse<Map<String, Object>, String> response) {
                // A null or invalid response changes nothing and leaves the list root as it was; a
                // valid but empty map hides the list.
                if (response != null && response.isVaild()) {
                    Map<String, Object> mMap = response.getData();
                    if (mMap != null && !mMap.isEmpty()) {
                        targetInfo = mMap;
                        tv_business_title.setText(StringUtils.nullToString(mMap.get("keyword")));
                        // The creator line joins identityName with createDate formatted as
                        // yyyy-MM-dd.
                        tv_create_user.setText("创建人：" + StringUtils.nullToString(mMap.get("identityName")) + "，创建时间：" + CalendarUtil.StringFormat(StringUtils.nullToString(mMap.get("createDate")), "yyyy-MM-dd"));
                        try {
                            // If messageColumnList is not a list of maps, the casts throw inside
                            // this try, and the catch hides the list.
                            List<Map<String, Object>> mDatas = (List<Map<String, Object>>) mMap.get("messageColumnList");
                            if (mDatas != null && mDatas.size() > 0) {
                                linear_list_root.setVisibility(View.VISIBLE);
                                List<Object> mAllDatas = new ArrayList<>();
                                for (int i = 0; i < mDatas.size(); i++) {
                                    Map<String, Object> mItemMap = mDatas.get(i);
                                    Map<String, Object> mCurItemMap = new LinkedMap();
                                    // Each row label is key, or name when key is blank, with a
                                    // colon appended; e.g. {key:"", name:"Owner", value:"A1"}
                                    // becomes {key:"Owner:", value:"A1"}.
                                    if (!StringUtils.isBlank(StringUtils.nullToString(mItemMap.get("key")))) {
                                        mCurItemMap.put("key", StringUtils.nullToString(mItemMap.get("key")) + ":");
                                    } else {
                                        mCurItemMap.put("key", StringUtils.nullToString(mItemMap.get("name")) + ":");
                                    }
                                    mCurItemMap.put("value", StringUtils.nullToString(mItemMap.get("value")));
                                    mAllDatas.add(mCurItemMap);
                                }
                                // Clearing first keeps a repeated response from stacking rows.
                                contentListAdapter.clear();
                                contentListAdapter.addData(mAllDatas);
                            } else {
                                linear_list_root.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            linear_list_root.setVisibility(View.GONE);
                        }
                    } else {
                        linear_list_root.setVisibility(View.GONE);
                    }
                }

            }
        });
    }

    private void setListener() {
        linear_target_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (targetInfo == null) {
                    return;
                }
                if (businessArgs1 == null) {
                    return;
                }
                // Nothing opens when no local H5 URL is available.
                String mLocalBusinessUrl = H5ViewUtils.getH5LocalUrl("pitayaMobile", "index.html#/nativeload/businessdetails");
                if (!StringUtils.isBlank(mLocalBusinessUrl)) {
                    String instantRoute = businessArgs1.optString("instantRoute");
                    String businessId = businessArgs1.optString("businessId");
                    Intent mIntent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
                    mIntent.putExtra("loginTokenInfo", ImApplication.getAppImp().getLoginTokenInfo(tokenInfo));
                    // The route and the id are appended as path segments: base U with instantRoute
                    // "r" and businessId "42" gives U/r/42. A missing key appends an empty
                    // segment.
                    mIntent.putExtra("url", mLocalBusinessUrl + "/" + instantRoute + "/" + businessId);
                    mIntent.putExtra("showNativeActionbar", "0");
                    mIntent.putExtra("tokenFlag", "1");
                    mContext.startActivity(mIntent);
                }
            }
        });
    }

    @Override
    public void setLayoutParam() {
        // Takes 90% of the screen width, e.g. 1080 px gives 972, and sizes the height to the
        // content; an outside touch closes the popup.
        setWidth((int) (DisplayUtil.widthPixels * 0.9));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.unification_resource_module_TRANSPARENT));
    }
}

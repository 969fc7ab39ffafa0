/*
 * Shows the user's current organization with its certification status and template name, and links
 * to screens for switching, creating, joining, certifying, managing, changing the template of and
 * inviting people to it. On create it binds both layouts and wires the click handlers. For a user
 * outside the personal center, it also loads the company from the local identity and company
 * stores and starts two requests whose callbacks update the binding. onUserChange repeats that
 * refresh from user.getCurrentCompany(), and the EventBus handler re-queries the certification
 * status the same way. The activity registers with EventBus in onCreate, unregisters in onDestroy,
 * and closes itself on a "finish_activity" event.
 */
package com.cytalin.unificationimmodule.ui.organ.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.commonunification.app.CommonApplication;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.commonunification.utils.H5ViewUtils;
import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.instantmessage.library.databinding.ActionbarLayoutBinding;
import com.cytalin.unificationapilibrary.login.db.dbservice.DbCompanyService;
import com.cytalin.unificationapilibrary.login.entity.CompanyEntity;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbIdentityService;
import com.cytalin.unificationapilibrary.user.db.entity.DbIdentityEntity;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.app.ImApplication;
import com.cytalin.unificationimmodule.databinding.CompanyManagerLayoutBinding;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationroot.event.EventBusObject;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;

public class CompanyManagerActivity extends CommonActivity {
    private CompanyManagerLayoutBinding dataBinding;
    private ActionbarLayoutBinding actionbarLayoutBinding;
    private String showSwitchUi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The action bar binding is inflated with no parent; only the ids of its views are handed
        // to the CommonActivity helpers below.
        actionbarLayoutBinding = DataBindingUtil.inflate(LayoutInflater.from(CompanyManagerActivity.this), R.layout.actionbar_layout, null, false);
        dataBinding = DataBindingUtil.setContentView(CompanyManagerActivity.this, R.layout.company_manager_layout);
        super.onCreate(savedInstanceState);
        setActionbarHeight(actionbarLayoutBinding.linearActionbarRoot.getId());
        showSwitchUi = getIntent().getStringExtra("showSwitchUi");
        initView();
        setListener();
        // Must stay paired with the unregister in onDestroy, or EventBus keeps a reference to the
        // finished activity and keeps delivering events to it.
        EventBus.getDefault().register(this);
    }

    private void initView() {
        setActionBarTitle("组织管理", actionbarLayoutBinding.title.getId());
    }

    private void setListener() {
        // Users in the personal center skip the company section. Otherwise the identity is found
        // by the current identity id, and the company is keyed by that identity id with the user
        // id appended as one string, so both stores must agree on that key.
        if (user != null && !user.isPersonalCenter()) {
            DbIdentityEntity dbIdentityEntity = DbIdentityService.getInstance(ImApplication.getAppImp().getApplication(), DbIdentityEntity.class).getIdentity(user.getCurrentIdentityId());
            if (dbIdentityEntity != null) {
                CompanyEntity companyEntity = DbCompanyService.getInstance(ImApplication.getAppImp().getApplication(), CompanyEntity.class).getCompany(dbIdentityEntity.getIdentityId() + user.getUserId());
                if (companyEntity != null) {
                    dataBinding.setCompany(companyEntity);
                    // Both requests run independently, and each sets only its own binding field
                    // when its reply arrives.
                    getCertificateInfo(companyEntity.getEnterpriseId());
                    getIdentityInfo();
                }
            }
        }
        /**返回键*/
        setActionbarIcon(R.drawable.back, actionbarLayoutBinding.leftIcon.getId(), new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }, null));

        /**切换单位*/
        dataBinding.linearSwitchIdentity.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StartActivityTools.startActivity(CompanyManagerActivity.this, "SelectCompanyListActivity");
            }
        }, null));
        /**创建单位*/
        dataBinding.itemviewCreateCompany.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StartActivityTools.startActivity(CompanyManagerActivity.this, "NoCompanyActivity");
            }
        }, null));
        /**加入单位*/
        dataBinding.itemviewJoinCompany.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the bundled H5 join page; the params extra is an empty JSON object, "{}".
                Intent intent = StartActivityTools.getActivityIntent(CompanyManagerActivity.this, "MyWebViewActivity");
                intent.putExtra("showNativeActionbar", "0");
                intent.putExtra("tokenFlag", "0");
                intent.putExtra("url", H5ViewUtils.getH5LocalUrl("componentMobile", "index.html#/joinenterprise"));
                LinkedMap params = new LinkedMap();
                intent.putExtra("params", new Gson().toJson(params));
                startActivity(intent);
            }
        }, null));
        /**申请列表**/
        dataBinding.itemviewApplyCompanyList.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StartActivityTools.startActivity(CompanyManagerActivity.this, "ApplyCompanyListActivity");
            }
        }, null));
        /**单位认证*/
        dataBinding.itemviewCompanyAentication.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only userType "1" may certify. The enterpriseId extra is added only when the
                // current identity is found, otherwise the screen opens without it.
                if ("1".equals(user.getUserType())) {
                    Intent intent = StartActivityTools.getActivityIntent(CompanyManagerActivity.this, "CompanyAuthenticationActivity");
                    DbIdentityEntity identity = DbIdentityService.getInstance(ImApplication.getAppImp().getApplication(), DbIdentityEntity.class).getIdentity(user.getCurrentIdentityId());
                    if (identity != null) {
                        intent.putExtra("enterpriseId", identity.getEnterpriseId());
                    }
                    startActivity(intent);
                } else {
                    // App key "QHXYL" changes only the wording from unit to organization; either
                    // way the user gets a refusal toast and nothing opens.
                    if ("QHXYL".equals(ImApplication.getAppImp().getCurrentAppKey())) {
                        ToastUtil.showToast(CompanyManagerActivity.this, "您无权进行组织认证");
                    } else {
                        ToastUtil.showToast(CompanyManagerActivity.this, "您无权进行单位认证");
                    }
                }
            }
        }, null));
        /**单位管理*/
        dataBinding.itemviewCompanyManagement.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("1".equals(user.getUserType())) {
                    Intent intent = StartActivityTools.getActivityIntent(CompanyManagerActivity.this, "MyWebViewActivity");
                    String url = H5ViewUtils.getH5LocalUrl("pitayaMobile", "index.html#/setUpOrgan");
                    // A blank local URL makes the tap do nothing. Otherwise the page gets the
                    // business gateway URL as domainGatewayUrl in its JSON params.
                    if (!StringUtils.isBlank(url)) {
                        intent.putExtra("url", url);
                        intent.putExtra("showNativeActionbar", "0");
                        intent.putExtra("tokenFlag", "0");
                        Map paramMap = new LinkedMap();
                        paramMap.put("domainGatewayUrl", user.getBusinessGatewayUrl());
                        intent.putExtra("params", new Gson().toJson(paramMap));
                        startActivity(intent);
                    }
                } else {
                    if ("QHXYL".equals(ImApplication.getAppImp().getCurrentAppKey())) {
                        ToastUtil.showToast(CompanyManagerActivity.this, "您无权管理组织");
                    } else {
                        ToastUtil.showToast(CompanyManagerActivity.this, "您无权管理单位");
                    }
                }
            }
        }, null));

        dataBinding.itemviewSwitchTemplate.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivityTools.startActivity(CompanyManagerActivity.this, "SelectTemplateListActivity");
            }
        }, null));

        dataBinding.itemviewShareJoin.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Does nothing without a current company. The share map repeats the enterprise id
                // and name under both the enterprise and the organ keys, and travels as a
                // Serializable extra, which LinkedMap supports.
                CompanyEntity companyEntity = user.getCurrentCompany();
                if (companyEntity != null) {
                    Map shareMap = new LinkedMap();
                    shareMap.put("appKey", CommonApplication.getAppImp().getCurrentAppKey());
                    shareMap.put("userId", user.getUserId());
                    shareMap.put("realName", user.getUserRealName());
                    shareMap.put("gatewayUrl", user.getBusinessGatewayUrl());
                    shareMap.put("enterpriseId", companyEntity.getEnterpriseId());
                    shareMap.put("enterpriseName", companyEntity.getEnterpriseName());
                    shareMap.put("organId", companyEntity.getEnterpriseId());
                    shareMap.put("organName", companyEntity.getEnterpriseName());
                    Intent shareIntent = StartActivityTools.getActivityIntent(CompanyManagerActivity.this, "InvitationShareActivity");
                    shareIntent.putExtra("shareMap", (Serializable) shareMap);
                    startActivity(shareIntent);
                }
            }
        }, null));

    }

    @Override
    protected void onUserChange() {
        super.onUserChange();
        // Same refresh as at startup, but the company comes from user.getCurrentCompany() rather
        // than from the identity and company stores used in setListener.
        if (user != null && !user.isPersonalCenter()) {
            CompanyEntity companyEntity = user.getCurrentCompany();
            if (companyEntity != null) {
                dataBinding.setCompany(companyEntity);
                getCertificateInfo(companyEntity.getEnterpriseId());
                getIdentityInfo();
            }
        }
    }

    private void getCertificateInfo(String enterpriseId) {
        Map<String, String> headers = ImApplication.getAppImp().getHeader();
        Map<String, String> params = new LinkedMap();
        // Asks for one enterprise's certification info with the app headers; a missing or invalid
        // reply leaves the bound status unchanged.
        params.put("enterpriseId", enterpriseId);
        RegisterRequestApi.getCertificateInfo(headers, params, new RequestListener<BaseResponse<Map<String, String>, String>>() {
            @Override
            public void requestCallBack(BaseResponse<Map<String, String>, String> baseResponse) {
                if (baseResponse != null && baseResponse.isVaild()) {
                    Map<String, String> tempMap = baseResponse.getData();
                    if (tempMap != null) {
                        // The raw status string is bound as is, so a reply without
                        // "certificationStatus" binds null.
                        String certificateStatus = tempMap.get("certificationStatus");
                        dataBinding.setCertificationStatus(certificateStatus);
                        if ("2".equals(certificateStatus)) {

                        }
                    }
                }
            }
        });
    }

    private void getIdentityInfo() {
        Map<String, String> headers = ImApplication.getAppImp().getHeader();
        RegisterRequestApi.getIdentityInfo(headers, new RequestListener<BaseResponse<String, String>>() {
            @Override
            public void requestCallBack(BaseResponse<String, String> stringBaseResponse) {
                if (stringBaseResponse != null && stringBaseResponse.isVaild()) {
                    // The reply's data string is bound as the template name; a missing or invalid
                    // reply keeps the old value.
                    String name = stringBaseResponse.getData();
                    dataBinding.setTemplateName(name);

                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(CompanyManagerActivity.this);
    }

    /**
     * EventBus delivers to onEventMainThread on the main thread, so the binding updates and
     * finish() below run on the UI thread. A certificate event re-queries the status only for a
     * user outside the personal center who has a current company, and other event types are
     * ignored.
     */
    public void onEventMainThread(EventBusObject event) {
        if ("notification_company_certificate".equals(event.getType())) {
            if (user != null && !user.isPersonalCenter()) {
                CompanyEntity companyEntity = user.getCurrentCompany();
                if (companyEntity != null) {
                    getCertificateInfo(companyEntity.getEnterpriseId());
                }
            }
        } else if ("finish_activity".equals(event.getType())) {
            finish();
        }
    }

    /**
     * Returns whatever app key the application currently reports.
     */
    public String getAppKey() {
        return ImApplication.getAppImp().getCurrentAppKey();
    }

}

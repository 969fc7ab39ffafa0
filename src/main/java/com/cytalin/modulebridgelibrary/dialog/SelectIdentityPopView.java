/*
 * Shows a pop-up list of the organizations the logged-in user belongs to and switches the active
 * organization when one is tapped. The four-argument constructor binds listeners and starts a
 * server fetch; the fetch callback fills two adapters (enterprises, plus business centers in mode
 * "1") and sizes the list container. A background task then enriches each enterprise, fetching
 * task counts one company at a time in mode "2", and stores the entities in the local company
 * database. The mode string openInModel decides which hints, sections and counts appear. The mode
 * string identityType decides whether a tap opens the company main screen or hands the switch
 * result back through closeAndReturn.
 */
package com.cytalin.modulebridgelibrary.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cytalin.commonunification.app.CommonApplication;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.commonunification.utils.H5ViewUtils;
import com.cytalin.commonunification.utils.OnItemClickProxy;
import com.cytalin.commonunification.utils.UserInfoUtils;
import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.task.AsyncTask;
import com.cytalin.instantmessage.base.utils.ColorUtil;
import com.cytalin.instantmessage.base.utils.ShareInfo;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.instantmessage.base.utils.ViewBindUtil;
import com.cytalin.modulebridgelibrary.R;
import com.cytalin.modulebridgelibrary.adapter.FilterListAdapter;
import com.cytalin.modulebridgelibrary.adapter.PersonalCompanyListAdapter;
import com.cytalin.modulebridgelibrary.app.ModuleBridgeAppImp;
import com.cytalin.unificationapilibrary.compass.CompassRequestApi;
import com.cytalin.unificationapilibrary.login.db.dbservice.DbCompanyService;
import com.cytalin.unificationapilibrary.login.entity.CompanyEntity;
import com.cytalin.unificationapilibrary.login.response.CompanyMetaResponse;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationmanagement.library.customview.BaseDialog;
import com.cytalin.unificationmanagement.library.customview.BasePopWindow;
import com.cytalin.unificationmanagement.library.customview.ListViewForScrollView;
import com.cytalin.unificationmanagement.library.customview.SwitchButton;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.customview.customtab.view.ViewUtils;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.MyScrollView;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshBase;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshScrollView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.apache.commons.collections.map.LinkedMap;

public class SelectIdentityPopView extends BasePopWindow {
    private PullToRefreshScrollView pulltorefresh_scrollview;
    private ListViewForScrollView listview_filter;
    private ListViewForScrollView listview_filter_personal;
    //打开场景，决定提示文案与列表展示
    private String openInModel;
    private LinearLayout linear_listview;//点击整个列表框内容收起弹窗
    private LinearLayout linear_create_company;//新建单位
    private LinearLayout linear_join_company;//加入单位
    private LinearLayout linear_set_height;//外部Viewgroup通过对高度的设置，控制ListView的展示高度
    private LinearLayout linear_switch_tip;
    private SwitchButton switch_hide_tip;
    private LinearLayout linear_close;//回到原状态
    private LinearLayout linear_personal;//个人空间
    private LinearLayout linear_create_personal_company;//创建个人单位
    private LinearLayout set_default_company;
    private ImageView iv_set_default_company;
    private LinearLayout linear_tip_root;
    /**
     * Mode for item taps. "1" switches the enterprise and opens the company main activity. "2"
     * returns the switch result to the caller. Any other value, including null from the
     * one-argument constructor, makes taps do nothing.
     */
    private String identityType;
    /**
     * Adapter for the business-center ("personal space") list. It is only filled when openInModel
     * is "1".
     */
    private PersonalCompanyListAdapter filterPersonalListAdapter;

    /**
     * Leaves openInModel and identityType null, so setListener takes its fallback branch and
     * nothing is fetched until the user pulls to refresh.
     */
    public SelectIdentityPopView(Context context) {
        super(context, R.layout.app_select_organ_layout);
        setListener();
    }

    public SelectIdentityPopView(Context context, String openInModel, String identityType) {
        super(context, R.layout.app_select_organ_layout);
        this.openInModel = openInModel;
        this.identityType = identityType;
        setListener();
        // Runs after setListener, so the refresh listener and click handlers are in place before
        // the asynchronous callback fills the adapters.
        getLoginUserPersonalCompanyListFromServer();
    }

    /**
     * Company count label. The fetch callback writes "单位（n)" into it, but every path here leaves
     * it GONE.
     */
    private TextView tv_company_count;
    private TextView tv_switch_tip;

    @Override
    public void initView(View convertView) {
        // Fills the view fields by reflection-style binding. Every later use of these fields
        // depends on this having run first.
        ViewBindUtil.bindViews(this, convertView);
        pulltorefresh_scrollview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        filterListAdapter = new FilterListAdapter(mContext);
        listview_filter.setAdapter(filterListAdapter);
        filterPersonalListAdapter = new PersonalCompanyListAdapter(mContext);
        listview_filter_personal.setAdapter(filterPersonalListAdapter);
        // Tints the hint bar, hint text and default-company icon from theme keys, so the look
        // follows the user's theme rather than fixed colors.
        linear_tip_root.setBackgroundColor(ColorUtil.convertToColorInt(UserInfoUtils.getThemeValue("messageTheme.select_company_tip_bg")));
        tv_switch_tip.setTextColor(ColorUtil.convertToColorInt(UserInfoUtils.getThemeValue("messageTheme.select_company_tip_txt_color")));
        ViewUtils.changeImgColor(iv_set_default_company, ColorUtil.convertToColorInt(UserInfoUtils.getThemeValue("colorRes.primary")));
    }

    /**
     * Adapter for the main enterprise list. It is refilled on every fetch and redrawn again after
     * getCompanyTask updates the entities.
     */
    private FilterListAdapter filterListAdapter;


    /**
     * Wires every click and refresh handler and sets up hint text per mode. It dereferences the
     * bound views, so it must run after initView has bound them.
     */
    private void setListener() {

        // Mode "1" is the only branch that shows the set-default-company row. Modes "2" and "3"
        // differ only in hint text ("view the company's pending tasks" versus "view its work
        // board"). Any other mode hides the whole hint area.
        if ("1".equals(openInModel)) {
            set_default_company.setVisibility(View.VISIBLE);
            tv_switch_tip.setText("切换不同单位，可查看单位工作台");
            tv_switch_tip.setVisibility(View.VISIBLE);
            tv_company_count.setVisibility(View.GONE);
            linear_switch_tip.setVisibility(View.VISIBLE);
        } else if ("2".equals(openInModel)) {
            set_default_company.setVisibility(View.GONE);
            tv_switch_tip.setText("切换不同单位，可以查看此单位的待办任务");
            tv_switch_tip.setVisibility(View.VISIBLE);
            tv_company_count.setVisibility(View.GONE);
            linear_switch_tip.setVisibility(View.VISIBLE);
        } else if ("3".equals(openInModel)) {
            set_default_company.setVisibility(View.GONE);
            tv_switch_tip.setText("切换不同单位，可以查看此单位的工作板");
            tv_switch_tip.setVisibility(View.VISIBLE);
            tv_company_count.setVisibility(View.GONE);
            linear_switch_tip.setVisibility(View.VISIBLE);
        } else {
            set_default_company.setVisibility(View.GONE);
            tv_switch_tip.setVisibility(View.GONE);
            tv_company_count.setVisibility(View.GONE);
            linear_switch_tip.setVisibility(View.GONE);
        }
        //隐藏提示栏
        linear_switch_tip.setVisibility(View.GONE);
        // The saved hide-hint choice is read per user id, so each account keeps its own setting. A
        // stored "hide" turns the switch on and hides the hint text.
        if (!StringUtils.isBlank(openInModel)) {
            String hideTip = ShareInfo.newInstance(mContext).getString("select_company_tip_" + ModuleBridgeAppImp.getAppImp().getUserId());
            switch_hide_tip.setSwitchStatus("hide".equals(hideTip));
            tv_switch_tip.setVisibility(switch_hide_tip.isSwitchOpen() ? View.GONE : View.VISIBLE);
        }
        pulltorefresh_scrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<MyScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<MyScrollView> refreshView) {
                // Pull-to-refresh reruns the same fetch. The callback clears both adapters before
                // adding data, so repeated refreshes do not duplicate rows.
                getLoginUserPersonalCompanyListFromServer();
            }
        });
        listview_filter.setOnItemClickListener(new OnItemClickProxy(1000, new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter item is cast to CompanyEntity. The list must only ever hold
                // CompanyEntity rows.
                final CompanyEntity organ = (CompanyEntity) parent.getAdapter().getItem(position);
                if ("1".equals(identityType)) {//企业
                    // The switch is asynchronous. The pop-up closes only when the listener fires,
                    // and a blank token result shows a network-error toast instead of navigating.
                    UserInfoUtils.switchEnterprise(organ.getEnterpriseId(), new UserInfoUtils.UserInfoUtilsListener() {
                        @Override
                        public void infoUtilsListener(Object object) {
                            close();
                            String loginTokenInfo = StringUtils.nullToString(object);
                            if (!StringUtils.isBlank(loginTokenInfo)) {
                                Intent intent = StartActivityTools.getActivityIntent(mContext, "CompanyMainActivity");
                                intent.putExtra("loginTokenInfo", loginTokenInfo);
                                intent.putExtra("enterpriseId", organ.getEnterpriseId());
                                // The identity id is read out of the token string returned by the
                                // switch, so the new screen starts with the switched identity
                                // rather than the previous one.
                                intent.putExtra("currentActivityIdentityId", StringUtils.nullToString(CommonApplication.getAppImp().getLoginTokenInfoValue(loginTokenInfo, "identityId")));
                                mContext.startActivity(intent);
                            } else {
                                ToastUtil.showToast(mContext, "网络异常，请稍后重试");
                            }
                        }
                    });
                } else if ("2".equals(identityType)) {
                    // In mode "2" the raw switch result is passed back through closeAndReturn. A
                    // null result just closes without returning anything.
                    UserInfoUtils.switchEnterprise(organ.getEnterpriseId(), new UserInfoUtils.UserInfoUtilsListener() {
                        @Override
                        public void infoUtilsListener(Object object) {
                            if (object != null) {
                                closeAndReturn(object);
                            } else {
                                close();
                            }
                        }
                    });

                }

            }
        }, null));
        listview_filter_personal.setOnItemClickListener(new OnItemClickProxy(1000, new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The business-center list handles only identityType "1". In mode "2", taps here
                // are ignored.
                final CompanyEntity organ = (CompanyEntity) parent.getAdapter().getItem(position);
                if ("1".equals(identityType)) {//企业
                    UserInfoUtils.switchEnterprise(organ.getEnterpriseId(), new UserInfoUtils.UserInfoUtilsListener() {
                        @Override
                        public void infoUtilsListener(Object object) {
                            close();
                            String loginTokenInfo = StringUtils.nullToString(object);
                            if (!StringUtils.isBlank(loginTokenInfo)) {
                                Intent intent = StartActivityTools.getActivityIntent(mContext, "CompanyMainActivity");
                                intent.putExtra("loginTokenInfo", loginTokenInfo);
                                intent.putExtra("enterpriseId", organ.getEnterpriseId());
                                intent.putExtra("currentActivityIdentityId", StringUtils.nullToString(CommonApplication.getAppImp().getLoginTokenInfoValue(loginTokenInfo, "identityId")));
                                mContext.startActivity(intent);
                            } else {
                                ToastUtil.showToast(mContext, "网络异常，请稍后重试");
                            }
                        }
                    });
                }

            }
        }, null));
        // Tapping the list's surrounding container dismisses the pop-up.
        linear_listview.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                close();
            }
        }, null));

        linear_create_company.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
                // Opens the bundled H5 new-user route with segment 1. If no asset URL resolves,
                // nothing is launched, but the pop-up still closes.
                String h5AssetUrl = H5ViewUtils.getH5AssetUrl("mobile", "index.html#/newuserhome/" + 1);
                if (!StringUtils.isBlank(h5AssetUrl)) {
                    intent.putExtra("url", h5AssetUrl);
                    intent.putExtra("showNativeActionbar", "0");
                    intent.putExtra("tokenFlag", "1");
                    mContext.startActivity(intent);
                }
                close();
            }
        }, null));

        linear_join_company.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Join flow uses a local H5 URL with tokenFlag "0". The params extra is Gson's
                // serialization of an empty map, i.e. "{}". Unlike the create flow, it launches
                // without checking the URL for blank.
                Intent intent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
                intent.putExtra("showNativeActionbar", "0");
                intent.putExtra("tokenFlag", "0");
                String h5LocalUrl = H5ViewUtils.getH5LocalUrl("componentMobile", "index.html#/joinenterprise");
                LinkedMap linkedMap = new LinkedMap();
                intent.putExtra("params", new Gson().toJson(linkedMap));
                intent.putExtra("url", h5LocalUrl);
                mContext.startActivity(intent);
                close();
            }
        }, null));
        linear_close.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                close();
            }
        }, null));
        // Toggles the hint switch, then saves "hide" or "show" under the same per-user key read in
        // setListener.
        switch_hide_tip.setOnClickListener(new View.OnClickListener() {//不再展示提示
            @Override
            public void onClick(View view) {
                switch_hide_tip.setSwitchStatus(!switch_hide_tip.isSwitchOpen());
                ShareInfo.newInstance(mContext).put("select_company_tip_" + ModuleBridgeAppImp.getAppImp().getUserId(), switch_hide_tip.isSwitchOpen() ? "hide" : "show");
                // When the switch is off, the hint's visibility copies the clicked switch view's
                // own visibility instead of being forced visible.
                tv_switch_tip.setVisibility(switch_hide_tip.isSwitchOpen() ? View.GONE : view.getVisibility());
            }
        });


        linear_create_personal_company.setOnClickListener(new View.OnClickListener() {//创建个人工作空间

            @Override
            public void onClick(View view) {
                Intent intent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
                // The category map becomes {"value":"E009"} via Gson and is appended unencoded as
                // the route's category query parameter.
                Map<String, String> category = new LinkedMap();
                category.put("value", "E009");
                String h5AssetUrl = H5ViewUtils.getH5AssetUrl("enterprise", "index.html#/createPersonalBusiness?category=" + new Gson().toJson(category));
                if (!StringUtils.isBlank(h5AssetUrl)) {
                    intent.putExtra("url", h5AssetUrl);
                    intent.putExtra("showNativeActionbar", "0");
                    intent.putExtra("tokenFlag", "1");
                    mContext.startActivity(intent);
                }
                close();
            }
        });
        set_default_company.setOnClickListener(new View.OnClickListener() {//设置默认单位

            @Override
            public void onClick(View view) {
                // The row is marked selected while the dialog is up. The dismiss listener below
                // clears it however the dialog ends.
                set_default_company.setSelected(!set_default_company.isSelected());
                SetDefaultCompanyDialog setDefaultCompanyDialog = new SetDefaultCompanyDialog(mContext);
                setDefaultCompanyDialog.tipShow(new BaseDialog.TipCallBack() {
                    @Override
                    public void tipCallBack(Object object) {
                        // Whatever the dialog reports is forwarded through closeAndReturn, closing
                        // this pop-up too.
                        closeAndReturn(object);
                    }
                });
                setDefaultCompanyDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        set_default_company.setSelected(false);
                    }
                });
            }
        });
    }

    /**
     * 设置弹窗的尺寸与背景
     */
    @Override
    public void setLayoutParam() {
        // Full-width, content-height window with a transparent background. Outside touch and focus
        // are enabled so the window can react to touches beyond its bounds.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.unification_resource_module_TRANSPARENT));// 设置背景透明
    }

    private void getLoginUserPersonalCompanyListFromServer() {//获取单位列表数据
        // Fetches enterprises and business centers with the app's request header. The callback
        // rebuilds both lists, sizes the container and starts getCompanyTask.
        RegisterRequestApi.getUserPersonalEnterpriseList(ModuleBridgeAppImp.getAppImp().getHeader(), new RequestListener<CompanyMetaResponse>() {
            @Override
            public void requestCallBack(CompanyMetaResponse companyMetaResponse) {
                List<CompanyEntity> companyEntities = new ArrayList<>();
                List<CompanyEntity> businessCenterEntities = new ArrayList<>();
                // A null or invalid response leaves both lists empty. The adapters are still
                // cleared below, so a failed refresh shows an empty list rather than stale rows.
                if (companyMetaResponse != null && companyMetaResponse.isVaild()) {
                    if (companyMetaResponse.getData() != null && companyMetaResponse.getData().getEnterprises() != null && companyMetaResponse.getData().getEnterprises().size() > 0) {
                        companyEntities.addAll(companyMetaResponse.getData().getEnterprises());
                    }
                    // Business centers are collected only in mode "1". In other modes the personal
                    // list is always empty.
                    if ("1".equals(openInModel) && companyMetaResponse.getData() != null && companyMetaResponse.getData().getBusinessCenters() != null && companyMetaResponse.getData().getBusinessCenters().size() > 0) {
                        businessCenterEntities.addAll(companyMetaResponse.getData().getBusinessCenters());
                    }
                }
                // Called before any early branching, so the refresh spinner stops on success and
                // on failure alike.
                pulltorefresh_scrollview.onRefreshComplete();
                filterListAdapter.clear();
                if (companyEntities.size() > 0) {
                    if ("2".equals(openInModel)) {
                        // Mode "2" passes the marker "show_count" instead of an enterprise id, so
                        // no row is marked as the current company. The other modes mark the
                        // enterprise id from the current login token.
                        filterListAdapter.selectCompany("show_count");
                    } else {
                        filterListAdapter.selectCompany(ModuleBridgeAppImp.getAppImp().getLoginTokenInfoEnterpriseId(""));
                    }
                    filterListAdapter.addData(companyEntities);
                }
                filterPersonalListAdapter.clear();
                filterPersonalListAdapter.selectCompany(ModuleBridgeAppImp.getAppImp().getLoginTokenInfoEnterpriseId(""));
                filterPersonalListAdapter.addData(businessCenterEntities);
                // In mode "1", a non-empty business-center list shows the personal section. An
                // empty one offers the create-personal-company entry instead. Other modes hide
                // both.
                if ("1".equals(openInModel)) {
                    if (filterPersonalListAdapter.getCount() > 0) {
                        linear_create_personal_company.setVisibility(View.GONE);
                        linear_personal.setVisibility(View.VISIBLE);
                    } else {
                        linear_personal.setVisibility(View.GONE);
                        linear_create_personal_company.setVisibility(View.VISIBLE);
                    }


                } else {
                    linear_personal.setVisibility(View.GONE);
                    linear_create_personal_company.setVisibility(View.GONE);
                }
                if ("1".equals(openInModel)) {
                    if (filterListAdapter.getCount() > 0) {
                        tv_company_count.setVisibility(View.GONE);
                        tv_company_count.setText("单位（" + filterListAdapter.getCount() + ")");
                    } else {
                        tv_company_count.setVisibility(View.GONE);
                    }

                }
                // Container height is in 45dp rows. Above 8 total items it is capped at 8 rows.
                // Otherwise it is items plus 3 rows, e.g. 2 enterprises + 1 business center = 3
                // items → 6 rows.
                if ((filterListAdapter.getCount() + filterPersonalListAdapter.getCount()) > 8) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) linear_set_height.getLayoutParams();
                    layoutParams.height = mContext.getResources().getDimensionPixelOffset(R.dimen.DIMEN_45DP) * 8;
                    linear_set_height.setLayoutParams(layoutParams);
                } else {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) linear_set_height.getLayoutParams();
                    layoutParams.height = mContext.getResources().getDimensionPixelOffset(R.dimen.DIMEN_45DP) * (filterListAdapter.getCount() + filterPersonalListAdapter.getCount()) + mContext.getResources().getDimensionPixelOffset(R.dimen.DIMEN_45DP) * 3;
                    linear_set_height.setLayoutParams(layoutParams);
                }
                // Receives the same entity lists that were handed to the adapters, so the
                // background updates can show up when the adapter is notified.
                getCompanyTask(companyEntities, businessCenterEntities);


            }
        });
    }


    /**
     * Enriches and saves entities off the main thread. In mode "2" each enterprise gets its task
     * counts through a blocking request, so total time grows with the number of companies.
     */
    private void getCompanyTask(List<CompanyEntity> companyList, List<CompanyEntity> commomWorkSpaceList) {//获取每个单位的任务个数
        new com.cytalin.instantmessage.base.task.AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... voids) {
                Map<String, Map<String, Object>> companyTaskInfo = new LinkedMap();
                // Null entries are skipped. Each enterprise gets its message gateway URL, a key of
                // enterpriseId followed by userId (e.g. "abc" + "42" → "abc42") and the user id
                // before insertion.
                for (final CompanyEntity companyEntity : companyList) {
                    if (companyEntity == null) continue;
                    companyEntity.setMessageGatewayUrl(UserInfoUtils.getCompanyMessageGatewayUrl(companyEntity));
                    companyEntity.setKeyId(companyEntity.getEnterpriseId() + ModuleBridgeAppImp.getAppImp().getUserId());
                    companyEntity.setUserId(ModuleBridgeAppImp.getAppImp().getUserId());
                    if ("2".equals(openInModel)) {
                        // Synchronous call. This loop waits for each company's response before
                        // moving to the next, which is only acceptable because it runs in
                        // doInBackground.
                        Map<String, Object> compassTaskCountInfo = getTaskCountByCompany(companyEntity);
                        companyTaskInfo.put(companyEntity.getEnterpriseId(), compassTaskCountInfo);
                        int undoTaskCount = 0;
                        int taskAlloteCount = 0;
                        int taskdoingCount = 0;
                        try {
                            // The count is expected as a Double, e.g. 3.0 → 3 and 2.7 → 2 after
                            // truncation. A missing key fails on unboxing null and a non-Double
                            // value fails the cast; both are caught, leaving the count at 0.
                            undoTaskCount = BigDecimal.valueOf((Double) compassTaskCountInfo.get("undoTaskCount")).intValue();
                        } catch (Exception e) {

                        }
                        try {
                            taskAlloteCount = BigDecimal.valueOf((Double) compassTaskCountInfo.get("unallocateTaskCount")).intValue();
                        } catch (Exception e) {

                        }
                        try {
                            taskdoingCount = BigDecimal.valueOf((Double) compassTaskCountInfo.get("ongoingTaskCount")).intValue();
                        } catch (Exception e) {

                        }
                        companyEntity.setTaskCount(undoTaskCount);
                        companyEntity.setTaskAlloteCount(taskAlloteCount);
                        companyEntity.setTaskdoingCount(taskdoingCount);
                    }
                    companyEntity.setUserId(ModuleBridgeAppImp.getAppImp().getUserId());
                    // Each entity is written to the local company table, with keyId combining
                    // enterprise and user so different users' rows stay distinct.
                    DbCompanyService.getInstance(ModuleBridgeAppImp.getAppImp().getApplication(), CompanyEntity.class).insert(companyEntity);
                }

                // Business centers are stored only in mode "1", the same mode in which they were
                // collected. They get keyId and userId but no gateway URL or counts.
                if ("1".equals(openInModel)) {
                    for (final CompanyEntity companyEntity : commomWorkSpaceList) {
                        if (companyEntity == null) continue;
                        companyEntity.setKeyId(companyEntity.getEnterpriseId() + ModuleBridgeAppImp.getAppImp().getUserId());
                        companyEntity.setUserId(ModuleBridgeAppImp.getAppImp().getUserId());
                        DbCompanyService.getInstance(ModuleBridgeAppImp.getAppImp().getApplication(), CompanyEntity.class).insert(companyEntity);
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // Redraws the enterprise list on the main thread after counts and fields were set
                // in the background. The business-center adapter is not notified here.
                filterListAdapter.notifyDataSetChanged();
            }
        }.executeOnExecutor(com.cytalin.instantmessage.base.task.AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Turns the asynchronous count request into a blocking call. The latch of 1 is released in the
     * callback, and the caller waits on it before returning the filled map.
     */
    private Map<String, Object> getTaskCountByCompany(final CompanyEntity companyEntity) {//同步获取单位的任务数量
        final Map<String, String> header = ModuleBridgeAppImp.getAppImp().getHeader();
        // Adds the current login token as Authorization on the header map obtained from the app
        // before sending.
        header.put("Authorization", StringUtils.nullToString(ModuleBridgeAppImp.getAppImp().getLoginTokenInfoValue("", "token")));
        final Map<String, String> companyParameters = new LinkedMap();
        companyParameters.put("enterpriseId", companyEntity.getEnterpriseId());
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        final Map<String, Object> taskCountMap = new LinkedMap();

        // The request targets this company's own business-domain gateway, so every company is
        // queried at its own server.
        CompassRequestApi.getCompassTaskCountByCompany(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return companyEntity.getBusinessDomainGateway();
            }
        }, header, companyParameters, new RequestListener<BaseResponse<Map<String, Object>, String>>() {
            @Override
            public void requestCallBack(BaseResponse<Map<String, Object>, String> mapStringBaseResponse) {
                if (mapStringBaseResponse != null && mapStringBaseResponse.isVaild()) {
                    Map<String, Object> data = mapStringBaseResponse.getData();
                    if (data != null) {
                        taskCountMap.putAll(data);
                    }
                }
                // countDown runs whether or not the response is valid, so a failed request returns
                // an empty map and the caller falls back to zero counts.
                countDownLatch.countDown();
            }
        });
        try {
            countDownLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return taskCountMap;
    }
}

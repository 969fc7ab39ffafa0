/*
 * Shows a bottom dialog listing the current user's identities in one enterprise and lets the user
 * switch to one. On open and on every pull-down refresh, it requests the enterprise's identity
 * list from the server and upserts each entry into the local identity table. Whatever the outcome
 * of that request, it then reloads the list from the local database and fills the adapter. Tapping
 * an entry calls UserInfoUtils.switchUserIdentity. On success it publishes the new user to
 * UserViewModel, posts two EventBus events and closes the dialog returning the identity. On
 * failure it just closes. The user record loaded in the constructor supplies the enterprise id and
 * gateway URLs to all of these steps.
 */
package com.cytalin.modulebridgelibrary.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.commonunification.utils.OnItemClickProxy;
import com.cytalin.commonunification.utils.UserInfoUtils;
import com.cytalin.instantmessage.base.task.AsyncTask;
import com.cytalin.instantmessage.base.utils.DisplayUtil;
import com.cytalin.instantmessage.base.utils.ViewBindUtil;
import com.cytalin.modulebridgelibrary.R;
import com.cytalin.modulebridgelibrary.adapter.SelectIdentityListByEnterpriseAdapter;
import com.cytalin.modulebridgelibrary.app.ModuleBridgeAppImp;
import com.cytalin.unificationapilibrary.login.entity.CompanyEntity;
import com.cytalin.unificationapilibrary.login.response.CompanyResponse;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbIdentityService;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbUserService;
import com.cytalin.unificationapilibrary.user.db.entity.DbIdentityEntity;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationapilibrary.user.livedata.UserViewModel;
import com.cytalin.unificationmanagement.library.customview.BaseDialog;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshBase;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshListView;
import com.cytalin.unificationroot.event.EventBusObject;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;

public class SwitchIdentityByEnterpriseDialog extends BaseDialog {
    //关闭
    private FrameLayout frame_close;
    //身份列表
    private PullToRefreshListView listview_identity_by_enterprise;
    //身份列表适配器
    private SelectIdentityListByEnterpriseAdapter identityListByEnterpriseAdapter;

    /**
     * Logged-in user read once at construction; the request, the upsert and the local query all
     * depend on it.
     */
    private DbUser user;

    public SwitchIdentityByEnterpriseDialog(Context mContext) {
        super(mContext, R.layout.select_identity_by_enterprise_dialog, R.style.unification_uilibrary_module_gray_bg_style, Gravity.BOTTOM, false, true);
        user = DbUserService.getInstance(ModuleBridgeAppImp.getAppImp().getApplication(), DbUser.class).getUser(ModuleBridgeAppImp.getAppImp().getUserId());
    }

    @Override
    public void initView(View view) {
        // View fields are used immediately after, so binding has to happen before the adapter is
        // attached.
        ViewBindUtil.bindViews(this, view);
        identityListByEnterpriseAdapter = new SelectIdentityListByEnterpriseAdapter(mContext);
        listview_identity_by_enterprise.setAdapter(identityListByEnterpriseAdapter);
        getUserIdentityListByEnterprise();
        frame_close.setOnClickListener(new ClickProxy(1000L, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipClose();
            }
        }, null));
        // Only a pull from the top of the list triggers a refresh; there is no load-more at the
        // bottom.
        listview_identity_by_enterprise.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listview_identity_by_enterprise.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getUserIdentityListByEnterprise();
            }
        });
        listview_identity_by_enterprise.setOnItemClickListener(new OnItemClickProxy(1000L, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter is filled only with DbIdentityEntity rows from
                // getLoginUserIdentityList, which makes this cast hold.
                final DbIdentityEntity identityEntity = (DbIdentityEntity) parent.getAdapter().getItem(position);
                UserInfoUtils.switchUserIdentity(identityEntity.getIdentityId(), new UserInfoUtils.UserInfoUtilsListener() {
                    @Override
                    public void infoUtilsListener(Object data) {
                        // A non-null result is treated as the switched-to DbUser; null means the
                        // switch did not go through.
                        if (data != null) {
                            // postValue is used so the update is valid even if this callback runs
                            // off the main thread.
                            UserViewModel.getInstance().getUserLiveData().postValue((DbUser) data);
                            EventBus.getDefault().post(new EventBusObject("notification_update_company_list_after_switch_identity"));
                            //切换身份刷新主页相关数据
                            EventBus.getDefault().post(new EventBusObject("refresh_validate_token", "init_tab_index"));
                            // Closes and passes the chosen identity back to whoever opened the
                            // dialog.
                            tipCloseAndReturn(identityEntity);
                        } else {
                            tipClose();
                        }
                    }
                });
            }
        }, null));
    }

    /**
     * 根据企业id获取用户所有身份列表
     */
    private void getUserIdentityListByEnterprise() {
        // Shared request headers from the app, sent with the enterprise id as the only body
        // parameter.
        Map<String, String> map = ModuleBridgeAppImp.getAppImp().getHeader();
        // LinkedMap keeps insertion order of the parameters.
        Map<String, String> params = new LinkedMap();
        params.put("enterpriseId", user.getEnterpriseId());
        RegisterRequestApi.getUserIdentityListByEnterprise(map, params, new RequestListener<CompanyResponse>() {
            @Override
            public void requestCallBack(CompanyResponse data) {
                // A null, invalid or empty response writes nothing, but control still reaches the
                // local reload below, so the list shows what is already stored.
                if (data != null) {
                    if (data.isVaild()) {
                        List<CompanyEntity> list = (List) data.getData();
                        if (list != null && list.size() > 0) {
                            for (CompanyEntity company : list) {
                                // An existing row for the identity id is reused so fields not set
                                // here survive; otherwise a new row is created.
                                DbIdentityEntity identityEntity = DbIdentityService.getInstance(ModuleBridgeAppImp.getAppImp().getApplication(), DbIdentityEntity.class).getIdentity(company.getIdentityId());
                                if (identityEntity == null) {
                                    identityEntity = new DbIdentityEntity();
                                }
                                identityEntity.setPersonalCenter(false);
                                identityEntity.setEnterpriseId(company.getEnterpriseId());
                                identityEntity.setPostName(company.getPostName());
                                identityEntity.setOrganName(company.getOrganName());
                                // Message gateways come from the logged-in user, while the
                                // business gateway comes from each company entry.
                                identityEntity.setMessageCenterGatewayUrl(user.getMessageCenterGatewayUrl());
                                identityEntity.setMessageGatewayUrl(user.getMessageGatewayUrl());
                                identityEntity.setBusinessGatewayUrl(company.getBusinessDomainGateway());
                                identityEntity.setPublicGatewayUrl("");
                                identityEntity.setIdentityId(company.getIdentityId());
                                identityEntity.setUserId(company.getUserId());

                                // Stamps the row with the current login user so
                                // getIdentityByCurrentLoginUser in the local reload finds it.
                                identityEntity.setCurrentLoginUserId(user.getUserId());
                                DbIdentityService.getInstance(ModuleBridgeAppImp.getAppImp().getApplication(), DbIdentityEntity.class).insert(identityEntity);
                            }
                        }
                    }
                }
                // Runs after success and failure alike, and also ends the refresh spinner through
                // onPostExecute.
                getLoginUserIdentityList();
            }
        });
    }

    /**
     * 获取当前登录用户在该企业下的身份列表
     */
    private void getLoginUserIdentityList() {
        new AsyncTask<Void, Void, List<DbIdentityEntity>>() {
            @Override
            protected List<DbIdentityEntity> doInBackground(Void... voids) {
                // Reads identities filtered by current user id and this user's enterprise id.
                return DbIdentityService.getInstance(ModuleBridgeAppImp.getAppImp().getApplication(), DbIdentityEntity.class).getIdentityByCurrentLoginUser(ModuleBridgeAppImp.getAppImp().getUserId(), user.getEnterpriseId());
            }

            @Override
            protected void onPostExecute(List<DbIdentityEntity> list) {
                // Clearing first means a null or empty result leaves an empty list rather than
                // stale rows; onRefreshComplete stops the pull indicator in every case.
                identityListByEnterpriseAdapter.clear();
                listview_identity_by_enterprise.onRefreshComplete();
                if (list != null && list.size() > 0) {
                    // The current identity is marked as selected only when the user is not in
                    // personal-center mode, and before rows are added.
                    if (user != null && !user.isPersonalCenter()) {
                        identityListByEnterpriseAdapter.selectCompany(user.getMyCurrentIdentity());
                    }
                    identityListByEnterpriseAdapter.addData(list);
                }
                super.onPostExecute(list);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public WindowManager.LayoutParams getParams() {
        // Full screen width and 70% of screen height; for example, a 2000 px tall screen gives
        // 1400 px, with the dialog anchored at the bottom.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = DisplayUtil.widthPixels;
        params.height = (int) (DisplayUtil.heightPixels * 0.7);
        return params;
    }

}

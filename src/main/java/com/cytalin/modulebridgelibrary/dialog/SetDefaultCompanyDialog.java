/*
 * Shows a bottom dialog listing the login user's enterprises and business centers, and switches
 * the user's identity to the row they tap. initView sets up the two list adapters and listeners,
 * then fetches both lists from the server in one request. Each response, including a
 * pull-to-refresh, replaces both lists, marks the current login enterprise as selected, and hands
 * the entities to a background task that writes them to the local company database. A successful
 * switch posts the new user to UserViewModel, posts two EventBus notices, and closes the dialog
 * with a result.
 */
package com.cytalin.modulebridgelibrary.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cytalin.commonunification.utils.OnItemClickProxy;
import com.cytalin.commonunification.utils.UserInfoUtils;
import com.cytalin.instantmessage.base.task.AsyncTask;
import com.cytalin.instantmessage.base.utils.DisplayUtil;
import com.cytalin.instantmessage.base.utils.ViewBindUtil;
import com.cytalin.modulebridgelibrary.R;
import com.cytalin.modulebridgelibrary.adapter.SetDefaultCompanyListAdapter;
import com.cytalin.modulebridgelibrary.adapter.SetDefaultPersonalCompanyListAdapter;
import com.cytalin.modulebridgelibrary.app.ModuleBridgeAppImp;
import com.cytalin.unificationapilibrary.login.db.dbservice.DbCompanyService;
import com.cytalin.unificationapilibrary.login.entity.CompanyEntity;
import com.cytalin.unificationapilibrary.login.entity.CompanyMetaData;
import com.cytalin.unificationapilibrary.login.response.CompanyMetaResponse;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationapilibrary.user.livedata.UserViewModel;
import com.cytalin.unificationmanagement.library.customview.BaseDialog;
import com.cytalin.unificationmanagement.library.customview.ListViewForScrollView;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.MyScrollView;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshBase;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshScrollView;
import com.cytalin.unificationroot.event.EventBusObject;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置默认的用户信息
 */
public class SetDefaultCompanyDialog extends BaseDialog  {
    /**
     * Holds the "enterprises" part of the response; a tap switches identity by passing the whole
     * entity.
     */
    private ListViewForScrollView listview_filter;
    /**
     * Holds the "business centers" part of the response; a tap switches identity by enterprise id
     * only.
     */
    private ListViewForScrollView listview_filter_personal;
    private PullToRefreshScrollView pulltorefresh_scrollview;
    /**
     * Wraps the business-center list; it is shown only while that adapter has at least one row.
     */
    private LinearLayout linear_personal;
    private ImageView iv_close;

    /**
     * Both adapters are created in initView and filled only in the fetch callback, which clears
     * them first, so a response never appends to old rows.
     */
    private SetDefaultCompanyListAdapter filterListAdapter;
    private SetDefaultPersonalCompanyListAdapter filterPersonalListAdapter;

    public SetDefaultCompanyDialog(Context context) {
        super(context, R.layout.set_default_company_layout, R.style.unification_uilibrary_module_gray_bg_style_no_animation, Gravity.BOTTOM, false, true);
    }

    @Override
    public void initView(View view) {
        // Binding must come first: every later step in initView dereferences the bound view
        // fields.
        ViewBindUtil.bindViews(this,view);
        pulltorefresh_scrollview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        filterListAdapter = new SetDefaultCompanyListAdapter(mContext);
        listview_filter.setAdapter(filterListAdapter);

        filterPersonalListAdapter = new SetDefaultPersonalCompanyListAdapter(mContext);
        listview_filter_personal.setAdapter(filterPersonalListAdapter);
        // Listeners are attached before the first fetch, and the fetch runs last because its
        // callback uses both adapters and the pull view.
        setListener();


        getLoginUserPersonalCompanyListFromServer();
    }

    private void setListener(){
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes with no result, unlike the switch paths below.
                tipClose();
            }
        });
        pulltorefresh_scrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<MyScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<MyScrollView> refreshView) {
                // A pull reruns the same request; its callback ends the refresh whether the
                // request succeeds or fails.
                getLoginUserPersonalCompanyListFromServer();
            }
        });
        listview_filter.setOnItemClickListener(new OnItemClickProxy(1000,new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The result is cast to DbUser when non-null; null means the switch did not go
                // through, and the dialog closes with "company_forbid" instead of token info.
                UserInfoUtils.switchUserEnterpriseByBasic((CompanyEntity)parent.getAdapter().getItem(position), new UserInfoUtils.UserInfoUtilsListener() {
                    @Override
                    public void infoUtilsListener(Object result) {
                        if (result!=null){
                            // The new user is posted before the dialog closes, so observers see
                            // the switched identity by the time the caller gets the result.
                            UserViewModel.getInstance().getUserLiveData().postValue((DbUser) result);
                            EventBus.getDefault().post(new EventBusObject("notification_update_company_list_after_switch_identity"));
                            EventBus.getDefault().post(new EventBusObject("refresh_validate_token", "init_tab_index"));
                            // For an enterprise row the caller gets the fresh login token info,
                            // read after the switch has completed.
                            tipCloseAndReturn(ModuleBridgeAppImp.getAppImp().getLoginTokenInfo(""));
                        }else {
                            tipCloseAndReturn("company_forbid");
                        }
                    }
                });
            }
        },null));
        listview_filter_personal.setOnItemClickListener(new OnItemClickProxy(1000,new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The entity is final because the async listener below returns it to the caller.
                final CompanyEntity entity = (CompanyEntity) parent.getAdapter().getItem(position);
                UserInfoUtils.switchUserEnterprise(entity.getEnterpriseId(), new UserInfoUtils.UserInfoUtilsListener() {
                    @Override
                    public void infoUtilsListener(Object result) {
                        if (result!=null){
                            //刷新用户信息
                            UserViewModel.getInstance().getUserLiveData().postValue((DbUser) result);
                            EventBus.getDefault().post(new EventBusObject("notification_update_company_list_after_switch_identity"));
                            EventBus.getDefault().post(new EventBusObject("refresh_validate_token", "init_tab_index"));
                            tipCloseAndReturn(entity);
                        }else{
                            // A failed switch from this list closes silently with no result.
                            tipClose();
                        }
                    }
                });
            }
        },null));
    }

    @Override
    public WindowManager.LayoutParams getParams() {
        // Changes the window's existing attributes in place rather than building new ones.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // 设置宽度为屏幕的宽度
        params.width = DisplayUtil.widthPixels * 1;
        // The dialog takes 70% of the screen height, truncated; for example, a height of 1920 px
        // gives 1344 px.
        params.height = (int) (DisplayUtil.heightPixels * .7);
        return params;
    }

    private void getLoginUserPersonalCompanyListFromServer() {
        RegisterRequestApi.getUserPersonalEnterpriseList(ModuleBridgeAppImp.getAppImp().getHeader(), new RequestListener<CompanyMetaResponse>() {
            @Override
            public void requestCallBack(CompanyMetaResponse companyListResponse) {
                List<CompanyEntity> companyEntities = new ArrayList<>();
                List<CompanyEntity> companyPersonalEntities = new ArrayList<>();
                // On a null or invalid response both lists stay empty, so the adapters below are
                // still cleared and the dialog shows nothing rather than stale rows.
                if (companyListResponse != null && companyListResponse.isVaild()) {
                    if (companyListResponse.getData() != null
                            && companyListResponse.getData().getEnterprises() != null
                            && companyListResponse.getData().getEnterprises().size() > 0){
                        companyEntities.addAll(companyListResponse.getData().getEnterprises());
                    }
                    if (companyListResponse.getData() != null
                            && companyListResponse.getData().getBusinessCenters() != null
                            && companyListResponse.getData().getBusinessCenters().size() > 0){
                        companyPersonalEntities.addAll(companyListResponse.getData().getBusinessCenters());
                    }
                }
                // Ends the pull-to-refresh on every outcome so the spinner never stays stuck.
                pulltorefresh_scrollview.onRefreshComplete();
                filterListAdapter.clear();
                if (companyEntities.size() > 0) {
                    // Selection is set before the data is added and only when there are
                    // enterprises; the personal adapter below gets it even when its list is empty.
                    filterListAdapter.selectCompany(ModuleBridgeAppImp.getAppImp().getLoginTokenInfoEnterpriseId(""));
                    filterListAdapter.addData(companyEntities);
                }


                filterPersonalListAdapter.clear();
                filterPersonalListAdapter.selectCompany(ModuleBridgeAppImp.getAppImp().getLoginTokenInfoEnterpriseId(""));
                filterPersonalListAdapter.addData(companyPersonalEntities);
                // The section is hidden when the personal adapter is empty, which includes any
                // failed or invalid response.
                if (filterPersonalListAdapter.getCount() > 0){
                    linear_personal.setVisibility(View.VISIBLE);
                }else {
                    linear_personal.setVisibility(View.GONE);
                }
                // Persists exactly what was just displayed; empty lists make the task a no-op.
                getCompanyTask(companyEntities,companyPersonalEntities);
            }
        });
    }

    /**
     * 将我的圈子数据存到数据库中
     * @param companyEntities
     * @param companyPersonalEntities
     */
    private void getCompanyTask(final List<CompanyEntity> companyEntities,final List<CompanyEntity> companyPersonalEntities){
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                // Null entries are skipped; each non-null entry gets its key fields filled before
                // insert, which mutates the same objects the adapters were given.
                for (CompanyEntity companyEntity : companyEntities) {
                    if (companyEntity!=null){
                        // Only enterprise entries get a message gateway URL; business centers
                        // below are stored without one.
                        companyEntity.setMessageGatewayUrl(UserInfoUtils.getCompanyMessageGatewayUrl(companyEntity));
                        // The key combines the enterprise id and the current user's id, so the
                        // same enterprise saved for two users yields two keys.
                        companyEntity.setKeyId(companyEntity.getEnterpriseId() + ModuleBridgeAppImp.getAppImp().getUserId());
                        companyEntity.setUserId(ModuleBridgeAppImp.getAppImp().getUserId());
                        companyEntity.setUserId(ModuleBridgeAppImp.getAppImp().getUserId());
                        // One insert per entity; how a repeated key is handled is left to
                        // DbCompanyService.
                        DbCompanyService.getInstance(ModuleBridgeAppImp.getAppImp().getApplication(), CompanyEntity.class).insert(companyEntity);
                    }
                }
                for (CompanyEntity companyPersonalEntity : companyPersonalEntities) {
                    if (companyPersonalEntity!=null){
                        companyPersonalEntity.setKeyId(companyPersonalEntity.getEnterpriseId() + ModuleBridgeAppImp.getAppImp().getUserId());
                        companyPersonalEntity.setUserId(ModuleBridgeAppImp.getAppImp().getUserId());
                        DbCompanyService.getInstance(ModuleBridgeAppImp.getAppImp().getApplication(), CompanyEntity.class).insert(companyPersonalEntity);
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);

            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

}

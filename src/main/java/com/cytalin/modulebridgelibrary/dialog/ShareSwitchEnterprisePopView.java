/*
 * Shows a popup listing the enterprises the user can share into and switches the share identity to
 * the tapped one. The constructor attaches listeners and starts the first fetch, relying on
 * initView having bound the views and created the adapter by the time super returns. Each
 * response, including a pull-to-refresh, replaces the list, marks the share token's enterprise as
 * selected, and resizes a container to fit the row count. A tap closes the popup, returning the
 * entity only when the switch succeeds.
 */
package com.cytalin.modulebridgelibrary.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.commonunification.utils.OnItemClickProxy;
import com.cytalin.commonunification.utils.UserInfoUtils;
import com.cytalin.instantmessage.base.utils.ViewBindUtil;
import com.cytalin.modulebridgelibrary.R;
import com.cytalin.modulebridgelibrary.adapter.ShareCompanyListAdapter;
import com.cytalin.modulebridgelibrary.app.ModuleBridgeAppImp;
import com.cytalin.unificationapilibrary.login.entity.CompanyEntity;
import com.cytalin.unificationapilibrary.login.response.CompanyResponse;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationmanagement.library.customview.BasePopWindow;
import com.cytalin.unificationmanagement.library.customview.ListViewForScrollView;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.MyScrollView;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshBase;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

public class ShareSwitchEnterprisePopView extends BasePopWindow {
    private ListViewForScrollView listview_filter;
    private PullToRefreshScrollView pulltorefresh_scrollview;
    /**
     * Tapping this container closes the popup without a result.
     */
    private LinearLayout linear_listview;
    /**
     * Its height is set from the row count after every fetch.
     */
    private LinearLayout linear_set_height;

    private ShareCompanyListAdapter filterListAdapter;

    public ShareSwitchEnterprisePopView(Context context) {
        super(context, R.layout.share_switch_enterprise_layout);
        // Both steps need the views and adapter from initView.
        setListener();

        getLoginUserPersonalCompanyListFromServer();
    }

    @Override
    public void initView(View view) {
        ViewBindUtil.bindViews(this,view);
        pulltorefresh_scrollview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        filterListAdapter = new ShareCompanyListAdapter(mContext);
        listview_filter.setAdapter(filterListAdapter);
    }

    private void setListener(){
        pulltorefresh_scrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<MyScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<MyScrollView> refreshView) {
                getLoginUserPersonalCompanyListFromServer();
            }
        });
        listview_filter.setOnItemClickListener(new OnItemClickProxy(1000,new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final CompanyEntity companyEntity = (CompanyEntity) parent.getAdapter().getItem(position);
                // Unlike the default-company dialog, a successful switch here posts no user update
                // or EventBus notices; it only returns the entity.
                UserInfoUtils.switchUserShareEnterprise(companyEntity.getEnterpriseId(), new UserInfoUtils.UserInfoUtilsListener() {
                    @Override
                    public void infoUtilsListener(Object result) {
                        if (result!=null){
                            closeAndReturn(companyEntity);
                        }else{
                            close();
                        }
                    }
                });
            }
        },null));
        linear_listview.setOnClickListener(new ClickProxy(1000,new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                close();
            }
        },null));
    }




    @Override
    public void setLayoutParam() {
        // Full width and content height; with outside touch and focus enabled plus a transparent
        // background, taps outside the content can dismiss the popup.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        this.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.unification_resource_module_TRANSPARENT));
    }

    private void getLoginUserPersonalCompanyListFromServer() {
        RegisterRequestApi.getUserShareEnterpriseList(ModuleBridgeAppImp.getAppImp().getHeader(), new RequestListener<CompanyResponse>() {
            @Override
            public void requestCallBack(CompanyResponse companyListResponse) {
                List<CompanyEntity> companyEntities = new ArrayList<>();
                // A null, invalid or empty response leaves the list empty, and the adapter is
                // still cleared.
                if (companyListResponse != null
                        && companyListResponse.isVaild()
                        && companyListResponse.getData() != null
                        && companyListResponse.getData().size() > 0
                        ){
                    companyEntities.addAll(companyListResponse.getData());
                }
                pulltorefresh_scrollview.onRefreshComplete();
                filterListAdapter.clear();
                if (companyEntities.size() > 0) {
                    // The selected id is looked up by passing the share token info as the
                    // argument, not the plain login token used by the default-company dialog.
                    filterListAdapter.selectCompany(ModuleBridgeAppImp.getAppImp().getLoginTokenInfoEnterpriseId(ModuleBridgeAppImp.getAppImp().getShareTokenInfo("")));
                    filterListAdapter.addData(companyEntities);
                }

                // With D the pixel size of DIMEN_45DP, more than 11 rows caps the height at 11·D,
                // so the list scrolls.
                if (filterListAdapter.getCount() > 11){
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) linear_set_height.getLayoutParams();
                    layoutParams.height = mContext.getResources().getDimensionPixelOffset(R.dimen.DIMEN_45DP) * 11;
                    linear_set_height.setLayoutParams(layoutParams);
                }else {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) linear_set_height.getLayoutParams();
                    // Otherwise the height is (rows + 2)·D: 3 rows give 5·D, 11 rows give 13·D,
                    // and an empty list gives 2·D.
                    layoutParams.height = mContext.getResources().getDimensionPixelOffset(R.dimen.DIMEN_45DP) * filterListAdapter.getCount() + mContext.getResources().getDimensionPixelOffset(R.dimen.DIMEN_45DP) * 2;
                    linear_set_height.setLayoutParams(layoutParams);
                }
            }
        });
    }

}

/*
 * Loads the company's apps for a login and lays them out as a vertical list: a title row for each
 * category, followed by one text row per app. getMyBusinessRootList sends the request, rebuilds
 * the list on success and posts the outcome on the default EventBus so that listeners learn when
 * the load has finished. appItem builds each app row and its tap handler. A tap first checks that
 * the user belongs to the app's company, then opens the app through
 * UserInfoUtils.getComponentInfo.
 */
package com.cytalin.unificationappmodule.ui.appmarket.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.commonunification.utils.UserInfoUtils;
import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.utils.MapUtil;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.commonapi.CommonRequestApi;
import com.cytalin.unificationapilibrary.commonapi.entity.MyBusinessEntity;
import com.cytalin.unificationapilibrary.login.db.dbservice.DbCompanyService;
import com.cytalin.unificationapilibrary.login.entity.CompanyEntity;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationappmodule.R;
import com.cytalin.unificationappmodule.app.UnificationAppModuleApplication;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationroot.event.EventBusObject;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;

/**
 * The company's apps on the native home, by category. A tap opens the app (UserInfoUtils.getComponentInfo:
 * an H5 app in MyWebViewActivity, a native one by its screen name); an app of a company the user is not in
 * says so instead. Each load ends with "notification_ui_after_home_myapp_success" ("error" on failure).
 */
public class MyHomeBusinessRootView extends LinearLayout {

    public MyHomeBusinessRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void getMyBusinessRootList(final String loginTokenInfo) {
        Map<String, String> header = UnificationAppModuleApplication.getAppImp().getHeader();
        header.put("Authorization", StringUtils.nullToString(UnificationAppModuleApplication.getAppImp().getLoginTokenInfoToken(loginTokenInfo)));
        Map<String, String> params = new LinkedMap();
        params.put("enterpriseId", StringUtils.nullToString(UnificationAppModuleApplication.getAppImp().getLoginTokenInfoEnterpriseId(loginTokenInfo)));
        CommonRequestApi.getMyBusinessRootList(() -> StringUtils.nullToString(UnificationAppModuleApplication.getAppImp().getLoginTokenInfoBusinessUrl(loginTokenInfo)),
                header, params, new RequestListener<BaseResponse<List<Map<String, Object>>, String>>() {
                    @Override
                    public void requestCallBack(BaseResponse<List<Map<String, Object>>, String> data) {
                        // An invalid response returns before removeAllViews, so the list from the
                        // previous load stays on screen and only the "error" event is sent.
                        if (data == null || !data.isVaild()) {
                            EventBus.getDefault().post(new EventBusObject("notification_ui_after_home_myapp_success", "error"));
                            return;
                        }
                        removeAllViews();
                        // A valid response with no data still clears the list and reports
                        // "success".
                        if (data.getData() != null) {
                            for (Map<String, Object> category : data.getData()) {
                                TextView title = new TextView(getContext());
                                title.setText(StringUtils.nullToString(category.get("categoryName")));
                                title.setPadding(24, 24, 24, 8);
                                addView(title);
                                // Each category map carries its apps under "components" as raw
                                // maps. Each one is converted to a MyBusinessEntity before its row
                                // is built.
                                for (Object component : (List<?>) category.get("components")) {
                                    addView(appItem(MapUtil.convertMapToObj((Map<String, ?>) component, MyBusinessEntity.class), loginTokenInfo));
                                }
                            }
                        }
                        // Posted after the rows are added, so a listener reacting to "success"
                        // sees the new list.
                        EventBus.getDefault().post(new EventBusObject("notification_ui_after_home_myapp_success", "success"));
                    }
                });
    }

    /**
     * Builds one indented row for an app. Its click listener captures the entity and the login, so
     * a tap uses the values from the load that built the row.
     */
    private TextView appItem(final MyBusinessEntity app, final String loginTokenInfo) {
        TextView item = new TextView(getContext());
        item.setText(app.getComponentName());
        // A left padding of 48 against the title's 24 indents apps under their category; both
        // values are pixels.
        item.setPadding(48, 16, 24, 16);
        item.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        item.setOnClickListener(v -> {
            String enterpriseId = StringUtils.nullToString(app.getEnterpriseId());
            String userId = UnificationAppModuleApplication.getAppImp().getUserId();
            // The company table is keyed by enterprise id followed by user id, so enterprise "E1"
            // and user "U9" look up "E1U9". A blank enterprise id skips the check, and the app
            // opens directly.
            if (!StringUtils.isBlank(enterpriseId) && DbCompanyService.getInstance(UnificationAppModuleApplication.getAppImp().getApplication(), CompanyEntity.class).getCompany(enterpriseId + userId) == null) {
                ToastUtil.showToast(getContext(), getContext().getString(R.string.apps_need_company));
                return;
            }
            UserInfoUtils.getComponentInfo(getContext(), app, loginTokenInfo);
        });
        return item;
    }
}

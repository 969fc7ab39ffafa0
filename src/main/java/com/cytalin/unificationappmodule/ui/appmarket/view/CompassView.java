/*
 * Shows the company's task counts for the login it is given, one tab per category.
 * setLoginTokenInfo drives the whole load. It shows the loading state and requests the counts with
 * that login's token, enterprise id and business address. It then either shows the failure state
 * or fills the tab strip and sets the finished state. Each call starts a fresh request, and
 * nothing is kept between logins.
 */
package com.cytalin.unificationappmodule.ui.appmarket.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.base.CustomTabEntity;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.compass.CompassRequestApi;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationappmodule.app.UnificationAppModuleApplication;
import com.cytalin.unificationappmodule.databinding.CompassViewBinding;
import com.cytalin.unificationmanagement.library.customview.NetStatusView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;

/** The "my to-dos" page of the home: the company's task counts as category tabs. */
public class CompassView extends LinearLayout {
    /**
     * Binding inflated into this layout itself; it holds the status view and the category tab
     * strip.
     */
    private final CompassViewBinding binding;

    public CompassView(Context context) {
        super(context);
        binding = CompassViewBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setLoginTokenInfo(final String loginTokenInfo) {
        // The loading state is set first, so the page is not blank while the request is out.
        binding.netStatusView1.setNetDisConnectView(NetStatusView.NetStatus.NET_LOADING);
        Map<String, String> header = UnificationAppModuleApplication.getAppImp().getHeader();
        header.put("Authorization", StringUtils.nullToString(UnificationAppModuleApplication.getAppImp().getLoginTokenInfoToken(loginTokenInfo)));
        Map<String, String> params = new LinkedMap();
        params.put("enterpriseId", StringUtils.nullToString(UnificationAppModuleApplication.getAppImp().getLoginTokenInfoEnterpriseId(loginTokenInfo)));
        CompassRequestApi.getCompassTaskCountByCompany(() -> StringUtils.nullToString(UnificationAppModuleApplication.getAppImp().getLoginTokenInfoBusinessUrl(loginTokenInfo)),
                header, params, new RequestListener<BaseResponse<Map<String, Object>, String>>() {
                    @Override
                    public void requestCallBack(BaseResponse<Map<String, Object>, String> data) {
                        if (data == null || !data.isVaild() || data.getData() == null) {
                            binding.netStatusView1.setNetDisConnectView(NetStatusView.NetStatus.NET_FAILD);
                            return;
                        }
                        List<CustomTabEntity> tabs = new ArrayList<>();
                        // One tab per entry in the response map, with the category name as key and
                        // its count as value.
                        for (final Map.Entry<String, Object> count : data.getData().entrySet()) {
                            tabs.add(new CustomTabEntity() {
                                @Override
                                public String getTabTitle() {
                                    // A count held as a double such as 3.0 reads "3.0" as text.
                                    // Dropping ".0" turns a key "Pending" with value 3.0 into the
                                    // title "Pending 3".
                                    return count.getKey() + " " + StringUtils.nullToString(count.getValue()).replace(".0", "");
                                }
                            });
                        }
                        binding.tabTaskCategory.setTabData(tabs);
                        binding.netStatusView1.setNetDisConnectView(NetStatusView.NetStatus.NET_SUCCESS_NO_DATA);
                    }
                });
    }
}

/*
 * Popup menu of actions for the current company, shown as a wrap-content window that closes on an
 * outside tap. Each row opens a screen or dialog and then closes the popup. The info and
 * organization rows open MyWebViewActivity with H5 asset URLs and flags, and the settings row
 * opens CompanySettingActivity. The guest row first switches to a guest identity and then opens
 * GuestCompanyMainActivity, while the two share rows open WXshareDialog. Enterprise data comes
 * from the constructor argument for the organization row and from CommonApplication's login token
 * info for the others.
 */
package com.cytalin.commonunification.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cytalin.commonunification.R;
import com.cytalin.commonunification.app.CommonApplication;
import com.cytalin.commonunification.utils.H5ViewUtils;
import com.cytalin.commonunification.utils.UserInfoUtils;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.login.entity.CompanyEntity;
import com.cytalin.unificationmanagement.library.customview.BasePopWindow;
import com.cytalin.unificationmanagement.library.customview.ShapeLinearLayout;

import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;

public class CompanyHomePop extends BasePopWindow {

    /**
     * Read only by the organization row; the other rows take enterprise data from the app's login
     * token info.
     */
    private CompanyEntity companyEntity;
    private ShapeLinearLayout linear_company_info;
    private ShapeLinearLayout linear_company_setting;
    private LinearLayout linear_organ;
    private LinearLayout linear_guest_home;
    private ShapeLinearLayout linear_share_all,linear_share_cur;

    /**
     * setListener reads the view fields that initView assigns, so those fields must already be set
     * when the constructor reaches that call.
     */
    public CompanyHomePop(Context mContext, CompanyEntity companyEntity) {
        super(mContext, R.layout.company_more_dialog_layout);
        this.companyEntity = companyEntity;
        setData();
        setListener();
    }

    @Override
    public void initView(View view) {
        linear_company_info = view.findViewById(R.id.linear_company_info);
        linear_company_setting = view.findViewById(R.id.linear_company_setting);
        linear_organ = view.findViewById(R.id.linear_organ);
        linear_guest_home = view.findViewById(R.id.linear_guest_home);
        linear_share_all = view.findViewById(R.id.linear_share_all);
        linear_share_cur = view.findViewById(R.id.linear_share_cur);
    }

    private void setListener() {
        linear_company_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current login token, turns off the native action bar and the back
                // flag, sets tokenFlag to "1" and opens the enterprise companyInfo asset page.
                Intent webIntent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
                webIntent.putExtra("loginTokenInfo", CommonApplication.getAppImp().getLoginTokenInfo(""));
                webIntent.putExtra("showNativeActionbar", "0");
                webIntent.putExtra("showBackFlag", "0");
                webIntent.putExtra("tokenFlag", "1");
                webIntent.putExtra("url", H5ViewUtils.getH5AssetUrl("enterprise", "/companyInfo"));
                mContext.startActivity(webIntent);
                close();
            }
        });
        linear_company_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the settings screen by name and closes the popup without waiting for any
                // result.
                StartActivityTools.startActivity(mContext, "CompanySettingActivity");
                close();
            }
        });
        linear_organ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent webIntent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
                // Unlike the info row, this row passes an empty token, while tokenFlag is still
                // set to "1".
                webIntent.putExtra("loginTokenInfo", "");
                // The name is encoded; the other values are appended unencoded, so they must not
                // contain '&', '#' or '='.
                // companyEntity must be non-null here.
                String url = H5ViewUtils.getH5AssetUrl("mobile", "index.html#/organmain?enterpriseId=" + companyEntity.getEnterpriseId()
                        + "&enterpriseName=" + Uri.encode(companyEntity.getEnterpriseName())
                        + "&businessDomainGateway=" + companyEntity.getBusinessDomainGateway());
                // The activity starts only for a non-blank URL, but the popup closes either way.
                if (!StringUtils.isBlank(url)) {
                    webIntent.putExtra("url", url);
                    webIntent.putExtra("showNativeActionbar", "0");
                    webIntent.putExtra("tokenFlag", "1");
                    mContext.startActivity(webIntent);
                }
                close();
            }
        });
        linear_guest_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The switch uses the enterprise id from the current login token and answers
                // through a callback, so the popup stays open until that callback runs.
                UserInfoUtils.switchUserIdentityForGuest(CommonApplication.getAppImp().getLoginTokenInfoEnterpriseId(""), new UserInfoUtils.UserInfoUtilsListener() {
                    @Override
                    public void infoUtilsListener(Object obj) {
                        // The result is read as a token string; when it is blank nothing opens,
                        // but the popup still closes.
                        String loginTokenInfo = StringUtils.nullToString(obj);
                        if (!StringUtils.isBlank(loginTokenInfo)) {
                            Intent guestIntent = StartActivityTools.getActivityIntent(mContext, "GuestCompanyMainActivity");
                            guestIntent.putExtra("loginTokenInfo",loginTokenInfo);
                            mContext.startActivity(guestIntent);
                        }
                        close();
                    }
                });
            }
        });
        linear_share_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // LinkedMap keeps insertion order, so the name comes before the id, and share type
                // "11" is passed along with the map.
                Map<String, String> shareDataMap = new LinkedMap();
                shareDataMap.put("enterpriseName", CommonApplication.getAppImp().getLoginTokenInfoEnterpriseName(""));
                shareDataMap.put("enterpriseId", CommonApplication.getAppImp().getLoginTokenInfoEnterpriseId(""));
                WXshareDialog wXshareDialog = new WXshareDialog(mContext,shareDataMap,
                        "11");
                wXshareDialog.tipShow(null);
                close();
            }
        });
        linear_share_cur.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the same map and the same type code as the share-all row, then closes the
                // popup.
                Map<String, String> shareDataMap = new LinkedMap();
                shareDataMap.put("enterpriseName", CommonApplication.getAppImp().getLoginTokenInfoEnterpriseName(""));
                shareDataMap.put("enterpriseId", CommonApplication.getAppImp().getLoginTokenInfoEnterpriseId(""));
                WXshareDialog wXshareDialog = new WXshareDialog(mContext,shareDataMap,
                        "11");
                wXshareDialog.tipShow(null);
                close();
            }
        });
    }

    private void setData() {


    }

    @Override
    public void setLayoutParam() {
        // The popup sizes itself to its content and takes focus, so back presses and outside taps
        // reach it.
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置允许在外点击消失
        setOutsideTouchable(true);
        setFocusable(true);
        // A background drawable is set because, on older Android versions, a PopupWindow needs one
        // to be dismissed by an outside touch.
        setBackgroundDrawable(mContext.getResources().getDrawable(
                R.drawable.unification_resource_module_TRANSPARENT));
    }

}

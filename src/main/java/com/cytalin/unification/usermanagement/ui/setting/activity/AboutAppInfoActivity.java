/*
 * Shows the About screen with the app logo, name and version, plus entries for the about page, the
 * service agreement, the privacy policy and a version check. onCreate sets the layout, initView
 * fills the header from the app implementation and the config file, and setListener wires each
 * entry to an Intent that StartActivityTools builds from an activity name. The version check sends
 * the app key to the server and compares the returned release version with the local one. A newer
 * server version chains a release-notes dialog into a download dialog; every other outcome shows
 * an up-to-date toast.
 */
package com.cytalin.unification.usermanagement.ui.setting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.commonunification.dialog.AppVersionCheckDialog;
import com.cytalin.commonunification.dialog.UpdateAppDialog;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.utils.PropertiesUtil;
import com.cytalin.instantmessage.base.utils.ResourceUtil;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unification.usermanagement.R;
import com.cytalin.unification.usermanagement.app.UnificationUserManagementApp;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationmanagement.library.customview.BaseDialog;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.customview.UIHelper;
import com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleView;
import com.cytalin.unificationroot.app.BaseApplication;

import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;

/**
 * 关于界面
 *
 */
public class AboutAppInfoActivity extends CommonActivity {


    /**
     * These are the click targets for the about page and the version check. They must refer to
     * live views before setListener runs, because setListener calls setOnClickListener on both.
     */
    private NewTitleView newtitleview_about_app, newtitleview_about_check_version;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is attached before the base onCreate runs, so any view lookup done there sees
        // this screen's views. initView then runs before setListener.
        setContentView(R.layout.about_app_layout);
        super.onCreate(savedInstanceState);
        setLightStatusBar(R.id.view_actionbar_status);
        initView();
        setListener();
    }

    /**
     * 初始化界面
     */
    private void initView() {

        setActionBarTitle("关于" + UnificationUserManagementApp.getAppImp().getApplicationName(), R.id.title);
        ImageView iv_app_logo = (ImageView) findViewById(R.id.iv_app_logo);
        TextView tv_app_name = (TextView) findViewById(R.id.tv_app_name);
        TextView tv_app_current_ver = (TextView) findViewById(R.id.tv_app_current_ver);
        // The logo is chosen by name: app_logo is read from the config file and resolved to an id
        // by looking the name up on R.drawable. A new logo therefore needs both a drawable and a
        // matching config entry.
        String logo_id = PropertiesUtil.readData(this, "app_logo", BaseApplication.config_file_path);
        iv_app_logo.setImageResource(ResourceUtil.getResourceIdByName(R.drawable.class, logo_id));
        tv_app_current_ver.setText("Version " + UnificationUserManagementApp.getAppImp().getVersionName());
        tv_app_name.setText(UnificationUserManagementApp.getAppImp().getApplicationName());
    }

    /**
     * 设置监听器
     */
    private void setListener() {

        setActionbarIcon(R.drawable.back, R.id.left_icon, new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
            }
        });

        // Opens the web view activity on the bundled about.html asset. The extras ask for a native
        // action bar with the given title and a token flag. They are all strings except
        // supportZoom, which is a boolean, so the receiver must read each one with the matching
        // type.
        newtitleview_about_app.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = StartActivityTools.getActivityIntent(AboutAppInfoActivity.this, "MyWebViewActivity");
                intent.putExtra("url", "file:///android_asset/about/about.html");
                intent.putExtra("showNativeActionbar", "1");
                intent.putExtra("tokenFlag", "1");
                intent.putExtra("nativeTitle", "关于我们");
                intent.putExtra("supportZoom", true);
                startActivity(intent);
            }
        }, null));

        newtitleview_about_check_version.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                checkAppVersion();

            }
        }, null));
        // The agreement and privacy entries open the same activity. They differ only in the
        // properties key (agreementUrl or privacyUrl) and the title, so the URLs are changed in
        // the properties, not here.
        findViewById(R.id.tv_xieyi).setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = StartActivityTools.getActivityIntent(AboutAppInfoActivity.this, "UserAgreementActivity");
                intent.putExtra("url", UnificationUserManagementApp.getAppImp().getValueByKeyFromProperties("agreementUrl"));
                intent.putExtra("nativeTitle", "服务协议");
                startActivity(intent);
            }
        }, null));
        findViewById(R.id.tv_zhengce).setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = StartActivityTools.getActivityIntent(AboutAppInfoActivity.this, "UserAgreementActivity");
                intent.putExtra("url", UnificationUserManagementApp.getAppImp().getValueByKeyFromProperties("privacyUrl"));
                intent.putExtra("nativeTitle", "隐私政策");
                startActivity(intent);
            }
        }, null));
    }

    /**
     * 检测APP版本
     */
    private void checkAppVersion() {

        // The header goes out empty. The params carry a fixed mobileType of ANDROID and the
        // current app key, and LinkedMap keeps them in insertion order.
        Map<String, String> header = new LinkedMap();
        Map<String, String> params = new LinkedMap();
        params.put("mobileType", "ANDROID");
        params.put("appKey", UnificationUserManagementApp.getAppImp().getCurrentAppKey());
        // The loading dialog is not cancelable. It is hidden first thing in the callback, before
        // any branch, so every outcome clears it.
        UIHelper.showDialogForLoading(this, "正在检查新版本...", false);
        RegisterRequestApi.checkAppVersion(header, params, new RequestListener<BaseResponse<Map<String, Object>, String>>() {

            @Override
            public void requestCallBack(BaseResponse<Map<String, Object>, String> baseResponse) {
                UIHelper.hideDialogForLoading();
                // A null response, an invalid one, missing data, or a blank version on either side
                // all end in the same up-to-date toast that an equal or higher local version gets.
                if (baseResponse != null) {
                    if (baseResponse.isVaild()) {
                        // dataMap is final so the nested dialog callbacks can still read
                        // releaseFileSize and releaseFileId after the first dialog is confirmed.
                        final Map<String, Object> dataMap = baseResponse.getData();
                        if (dataMap != null) {
                            String localVersion = UnificationUserManagementApp.getAppImp().getVersionName();//本地版本号
                            String serverVersion = StringUtils.nullToString(dataMap.get("releaseVersion"));//服务器版本号
                            //服务器版本号 和 本地版本号 是否为空
                            if (!StringUtils.isBlank(serverVersion) && !StringUtils.isBlank(localVersion)) {
                                // The update dialog is offered only when the local version compares
                                // lower than the server one, part by part. Equal versions, or a
                                // local version that compares higher, show the up-to-date toast.
                                if (StringUtils.compareVersion(localVersion, serverVersion) < 0) {// 本地版本号 和 服务器版本号 比较
                                    // The first dialog shows the releaseContent text. Confirming
                                    // it opens the download dialog, and the cancel callback below
                                    // is empty, so cancelling does nothing in this activity.
                                    AppVersionCheckDialog appVersionCheckDialog = new AppVersionCheckDialog(AboutAppInfoActivity.this, StringUtils.nullToString(dataMap.get("releaseContent")));
                                    appVersionCheckDialog.tipShow(new BaseDialog.TipCallBack() {
                                        @Override
                                        public void tipCallBack(Object tipData) {
                                            // The cast unboxes releaseFileSize directly, so the
                                            // server value must arrive as a Double. The file id,
                                            // by contrast, goes through nullToString.
                                            double fileSize = (double) dataMap.get("releaseFileSize");
                                            // The download dialog gets the file id as a string
                                            // plus the size. Its confirm callback here is empty,
                                            // so nothing in this activity reacts when that dialog
                                            // closes.
                                            UpdateAppDialog updateAppDialog = new UpdateAppDialog(AboutAppInfoActivity.this, StringUtils.nullToString(dataMap.get("releaseFileId")), fileSize);
                                            updateAppDialog.tipShow(new BaseDialog.TipCallBack() {
                                                @Override
                                                public void tipCallBack(Object tipData) {
                                                }
                                            });
                                        }
                                    });
                                    appVersionCheckDialog.setCancelCallBack(new BaseDialog.CancelCallBack() {
                                        @Override
                                        public void cancelCallBack(Object cancelData) {

                                        }
                                    });
                                } else {
                                    ToastUtil.showToast(AboutAppInfoActivity.this, "已是最新版本");
                                }
                            } else {
                                ToastUtil.showToast(AboutAppInfoActivity.this, "已是最新版本");
                            }
                        } else {
                            ToastUtil.showToast(AboutAppInfoActivity.this, "已是最新版本");
                        }
                    } else {
                        ToastUtil.showToast(AboutAppInfoActivity.this, "已是最新版本");
                    }
                } else {
                    ToastUtil.showToast(AboutAppInfoActivity.this, "已是最新版本");
                }
            }
        });
    }
}

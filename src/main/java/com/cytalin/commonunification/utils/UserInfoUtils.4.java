package com.cytalin.commonunification.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import com.google.gson.Gson;
import com.cytalin.commonunification.app.CommonApplication;
import com.cytalin.commonunification.dialog.HintDialog;
import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.utils.ExtraDataUtil;
import com.cytalin.instantmessage.base.utils.MapUtil;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.application.ApplicationRequestApi;
import com.cytalin.unificationapilibrary.application.entity.AppEntity;
import com.cytalin.unificationapilibrary.commonapi.entity.MyBusinessEntity;
import com.cytalin.unificationapilibrary.login.db.dbservice.DbCompanyService;
import com.cytalin.unificationapilibrary.login.entity.CompanyEntity;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationmanagement.library.customview.SystemUtil;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.customview.UIHelper;

import java.io.Serializable;
import java.util.Map;
import org.apache.commons.collections.map.LinkedMap;
import org.json.JSONObject;

/**
 * Static helpers only, final so they cannot be extended.
 */
public final class UserInfoUtils {

    /**
     * Receives the result of an asynchronous step. Here it receives the login info after an
     * enterprise switch, where a blank value means no switch.
     */
    public interface UserInfoUtilsListener {
        void infoUtilsListener(Object result);
    }

    /**
     * Fetches a component's launch settings from the business gateway and opens the matching
     * scanner, web page or native screen. Every failure is shown as a toast. tokenInfo selects
     * which login's token and gateway are used, and is forwarded to most of the opened screens as
     * loginTokenInfo.
     */
    public static void getComponentInfo(final Context mContext, final MyBusinessEntity myBusinessEntity, final String tokenInfo){
        Map<String, String> header = CommonApplication.getAppImp().getHeader();
        // The Authorization value is the "token" entry of the given login info, or whatever
        // nullToString makes of a missing one.
        header.put("Authorization", StringUtils.nullToString(CommonApplication.getAppImp().getLoginTokenInfoValue(tokenInfo, "token")));
        // Only componentId is sent. LinkedMap keeps insertion order.
        Map<String, String> param = new LinkedMap();
        // myBusinessEntity must not be null; its componentId is read before any request.
        param.put("componentId", myBusinessEntity.getComponentId());
        ApplicationRequestApi.getComponentInfo(
                new ConfigServer() {
                    @Override
                    public String getServerUrl() {
                        // The gateway URL is read from the login info each time the request asks
                        // for it, not captured once.
                        return StringUtils.nullToString(CommonApplication.getAppImp().getLoginTokenInfoValue(tokenInfo, "businessGatewayUrl"));
                    }
                },
                header,
                param,
                new RequestListener<BaseResponse<Map<String, String>, String>>() {

                    @Override
                    public void requestCallBack(BaseResponse<Map<String, String>, String> res) {

                        // The loading dialog is hidden 300 ms after the response arrives. This
                        // timer starts before any early return, so it runs on every path,
                        // including a null response. executeTask is empty, so only the delay
                        // matters.
                        new TimerUtil(mContext).startTimerTask(300, new TimerUtil.TimerTaskListener() {

                            @Override
                            public void executeTask() {

                            }

                            @Override
                            public void callBackAfterTask() {
                                UIHelper.hideDialogForLoading();
                            }
                        });

                        if (res == null) {
                            ToastUtil.showToast(mContext, "网络异常，请稍后重试");
                            return;
                        }

                        if (!res.isVaild()) {
                            ToastUtil.showToast(mContext, "功能暂未开放");
                            return;
                        }

                        Map<String, String> componentInfoInMap = res.getData();
                        // An empty data map is treated the same as a failed request.
                        if (componentInfoInMap == null || componentInfoInMap.isEmpty()) {
                            ToastUtil.showToast(mContext, "功能暂未开放");
                            return;
                        }

                        // A null result from the conversion still ends in the same toast.
                        MyBusinessEntity componentInfo = MapUtil.convertMapToObj(componentInfoInMap, MyBusinessEntity.class);
                        if (componentInfo == null) {
                            ToastUtil.showToast(mContext, "功能暂未开放");
                            return;
                        }

                        String webSkipMobileJson = componentInfo.getComponentSkipMobile();
                        try {
                            // Skip args are parsed before skipMobile is checked. Malformed
                            // skip-args JSON throws JSONException and lands in the catch below, so
                            // nothing opens even when skipMobile is valid.
                            JSONObject skipArgsObject = StringUtils.isBlank(componentInfo.getComponentSkipArgs()) ? null : new JSONObject(componentInfo.getComponentSkipArgs());

                            JSONObject jsonObject = StringUtils.isBlank(webSkipMobileJson) ? null : new JSONObject(webSkipMobileJson);
                            // A blank skipMobile, or one whose JSON parses to nothing, means there
                            // is nothing to open.
                            if (jsonObject == null) {
                                ToastUtil.showToast(mContext, "功能暂未开放");
                                return;
                            }

                            // loadType "1" opens a scanner or a web page, and loadType "2" opens a
                            // native screen chosen by loadPath. Any other value, including a
                            // missing one, shows the toast.
                            if ("1".equals(jsonObject.optString("loadType"))) {
                                String bridge = jsonObject.optString("bridge");
                                // qrcode and barCode build identical intents, so the extras do not
                                // tell the scanner which mode was chosen.
                                if ("qrcode".equals(bridge)) {
                                    //扫一扫
                                    Intent intent = StartActivityTools.getActivityIntent(mContext, "CaptureActivity");
                                    intent.putExtra("loginTokenInfo", tokenInfo);
                                    intent.putExtra("jsonData", new Gson().toJson(componentInfo));
                                    intent.putExtra("targetViewType", "show_business");
                                    // halfLayerFlag is passed through as given. A missing value
                                    // becomes "".
                                    intent.putExtra("resultUiType", jsonObject.optString("halfLayerFlag"));
                                    mContext.startActivity(intent);
                                } else if ("barCode".equals(bridge)) {
                                    //扫条形码
                                    Intent intent = StartActivityTools.getActivityIntent(mContext, "CaptureActivity");
                                    intent.putExtra("loginTokenInfo", tokenInfo);
                                    intent.putExtra("jsonData", new Gson().toJson(componentInfo));
                                    intent.putExtra("targetViewType", "show_business");
                                    intent.putExtra("resultUiType", jsonObject.optString("halfLayerFlag"));
                                    mContext.startActivity(intent);
                                } else {
                                    //H5应用
                                    Intent intent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
                                    intent.putExtra("loginTokenInfo", tokenInfo);
                                    AppEntity entity = new AppEntity();
                                    entity.setApplicationName(componentInfo.getComponentName());
                                    entity.setApplicationIcon(componentInfo.getComponentIcon());
                                    intent.putExtra("appEntity", entity);
                                    intent.putExtra("showNativeActionbar", "0");
                                    // The mapping is inverted: a server tokenFlag of "0" puts
                                    // tokenFlag "1" on the intent, and any other value leaves it
                                    // unset. The token-substitution branches below may still set
                                    // it to "1".
                                    if ("0".equals(jsonObject.optString("tokenFlag"))) {
                                        intent.putExtra("tokenFlag", "1");
                                    }
                                    // When skip args are blank, skipArgsObject is also null, so
                                    // the two puts below are skipped. paramMap is then passed on
                                    // as whatever Gson returned for the blank input.
                                    Map<String, String> paramMap = new Gson().fromJson(componentInfo.getComponentSkipArgs(), Map.class);
                                    if(skipArgsObject!=null){
                                        String applicationId = skipArgsObject.optString("applicationId");
                                        String menuId = skipArgsObject.optString("menuId");
                                        paramMap.put("currentApplicationId",applicationId);
                                        paramMap.put("currentModuleId",menuId);
                                    }
                                    intent.putExtra("appendParams", true);
                                    intent.putExtra("appendParam", (Serializable) paramMap);


                                    // localType "1" always produces an asset URL ending in "?",
                                    // e.g. "<asset url>?", before the activity starts.
                                    if ("1".equals(jsonObject.optString("localType"))) {
                                        //本地加载应用
                                        intent.putExtra("url", H5ViewUtils.getH5AssetUrl(
                                                jsonObject.optString("h5LocalKey"),
                                                jsonObject.optString("h5LocalUrl"))
                                                + "?");
                                        mContext.startActivity(intent);
                                    } else {
                                        String asset = jsonObject.optString("h5LocalKey");
                                        String relativeAssetPath = jsonObject.optString("h5LocalUrl");
                                        // A local bundle takes priority. Only when getH5LocalUrl
                                        // returns blank does this fall back to the remote
                                        // loadPath.
                                        String localLoadUrl = H5ViewUtils.getH5LocalUrl(asset, relativeAssetPath);
                                        if (!StringUtils.isBlank(localLoadUrl)) {
                                            // The placeholder check looks at the relative path
                                            // from the server, but the replacement runs on the
                                            // built local URL. Every "#{token}" is replaced with
                                            // the URI-encoded token, so a token "a b" is inserted
                                            // as "a%20b".
                                            if (relativeAssetPath.contains("#{token}")) {
                                                intent.putExtra("tokenFlag", "1");
                                                localLoadUrl = localLoadUrl.replace("#{token}", Uri.encode(CommonApplication.getAppImp().getLoginTokenInfoToken(tokenInfo)));
                                            }
                                            intent.putExtra("url", localLoadUrl);
                                        } else {
                                            //远程加载Url链接
                                            String loadPath = jsonObject.optString("loadPath");
                                            if (!StringUtils.isBlank(loadPath)) {
                                                if (loadPath.contains("#{token}")) {
                                                    intent.putExtra("tokenFlag", "1");
                                                    // The remote path takes its token from the
                                                    // Authorization entry of getHeader(), while the
                                                    // local path above uses
                                                    // getLoginTokenInfoToken(tokenInfo).
                                                    loadPath = loadPath.replace("#{token}", Uri.encode(CommonApplication.getAppImp().getHeader().get("Authorization")));
                                                }
                                            }
                                            // If loadPath is missing, optString yields "", so the
                                            // web view is started with an empty url.
                                            intent.putExtra("url", loadPath);
                                        }
                                        mContext.startActivity(intent);
                                    }
                                }
                            } else if ("2".equals(jsonObject.optString("loadType"))) {
                                // Within loadType "2", the native screen is chosen by exact string
                                // match on loadPath. An unknown loadPath falls through to the
                                // final toast.
                                if ("5".equals(jsonObject.optString("loadPath"))) {
                                    //考勤
                                    if (SystemUtil.checkLocOpen(mContext)) {
                                        HintDialog hintDialog = new HintDialog(mContext, "请打开定位服务开关", false);
                                        hintDialog.tipShow();
                                        return;
                                    }
                                    if (!isOpenWifi()) {
                                        HintDialog hintDialog = new HintDialog(
                                                mContext,
                                                "打开WiFi,无需连接,WiFi提高定位准确",
                                                false);
                                        hintDialog.tipShow();
                                        return;
                                    }

                                    Intent intent = StartActivityTools.getActivityIntent(mContext, "KaoQinHostActivity");
                                    intent.putExtra("loginTokenInfo", tokenInfo);
                                    mContext.startActivity(intent);
                                    return;
                                } else if("0".equals(jsonObject.optString("loadType"))){
                                    Intent intent = StartActivityTools.getActivityIntent(mContext, "BoardMainActivity");
                                    intent.putExtra("loginTokenInfo", tokenInfo);
                                    intent.putExtra("actionBarStyle", "1");
                                    mContext.startActivity(intent);
                                }else if ("addressBook".equals(jsonObject.optString("loadPath"))) {
                                    // Without skip args or an addressApi value, the address book
                                    // cannot load, so only the toast is shown.
                                    if (skipArgsObject != null) {
                                        String addressApi = skipArgsObject.optString("addressApi");
                                        if (!StringUtils.isBlank(addressApi)) {
                                            Intent intent = StartActivityTools.getActivityIntent(mContext, "ShequContactListActivity");
                                            intent.putExtra("loginTokenInfo", tokenInfo);
                                            intent.putExtra("api_url", addressApi);
                                            mContext.startActivity(intent);
                                        } else {
                                            ToastUtil.showToast(mContext, "功能暂未开放");
                                        }
                                    } else {
                                        ToastUtil.showToast(mContext, "功能暂未开放");
                                    }
                                } else if ("MyUndoTask".equals(jsonObject.optString("loadPath"))) {
                                    //我的待办
                                    Intent intent = StartActivityTools.getActivityIntent(mContext, "MyCenterTaskByCompanyActivity");
                                    intent.putExtra("loginTokenInfo", tokenInfo);
                                    mContext.startActivity(intent);
                                } else if ("MyBoard".equals(jsonObject.optString("loadPath"))) {
                                    //我的看板
                                    Intent intent = StartActivityTools.getActivityIntent(mContext, "MyCenterBoardByCompanyActivity");
                                    intent.putExtra("loginTokenInfo", tokenInfo);
                                    mContext.startActivity(intent);
                                } else if ("MyEnterprise".equals(jsonObject.optString("loadPath"))) {
                                    //我的企业
                                    ExtraDataUtil.getInstance().put("MyCenterCompanyByCompanyActivity", "category", jsonObject.optString("category"));
                                    ExtraDataUtil.getInstance().put("MyCenterCompanyByCompanyActivity", "actionbarTitle", myBusinessEntity.getComponentName());
                                    Intent intent = StartActivityTools.getActivityIntent(mContext, "MyCenterCompanyByCompanyActivity");
                                    intent.putExtra("loginTokenInfo", tokenInfo);
                                    mContext.startActivity(intent);
                                } else if ("contactCustomerService".equals(jsonObject.optString("loadPath"))) {
                                    String asset = "pitayaMobile";
                                    String relativeAssetPath = "index.html#/nativeload/customerService";
                                    String localLoadUrl = H5ViewUtils.getH5LocalUrl(asset, relativeAssetPath);
                                    // The customer-service page opens only when its bundled asset
                                    // resolves. Otherwise nothing happens.
                                    if (!StringUtils.isBlank(localLoadUrl)) {
                                        Intent intent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
                                        intent.putExtra("loginTokenInfo", tokenInfo);
                                        intent.putExtra("url", localLoadUrl);
                                        intent.putExtra("showNativeActionbar", "0");
                                        intent.putExtra("tokenFlag", "1");
                                        mContext.startActivity(intent);
                                    }
                                } else if ("CustomService".equals(jsonObject.optString("loadPath"))) {
                                    Intent intent = StartActivityTools.getActivityIntent(mContext, "CompanySearchByKeyWordActivity");
                                    intent.putExtra("loginTokenInfo", tokenInfo);
                                    mContext.startActivity(intent);
                                } else if ("companySearch".equals(jsonObject.optString("loadPath"))) {
                                    //搜索企业
                                    ExtraDataUtil.getInstance().put("CompanySearchResultActivity", "searchCompanyKeyWord", myBusinessEntity.getKeyWord());
                                    Intent intent = StartActivityTools.getActivityIntent(mContext, "CompanySearchResultActivity");
                                    intent.putExtra("loginTokenInfo", tokenInfo);
                                    mContext.startActivity(intent);
                                } else if ("sysSetting".equals(jsonObject.optString("loadPath"))) {
                                    //系统设置
                                    Intent intent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
                                    intent.putExtra("loginTokenInfo", tokenInfo);
                                    intent.putExtra("showNativeActionbar", "0");
                                    intent.putExtra("showBackFlag", "0");
                                    intent.putExtra("tokenFlag", "1");
                                    // The settings, user settings and share pages all hide the
                                    // native bar and back flag and ask for the token.
                                    intent.putExtra("url", H5ViewUtils.getH5AssetUrl("mobile", "/settings"));
                                    mContext.startActivity(intent);
                                    return;
                                } else if ("mySetting".equals(jsonObject.optString("loadPath"))) {
                                    //个人设置
                                    Intent intent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
                                    intent.putExtra("loginTokenInfo", tokenInfo);
                                    intent.putExtra("showNativeActionbar", "0");
                                    intent.putExtra("showBackFlag", "0");
                                    intent.putExtra("tokenFlag", "1");
                                    intent.putExtra("url", H5ViewUtils.getH5AssetUrl("mobile", "/userinfoSettings"));
                                    mContext.startActivity(intent);
                                    return;
                                } else if ("invitation".equals(jsonObject.optString("loadPath"))) {
                                    //邀请分享
                                    Intent intent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
                                    intent.putExtra("loginTokenInfo", tokenInfo);
                                    intent.putExtra("showNativeActionbar", "0");
                                    intent.putExtra("showBackFlag", "0");
                                    intent.putExtra("tokenFlag", "1");
                                    intent.putExtra("url", H5ViewUtils.getH5AssetUrl("mobile", "/share"));
                                    mContext.startActivity(intent);
                                    return;
                                } else if ("createJoinCompany".equals(jsonObject.optString("loadPath"))) {
                                    //创建、加入企业
                                    StartActivityTools.startActivity(mContext, "NoCompanyActivity");
                                    return;
                                } else if ("taskCenter".equals(jsonObject.optString("loadPath"))) {
                                    //进入任务中心
                                    Intent intent = StartActivityTools.getActivityIntent(mContext, "CompassMainActivity");
                                    intent.putExtra("loginTokenInfo", tokenInfo);
                                    intent.putExtra("actionBarStyle", "1");
                                    mContext.startActivity(intent);
                                    return;
                                } else if ("myApplication".equals(jsonObject.optString("loadPath"))) {
                                    //我的应用
                                    Intent intent = StartActivityTools.getActivityIntent(mContext, "MyAppListActivity");
                                    intent.putExtra("loginTokenInfo", tokenInfo);
                                    intent.putExtra("actionBarStyle", "1");
                                    mContext.startActivity(intent);
                                    return;
                                } else if ("goCurrentOrganList".equals(jsonObject.optString("loadPath"))) {
                                    //组织架构
                                    DbCompanyService dbCompanyService = DbCompanyService.getInstance(CommonApplication.getAppImp().getApplication(), CompanyEntity.class);
                                    // The company row key is the enterpriseId and the user id
                                    // joined with no separator: "E1" and "U7" give "E1U7". If no
                                    // row matches, nothing opens.
                                    CompanyEntity companyEntity = dbCompanyService.getCompany(StringUtils.nullToString(CommonApplication.getAppImp().getLoginTokenInfoValue(tokenInfo, "enterpriseId")) + CommonApplication.getAppImp().getUserId());
                                    if (companyEntity != null) {
                                        Intent intent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
                                        intent.putExtra("loginTokenInfo", tokenInfo);
                                        // Enterprise name, id and gateway are concatenated into
                                        // the hash query without encoding.
                                        String organPath = "index.html#/organmain?enterpriseId=" + companyEntity.getEnterpriseId() + "&enterpriseName=" + companyEntity.getEnterpriseName() + "&businessDomainGateway=" + companyEntity.getBusinessDomainGateway();
                                        String organLoadPath = H5ViewUtils.getH5AssetUrl("mobile", organPath);
                                        if (!StringUtils.isBlank(organLoadPath)) {
                                            intent.putExtra("url", organLoadPath);
                                            intent.putExtra("showNativeActionbar", "0");
                                            intent.putExtra("tokenFlag", "1");
                                            mContext.startActivity(intent);
                                        }
                                    }
                                    return;
                                } else if ("switchIndexTemplate".equals(jsonObject.optString("loadPath"))) {
                                    //首页模板
                                    Intent intent = StartActivityTools.getActivityIntent(mContext, "SelectTemplateListActivity");
                                    intent.putExtra("loginTokenInfo", tokenInfo);
                                    mContext.startActivity(intent);
                                } else if ("scanCode".equals(jsonObject.optString("loadPath"))) {
                                    //扫一扫
                                    Intent intent = StartActivityTools.getActivityIntent(mContext, "CaptureActivity");
                                    intent.putExtra("loginTokenInfo", tokenInfo);
                                    // A "common_business" scan carries no component JSON, unlike
                                    // the "show_business" scans above.
                                    intent.putExtra("targetViewType", "common_business");
                                    mContext.startActivity(intent);
                                    return;
                                } else if ("memorandum".equals(jsonObject.optString("loadPath"))) {
                                    //备忘录
                                    Intent intent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
                                    // This branch does not use the tokenInfo passed in. Both the
                                    // login info and the substituted token are fetched with an
                                    // empty key.
                                    intent.putExtra("loginTokenInfo", CommonApplication.getAppImp().getLoginTokenInfo(""));
                                    intent.putExtra("business", "memorandum");
                                    String asset = "memorandum";
                                    String relativeAssetPath = "index.html#/daycalendar/#{token}";
                                    String localLoadUrl = H5ViewUtils.getH5LocalUrl(asset, relativeAssetPath);
                                    // A blank local URL is normalised to "", so the check below
                                    // fails and nothing is started.
                                    if (StringUtils.isBlank(localLoadUrl)) {
                                        localLoadUrl = "";
                                    }
                                    if (!StringUtils.isBlank(localLoadUrl)) {
                                        // The fixed path always contains "#{token}", so the URL
                                        // always carries the URI-encoded token here.
                                        localLoadUrl = localLoadUrl.replace("#{token}", Uri.encode(CommonApplication.getAppImp().getLoginTokenInfoToken("")));
                                        intent.putExtra("url", localLoadUrl);
                                        intent.putExtra("tokenFlag", "1");
                                        intent.putExtra("showNativeActionbar", "0");
                                        intent.putExtra("showBackFlag", "1");
                                        mContext.startActivity(intent);
                                    }
                                    return;
                                } else if ("createPersonalBusinessCenter".equals(jsonObject.optString("loadPath"))) {
                                    //创建个人营业执照获取是否已有企业
                                    Map<String, String> header = CommonApplication.getAppImp().getHeader();
                                    // This header's token comes from getLoginTokenInfoToken, not
                                    // from the "token" value used for the component request.
                                    header.put("Authorization", StringUtils.nullToString(CommonApplication.getAppImp().getLoginTokenInfoToken(tokenInfo)));
                                    RegisterRequestApi.queryPersonalBusinessCompany(header, new RequestListener<BaseResponse<Map<String, String>, String>>() {
                                        @Override
                                        public void requestCallBack(BaseResponse<Map<String, String>, String> res) {
                                            // A null response, an invalid response, and a valid
                                            // response with no company all open the same
                                            // create-personal-business page.
                                            if (res == null) {
                                                Intent intent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
                                                intent.putExtra("loginTokenInfo", tokenInfo);
                                                Map<String, String> categoryMap = new LinkedMap();
                                                categoryMap.put("value", "E009");
                                                // The category is Gson JSON appended raw to the
                                                // hash, giving
                                                // "index.html#/createPersonalBusiness?category={"value":"E009"}".
                                                String openCategoryPageUrl = "index.html#/createPersonalBusiness?category=" + new Gson().toJson(categoryMap);
                                                String organLoadPath = H5ViewUtils.getH5AssetUrl("enterprise", openCategoryPageUrl);
                                                if (!StringUtils.isBlank(organLoadPath)) {
                                                    intent.putExtra("url", organLoadPath);
                                                    intent.putExtra("showNativeActionbar", "0");
                                                    intent.putExtra("tokenFlag", "1");
                                                    mContext.startActivity(intent);
                                                }
                                                return;
                                            }
                                            if (res.isVaild()) {
                                                //有企业，可以切企业
                                                Map<String, String> companyInfo = res.getData();
                                                if (companyInfo != null && !companyInfo.isEmpty()) {
                                                    // The user already has a company, so the login
                                                    // switches to it first. A blank result from the
                                                    // switch opens nothing.
                                                    switchEnterprise(companyInfo.get("enterpriseId"), new UserInfoUtilsListener() {
                                                        @Override
                                                        public void infoUtilsListener(Object result) {
                                                            String targetLoginInfo = StringUtils.nullToString(result);
                                                            if (!StringUtils.isBlank(targetLoginInfo)) {
                                                                Intent intent = StartActivityTools.getActivityIntent(mContext, "CompanyMainActivity");
                                                                intent.putExtra("loginTokenInfo", targetLoginInfo);
                                                                intent.putExtra("enterpriseId", companyInfo.get("enterpriseId"));
                                                                // The identity id is read from the new login info,
                                                                // not from tokenInfo.
                                                                intent.putExtra("currentActivityIdentityId", StringUtils.nullToString(CommonApplication.getAppImp().getLoginTokenInfoValue(targetLoginInfo, "identityId")));
                                                                mContext.startActivity(intent);
                                                            }
                                                        }
                                                    });
                                                } else {
                                                    //没有企业，去创建营业执照

                                                    Intent intent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
                                                    intent.putExtra("loginTokenInfo", tokenInfo);
                                                    Map<String, String> categoryMap = new LinkedMap();
                                                    categoryMap.put("value", "E009");
                                                    String openCategoryPageUrl = "index.html#/createPersonalBusiness?category=" + new Gson().toJson(categoryMap);
                                                    String organLoadPath = H5ViewUtils.getH5AssetUrl("enterprise", openCategoryPageUrl);
                                                    if (!StringUtils.isBlank(organLoadPath)) {
                                                        intent.putExtra("url", organLoadPath);
                                                        intent.putExtra("showNativeActionbar", "0");
                                                        intent.putExtra("tokenFlag", "1");
                                                        mContext.startActivity(intent);
                                                    }
                                                }
                                            } else {
                                                //没有企业，去创建营业执照
                                                Intent intent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
                                                intent.putExtra("loginTokenInfo", tokenInfo);
                                                Map<String, String> categoryMap = new LinkedMap();
                                                categoryMap.put("value", "E009");
                                                String openCategoryPageUrl = "index.html#/createPersonalBusiness?category=" + new Gson().toJson(categoryMap);
                                                String organLoadPath = H5ViewUtils.getH5AssetUrl("enterprise", openCategoryPageUrl);
                                                if (!StringUtils.isBlank(organLoadPath)) {
                                                    intent.putExtra("url", organLoadPath);
                                                    intent.putExtra("showNativeActionbar", "0");
                                                    intent.putExtra("tokenFlag", "1");
                                                    mContext.startActivity(intent);
                                                }
                                                return;
                                            }
                                        }
                                    });

                                    // Returns as soon as the request is sent. The navigation
                                    // happens in the callback above.
                                    return;
                                } else if ("companyManager".equals(jsonObject.optString("loadPath"))) {
                                    //企业管理
                                    Intent intent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
                                    intent.putExtra("loginTokenInfo", tokenInfo);
                                    String organLoadPath = H5ViewUtils.getH5AssetUrl("enterprise", "index.html#/companyManager");
                                    if (!StringUtils.isBlank(organLoadPath)) {
                                        intent.putExtra("url", organLoadPath);
                                        intent.putExtra("showNativeActionbar", "0");
                                        intent.putExtra("tokenFlag", "1");
                                        mContext.startActivity(intent);
                                    }
                                    return;
                                } else if ("personalAuditScan".equals(jsonObject.optString("loadPath"))) {
                                    //个人信息查询
                                    Intent intent = StartActivityTools.getActivityIntent(mContext, "CaptureActivity");
                                    intent.putExtra("loginTokenInfo", tokenInfo);
                                    intent.putExtra("targetViewType", "personalAuditScan");
                                    mContext.startActivity(intent);
                                    return;
                                } else if ("inoutRegistryScan".equals(jsonObject.optString("loadPath"))) {
                                    //出入登记扫码
                                    Intent intent = StartActivityTools.getActivityIntent(mContext, "CaptureActivity");
                                    intent.putExtra("loginTokenInfo", tokenInfo);
                                    intent.putExtra("targetViewType", "inoutRegistryScan");
                                    mContext.startActivity(intent);
                                    return;
                                } else if ("inoutRegistryManual".equals(jsonObject.optString("loadPath"))) {
                                    //出入登记手工
                                    Intent intent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
                                    intent.putExtra("loginTokenInfo", tokenInfo);
                                    // Nothing starts if the asset URL is blank.
                                    String organLoadPath = H5ViewUtils.getH5AssetUrl("mobile", "index.html#/manualregistry");
                                    if (!StringUtils.isBlank(organLoadPath)) {
                                        intent.putExtra("url", organLoadPath);
                                        intent.putExtra("showNativeActionbar", "0");
                                        intent.putExtra("tokenFlag", "1");
                                        mContext.startActivity(intent);
                                    }
                                    return;
                                }else{
                                    ToastUtil.showToast(mContext, "功能暂未开放");
                                }
                            } else {
                                ToastUtil.showToast(mContext, "功能暂未开放");
                            }
                        } catch (Exception e) {
                            ToastUtil.showToast(mContext, "功能暂未开放");
                        }
                    }
                });

    }
}

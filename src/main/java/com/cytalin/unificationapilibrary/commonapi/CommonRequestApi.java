package com.cytalin.unificationapilibrary.commonapi;

import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.network.Request;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Calls to a company's business gateway.
 */
public class CommonRequestApi {
    public static final String COMMON_DATA_SYNC = "/basic/auth/data/sync";
    public static final String COMMON_BAR_SCANNER_DATA = "/basic/auth/barScanner/data";

    /** Reports a scanned code (params' barId) to the business gateway (configServer). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void getBarScannerData(ConfigServer configServer, Map<String, String> params, RequestListener<BaseResponse<Map<String, String>, String>> listener) {
        new Request<BaseResponse>().loadDataByPost(configServer.getServerUrl() + COMMON_BAR_SCANNER_DATA, BaseResponse.class, null, params, RequestListener.of((RequestListener) listener));
    }

    /** Tells the business gateway (configServer) that the user logged in, so it syncs its data. */
    @SuppressWarnings("unchecked")
    public static void dataSync(ConfigServer configServer, Map<String, String> headers, RequestListener<BaseResponse> listener) {
        new Request<BaseResponse>().loadDataByPost(configServer.getServerUrl() + COMMON_DATA_SYNC, BaseResponse.class, headers, null, RequestListener.of(listener));
    }

    /** The school index template's data (params' enterpriseId); configServer gives the full address. */
    @SuppressWarnings("unchecked")
    public static void getIndexTemplateMobileData(ConfigServer configServer, Map<String, String> headers, Map<String, ?> params, RequestListener<BaseResponse<Map<String, String>, String>> listener) {
        new Request<BaseResponse>().loadDataByPathQueryGet(configServer.getServerUrl(), BaseResponse.class, null, headers, (Map) params, RequestListener.of((RequestListener) listener));
    }

    public static final String COMMON_MEMBER_INFO = "/basic/auth/member/info";
    public static final String COMMON_STYLE_TAB_LIST = "/basic/auth/style/tab/list";
    public static final String COMMON_STYLE_TAB_LIST_FOR_GUEST = "/basic/auth/style/tab/guest/list";
    public static final String COMMON_SWITCH_STYLE_TEMPLATE = "/basic/auth/style/template/switch";
    public static final String COMMON_ADD_COMPANY_RELATION = "/basic/auth/company/relation/add";
    public static final String COMMON_CENTER_TEMPLATE_DATA = "/basic/auth/center/template/mobile/data";

    /** The member's home settings in the company: viewType ("1" native home) and dualAuthType. */
    @SuppressWarnings("unchecked")
    public static void getMemberInfo(ConfigServer configServer, Map<String, String> headers, RequestListener<BaseResponse<Map<String, String>, String>> listener) {
        new Request<BaseResponse>().loadDataByPathQueryGet(configServer.getServerUrl() + COMMON_MEMBER_INFO, BaseResponse.class, null, headers, null, RequestListener.of((RequestListener) listener));
    }

    /** The user's home style templates in the company ("templateList") and the chosen one ("checkedKey"). */
    @SuppressWarnings("unchecked")
    public static void getStyleTabList(ConfigServer configServer, Map<String, String> headers, RequestListener<BaseResponse<Map<String, Object>, String>> listener) {
        new Request<BaseResponse>().loadDataByPathQueryGet(configServer.getServerUrl() + COMMON_STYLE_TAB_LIST, BaseResponse.class, null, headers, null, RequestListener.of((RequestListener) listener));
    }

    /** The styles a guest sees of the company in params' enterpriseId. */
    @SuppressWarnings("unchecked")
    public static void getStyleTabListForGuest(ConfigServer configServer, Map<String, String> headers, Map params, RequestListener<BaseResponse<List<Map<String, Object>>, String>> listener) {
        new Request<BaseResponse>().loadDataByPathQueryGet(configServer.getServerUrl() + COMMON_STYLE_TAB_LIST_FOR_GUEST, BaseResponse.class, null, headers, params, RequestListener.of((RequestListener) listener));
    }

    /** Makes params' styleId the user's current home style. */
    @SuppressWarnings("unchecked")
    public static void switchHomePageStyleTemplateByStyleId(ConfigServer configServer, Map<String, String> headers, Map<String, ?> params, RequestListener<BaseResponse> listener) {
        new Request<BaseResponse>().loadDataByPost(configServer.getServerUrl() + COMMON_SWITCH_STYLE_TEMPLATE, BaseResponse.class, headers, (Map) params, RequestListener.of(listener));
    }

    /** Asks to relate the user's company to the company the json names (appKey, enterpriseId, enterpriseName, userId). */
    @SuppressWarnings("unchecked")
    public static void addCompanyRelation(ConfigServer configServer, Map<String, String> headers, JSONObject jsonObject, RequestListener listener) {
        new Request<BaseResponse>().loadDataJsonByPost(configServer.getServerUrl() + COMMON_ADD_COMPANY_RELATION, null, jsonObject, BaseResponse.class, headers, RequestListener.of(listener));
    }

    /** The personal centre page's template (a JSON text). */
    @SuppressWarnings("unchecked")
    public static void getCenterIndexTemplateMobileData(ConfigServer configServer, Map<String, String> headers, RequestListener<BaseResponse<String, String>> listener) {
        new Request<BaseResponse>().loadDataByPathQueryGet(configServer.getServerUrl() + COMMON_CENTER_TEMPLATE_DATA, BaseResponse.class, null, headers, null, RequestListener.of((RequestListener) listener));
    }

    public static final String COMMON_HOME_BANNER_LIST = "/basic/auth/home/banner/list";
    public static final String COMMON_HOME_BUSINESS_ROOT_LIST = "/basic/auth/home/business/root/list";
    public static final String COMMON_HOME_AD_LIST = "/basic/auth/home/ad/list";

    /** The company's home banners (params' enterpriseId): bannerTitle, bannerImage, bannerLink. */
    @SuppressWarnings("unchecked")
    public static void getHomeBannerList(ConfigServer configServer, Map<String, String> headers, Map<String, String> params, RequestListener<BaseResponse<List<Map<String, String>>, String>> listener) {
        new Request<BaseResponse>().loadDataByPathQueryGet(configServer.getServerUrl() + COMMON_HOME_BANNER_LIST, BaseResponse.class, null, headers, params, RequestListener.of((RequestListener) listener));
    }

    /** The company's apps by category (params' enterpriseId): categoryName and its components. */
    @SuppressWarnings("unchecked")
    public static void getMyBusinessRootList(ConfigServer configServer, Map<String, String> headers, Map<String, String> params, RequestListener<BaseResponse<List<Map<String, Object>>, String>> listener) {
        new Request<BaseResponse>().loadDataByPathQueryGet(configServer.getServerUrl() + COMMON_HOME_BUSINESS_ROOT_LIST, BaseResponse.class, null, headers, params, RequestListener.of((RequestListener) listener));
    }

    /** The company's home ads (params' enterpriseId): adTitle, adImage, adLink. */
    @SuppressWarnings("unchecked")
    public static void getHomeAdList(ConfigServer configServer, Map<String, String> headers, Map<String, String> params, RequestListener<BaseResponse<List<Map<String, String>>, String>> listener) {
        new Request<BaseResponse>().loadDataByPathQueryGet(configServer.getServerUrl() + COMMON_HOME_AD_LIST, BaseResponse.class, null, headers, params, RequestListener.of((RequestListener) listener));
    }

    public static final String COMMON_FILE_LIST = "/storage/auth/getFileList";

    /** The files (params' fileIds) stored on the business gateway (configServer). */
    @SuppressWarnings("unchecked")
    public static void getFileList(ConfigServer configServer, Map<String, String> headers, Map params, RequestListener listener) {
        new Request<BaseResponse>().loadDataByPathQueryGet(configServer.getServerUrl() + COMMON_FILE_LIST, BaseResponse.class, null, headers, params, RequestListener.of(listener));
    }
}

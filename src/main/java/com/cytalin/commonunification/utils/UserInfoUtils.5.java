package com.cytalin.commonunification.utils;

import android.content.Context;
import android.content.Intent;
import com.google.gson.Gson;
import com.cytalin.commonunification.app.CommonApplication;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.utils.CalendarUtil;
import com.cytalin.instantmessage.base.utils.ExtraDataUtil;
import com.cytalin.instantmessage.base.utils.ObjectUtils;
import com.cytalin.instantmessage.base.utils.ShareInfo;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.im.chat.ImChatRequestApi;
import com.cytalin.unificationapilibrary.im.chat.entity.ImChatMessageEntity;
import com.cytalin.unificationapilibrary.im.chat.response.ImMessageResponse;
import com.cytalin.unificationapilibrary.im.db.dbservice.LocalRecordService;
import com.cytalin.unificationapilibrary.im.record.ImRecordRequestApi;
import com.cytalin.unificationapilibrary.im.record.entity.ImRecord;
import com.cytalin.unificationapilibrary.im.record.response.RecordInfoResponse;
import com.cytalin.unificationapilibrary.login.entity.CompanyEntity;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.Predicate;
import org.apache.commons.collections.map.LinkedMap;

/**
 * Static helpers that open session screens, hand message content to H5 pages, and fetch session or
 * message details from the message gateways.
 */
public final class UserInfoUtils {


    /**
     * Single callback for the async lookups. It receives an ImRecord, an ImChatMessageEntity, or
     * null when the request did not yield data.
     */
    public interface UserInfoUtilsListener{
        public void infoUtilsListener(Object data);
    }

    /**
     * Opens the H5 page for turning a message into a work target. The message history id, data
     * source and message content are packed into one JSON "params" value.
     */
    public static void convertContentToTarget(Context context,String msgHistryId,String dataSource,Map<String, Object> content) {
        // LinkedMap keeps insertion order, so the JSON always lists businessId, dataSource and
        // businessArgs in that order.
        Map<String, Object> params = new LinkedMap();
        params.put("businessId", msgHistryId);
        params.put("dataSource", dataSource);
        params.put("businessArgs", content);
        //转换成json字符串
        String jsonStr = new Gson().toJson(params);
        // The route sits after '#', so "?params=" added below becomes part of the H5 hash route
        // and not the page URL's own query.
        String url = H5ViewUtils.getH5LocalUrl("pitayaMobile", "index.html#/workmanager/workTarget/targetAdd/message");
        // If the local H5 package gives no URL, the call does nothing and gives no signal to the
        // caller.
        if (!StringUtils.isBlank(url)) {
            Intent intentMyMainActivity = StartActivityTools.getActivityIntent(context, "MyWebViewActivity");
            intentMyMainActivity.putExtra("loginTokenInfo", CommonApplication.getAppImp().getLoginTokenInfo(""));
            intentMyMainActivity.putExtra("url", url + "?params=" + jsonStr);
            intentMyMainActivity.putExtra("showNativeActionbar", "0");
            intentMyMainActivity.putExtra("tokenFlag", "1");
            // The history id is sent twice: inside the JSON for the page and as a separate extra
            // for the web view screen.
            intentMyMainActivity.putExtra("msgHistoryId", msgHistryId);
            context.startActivity(intentMyMainActivity);
        }
    }

    /**
     * Same flow as convertContentToTarget, but it opens the message-relation route for linking the
     * message to a business item.
     */
    public static void convertContentToBusiness(Context context,String msgHistryId,String dataSource,Map<String, Object> content) {
        Map<String, Object> params = new LinkedMap();
        params.put("businessId", msgHistryId);
        params.put("dataSource", dataSource);
        params.put("businessArgs", content);
        //转换成json字符串
        String jsonStr = new Gson().toJson(params);
        String urlMsgrelation = H5ViewUtils.getH5LocalUrl("pitayaMobile", "index.html#/workmanager/workrecueillir/msgrelation");
        if (!StringUtils.isBlank(urlMsgrelation)) {
            Intent intentMyMainActivity = StartActivityTools.getActivityIntent(context, "MyWebViewActivity");
            intentMyMainActivity.putExtra("loginTokenInfo", CommonApplication.getAppImp().getLoginTokenInfo(""));
            intentMyMainActivity.putExtra("url", urlMsgrelation + "?params=" + jsonStr);
            intentMyMainActivity.putExtra("showNativeActionbar", "0");
            intentMyMainActivity.putExtra("tokenFlag", "1");
            intentMyMainActivity.putExtra("msgHistoryId", msgHistryId);
            context.startActivity(intentMyMainActivity);
        }
    }


    /**
     * Fetches one session by userSessionId from the message-center gateway for the given login
     * token. A valid result is stored locally before the listener runs. A failed or empty response
     * leaves the store unchanged and passes null.
     */
    public static void getSessionDetail(final String userSessionId, final String loginTokenInfo, final UserInfoUtilsListener userInfoUtilsListener) {
        Map<String, String> header = CommonApplication.getAppImp().getHeader();
        Map<String, String> argsMap = new LinkedMap();
        argsMap.put("userSessionId", userSessionId);
        ImRecordRequestApi.getSessionDetail(new ConfigServer() {
            @Override
            public String getServerUrl() {
                // The gateway URL is looked up when the request runs, so it follows the account
                // named by loginTokenInfo.
                return CommonApplication.getAppImp().getLoginTokenInfoMessageCenterGatewayUrl(loginTokenInfo);
            }
        }, header, argsMap, new RequestListener<RecordInfoResponse>() {
            @Override
            public void requestCallBack(RecordInfoResponse response) {
                ImRecord imRecord = null;
                if (response != null&&response.isVaild()&&response.getData() != null) {
                    imRecord = response.getData();
                    // The server record has no local ownership fields, so the login user and
                    // identity are stamped on before saving. This keeps records from different
                    // accounts apart.
                    imRecord.setLoginUserId(CommonApplication.getAppImp().getUserId());
                    imRecord.setLoginIdentityId(CommonApplication.getAppImp().getLoginTokenInfoIdentityId(loginTokenInfo));
                    // The local key is the userSessionId. Fetching the same session again targets
                    // the same key.
                    imRecord.setKeyId(imRecord.getUserSessionId());
                    LocalRecordService.getInstance(CommonApplication.getAppImp().getApplication(), ImRecord.class).insert(imRecord);
                }
                // The listener is optional. Passing null just refreshes the local store.
                if(userInfoUtilsListener!=null){
                    userInfoUtilsListener.infoUtilsListener(imRecord);
                }
            }
        });
    }

    /**
     * Fetches one message by hid from the message gateway for the given login token. The result is
     * not stored locally.
     */
    public static void getMessageDetail(final String hid, final String loginTokenInfo, final UserInfoUtilsListener userInfoUtilsListener) {
        Map<String, String> header = CommonApplication.getAppImp().getHeader();
        Map<String, String> argsMap = new LinkedMap();
        argsMap.put("hid", hid);
        ImChatRequestApi.getMessageDetail(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return CommonApplication.getAppImp().getLoginTokenInfoMessageGatewayUrl(loginTokenInfo);
            }
        }, header, argsMap, new RequestListener<ImMessageResponse>() {
            @Override
            public void requestCallBack(ImMessageResponse response) {
                ImChatMessageEntity imRecordMessage = null;
                // Only validity is checked, so a valid response with no data still reaches the
                // listener as null.
                if (response != null&&response.isVaild()) {
                    imRecordMessage = response.getData();
                }
                if(userInfoUtilsListener!=null){
                    userInfoUtilsListener.infoUtilsListener(imRecordMessage);
                }
            }
        });
    }



}

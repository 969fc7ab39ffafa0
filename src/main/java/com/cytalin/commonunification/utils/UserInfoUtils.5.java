/*
 * Opens an in-app web page for a chat message. Each static method packs the message's history id,
 * data source and content into a map and serializes it to JSON with Gson. It then percent-encodes
 * that JSON into a "params" query on a local H5 route and starts the web view activity with the
 * login token and display flags. The two methods follow the same steps and differ only in the
 * route they open.
 */
package com.cytalin.commonunification.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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

public final class UserInfoUtils {


    /**
     * Callback type that carries a single untyped payload; neither method below takes one.
     */
    public interface UserInfoUtilsListener{
        public void infoUtilsListener(Object data);
    }

    public static void convertContentToTarget(Context context,String msgHistryId,String dataSource,Map<String, Object> content) {
        // LinkedMap keeps insertion order, so the JSON keys come out as businessId, dataSource,
        // businessArgs, with content nested as an object under businessArgs.
        Map<String, Object> params = new LinkedMap();
        params.put("businessId", msgHistryId);
        params.put("dataSource", dataSource);
        params.put("businessArgs", content);
        //转换成json字符串
        String jsonStr = new Gson().toJson(params);
        String url = H5ViewUtils.getH5LocalUrl("pitayaMobile", "index.html#/workmanager/workTarget/targetAdd/message");
        // When getH5LocalUrl gives a blank URL, the method returns without starting anything or
        // telling the caller.
        if (!StringUtils.isBlank(url)) {
            Intent intentMyMainActivity = StartActivityTools.getActivityIntent(context, "MyWebViewActivity");
            // The token is fetched at each launch with an empty-string argument, so it reflects
            // the login state at call time.
            intentMyMainActivity.putExtra("loginTokenInfo", CommonApplication.getAppImp().getLoginTokenInfo(""));
            // The query lands inside the "#/" fragment route; Uri.encode makes the JSON URL-safe,
            // e.g. {"a":1} becomes %7B%22a%22%3A1%7D, so quotes, braces, '&' or '#' in content
            // cannot split the URL.
            intentMyMainActivity.putExtra("url", url + "?params=" + Uri.encode(jsonStr));
            intentMyMainActivity.putExtra("showNativeActionbar", "0");
            intentMyMainActivity.putExtra("tokenFlag", "1");
            // The history id travels twice: inside the encoded JSON and as its own extra.
            intentMyMainActivity.putExtra("msgHistoryId", msgHistryId);
            context.startActivity(intentMyMainActivity);
        }
    }

    /**
     * Opens the message-relation route instead of the target-add route; any change to the payload
     * or extras must be mirrored in convertContentToTarget.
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
            intentMyMainActivity.putExtra("url", urlMsgrelation + "?params=" + Uri.encode(jsonStr));
            intentMyMainActivity.putExtra("showNativeActionbar", "0");
            intentMyMainActivity.putExtra("tokenFlag", "1");
            intentMyMainActivity.putExtra("msgHistoryId", msgHistryId);
            context.startActivity(intentMyMainActivity);
        }
    }




}

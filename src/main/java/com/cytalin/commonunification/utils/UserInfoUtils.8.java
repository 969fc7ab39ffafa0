package com.cytalin.commonunification.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.icu.math.BigDecimal;
import android.media.MediaPlayer;
import android.net.Uri;
import android.net.wifi.WifiManager;
import com.google.gson.Gson;
import com.cytalin.commonunification.R;
import com.cytalin.commonunification.app.CommonApplication;
import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.utils.ExtraDataUtil;
import com.cytalin.instantmessage.base.utils.LogUtils;
import com.cytalin.instantmessage.base.utils.PropertiesUtil;
import com.cytalin.instantmessage.base.utils.ShareInfo;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.commonapi.entity.MyBusinessEntity;
import com.cytalin.unificationapilibrary.im.chat.ImChatRequestApi;
import com.cytalin.unificationapilibrary.im.chat.entity.ImChatMessageEntity;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.Map;
import org.apache.commons.collections.map.LinkedMap;
import org.json.JSONException;
import org.json.JSONObject;

public final class UserInfoUtils {

    public interface UserInfoUtilsListener {
        void infoUtilsListener(Object object);
    }

    /**
     * 转场
     * @param context
     */
    public static void wxOpenAppBusiness(final Context context,String jsonData) {
        Map<String, String> header = CommonApplication.getAppImp().getHeader();
        try {
            JSONObject jsonObject = new JSONObject(jsonData);

            // With no linkArgs, the share record is fetched by "id" and the branch is chosen by
            // the returned shareType. With linkArgs, that JSON is used directly and no request is
            // made.
            if (StringUtils.isBlank(StringUtils.nullToString(jsonObject.optString("linkArgs")))) {
                Map<String, String> params = new LinkedMap();
                params.put("id",jsonObject.optString("id"));

                RegisterRequestApi.getShareData(header, params,
                        new RequestListener<BaseResponse<Map<String, String>, String>>() {
                            @Override
                            public void requestCallBack(
                                    BaseResponse<Map<String, String>, String> response) {
                                if (response != null && response.isVaild()) {
                                    Map<String, String> backData = response.getData();
                                    if (backData != null && !backData.isEmpty()) {

                                        String _sharedata = backData.get("shareData");
                                        Map<String, String> shareMap = new Gson().fromJson(_sharedata,Map.class);
                                        // Only shareTypes 1, 2, 4, 5 and 7 open anything; any
                                        // other value does nothing.
                                        if ("1".equals(backData.get("shareType"))) {

                                            Intent intent = StartActivityTools
                                                    .getActivityIntent(context, "MyWebViewActivity");
                                            intent.putExtra("showNativeActionbar","0");
                                            intent.putExtra("disable","1");
                                            // "lu" is URL-decoded before it is placed after
                                            // "index.html#", so encoded route characters reach the
                                            // page as a plain hash route.
                                            String url = H5ViewUtils.getH5LocalUrl(shareMap.get("lk"),
                                                    "index.html#"+Uri.decode(shareMap.get("lu")));
                                            if (!StringUtils.isBlank(url)) {
                                                intent.putExtra("url", url);
                                                context.startActivity(intent);
                                            }
                                        } else if("2".equals(backData.get("shareType"))){ // 任务
                                            openTaskDetail(context,shareMap.get("id"),"");

                                        }else if("4".equals(backData.get("shareType"))){

                                            Intent intent = StartActivityTools
                                                    .getActivityIntent(context, "MyWebViewActivity");
                                            intent.putExtra("showNativeActionbar","0");
                                            intent.putExtra("disable","1");
                                            // Types 4 and 5 open the same page as type 1 but also
                                            // set tokenFlag.
                                            intent.putExtra("tokenFlag","1");
                                            String url = H5ViewUtils.getH5LocalUrl(shareMap.get("lk"),"index.html#"+Uri.decode(shareMap.get("lu")));
                                            if (!StringUtils.isBlank(url)) {
                                                intent.putExtra("url", url);
                                                context.startActivity(intent);
                                            }
                                        } else if("7".equals(backData.get("shareType"))){ // 企业卡片
                                            // The enterprise card uses a fixed style and route and
                                            // sets no "disable" extra.
                                            String url = H5ViewUtils.getH5LocalUrl("pitayaStyle","index.html#/companyCard/"+shareMap.get("enterpriseId"));
                                            if (!StringUtils.isBlank(url)) {
                                                Intent apply = StartActivityTools.getActivityIntent(context, "MyWebViewActivity");
                                                apply.putExtra("url", url);
                                                apply.putExtra("showNativeActionbar","0");
                                                apply.putExtra("tokenFlag","1");
                                                context.startActivity(apply);
                                            }

                                        }else if("5".equals(backData.get("shareType"))){

                                                Intent intent = StartActivityTools
                                                        .getActivityIntent(context, "MyWebViewActivity");
                                                intent.putExtra("showNativeActionbar","0");
                                                intent.putExtra("disable","1");
                                                intent.putExtra("tokenFlag","1");
                                                String url = H5ViewUtils.getH5LocalUrl(shareMap.get("lk"),"index.html#"+Uri.decode(shareMap.get("lu")));
                                                if (!StringUtils.isBlank(url)) {
                                                    intent.putExtra("url", url);
                                                    context.startActivity(intent);
                                                }
                                        }
                                    }
                                }
                            }
                        });
            }else {
                String object = jsonObject.optString("linkArgs");
                MyBusinessEntity myBusinessEntity = new Gson().fromJson(object,MyBusinessEntity.class);
                if (myBusinessEntity!=null){
                    getComponentInfo(context,myBusinessEntity,"");
                }
            }
        }catch (JSONException e){
            e.printStackTrace();
        }

    }

    private static MediaPlayer mMediaPlayer;

    private static ImChatMessageEntity curMessage;







    /**
     * @param hexColor
     * @param shader   |tint
     * @return
     */
    public static String getTintColorByPrimaryColor(String hexColor,
                                                    int percent, String shader) {
        // percent is in tenths, rounded half-up to two places: 2 gives 0.2 and 10 gives 1.0.
        // Channels stay within 0..255 only while percent is between 0 and 10.
        double pencent = new BigDecimal(percent).divide(new BigDecimal(10), 2, BigDecimal.ROUND_HALF_UP).doubleValue();
        // Color.red/green/blue read bits 16-23, 8-15 and 0-7, so any alpha digits are ignored.
        int primaryColorValue = Integer.parseInt(hexColor.replace("#", ""), 16);
        int red = Color.red(primaryColorValue);
        int green = Color.green(primaryColorValue);
        int blue = Color.blue(primaryColorValue);

        int tintRed;
        int tintGreen;
        int tintBlue;
        // A zero ratio returns the input exactly as given, with its original case and "#".
        if (pencent == 0) {
            return hexColor;
        } else {
            // Tint moves each channel toward 255, any other shader scales it toward 0. For
            // "#336699" and percent 2, tint gives "#5c85ad" (51+41, 102+31, 153+20) and shade
            // gives "#29527a" (41, 82, 122).
            if ("tint".equals(shader)) {
                tintRed = (int) (red + Math
                        .round((255 - red) * pencent));
                tintGreen = (int) (green + Math
                        .round((255 - green) * pencent));
                tintBlue = (int) (blue + Math
                        .round((255 - blue) * pencent));

            } else {
                tintRed = (int) Math.round(red
                        * (1 - pencent));
                tintGreen = (int) Math.round(green
                        * (1 - pencent));
                tintBlue = (int) Math.round(blue
                        * (1 - pencent));
            }
            StringBuilder tintShadeColor = new StringBuilder();
            tintShadeColor.append("#");
            // toHexString(0) is just "0" and values under 16 give one digit, so both cases are
            // padded to keep two lowercase digits per channel.
            if (tintRed == 0) {
                tintShadeColor.append("00");
            } else {
                if (tintRed < 16) {
                    tintShadeColor.append("0");
                }
                tintShadeColor.append(""
                        + Integer.toHexString(tintRed));
            }
            if (tintGreen == 0) {
                tintShadeColor.append("00");
            } else {
                if (tintGreen < 16) {
                    tintShadeColor.append("0");
                }
                tintShadeColor.append(""
                        + Integer.toHexString(tintGreen));
            }
            if (tintBlue == 0) {
                tintShadeColor.append("00");
            } else {
                if (tintBlue < 16) {
                    tintShadeColor.append("0");
                }
                tintShadeColor.append(""
                        + Integer.toHexString(tintBlue));
            }
            LogUtils.paintE(true,"tintShadeColor="+tintShadeColor.toString(),UserInfoUtils.class);
            return tintShadeColor.toString();
        }
    }

    public static boolean isTestAccount() {
        // Compares the logged-in mobile number against a fixed list; a missing value never
        // matches.
        return Arrays.asList("10000000001", "10000000002", "10000000003")
                .contains(StringUtils.nullToString(CommonApplication.getAppImp().getLoginTokenInfoValue("", "mobile")));
    }

}

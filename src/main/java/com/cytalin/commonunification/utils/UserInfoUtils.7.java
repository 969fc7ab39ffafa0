/*
 * Static helpers for signed-in user features: opening the user-detail H5 page in a web view,
 * reverse-geocoding the device's last GPS fix, converting coordinates for Baidu Maps, requesting a
 * file list and reading the foreground activity name. The methods share no state. Each one reads
 * the Android system service, Baidu converter or CommonApplication implementation it needs at call
 * time. Results reach callers by return value, by a started activity, or by the RequestListener
 * passed to getFileList.
 */
package com.cytalin.commonunification.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Base64;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.google.gson.Gson;
import com.cytalin.commonunification.app.CommonApplication;
import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.network.Request;
import com.cytalin.instantmessage.base.utils.CalendarUtil;
import com.cytalin.instantmessage.base.utils.ExtraDataUtil;
import com.cytalin.instantmessage.base.utils.LogUtils;
import com.cytalin.instantmessage.base.utils.ShareInfo;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.commonapi.CommonRequestApi;
import com.cytalin.unificationapilibrary.im.chat.entity.ImChatMessageEntity;
import com.cytalin.unificationapilibrary.im.record.entity.ImRecord;
import com.cytalin.unificationapilibrary.login.db.dbservice.DbCompanyService;
import com.cytalin.unificationapilibrary.login.entity.CompanyEntity;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbIdentityService;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbUserService;
import com.cytalin.unificationapilibrary.user.db.entity.DbIdentityEntity;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationapilibrary.user.livedata.UserViewModel;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationroot.event.EventBusObject;
import com.tencent.smtt.sdk.QbSdk;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import org.apache.commons.collections.map.LinkedMap;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Declared final with only static members, so callers use it without an instance.
 */
public final class UserInfoUtils {
    public static void openUserDetail(final Context context, String localUrl, String[] params,
                                      HashMap<String, Object> appendParams) {
        // A null or blank localUrl falls back to the user-detail page, so callers may pass null.
        if (StringUtils.isBlank(localUrl)) {
            localUrl = "/userdetail";
        }
        String baseUrl = H5ViewUtils.getH5AssetUrl("mobile", localUrl);
        // Path segments go after the asset URL. For example, params {"12","edit"} turn base into
        // base + "/12/edit". A null or empty array adds nothing.
        if (params != null
                &&
                params.length > 0) {
            baseUrl +=
                    ("/" + StringUtils.join(
                            params,
                            "/"));
        }
        // appendParams is applied after the path segments, so query parameters end up after the
        // last segment.
        baseUrl=StringUtils.urlWithParameters(baseUrl,appendParams);
        Intent intent = StartActivityTools.getActivityIntent(context, "MyWebViewActivity");
        // The web view activity receives its options as "0"/"1" strings, not booleans. Here the
        // native action bar and back flag are off and tokenFlag is on.
        intent.putExtra("showNativeActionbar", "0");
        intent.putExtra("showBackFlag", "0");
        intent.putExtra("tokenFlag", "1");
        intent.putExtra("url", baseUrl);
        context.startActivity(intent);
    }

    /**
     * 获取当前手机的位置信息
     */
    public static Address getMobileAddress(Context context) {
        // These Criteria settings are never passed to the LocationManager; the lookup below asks
        // the GPS provider by name.
        Criteria criteria = new Criteria();
        // 高精度
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        // 高功耗
        criteria.setPowerRequirement(Criteria.POWER_HIGH);
        // 不要求海拔
        criteria.setAltitudeRequired(false);
        // 不要求方向
        criteria.setBearingRequired(false);
        // 不允许付费
        criteria.setCostAllowed(false);
        LocationManager lManager = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        Location location = null;

        // This returns the cached GPS fix, or null when none exists, and does not request a new
        // fix. The call sits outside the try, so exceptions it throws reach the caller.
        location = lManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        Geocoder ge = new Geocoder(context, Locale.getDefault());
        // A null location, an empty geocoder result or a geocoder IOException all throw inside
        // this block. Each is caught below, and the method then returns null.
        try {
            // 解析地址
            List<Address> addressList = ge.getFromLocation(
                    location.getLatitude(), location.getLongitude(), 1);
            // Only the single best match is asked for (maxResults 1), and every field logged below
            // comes from that same Address.
            Address address = addressList.get(0);
            String address1 = addressList.get(0).getAddressLine(0);// 移动终端具体地理位置（省市区街道）
            String city = addressList.get(0).getLocality();// 城市
            String state = addressList.get(0).getAdminArea();// 州（省）
            String country = addressList.get(0).getCountryName();// 国家（地区）
            String postalCode = addressList.get(0).getPostalCode();// 邮政区码
            String knownName = addressList.get(0).getFeatureName();// 已知名
            String adminArea = addressList.get(0).getAdminArea();// 国家下一级的区域
            String subAdminArea = addressList.get(0).getSubAdminArea();
            String locality = addressList.get(0).getLocality();// 城市所在的分区域
            String subLocality = addressList.get(0).getSubLocality();// 城市的分区域的下级分区域
            String thoroughfare = addressList.get(0).getThoroughfare();// 街道，收费路段
            String subThoroughfare = addressList.get(0).getSubThoroughfare();// 路，顺次
            String premises = addressList.get(0).getPremises();// 门牌号，分顺次
            String url = addressList.get(0).getUrl();
            LogUtils.paintE(true,"address=" + address1,UserInfoUtils.class);
            LogUtils.paintE(true,"city=" + city,UserInfoUtils.class);
            LogUtils.paintE(true,"state=" + state,UserInfoUtils.class);
            LogUtils.paintE(true,"country=" + country,UserInfoUtils.class);
            LogUtils.paintE(true,"postalCode=" + postalCode,UserInfoUtils.class);
            LogUtils.paintE(true,"knownName=" + knownName,UserInfoUtils.class);
            LogUtils.paintE(true,"adminArea=" + adminArea,UserInfoUtils.class);
            LogUtils.paintE(true,"subAdminArea=" + subAdminArea,UserInfoUtils.class);
            LogUtils.paintE(true,"locality=" + locality,UserInfoUtils.class);
            LogUtils.paintE(true,"subLocality=" + subLocality,UserInfoUtils.class);
            LogUtils.paintE(true,"thoroughfare=" + thoroughfare,UserInfoUtils.class);
            LogUtils.paintE(true,"subThoroughfare=" + subThoroughfare,UserInfoUtils.class);
            LogUtils.paintE(true,"premises=" + premises,UserInfoUtils.class);
            LogUtils.paintE(true,"url=" + url,UserInfoUtils.class);

            LogUtils.paintE(true, "Latitude=" + location.getLatitude(), UserInfoUtils.class);
            LogUtils.paintE(true, "Longitude=" + address.getLongitude(), UserInfoUtils.class);
            LogUtils.paintE(true, "Accuracy=" + location.getAccuracy(), UserInfoUtils.class);
            return address;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 将传入的纬度经度转换为百度地图的坐标
     */
    public static LatLng convertToBaiduLatLng(Context context, double latitude, double longitude) {
        // Each call builds a new converter, so concurrent calls share no converter state.
        CoordinateConverter converter = new CoordinateConverter();
        // The passed coordinates are WGS-84 and need converting, whichever provider gave them.
        converter.from(CoordinateConverter.CoordType.GPS);
        converter.coord(new LatLng(latitude, longitude));
        // The result is in Baidu's coordinate system, not WGS-84, and suits Baidu map overlays
        // only.
        LatLng desLatLng = converter.convert();
        return desLatLng;
    }

    public static void getFileList(String tokenInfo, String fileIds, RequestListener requestListener) {
        // The Authorization entry is added to the map that getHeader returns.
        Map<String, String> header = CommonApplication.getAppImp().getHeader();
        // The token is derived from tokenInfo, so the header and the server URL below come from
        // the same login record.
        header.put("Authorization", CommonApplication.getAppImp().getLoginTokenInfoToken(tokenInfo));
        LinkedMap params = new LinkedMap();
        params.put("fileIds", fileIds);
        // The anonymous ConfigServer reads the business URL from tokenInfo when the request layer
        // asks for it. That lets one call target a different server per login.
        CommonRequestApi.getFileList(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return CommonApplication.getAppImp().getLoginTokenInfoBusinessUrl(tokenInfo);
            }
        }, header, params, requestListener);
    }


    /**
     * Returns the short class name of the top activity in the most recent task, for example
     * ".MainActivity" when the class is in the app's package.
     */
    public static String getShowingActivity(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for at most one task and takes it. If the list comes back empty, get(0) throws
        // IndexOutOfBoundsException.
        ActivityManager.RunningTaskInfo currentRunningTask = am.getRunningTasks(1).get(0);
        String currentActivityName = currentRunningTask.topActivity.getShortClassName(); //类名
        return currentActivityName;
    }

    /**
     * A one-method callback that passes a single untyped Object, so the receiver must cast it to
     * the type it expects.
     */
    public interface UserInfoUtilsListener {
        void infoUtilsListener(Object object);
    }
}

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

public final class UserInfoUtils {
    public static void openUserDetail(final Context context, String localUrl, String[] params,
                                      HashMap<String, Object> appendParams) {
        // A blank path falls back to the user detail page.
        if (StringUtils.isBlank(localUrl)) {
            localUrl = "/userdetail";
        }
        String baseUrl = H5ViewUtils.getH5AssetUrl("mobile", localUrl);
        // Path segments are joined with "/" and appended, so ["a", "b"] adds "/a/b". A null or
        // empty array adds nothing.
        if (params != null
                &&
                params.length > 0) {
            baseUrl +=
                    ("/" + StringUtils.join(
                            params,
                            "/"));
        }
        // appendParams is attached to the URL after the path segments.
        baseUrl=StringUtils.urlWithParameters(baseUrl,appendParams);
        Intent intent = StartActivityTools.getActivityIntent(context, "MyWebViewActivity");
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

        // Only the last cached GPS fix is used, and no new location request is made.
        location = lManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        Geocoder ge = new Geocoder(context, Locale.getDefault());
        // If there is no last GPS fix, the geocoder gives no result, or the geocoder fails with an
        // I/O error, control reaches the catch and the method returns null.
        try {
            // 解析地址
            List<Address> addressList = ge.getFromLocation(
                    location.getLatitude(), location.getLongitude(), 1);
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
        LocationManager lManager = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        CoordinateConverter converter = new CoordinateConverter();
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
        // With enabledOnly true, the best provider may be null if none is enabled. That falls
        // through to the BD09LL branch.
        String gpsProvider = lManager.getBestProvider(criteria, true);
        // A GPS fix is WGS-84 and needs converting. Any other provider's coordinates are treated
        // as already being in BD09LL.
        if (LocationManager.GPS_PROVIDER.equals(gpsProvider)) {
            converter.from(CoordinateConverter.CoordType.GPS);
        } else {
            converter.from(CoordinateConverter.CoordType.BD09LL);
        }
        converter.coord(new LatLng(latitude, longitude));
        LatLng desLatLng = converter.convert();
        return desLatLng;
    }

    public static void getFileList(String tokenInfo, String fileIds, RequestListener requestListener) {
        Map<String, String> header = CommonApplication.getAppImp().getHeader();
        // The Authorization value comes from the login token info passed in, not from the current
        // session.
        header.put("Authorization", CommonApplication.getAppImp().getLoginTokenInfoToken(tokenInfo));
        LinkedMap params = new LinkedMap();
        params.put("fileIds", fileIds);
        CommonRequestApi.getFileList(new ConfigServer() {
            @Override
            public String getServerUrl() {
                // The server URL is resolved from tokenInfo each time the request asks for it.
                return CommonApplication.getAppImp().getLoginTokenInfoBusinessUrl(tokenInfo);
            }
        }, header, params, requestListener);
    }


    public static boolean checkTokenValidate(String token) {
        try {
            // The payload is the second dot-separated segment of the JWT-style token, decoded as
            // URL-safe Base64 and parsed as JSON.
            String exp = token.split("\\.")[1];
            byte[] decode = Base64.decode(exp, Base64.URL_SAFE);
            String s = new String(decode);
            JSONObject jsonObject = new JSONObject(s);
            long now = System.currentTimeMillis() / 1000;
            if (jsonObject.has("exp")) {
                // "exp" is in epoch seconds, so the difference is in whole hours, cut toward zero:
                // 86399 s left gives 23, 90000 s gives 25, and an hour past expiry gives -1.
                long diff = (jsonObject.getLong("exp") - now) / 60 / 60;
                // Fewer than 24 hours left, or already expired, counts as invalid. A payload
                // without "exp", or one that is not JSON, counts as valid.
                if (diff < 24) {
                    return false;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return true;
    }

    public static void checkToken() {
        // The user is read before the request is sent, and the same instance is updated when the
        // response comes back.
        final DbUser user = DbUserService.getInstance(CommonApplication.getAppImp().getApplication(), DbUser.class).getUser(CommonApplication.getAppImp().getUserId());
        RegisterRequestApi.checkValidateToken(CommonApplication.getAppImp().getHeader(), new RequestListener<BaseResponse<Map<String,Object>, String>>() {
            @Override
            public void requestCallBack(BaseResponse<Map<String, Object>, String> response) {
                    // Only a valid response with non-empty data overwrites the stored login state.
                    // Other responses are ignored.
                    if (response != null && response.isVaild()) {
                        Map<String, Object> resultEntity = response.getData();
                        if (resultEntity != null && !resultEntity.isEmpty()) {
                            saveUserInfo(resultEntity,user);
                        }
                    }
                }
        });
    }
    /**
     * user must not be null. The user id from resultEntity keys the per-user preference entries,
     * so "identityType_" plus "U9" becomes "identityType_U9".
     */
    public static void saveUserInfo(Map<String, Object> resultEntity,DbUser user ) {
        ShareInfo.newInstance(CommonApplication.getAppImp().getApplication()).put("userId", StringUtils.nullToString(resultEntity.get("userId")));
        ShareInfo.newInstance(CommonApplication.getAppImp().getApplication()).put("token", StringUtils.nullToString(resultEntity.get("token")));
        ShareInfo.newInstance(CommonApplication.getAppImp().getApplication()).put("identityType_" + StringUtils.nullToString(resultEntity.get("userId")), "1");
        ShareInfo.newInstance(CommonApplication.getAppImp().getApplication()).put("currentIdentityId_" + StringUtils.nullToString(resultEntity.get("userId")), StringUtils.nullToString(resultEntity.get("identityId")));
        user.setUserId(StringUtils.nullToString(resultEntity.get("userId")));
        user.setUserName(StringUtils.nullToString(resultEntity.get("loginName")));
        user.setUserAvator(StringUtils.nullToString(resultEntity.get("userPhoto")));
        user.setHasPasswordFlag(Boolean.parseBoolean(StringUtils.nullToString(resultEntity.get("hasPasswordFlag"))));
        user.setUserRealName(StringUtils.nullToString(resultEntity.get("realName")));
        user.setUserMobile(StringUtils.nullToString(resultEntity.get("mobile")));
        user.setAccountId(StringUtils.nullToString(resultEntity.get("imAccountId")));
        user.setEmail(StringUtils.nullToString(resultEntity.get("email")));
        DbUserService.getInstance(CommonApplication.getAppImp().getApplication(), DbUser.class).insertUser(user);
        // postValue is used because this can run on a network callback thread. Observers receive
        // the user on the main thread.
        UserViewModel.getInstance().getUserLiveData().postValue(user);
        ShareInfo.newInstance(CommonApplication.getAppImp().getApplication()).put("login_token_info", new Gson().toJson(resultEntity));
        // An existing identity row is loaded and updated, so fields not set below keep their
        // stored values. A new entity is created only when the lookup returns null.
        DbIdentityEntity identityEntity = DbIdentityService.getInstance(CommonApplication.getAppImp().getApplication(), DbIdentityEntity.class).getIdentity(StringUtils.nullToString(resultEntity.get("identityId")));
        if (identityEntity == null) {
            identityEntity = new DbIdentityEntity();
        }
        identityEntity.setLogData(new Gson().toJson(resultEntity));
        identityEntity.setIdentityId(StringUtils.nullToString(resultEntity.get("identityId")));
        identityEntity.setUserToken(StringUtils.nullToString(resultEntity.get("token")));
        identityEntity.setEnterpriseId(StringUtils.nullToString(resultEntity.get("enterpriseId")));
        identityEntity.setUserId(StringUtils.nullToString(resultEntity.get("userId")));
        identityEntity.setPersonalCenter(Boolean.parseBoolean(StringUtils.nullToString(resultEntity.get("personalCenter"))));
        identityEntity.setUserType(StringUtils.nullToString(resultEntity.get("userType")));
        DbIdentityService.getInstance(CommonApplication.getAppImp().getApplication(), DbIdentityEntity.class).insert(identityEntity);
        // The company key is the enterprise id and the user id run together, for example "E1" and
        // "U9" give "E1U9". The same concatenation is written back as keyId below.
        CompanyEntity companyEntity = DbCompanyService.getInstance(CommonApplication.getAppImp().getApplication(), CompanyEntity.class).getCompany(StringUtils.nullToString(resultEntity.get("enterpriseId")) + StringUtils.nullToString(resultEntity.get("userId")));
        if (companyEntity == null) {
            companyEntity = new CompanyEntity();
        }
        companyEntity.setKeyId(StringUtils.nullToString(resultEntity.get("enterpriseId")) + StringUtils.nullToString(resultEntity.get("userId")));
        companyEntity.setEnterpriseId(StringUtils.nullToString(resultEntity.get("enterpriseId")));
        companyEntity.setEnterpriseName(StringUtils.nullToString(resultEntity.get("enterpriseName")));
        companyEntity.setMessageGatewayUrl(StringUtils.nullToString(resultEntity.get("messageGatewayUrl")));
        companyEntity.setMessageCenterGatewayUrl(StringUtils.nullToString(resultEntity.get("messageCenterGatewayUrl")));
        companyEntity.setBusinessGatewayUrl(StringUtils.nullToString(resultEntity.get("businessGatewayUrl")));
        companyEntity.setType("1");
        companyEntity.setUserId(StringUtils.nullToString(resultEntity.get("userId")));
        DbCompanyService.getInstance(CommonApplication.getAppImp().getApplication(), CompanyEntity.class).insert(companyEntity);
    }

    public static void getEnterpriseConfig(String tokenInfo, String hid, final UserInfoUtilsListener listener) {
        Map<String, String> header = CommonApplication.getAppImp().getHeader();
        // The request uses the token and business URL from tokenInfo.
        header.put("Authorization", StringUtils.nullToString(CommonApplication.getAppImp().getLoginTokenInfoValue(tokenInfo, "token")));
        Request<BaseResponse> request = new Request<>();
        request.loadDataByPathQueryGet(CommonApplication.getAppImp().getLoginTokenInfoBusinessUrl(tokenInfo) + "/basic/auth/enterprise/config/getEnterpriseGroupChatConfig", BaseResponse.class, null, header, null, new Request.OnNetWorkListener<BaseResponse<Map<String, Object>, String>>() {
            @Override
            public void onSuccess(BaseResponse<Map<String, Object>, String> response) {
                listener.infoUtilsListener(response);
            }

            @Override
            public void onError() {
                // A network error is reported to the listener as null.
                listener.infoUtilsListener(null);
            }
        });
    }

    public static String getShowingActivity(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // On current Android versions getRunningTasks returns only this app's own tasks. The short
        // class name may start with "." when it is relative to the package.
        ActivityManager.RunningTaskInfo currentRunningTask = am.getRunningTasks(1).get(0);
        String currentActivityName = currentRunningTask.topActivity.getShortClassName(); //类名
        return currentActivityName;
    }

    public static void processExtraData(final Context context, String ld, String usid, String hid, Bundle bundle) {
        if (!StringUtils.isBlank(ld)) {
            wxOpenAppBusiness(context, ld);
        }
        // The bundle is read only when no usid was passed. Then hid is also taken from the bundle,
        // replacing any hid that was passed.
        if (StringUtils.isBlank(usid) && bundle != null) {
            usid = bundle.getString("usid");
            hid = bundle.getString("hid");
        }
        if (!StringUtils.isBlank(usid)) {
            // These are final copies so the nested listeners can capture them.
            String finalHid1 = hid;
            String finalUsid1 = usid;
            // The session is looked up first and the message second. If the session lookup yields
            // null, nothing is opened.
            getSessionDetail(usid, "", new UserInfoUtilsListener() {
                @Override
                public void infoUtilsListener(Object object) {
                    ImRecord record = (ImRecord) object;
                    if (record != null) {
                        getMessageDetail(finalHid1, "", new UserInfoUtilsListener() {
                            @Override
                            public void infoUtilsListener(Object object) {
                                ImChatMessageEntity messageEntity = (ImChatMessageEntity) object;
                                if (messageEntity != null) {
                                    messageEntity.setRecordId(record.getSessionId());
                                    messageEntity.setUserSessionId(finalUsid1);
                                    // a call message counts as still ringing for 40 seconds after it was sent
                                    boolean isRanged = false;
                                    Date current = new Date();
                                    Date sendTimeDate = CalendarUtil.stringToDateTime(messageEntity.getSendTime());
                                    if (sendTimeDate != null) {
                                        // Date.setSeconds carries past 59 into the minute, so a
                                        // message sent at 10:00:50 stays ringing until 10:01:30.
                                        // An unparsable send time leaves isRanged false, and the
                                        // record opens instead.
                                        sendTimeDate.setSeconds(sendTimeDate.getSeconds() + 40);
                                        isRanged = current.before(sendTimeDate);
                                    }
                                    // A type "8" message is checked against the voice call
                                    // screen's current call, and a type "7" message against the
                                    // video call screen's. Both post the same event name.
                                    if ("8".equals(messageEntity.getMessageContentType())) {
                                        if (isRanged) {
                                            // The key is the user id followed by the message id.
                                            // It matches the stored current call only when that
                                            // call is already showing, so the event is not posted
                                            // twice.
                                            String key = CommonApplication.getAppImp().getUserId() + messageEntity.getMessageId();
                                            String string = ExtraDataUtil.getInstance().get("JitMeetVoiceCallActivity", "currentCall");
                                            if (!key.equals(string)) {
                                                EventBus.getDefault().post(new EventBusObject("start_audio_call_jit", messageEntity));
                                            }
                                        } else {
                                            openRecord(context, record, null);
                                        }
                                    } else if ("7".equals(messageEntity.getMessageContentType())) {
                                        if (isRanged) {
                                            String key = CommonApplication.getAppImp().getUserId() + messageEntity.getMessageId();
                                            String string = ExtraDataUtil.getInstance().get("JitMeetVideoCallActivity", "currentCall");
                                            if (!key.equals(string)) {
                                                EventBus.getDefault().post(new EventBusObject("start_audio_call_jit", messageEntity));
                                            }
                                        } else {
                                            openRecord(context, record, null);
                                        }
                                    } else {
                                        openRecord(context, record, null);
                                    }
                                } else {
                                    openRecord(context, record, null);
                                }
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * The callback receives the result object or null, and the caller casts it to the type it
     * expects.
     */
    public interface UserInfoUtilsListener {
        void infoUtilsListener(Object object);
    }
}

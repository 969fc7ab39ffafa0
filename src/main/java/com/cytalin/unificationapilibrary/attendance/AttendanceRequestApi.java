package com.cytalin.unificationapilibrary.attendance;

import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.network.Request;
import com.cytalin.unificationapilibrary.attendance.response.ApprovalListResponse;
import com.cytalin.unificationapilibrary.attendance.response.AttendApplyTypeResponse;
import com.cytalin.unificationapilibrary.attendance.response.AttendanceGroupResponse;
import com.cytalin.unificationapilibrary.attendance.response.DakaDayResponse;
import com.cytalin.unificationapilibrary.attendance.response.DayInfoResponse;
import com.cytalin.unificationapilibrary.attendance.response.DayStatisticsResponse;
import com.cytalin.unificationapilibrary.attendance.response.MonthStatisticsResponse;
import com.cytalin.unificationapilibrary.attendance.response.StatisticsAttendInfoResponse;
import com.cytalin.unificationapilibrary.attendance.response.TrackByTeamResponse;
import com.cytalin.unificationapilibrary.attendance.response.TrackListResponse;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;

import java.util.Map;

/**
 * The attendance server's calls (check in, field sign, applications, statistics, team tracks), on
 * the business server configServer names.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class AttendanceRequestApi {
    public static final String ATTEND_DAKA_DAY = "/attendance/auth/daka/day";
    public static final String ATTEND_DAKA_SAVE = "/attendance/auth/daka/save";
    public static final String ATTEND_SIGN_SAVE = "/attendance/auth/sign/save";
    public static final String ATTEND_APPLY_TYPE_LIST = "/attendance/auth/apply/typeList";
    public static final String ATTEND_APPLY_SAVE = "/attendance/auth/apply/save";
    public static final String ATTEND_APPLY_LIST = "/attendance/auth/apply/list";
    public static final String ATTEND_SIGN_FOOT_MARK_LIST = "/attendance/auth/sign/footMarkList";
    public static final String ATTEND_TEAM_SIGN_FOOT_LIST = "/attendance/auth/sign/teamFootList";
    public static final String ATTEND_SIGN_TRACK = "/attendance/auth/sign/track";
    public static final String ATTEND_GROUP_LIST = "/attendance/auth/group/list";
    public static final String ATTEND_STATISTICS_DAY = "/attendance/auth/statistics/day";
    public static final String ATTEND_STATISTICS_MONTH = "/attendance/auth/statistics/month";
    public static final String ATTEND_STATISTICS_USER_LIST = "/attendance/auth/statistics/userList";
    public static final String ATTEND_STATISTICS_BY_USER = "/attendance/auth/statistics/byUser";

    private static void get(ConfigServer configServer, String path, Class type, Map<String, String> headers, Map<String, String> params, RequestListener listener) {
        new Request().loadDataByPathQueryGet(configServer.getServerUrl() + path, type, null, headers, params, RequestListener.of(listener));
    }

    private static void post(ConfigServer configServer, String path, Class type, Map<String, String> headers, Map<String, String> params, RequestListener listener) {
        new Request().loadDataByPost(configServer.getServerUrl() + path, type, headers, params, RequestListener.of(listener));
    }

    /** The signed-in member's rules and check-ins of the day params' strDate, with the field signs. */
    public static void getDakaDay(ConfigServer configServer, Map<String, String> headers, Map<String, String> params, RequestListener<DakaDayResponse> listener) {
        get(configServer, ATTEND_DAKA_DAY, DakaDayResponse.class, headers, params, listener);
    }

    /** Checks in at params' locationLat/locationLon/address; refused outside the group's range. */
    public static void saveDaka(ConfigServer configServer, Map<String, String> headers, Map<String, String> params, RequestListener<BaseResponse> listener) {
        post(configServer, ATTEND_DAKA_SAVE, BaseResponse.class, headers, params, listener);
    }

    /** A field sign at params' locationLat/locationLon/address with a remark. */
    public static void saveSign(ConfigServer configServer, Map<String, String> headers, Map<String, String> params, RequestListener<BaseResponse> listener) {
        post(configServer, ATTEND_SIGN_SAVE, BaseResponse.class, headers, params, listener);
    }

    /** The kinds of application the member may send. */
    public static void getAttendApplyTypeList(ConfigServer configServer, Map<String, String> headers, RequestListener<AttendApplyTypeResponse> listener) {
        get(configServer, ATTEND_APPLY_TYPE_LIST, AttendApplyTypeResponse.class, headers, null, listener);
    }

    /** Sends an application: params' definitionId, startTime, endTime, reason. */
    public static void saveApply(ConfigServer configServer, Map<String, String> headers, Map<String, String> params, RequestListener<BaseResponse> listener) {
        post(configServer, ATTEND_APPLY_SAVE, BaseResponse.class, headers, params, listener);
    }

    /**
     * One page (params' pageNum, pageSize) of the applications of params' listType: send (mine),
     * daiban (to do), done, cc (copied to me); filtered by definitionId and approvalStatus.
     */
    public static void getApplyList(ConfigServer configServer, Map<String, String> headers, Map<String, String> params, RequestListener<ApprovalListResponse> listener) {
        get(configServer, ATTEND_APPLY_LIST, ApprovalListResponse.class, headers, params, listener);
    }

    /** The attendance groups of the enterprise. */
    public static void getAttendanceGroupList(ConfigServer configServer, Map<String, String> headers, RequestListener<AttendanceGroupResponse> listener) {
        get(configServer, ATTEND_GROUP_LIST, AttendanceGroupResponse.class, headers, null, listener);
    }

    /** The counts by state of params' strDate (for params' attendgroupId, or every group). */
    public static void getDayStatistics(ConfigServer configServer, Map<String, String> headers, Map<String, String> params, RequestListener<DayStatisticsResponse> listener) {
        get(configServer, ATTEND_STATISTICS_DAY, DayStatisticsResponse.class, headers, params, listener);
    }

    /** Each member's counts in the month params' strMonth (yyyy-MM), for params' attendgroupId or every group. */
    public static void getMonthStatistics(ConfigServer configServer, Map<String, String> headers, Map<String, String> params, RequestListener<MonthStatisticsResponse> listener) {
        get(configServer, ATTEND_STATISTICS_MONTH, MonthStatisticsResponse.class, headers, params, listener);
    }

    /** The members in state params' attendanceType on params' strDate. */
    public static void getAttendanceStatisticsUserList(ConfigServer configServer, Map<String, String> headers, Map<String, String> params, RequestListener<DayInfoResponse> listener) {
        get(configServer, ATTEND_STATISTICS_USER_LIST, DayInfoResponse.class, headers, params, listener);
    }

    /** One member's (params' identityId, else the caller) check-ins on params' strDate (a day, or a month yyyy-MM). */
    public static void getAttendanceInfoByUser(ConfigServer configServer, Map<String, String> headers, Map<String, String> params, RequestListener<StatisticsAttendInfoResponse> listener) {
        get(configServer, ATTEND_STATISTICS_BY_USER, StatisticsAttendInfoResponse.class, headers, params, listener);
    }

    /** The team's signs of params' strDate, for the lists: who signed and who did not. */
    public static void getSignFootMarkList(ConfigServer configServer, Map<String, String> headers, Map<String, String> params, RequestListener<TrackByTeamResponse> listener) {
        get(configServer, ATTEND_SIGN_FOOT_MARK_LIST, TrackByTeamResponse.class, headers, params, listener);
    }

    /** The team's signs of params' strDate, for the map: each signed member's latest place. */
    public static void getTeamSignFootList(ConfigServer configServer, Map<String, String> headers, Map<String, String> params, RequestListener<TrackByTeamResponse> listener) {
        get(configServer, ATTEND_TEAM_SIGN_FOOT_LIST, TrackByTeamResponse.class, headers, params, listener);
    }

    /** One member's (params' identityId, else the caller) signs of params' strDate. */
    public static void getSignTrack(ConfigServer configServer, Map<String, String> headers, Map<String, String> params, RequestListener<TrackListResponse> listener) {
        get(configServer, ATTEND_SIGN_TRACK, TrackListResponse.class, headers, params, listener);
    }
}

package com.cytalin.unificationapilibrary.im.group;

import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.network.Request;
import com.cytalin.unificationapilibrary.im.group.response.ImGroupInfoResponse;
import com.cytalin.unificationapilibrary.im.group.response.ImGroupMemResponse;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;

import java.util.Map;

import org.json.JSONObject;

/** The group calls, on the message gateway the caller gives. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class ImGroupRequestApi {
    public static final String IM_GROUP_MEM_LIST = "/message/auth/group/member/list";

    /** The members of the group (params' groupId). */
    public static void getMemListByGroup(ConfigServer configServer, Map<String, String> headers, Map<String, String> params, RequestListener<ImGroupMemResponse> listener) {
        new Request<ImGroupMemResponse>().loadDataByPathQueryGet(configServer.getServerUrl() + IM_GROUP_MEM_LIST, ImGroupMemResponse.class, null, headers, params, RequestListener.of(listener));
    }

    public static final String IM_GROUP_CREATE = "/message/auth/group/create";
    public static final String IM_GROUP_DETAIL = "/message/auth/group/detail";
    public static final String IM_GROUP_EDIT_NAME = "/message/auth/group/name/edit";
    public static final String IM_GROUP_EDIT_NICK_NAME = "/message/auth/group/nickName/edit";
    public static final String IM_GROUP_EDIT_ANNOUNCE = "/message/auth/group/announcement/edit";
    public static final String IM_GROUP_ADD_MEM = "/message/auth/group/member/add";
    public static final String IM_GROUP_DELETE_MEM = "/message/auth/group/member/delete";
    public static final String IM_GROUP_DISBAND = "/message/auth/group/disband";
    public static final String IM_GROUP_AUTO_AUDIT = "/message/auth/group/autoAudit/switch";
    public static final String IM_GROUP_ADD_USER = "/message/auth/group/addUser/switch";
    public static final String IM_GROUP_NICK_NAME_SWITCH = "/message/auth/group/nickName/switch";
    public static final String IM_GROUP_SET_ADMIN = "/message/auth/group/admin/set";
    public static final String IM_GROUP_CANCEL_ADMIN = "/message/auth/group/admin/cancel";

    /** Creates a group session (body: groupName, targetIdentityList, currentIdentityId); data: the creator's session. */
    public static void createGroup(ConfigServer configServer, Map<String, String> headers, JSONObject body, RequestListener<BaseResponse<Map<String, String>, String>> listener) {
        post(configServer, IM_GROUP_CREATE, headers, body, listener);
    }

    /** A group with its members, as seen from the session params' userSessionId. */
    public static void getGroupDetail(ConfigServer configServer, Map<String, String> headers, Map params, RequestListener<ImGroupInfoResponse> listener) {
        new Request<ImGroupInfoResponse>().loadDataByPathQueryGet(configServer.getServerUrl() + IM_GROUP_DETAIL, ImGroupInfoResponse.class, null, headers, params, RequestListener.of(listener));
    }

    /** Renames a group (body: groupId, newGroupName). */
    public static void editGroupName(ConfigServer configServer, Map<String, String> headers, JSONObject body, RequestListener<BaseResponse> listener) {
        post(configServer, IM_GROUP_EDIT_NAME, headers, body, listener);
    }

    /** Sets the user's nickname in a group (body: userSessionId, newNickName). */
    public static void updateGroupNickName(ConfigServer configServer, Map<String, String> headers, JSONObject body, RequestListener<BaseResponse> listener) {
        post(configServer, IM_GROUP_EDIT_NICK_NAME, headers, body, listener);
    }

    /** Sets a group's announcement (body: groupId, announcement). */
    public static void editGroupAnnounce(ConfigServer configServer, Map<String, String> headers, JSONObject body, RequestListener<BaseResponse> listener) {
        post(configServer, IM_GROUP_EDIT_ANNOUNCE, headers, body, listener);
    }

    /** Adds members (body: sessionId, targetIdentityList). */
    public static void addGroupMem(ConfigServer configServer, Map<String, String> headers, JSONObject body, RequestListener<BaseResponse> listener) {
        post(configServer, IM_GROUP_ADD_MEM, headers, body, listener);
    }

    /** Removes members (body: userSessionIdList). */
    public static void deleteGroupMem(ConfigServer configServer, Map<String, String> headers, JSONObject body, RequestListener<BaseResponse> listener) {
        post(configServer, IM_GROUP_DELETE_MEM, headers, body, listener);
    }

    /** Disbands a group (params' groupId). */
    public static void disBandedGroup(ConfigServer configServer, Map<String, String> headers, Map params, RequestListener<BaseResponse> listener) {
        new Request<BaseResponse>().loadDataByPost(configServer.getServerUrl() + IM_GROUP_DISBAND, BaseResponse.class, headers, params, RequestListener.of(listener));
    }

    /** Turns automatic approval of joins on or off (body: groupId, autoAuditFlag). */
    public static void setGroupAutoAuditSwitch(ConfigServer configServer, Map<String, String> headers, JSONObject body, RequestListener listener) {
        post(configServer, IM_GROUP_AUTO_AUDIT, headers, body, listener);
    }

    /** Lets members add members or not (body: groupId, addUserFlag). */
    public static void setGroupAddUserSwitch(ConfigServer configServer, Map<String, String> headers, JSONObject body, RequestListener listener) {
        post(configServer, IM_GROUP_ADD_USER, headers, body, listener);
    }

    /** Shows members' group nicknames or not (body: userSessionId, nicknameSwitchOn). */
    public static void setGroupNickNameSwitch(ConfigServer configServer, Map<String, String> headers, JSONObject body, RequestListener listener) {
        post(configServer, IM_GROUP_NICK_NAME_SWITCH, headers, body, listener);
    }

    /** Makes the member of params' userSessionId an admin; data: true when done. */
    public static void setGroupMemToAdmin(ConfigServer configServer, Map<String, String> headers, Map<String, String> params, RequestListener<BaseResponse<Boolean, String>> listener) {
        new Request<BaseResponse>().loadDataByPost(configServer.getServerUrl() + IM_GROUP_SET_ADMIN, BaseResponse.class, headers, params, RequestListener.of((RequestListener) listener));
    }

    /** Makes the admin of params' userSessionId a plain member; data: true when done. */
    public static void setGroupAdminToMem(ConfigServer configServer, Map<String, String> headers, Map<String, String> params, RequestListener<BaseResponse<Boolean, String>> listener) {
        new Request<BaseResponse>().loadDataByPost(configServer.getServerUrl() + IM_GROUP_CANCEL_ADMIN, BaseResponse.class, headers, params, RequestListener.of((RequestListener) listener));
    }

    private static void post(ConfigServer configServer, String path, Map<String, String> headers, JSONObject body, RequestListener listener) {
        new Request<BaseResponse>().loadDataJsonByPost(configServer.getServerUrl() + path, null, body, BaseResponse.class, headers, RequestListener.of(listener));
    }
}

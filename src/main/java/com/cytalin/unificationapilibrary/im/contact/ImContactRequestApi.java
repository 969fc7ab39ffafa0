/*
 * Wraps the contact, friend, common-contact and friend-section calls as static methods. Every
 * method but getContactImAccountByUser builds a URL from the ConfigServer's address plus a path
 * constant and hands it to a new Request. GET calls send params as a query through
 * loadDataByPathQueryGet, form posts send params through loadDataByPost, and JSON posts send a
 * JSONObject body through loadDataJsonByPost with null form data. Each listener is wrapped with
 * RequestListener.of, and the class keeps no state: methods return nothing and results reach the
 * caller only through the listener. Paths under /message and /registry both go to whatever server
 * the passed ConfigServer names, so the caller must pass the matching server.
 */
package com.cytalin.unificationapilibrary.im.contact;

import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.network.Request;
import com.cytalin.unificationapilibrary.im.contact.response.ImAccountResponse;
import com.cytalin.unificationapilibrary.im.contact.response.ImContactGroupResponse;
import com.cytalin.unificationapilibrary.im.contact.response.ImUserInfoResponse;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;

import java.util.Map;

import org.json.JSONObject;

/**
 * Calls to the message center about contacts.
 */
public class ImContactRequestApi {
    /**
     * Relative to the message center's address, not the registry's; getContactImAccountByUser
     * reuses it too.
     */
    public static final String IM_CONTACT_IM_ACCOUNT = "/message/center/auth/contact/imAccount";
    public static final String IM_CONTACT_DEVICE_REGISTRY = "/message/center/auth/device/registry";
    /**
     * A registry path, so getContactInfoFromRegistry needs a ConfigServer that points at the
     * registry server.
     */
    public static final String IM_CONTACT_USER_INFO = "/registry/auth/user/info";

    /** The IM account named by params' "account", from the message center (configServer). */
    @SuppressWarnings("unchecked")
    public static void getContactImAccount(ConfigServer configServer, Map<String, String> headers, Map<String, String> params, RequestListener<ImAccountResponse> listener) {
        // A GET with params as the query; RequestListener.of wraps the listener before Request
        // sees it.
        new Request<ImAccountResponse>().loadDataByPathQueryGet(configServer.getServerUrl() + IM_CONTACT_IM_ACCOUNT, ImAccountResponse.class, null, headers, params, RequestListener.of(listener));
    }

    /** Sends the device's push registration (account, phone type, push token and type). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void setDeviceRegistry(ConfigServer configServer, Map<String, String> headers, JSONObject jsonObject, RequestListener<BaseResponse<Boolean, String>> listener) {
        // A raw Request lets the raw BaseResponse class stand in for a listener typed
        // BaseResponse<Boolean, String>; the unchecked and rawtypes suppression covers that
        // mismatch.
        new Request().loadDataJsonByPost(configServer.getServerUrl() + IM_CONTACT_DEVICE_REGISTRY, null, jsonObject, BaseResponse.class, headers, RequestListener.of(listener));
    }

    /** The profile of the user params' "userId" names, from the registry server (configServer). */
    @SuppressWarnings("unchecked")
    public static void getContactInfoFromRegistry(ConfigServer configServer, Map<String, String> params, Map<String, String> headers, RequestListener<ImUserInfoResponse> listener) {
        // This method takes params before headers, the reverse of most calls here, and both are
        // Map<String, String>, so swapped arguments compile without error.
        new Request<ImUserInfoResponse>().loadDataByPathQueryGet(configServer.getServerUrl() + IM_CONTACT_USER_INFO, ImUserInfoResponse.class, null, headers, params, RequestListener.of(listener));
    }

    /**
     * Posted as a form by clearDeviceRegistry; it sits under /message/process, a different branch
     * from the device registration path.
     */
    public static final String IM_CONTACT_CLEAR_REGISTRY = "/message/process/auth/runtime/clearRegistryId";
    /**
     * Read by getContactInfoFromRegistryByIdentity, which also takes params before headers.
     */
    public static final String IM_CONTACT_REGISTRY_IDENTITY = "/registry/auth/identity/info";


    /** Forgets the push registration of the IM account (params' accountId). */
    @SuppressWarnings("unchecked")
    public static void clearDeviceRegistry(ConfigServer configServer, Map<String, String> headers, Map<String, String> params, RequestListener<BaseResponse> listener) {
        // A form post of params; the raw BaseResponse listener leaves the answer's data type
        // unset.
        new Request<BaseResponse>().loadDataByPost(configServer.getServerUrl() + IM_CONTACT_CLEAR_REGISTRY, BaseResponse.class, headers, params, RequestListener.of(listener));
    }

    /** The profile of the user behind an identity (params' identityId). */
    @SuppressWarnings("unchecked")
    public static void getContactInfoFromRegistryByIdentity(ConfigServer configServer, Map<String, String> params, Map<String, String> headers, RequestListener<ImUserInfoResponse> listener) {
        // Same scheme as getContactInfoFromRegistry, but on the identity path; the answer parses
        // into ImUserInfoResponse.
        new Request<ImUserInfoResponse>().loadDataByPathQueryGet(configServer.getServerUrl() + IM_CONTACT_REGISTRY_IDENTITY, ImUserInfoResponse.class, null, headers, params, RequestListener.of(listener));
    }

    /** The IM account of a user (params' userId). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void getContactImAccountByUser(ConfigServer configServer, Map<String, String> headers, Map params, RequestListener<ImAccountResponse> listener) {
        // Reuses the imAccount path, so only the params' keys differ (userId instead of account);
        // any change to getContactImAccount changes this call too. Passing the raw Map on is
        // covered by the suppression.
        getContactImAccount(configServer, headers, params, listener);
    }

    public static final String IM_CONTACT_IDENTITY_DETAIL = "/registry/auth/contact/identity/detail";
    /**
     * Read by checkFriendStatus with a GET; the answer's data is described as a Boolean.
     */
    public static final String IM_CONTACT_FRIEND_CHECK = "/registry/auth/friend/check";
    public static final String IM_CONTACT_FRIEND_DELETE = "/registry/auth/friend/delete";
    /**
     * The only friend-application path sent as JSON; agree, refuse and cancel below are form posts
     * keyed by the application id.
     */
    public static final String IM_CONTACT_FRIEND_APPLY = "/registry/auth/friend/apply/add";
    public static final String IM_CONTACT_FRIEND_APPLY_AGREE = "/registry/auth/friend/apply/agree";
    public static final String IM_CONTACT_FRIEND_APPLY_REFUSE = "/registry/auth/friend/apply/refuse";
    public static final String IM_CONTACT_FRIEND_APPLY_CANCEL = "/registry/auth/friend/apply/cancel";
    /**
     * The three contract paths serve the common-contact calls checkUserIsContract, addUserContract
     * and delUserContract.
     */
    public static final String IM_CONTACT_CONTRACT_CHECK = "/registry/auth/contact/common/check";
    public static final String IM_CONTACT_CONTRACT_ADD = "/registry/auth/contact/common/add";
    public static final String IM_CONTACT_CONTRACT_DELETE = "/registry/auth/contact/common/delete";
    /**
     * Fetched with neither params nor an extra query map.
     */
    public static final String IM_CONTACT_GROUP_LIST = "/registry/auth/friend/group/list";
    public static final String IM_CONTACT_GROUP_CREATE = "/registry/auth/friend/group/create";
    public static final String IM_CONTACT_GROUP_UPDATE = "/registry/auth/friend/group/update";
    public static final String IM_CONTACT_GROUP_MOVE_FRIEND = "/registry/auth/friend/group/moveFriend";

    /** The profile (a map: userId, userName, mobile, ...) of the identity params' identityId. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void getUserIdentityInfoByIdentityId(ConfigServer configServer, Map<String, String> headers, Map params, RequestListener<BaseResponse<Map<String, String>, String>> listener) {
        // Casting to a raw RequestListener lets RequestListener.of accept a listener typed
        // BaseResponse<Map<String, String>, String>. The compiler then cannot check that the data
        // really is a map, so a differently shaped answer shows up only when the listener reads
        // it.
        new Request<BaseResponse>().loadDataByPathQueryGet(configServer.getServerUrl() + IM_CONTACT_IDENTITY_DETAIL, BaseResponse.class, null, headers, params, RequestListener.of((RequestListener) listener));
    }

    /** Whether the signed-in user and identityId are friends (data: Boolean). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void checkFriendStatus(ConfigServer configServer, Map<String, String> headers, Map params, RequestListener<BaseResponse> listener) {
        // A GET typed as a raw BaseResponse; the listener must cast getData() to Boolean itself.
        new Request<BaseResponse>().loadDataByPathQueryGet(configServer.getServerUrl() + IM_CONTACT_FRIEND_CHECK, BaseResponse.class, null, headers, params, RequestListener.of(listener));
    }

    /** Whether identityId is one of the signed-in user's common contacts (data: Boolean). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void checkUserIsContract(ConfigServer configServer, Map<String, String> headers, Map params, RequestListener<BaseResponse> listener) {
        // Same shape as checkFriendStatus, sent to the common-contact check path.
        new Request<BaseResponse>().loadDataByPathQueryGet(configServer.getServerUrl() + IM_CONTACT_CONTRACT_CHECK, BaseResponse.class, null, headers, params, RequestListener.of(listener));
    }

    /** Makes userId a common contact. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void addUserContract(ConfigServer configServer, Map<String, String> headers, Map params, RequestListener<BaseResponse> listener) {
        // A form post whose raw BaseResponse answer carries no declared data type.
        new Request<BaseResponse>().loadDataByPost(configServer.getServerUrl() + IM_CONTACT_CONTRACT_ADD, BaseResponse.class, headers, params, RequestListener.of(listener));
    }

    /** Drops userId from the common contacts. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void delUserContract(ConfigServer configServer, Map<String, String> headers, Map params, RequestListener<BaseResponse> listener) {
        // Mirrors addUserContract on the delete path; both take userId in params.
        new Request<BaseResponse>().loadDataByPost(configServer.getServerUrl() + IM_CONTACT_CONTRACT_DELETE, BaseResponse.class, headers, params, RequestListener.of(listener));
    }

    /** Ends the friendship with friendUserId. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void deleteContact(ConfigServer configServer, Map<String, String> headers, Map params, RequestListener<BaseResponse> listener) {
        // A form post of friendUserId; common-contact membership is changed through the separate
        // delUserContract path.
        new Request<BaseResponse>().loadDataByPost(configServer.getServerUrl() + IM_CONTACT_FRIEND_DELETE, BaseResponse.class, headers, params, RequestListener.of(listener));
    }

    /** Asks friendUserId to become a friend (body: friendUserId, applyReason). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void addFriendApply(ConfigServer configServer, Map<String, String> headers, JSONObject body, RequestListener<BaseResponse> listener) {
        // A JSON body with null form data; applyReason goes in the body next to friendUserId.
        new Request<BaseResponse>().loadDataJsonByPost(configServer.getServerUrl() + IM_CONTACT_FRIEND_APPLY, null, body, BaseResponse.class, headers, RequestListener.of(listener));
    }

    /** Accepts the friend application id. */
    @SuppressWarnings("unchecked")
    public static void agreeApplyAddFriend(ConfigServer configServer, Map<String, String> headers, Map<String, String> params, RequestListener<BaseResponse> listener) {
        // Agree, refuse and cancel share one shape, a form post of params holding the application
        // id, and differ only in their paths.
        new Request<BaseResponse>().loadDataByPost(configServer.getServerUrl() + IM_CONTACT_FRIEND_APPLY_AGREE, BaseResponse.class, headers, params, RequestListener.of(listener));
    }

    /** Refuses the friend application id. */
    @SuppressWarnings("unchecked")
    public static void refuseApplyAddFriend(ConfigServer configServer, Map<String, String> headers, Map<String, String> params, RequestListener<BaseResponse> listener) {
        new Request<BaseResponse>().loadDataByPost(configServer.getServerUrl() + IM_CONTACT_FRIEND_APPLY_REFUSE, BaseResponse.class, headers, params, RequestListener.of(listener));
    }

    /** Withdraws the signed-in user's friend application id. */
    @SuppressWarnings("unchecked")
    public static void cancelApplyAddFriend(ConfigServer configServer, Map<String, String> headers, Map<String, String> params, RequestListener<BaseResponse> listener) {
        new Request<BaseResponse>().loadDataByPost(configServer.getServerUrl() + IM_CONTACT_FRIEND_APPLY_CANCEL, BaseResponse.class, headers, params, RequestListener.of(listener));
    }

    /** The signed-in user's friend sections. */
    @SuppressWarnings("unchecked")
    public static void getContactGroupList(ConfigServer configServer, Map<String, String> headers, RequestListener<ImContactGroupResponse> listener) {
        // Both the extra argument and params are null, so only the headers go with the request;
        // the answer parses into ImContactGroupResponse.
        new Request<ImContactGroupResponse>().loadDataByPathQueryGet(configServer.getServerUrl() + IM_CONTACT_GROUP_LIST, ImContactGroupResponse.class, null, headers, null, RequestListener.of(listener));
    }

    /** Adds a friend section (body: groupName). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void createContactGroup(ConfigServer configServer, Map<String, String> headers, JSONObject body, RequestListener<BaseResponse> listener) {
        // Create sends only groupName; update below also needs groupId to pick the section.
        new Request<BaseResponse>().loadDataJsonByPost(configServer.getServerUrl() + IM_CONTACT_GROUP_CREATE, null, body, BaseResponse.class, headers, RequestListener.of(listener));
    }

    /** Renames a friend section (body: groupId, groupName). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void updateContactGroup(ConfigServer configServer, Map<String, String> headers, JSONObject body, RequestListener<BaseResponse> listener) {
        // The body must name both groupId and groupName; this is the same JSON post shape as
        // createContactGroup.
        new Request<BaseResponse>().loadDataJsonByPost(configServer.getServerUrl() + IM_CONTACT_GROUP_UPDATE, null, body, BaseResponse.class, headers, RequestListener.of(listener));
    }

    /** Moves the friend friendUserId into the section groupId. */
    @SuppressWarnings("unchecked")
    public static void moveFriendToGroup(ConfigServer configServer, Map<String, String> headers, Map<String, String> params, RequestListener<BaseResponse> listener) {
        // A form post of params that carries both friendUserId and groupId as strings.
        new Request<BaseResponse>().loadDataByPost(configServer.getServerUrl() + IM_CONTACT_GROUP_MOVE_FRIEND, BaseResponse.class, headers, params, RequestListener.of(listener));
    }
}

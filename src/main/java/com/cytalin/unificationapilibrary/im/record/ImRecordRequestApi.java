/*
 * Wraps the chat-session HTTP calls as stateless static methods. Each method builds its URL by
 * appending a path to the ConfigServer's address, and hands that URL with headers and params, or
 * with a JSON body, to a new Request, wrapping the listener in RequestListener.of. The path comes
 * from a local constant, an ImHttpConfig constant or an inline string. Three private helpers carry
 * the shared shapes: createSession posts JSON and parses a BaseResponse, page posts JSON plus a
 * map and parses an ImRecordDataResponse, and post sends a params map and parses a BaseResponse.
 * No state is kept, so the calls have no required order and each creates its own Request.
 */
package com.cytalin.unificationapilibrary.im.record;

import com.cytalin.unificationapilibrary.im.record.config.ImHttpConfig;

import org.json.JSONObject;

import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.network.Request;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;

import com.cytalin.unificationapilibrary.im.record.response.ImRecordDataResponse;
import com.cytalin.unificationapilibrary.im.record.response.RecordInfoResponse;
import java.util.Map;

/** The chat session calls, on the message center gateway the caller gives. */
public class ImRecordRequestApi {
    /**
     * Like every path here it starts with "/", so the address it is appended to should carry no
     * trailing slash or the URL gets a double slash.
     */
    public static final String IM_RECORD_CHECK_MESSAGE_CHAT = "/message/process/auth/runtime/session/friend";

    /** The existing private session with friendId, or no data when there is none. */
    public static void checkMessageChat(ConfigServer configServer, Map<String, String> headers, Map<String, String> params, RequestListener<BaseResponse<Map<String, String>, String>> listener) {
        // The answer is parsed as the raw BaseResponse.class. Casting to the raw RequestListener
        // lets a listener typed for BaseResponse<Map<String, String>, String> take that answer,
        // and since type arguments are erased, nothing checks that data really is such a map.
        new Request<BaseResponse>().loadDataByPathQueryGet(configServer.getServerUrl() + IM_RECORD_CHECK_MESSAGE_CHAT, BaseResponse.class, null, headers, params, RequestListener.of((RequestListener) listener));
    }

    /**
     * A public constant of this class rather than of ImHttpConfig, so outside code can read the
     * path here.
     */
    public static final String IM_RECORD_CLEAR_UNREAD = "/message/process/auth/runtime/session/clearUnread";

    /** Sets the session's (params' userSessionId) unread count to 0. */
    public static void clearRecordUnReadCount(ConfigServer configServer, Map<String, String> headers, Map params, RequestListener<BaseResponse> listener) {
        // With the raw Map type any keys and values compile, so nothing here checks that
        // userSessionId is present.
        new Request<BaseResponse>().loadDataByPost(configServer.getServerUrl() + IM_RECORD_CLEAR_UNREAD, BaseResponse.class, headers, params, RequestListener.of(listener));
    }

    /** Creates a one-to-one chat session; the answer's data is the new session (userSessionId, sessionId, ...). */
    public static void createSingleChat(ConfigServer configServer, Map<String, String> headers, JSONObject body, RequestListener<BaseResponse<Map<String, String>, String>> listener) {
        // Goes through createSession, so only the JSON body is sent, and the raw BaseResponse
        // reaches the typed listener unchecked.
        createSession(configServer.getServerUrl() + ImHttpConfig.IM_CHAT_CREATE_SINGLE_CHAT, headers, body, listener);
    }

    /**
     * Card counterpart of createSingleChat, same JSON POST on another path; checkCardSingleChat
     * returns such a chat when one exists.
     */
    public static void createCardSingleChat(ConfigServer configServer, Map<String, String> headers, JSONObject body, RequestListener<BaseResponse<Map<String, String>, String>> listener) {
        createSession(configServer.getServerUrl() + ImHttpConfig.IM_CHAT_CARD_CREATE_SINGLE_CHAT, headers, body, listener);
    }

    /**
     * Group session tied to a card; what the body must hold is decided by the server, nothing here
     * checks it.
     */
    public static void createCardGroupSession(ConfigServer configServer, Map<String, String> headers, JSONObject body, RequestListener<BaseResponse<Map<String, String>, String>> listener) {
        createSession(configServer.getServerUrl() + ImHttpConfig.IM_CHAT_CARD_CREATE_GROUP_SESSION, headers, body, listener);
    }

    /**
     * Business counterpart of createCardSingleChat; checkBusinessSingleChat finds an existing one.
     */
    public static void createBusinessSingleChat(ConfigServer configServer, Map<String, String> headers, JSONObject body, RequestListener<BaseResponse<Map<String, String>, String>> listener) {
        createSession(configServer.getServerUrl() + ImHttpConfig.IM_CHAT_BUSINESS_CREATE_SINGLE_CHAT, headers, body, listener);
    }

    /**
     * Same JSON POST with only the path changed, for a business group.
     */
    public static void createBusinessGroupSession(ConfigServer configServer, Map<String, String> headers, JSONObject body, RequestListener<BaseResponse<Map<String, String>, String>> listener) {
        createSession(configServer.getServerUrl() + ImHttpConfig.IM_CHAT_BUSINESS_CREATE_GROUP_SESSION, headers, body, listener);
    }

    /** The user's session with the enterprise's auditor (body's enterpriseId); the server address holds the "/message/process" prefix. */
    public static void skipToAuditSession(ConfigServer configServer, Map<String, String> headers, JSONObject body, RequestListener<BaseResponse<Map<String, String>, String>> listener) {
        // It goes through createSession like the create calls, so its answer is parsed the same
        // way.
        createSession(configServer.getServerUrl() + ImHttpConfig.IM_CHAT_SKIPTOAUDIT_SESSION, headers, body, listener);
    }

    /** Marks a business session (params' sessionId) finished. */
    public static void handleFinishBusiness(ConfigServer configServer, Map<String, String> headers, Map<String, String> params, RequestListener<BaseResponse> listener) {
        // Takes the shared sessionId, not the per-user userSessionId the clear-unread and detail
        // calls take; createSingleChat's answer carries both ids.
        new Request<BaseResponse>().loadDataByPost(configServer.getServerUrl() + ImHttpConfig.IM_CHAT_BUSINESS_FINISH, BaseResponse.class, headers, params, RequestListener.of(listener));
    }

    /**
     * Shared by the create and skip-to-audit calls. It passes null where page passes pageMap, so
     * only the JSON body goes out. The raw listener lets one helper serve listeners with different
     * type arguments, and the warnings that causes are silenced.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void createSession(String url, Map<String, String> headers, JSONObject body, RequestListener listener) {
        new Request<BaseResponse>().loadDataJsonByPost(url, null, body, BaseResponse.class, headers, RequestListener.of(listener));
    }

    /** One session of the user (params' userSessionId), on the message center gateway. */
    public static void getSessionDetail(ConfigServer configServer, Map<String, String> headers, Map<String, String> params, RequestListener<RecordInfoResponse> listener) {
        // The path is written inline in full, from "/message/center" on, so the address it is
        // appended to must be the gateway's bare base, not one already ending in a prefix.
        new Request<RecordInfoResponse>().loadDataByPathQueryGet(configServer.getServerUrl() + "/message/center/auth/query/session/getUserSession", RecordInfoResponse.class, null, headers, params, RequestListener.of(listener));
    }

    /** The chat sessions of a business (params' businessId). */
    public static void getImRecordListByBussiness(ConfigServer configServer, Map<String, String> headers, Map params, RequestListener<com.cytalin.unificationapilibrary.im.record.response.RecordResponse> listener) {
        // Parsed as RecordResponse, whose data is a plain list of ImRecord rather than a page; the
        // class is named fully because it is not imported.
        new Request<com.cytalin.unificationapilibrary.im.record.response.RecordResponse>().loadDataByPathQueryGet(configServer.getServerUrl() + ImHttpConfig.IM_RECORD_LIST_BY_BUSINESS, com.cytalin.unificationapilibrary.im.record.response.RecordResponse.class, null, headers, params, RequestListener.of(listener));
    }

    /** The single chat of a card (params: taskId, targetIdentityId), or no data when there is none. */
    public static void checkCardSingleChat(ConfigServer configServer, Map<String, String> headers, Map params, RequestListener<BaseResponse<Map<String, String>, String>> listener) {
        // A GET through loadDataByPathQueryGet, unlike the POST of createCardSingleChat; an answer
        // without data means no chat exists yet.
        new Request<BaseResponse>().loadDataByPathQueryGet(configServer.getServerUrl() + ImHttpConfig.IM_CHAT_CARD_CHECK_SINGLE_CHAT, BaseResponse.class, null, headers, params, RequestListener.of((RequestListener) listener));
    }

    /** The single chat of a business (params: businessId, targetIdentityId), or no data when there is none. */
    public static void checkBusinessSingleChat(ConfigServer configServer, Map<String, String> headers, Map params, RequestListener<BaseResponse<Map<String, String>, String>> listener) {
        // Business twin of checkCardSingleChat, read through the same raw-listener cast.
        new Request<BaseResponse>().loadDataByPathQueryGet(configServer.getServerUrl() + ImHttpConfig.IM_CHAT_BUSINESS_CHECK_SINGLE_CHAT, BaseResponse.class, null, headers, params, RequestListener.of((RequestListener) listener));
    }

    /**
     * Public like IM_RECORD_CHECK_MESSAGE_CHAT; the card list's path lives here while the business
     * list's path is in ImHttpConfig.
     */
    public static final String IM_RECORD_LIST_BY_TASK = "/message/process/auth/runtime/session/listByTask";

    /** The chat sessions of a card (params' cardId). */
    public static void getImRecordListByTask(ConfigServer configServer, Map<String, String> headers, Map params, RequestListener<com.cytalin.unificationapilibrary.im.record.response.RecordResponse> listener) {
        // Same RecordResponse list shape as getImRecordListByBussiness; only the path and the key
        // (cardId instead of businessId) differ.
        new Request<com.cytalin.unificationapilibrary.im.record.response.RecordResponse>().loadDataByPathQueryGet(configServer.getServerUrl() + IM_RECORD_LIST_BY_TASK, com.cytalin.unificationapilibrary.im.record.response.RecordResponse.class, null, headers, params, RequestListener.of(listener));
    }

    /** One page of the user's sessions (body: queryType, enterpriseId), top ones first then newest. */
    public static void getMyImRecordListByPage(ConfigServer configServer, Map<String, String> headers, JSONObject body, Map pageMap, RequestListener<ImRecordDataResponse> listener) {
        // Each paged call sends pageMap next to the JSON body through page, and gets back an
        // ImRecordDataResponse holding the rows plus pageNum, pageSize, pages and total.
        page(configServer.getServerUrl() + ImHttpConfig.IM_RECORD_LIST_BY_PAGE, headers, body, pageMap, listener);
    }

    /** One page of the user's sessions, newest message first. */
    public static void getMyImRecordLastestListByPage(ConfigServer configServer, Map<String, String> headers, JSONObject body, Map pageMap, RequestListener<ImRecordDataResponse> listener) {
        // Differs from getMyImRecordListByPage only in the path, and so in the order the server
        // returns.
        page(configServer.getServerUrl() + ImHttpConfig.IM_RECORD_LASTEST_LIST_BY_PAGE, headers, body, pageMap, listener);
    }

    /** Single-chat sessions and messages matching the body's keyword. */
    public static void searchSingleRecordListByPage(ConfigServer configServer, Map<String, String> headers, JSONObject body, Map pageMap, RequestListener<ImRecordDataResponse> listener) {
        // Search results come through the same paged POST, one page per pageMap.
        page(configServer.getServerUrl() + ImHttpConfig.IM_RECORD_SEARCH_SINGLE_LIST_BY_PAGE, headers, body, pageMap, listener);
    }

    /** Group sessions matching the body's keyword. */
    public static void searchGroupRecordListByPage(ConfigServer configServer, Map<String, String> headers, JSONObject body, Map pageMap, RequestListener<ImRecordDataResponse> listener) {
        // Group twin of the single search: same page helper, other path.
        page(configServer.getServerUrl() + ImHttpConfig.IM_RECORD_SEARCH_GROUP_LIST_BY_PAGE, headers, body, pageMap, listener);
    }

    /** One page of the sessions waiting for audit. */
    public static void getCompanyShenheImRecordListByPage(ConfigServer configServer, Map<String, String> headers, JSONObject body, Map pageMap, RequestListener<ImRecordDataResponse> listener) {
        // Paged like the other lists; each row's sessionStatus gives that audit session's state.
        page(configServer.getServerUrl() + ImHttpConfig.IM_SHENHE_RECORD_LIST_BY_PAGE, headers, body, pageMap, listener);
    }

    /** How many sessions wait for audit, by kind. */
    public static void getCompanyShenheImRecordSummary(ConfigServer configServer, Map<String, String> headers, JSONObject body, Map pageMap, RequestListener<BaseResponse<Map<String, Double>, String>> listener) {
        // Not paged in its answer although it takes pageMap: pageMap goes as the map argument, and
        // the raw BaseResponse's data is read by the listener as a Map<String, Double>.
        new Request<BaseResponse>().loadDataJsonByPost(configServer.getServerUrl() + ImHttpConfig.IM_SHENHE_RECORD_GET_SUMMARY, pageMap, body, BaseResponse.class, headers, RequestListener.of((RequestListener) listener));
    }

    /**
     * The raw listener lets any RequestListener be passed; post delivers a plain BaseResponse.
     */
    public static void setRecordTopStatus(ConfigServer configServer, Map<String, String> headers, Map params, RequestListener listener) {
        post(configServer.getServerUrl() + ImHttpConfig.IM_RECORD_SET_RECORD_TOP, headers, params, listener);
    }

    /**
     * Counterpart of setRecordTopStatus with the same params shape, on its own path.
     */
    public static void setRecordCancelTopStatus(ConfigServer configServer, Map<String, String> headers, Map params, RequestListener listener) {
        post(configServer.getServerUrl() + ImHttpConfig.IM_RECORD_SET_RECORD_CANCEL_TOP, headers, params, listener);
    }

    /**
     * Sends the params map through the shared post helper; the answer is a plain BaseResponse.
     */
    public static void deleteRecord(ConfigServer configServer, Map<String, String> headers, Map params, RequestListener<BaseResponse> listener) {
        post(configServer.getServerUrl() + ImHttpConfig.IM_RECORD_DELETE, headers, params, listener);
    }

    /**
     * Same shape as deleteRecord on the clear-message-list path.
     */
    public static void clearMessageList(ConfigServer configServer, Map<String, String> headers, Map<String, String> params, RequestListener<BaseResponse> listener) {
        post(configServer.getServerUrl() + ImHttpConfig.IM_RECORD_CLEAR_MESSAGE_LIST, headers, params, listener);
    }

    /** Mutes or unmutes a session (body: userSessionId, disturbSwitch). */
    public static void setSessionDisturbSwitch(ConfigServer configServer, Map<String, String> headers, JSONObject body, RequestListener<BaseResponse> listener) {
        // Uses page rather than post because the body is JSON. pageMap is null here, and the
        // ImRecordDataResponse it parses still fits this listener because it extends BaseResponse.
        page(configServer.getServerUrl() + ImHttpConfig.IM_RECORD_DISTURB, headers, body, null, listener);
    }

    /** The enterprise the message tab is filtered by, or no data. */
    public static void queryMyUsedEnterprise(ConfigServer configServer, Map<String, String> headers, RequestListener<BaseResponse<Map<String, String>, String>> listener) {
        // Sends no params, only headers; when data is present the listener reads it as a string
        // map.
        new Request<BaseResponse>().loadDataByPathQueryGet(configServer.getServerUrl() + ImHttpConfig.IM_CHAT_QUERY_MY_USED_ENTERPRISE, BaseResponse.class, null, headers, null, RequestListener.of((RequestListener) listener));
    }

    /**
     * Params POST on the switch path; queryMyUsedEnterprise reads the used enterprise back.
     */
    public static void switchMyUsedEnterprise(ConfigServer configServer, Map<String, String> headers, Map<String, String> params, RequestListener<BaseResponse> listener) {
        post(configServer.getServerUrl() + ImHttpConfig.IM_CHAT_SWITCH_USED_ENTERPRISE, headers, params, listener);
    }

    /** Resets the used enterprises to none. */
    public static void deleteMyUsedEnterprise(ConfigServer configServer, Map<String, String> headers, RequestListener<BaseResponse> listener) {
        // Posts null params, so the request carries only the headers.
        post(configServer.getServerUrl() + ImHttpConfig.IM_CHAT_RESET_USED_ENTERPRISE, headers, null, listener);
    }

    /**
     * JSON POST helper for the paged calls and the mute switch; pageMap may be null, as
     * setSessionDisturbSwitch passes it.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void page(String url, Map<String, String> headers, JSONObject body, Map pageMap, RequestListener listener) {
        new Request<ImRecordDataResponse>().loadDataJsonByPost(url, pageMap, body, ImRecordDataResponse.class, headers, RequestListener.of(listener));
    }

    /**
     * Params-map POST helper for the top, delete, clear and enterprise calls; params may be null,
     * as deleteMyUsedEnterprise passes it.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void post(String url, Map<String, String> headers, Map<String, String> params, RequestListener listener) {
        new Request<BaseResponse>().loadDataByPost(url, BaseResponse.class, headers, params, RequestListener.of(listener));
    }
}

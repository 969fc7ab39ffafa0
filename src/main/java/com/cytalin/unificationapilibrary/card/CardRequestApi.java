package com.cytalin.unificationapilibrary.card;

import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.network.Request;
import com.cytalin.unificationapilibrary.card.config.CardHttpConfig;
import com.cytalin.unificationapilibrary.card.response.ApplyCardInstantTraceResponse;
import com.cytalin.unificationapilibrary.card.response.CardAttachmentResponse;
import com.cytalin.unificationapilibrary.card.response.CardEvaluateDataResponse;
import com.cytalin.unificationapilibrary.card.response.CardInfoResponse;
import com.cytalin.unificationapilibrary.card.response.CardMemberResponse;
import com.cytalin.unificationapilibrary.card.response.CardRemindResponse;
import com.cytalin.unificationapilibrary.card.response.TaskDefineResponse;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;

import java.util.Map;

import org.json.JSONObject;

/** The card (task) server's calls, on the business gateway the caller gives. */
public class CardRequestApi {
    public static final String CARD_TASK_FORWARD_BY_BATCH = "/card/auth/task/forward/batch";
    public static final String CARD_BUSINESS_INFO = "/card/auth/business/info";

    /** The H5 page of a business (params: businessVariablesJson, linkResourceCode): h5Url, h5LocalKey, h5LocalUrl. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void getBussinessInfo(ConfigServer configServer, Map<String, String> headers, JSONObject params, RequestListener<BaseResponse<Map<String, String>, String>> listener) {
        new Request<BaseResponse>().loadDataJsonByPost(configServer.getServerUrl() + CARD_BUSINESS_INFO, null, params, BaseResponse.class, headers, RequestListener.of((RequestListener) listener));
    }

    /** Forwards a task (taskId) to targetIdentityIds. */
    public static void taskForwardByBatch(ConfigServer configServer, Map<String, String> headers, JSONObject params, RequestListener<BaseResponse> listener) {
        new Request<BaseResponse>().loadDataJsonByPost(configServer.getServerUrl() + CARD_TASK_FORWARD_BY_BATCH, null, params, BaseResponse.class, headers, RequestListener.of(listener));
    }

    public static final String CARD_MEMBER_LIST = "/card/auth/task/member/list";

    /** The people of a card (params' cardId). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void getCardMemberList(ConfigServer configServer, Map<String, String> headers, Map params, RequestListener<CardMemberResponse> listener) {
        new Request<CardMemberResponse>().loadDataByPathQueryGet(configServer.getServerUrl() + CARD_MEMBER_LIST, CardMemberResponse.class, null, headers, params, RequestListener.of(listener));
    }

    public static final String CARD_QUERY_TASK_ID = "/card/auth/task/queryTaskId";

    /** The card task id that belongs to a session (params); the answer's data is the id. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void queryCardTaskId(ConfigServer configServer, Map<String, String> headers, Map params, RequestListener<BaseResponse<String, String>> listener) {
        new Request<BaseResponse>().loadDataByPathQueryGet(configServer.getServerUrl() + CARD_QUERY_TASK_ID, BaseResponse.class, null, headers, params, RequestListener.of((RequestListener) listener));
    }

    /** Creates a card (task) from the form's JSON body. */
    public static void createCardInBoard(ConfigServer configServer, Map<String, String> headers, JSONObject body, RequestListener<BaseResponse> listener) {
        new Request<BaseResponse>().loadDataJsonByPost(configServer.getServerUrl() + CardHttpConfig.CARD_CREATE, null, body, BaseResponse.class, headers, RequestListener.of(listener));
    }

    /** The task define of a scene (params' sceneDefineId). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void getCardDefine(ConfigServer configServer, Map<String, String> headers, Map params, RequestListener<TaskDefineResponse> listener) {
        new Request<TaskDefineResponse>().loadDataByPathQueryGet(configServer.getServerUrl() + CardHttpConfig.CARD_DEFINE, TaskDefineResponse.class, null, headers, params, RequestListener.of(listener));
    }

    /** Where a card's picture is loaded from. */
    public static String getCardAttachmentImg(String baseUrl, String fileId) {
        return baseUrl + CardHttpConfig.CARD_ATTACHMENT_IMG + fileId;
    }

    /** Where a card's file is downloaded from. */
    public static String getCardFileDownloadUrl(String baseUrl, String fileId) {
        return baseUrl + CardHttpConfig.CARD_FILE_DOWNLOAD + fileId;
    }

    /** A card with its people, actions, approvals and delegations (params' cardId). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void getApplyCardDetailInfo(ConfigServer configServer, Map<String, String> headers, Map params, RequestListener<CardInfoResponse> listener) {
        new Request<CardInfoResponse>().loadDataByPathQueryGet(configServer.getServerUrl() + CardHttpConfig.CARD_DETAIL, CardInfoResponse.class, null, headers, params, RequestListener.of(listener));
    }

    /** The trace picture of a card (params' cardId), as base64 image data. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void getCardApplyTraceImgData(ConfigServer configServer, Map<String, String> headers, Map params, RequestListener<BaseResponse<String, String>> listener) {
        new Request<BaseResponse>().loadDataByPathQueryGet(configServer.getServerUrl() + CardHttpConfig.CARD_TRACE_IMG, BaseResponse.class, null, headers, params, RequestListener.of((RequestListener) listener));
    }

    /** A card's pictures (attachType "1") or files ("2"). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void getAttachmentListInCard(ConfigServer configServer, Map<String, String> headers, Map params, RequestListener<CardAttachmentResponse> listener) {
        new Request<CardAttachmentResponse>().loadDataByPathQueryGet(configServer.getServerUrl() + CardHttpConfig.CARD_ATTACHMENT_LIST, CardAttachmentResponse.class, null, headers, params, RequestListener.of(listener));
    }

    /** A page of a card's evaluations (taskId, pageNum, pageSize). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void getEvaluateListInCard(ConfigServer configServer, Map<String, String> headers, Map params, RequestListener<CardEvaluateDataResponse> listener) {
        new Request<CardEvaluateDataResponse>().loadDataByPathQueryGet(configServer.getServerUrl() + CardHttpConfig.CARD_EVALUATE_LIST, CardEvaluateDataResponse.class, null, headers, params, RequestListener.of(listener));
    }

    /** The trace of a scene instance (params' sceneInstantId). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void getApplyCardInstantTraceList(ConfigServer configServer, Map<String, String> headers, Map params, RequestListener<ApplyCardInstantTraceResponse> listener) {
        new Request<ApplyCardInstantTraceResponse>().loadDataByPathQueryGet(configServer.getServerUrl() + CardHttpConfig.CARD_TRACE_LIST, ApplyCardInstantTraceResponse.class, null, headers, params, RequestListener.of(listener));
    }

    /** A card's reminders (params' taskId). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void getCardRemindList(ConfigServer configServer, Map<String, String> headers, Map params, RequestListener<CardRemindResponse> listener) {
        new Request<CardRemindResponse>().loadDataByPathQueryGet(configServer.getServerUrl() + CardHttpConfig.CARD_REMIND_LIST, CardRemindResponse.class, null, headers, params, RequestListener.of(listener));
    }

    /** Adds an uploaded file (fileId, fileName, attachType, taskId) to a card. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void addAttachmentInCard(ConfigServer configServer, Map<String, String> headers, JSONObject body, RequestListener<BaseResponse> listener) {
        new Request<BaseResponse>().loadDataJsonByPost(configServer.getServerUrl() + CardHttpConfig.CARD_ATTACHMENT_ADD, null, body, BaseResponse.class, headers, RequestListener.of(listener));
    }

    /** Removes a file (attachId) from a card. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void deleteAttachmentInCard(ConfigServer configServer, Map<String, String> headers, JSONObject body, RequestListener<BaseResponse> listener) {
        new Request<BaseResponse>().loadDataJsonByPost(configServer.getServerUrl() + CardHttpConfig.CARD_ATTACHMENT_DELETE, null, body, BaseResponse.class, headers, RequestListener.of(listener));
    }

    /** A card's new end time (taskId, endTime). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void updateCardEndTime(ConfigServer configServer, Map<String, String> headers, JSONObject body, RequestListener<BaseResponse> listener) {
        new Request<BaseResponse>().loadDataJsonByPost(configServer.getServerUrl() + CardHttpConfig.CARD_UPDATE_END_TIME, null, body, BaseResponse.class, headers, RequestListener.of(listener));
    }

    /** A card's new start time (taskId, startTime). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void updateCardStartTime(ConfigServer configServer, Map<String, String> headers, JSONObject body, RequestListener<BaseResponse> listener) {
        new Request<BaseResponse>().loadDataJsonByPost(configServer.getServerUrl() + CardHttpConfig.CARD_UPDATE_START_TIME, null, body, BaseResponse.class, headers, RequestListener.of(listener));
    }

    /** Changes one field (the body's other key) of a card (id). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void updateCardInfo(ConfigServer configServer, Map<String, String> headers, JSONObject body, RequestListener<BaseResponse> listener) {
        new Request<BaseResponse>().loadDataJsonByPost(configServer.getServerUrl() + CardHttpConfig.CARD_UPDATE, null, body, BaseResponse.class, headers, RequestListener.of(listener));
    }

    /** A card's new status (taskId, taskStatus: 1 to do, 2 going, 3 done, 4 on hold). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void updateCardStatus(ConfigServer configServer, Map<String, String> headers, JSONObject body, RequestListener<BaseResponse> listener) {
        new Request<BaseResponse>().loadDataJsonByPost(configServer.getServerUrl() + CardHttpConfig.CARD_UPDATE_STATUS, null, body, BaseResponse.class, headers, RequestListener.of(listener));
    }

    /** Deletes a card (taskId). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void deleteCard(ConfigServer configServer, Map<String, String> headers, JSONObject body, RequestListener<BaseResponse> listener) {
        new Request<BaseResponse>().loadDataJsonByPost(configServer.getServerUrl() + CardHttpConfig.CARD_DELETE, null, body, BaseResponse.class, headers, RequestListener.of(listener));
    }

    /** An approver's answer (approvalId, approveStatus: 1 agreed, 2 refused). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void approveCard(ConfigServer configServer, Map<String, String> headers, JSONObject body, RequestListener<BaseResponse> listener) {
        new Request<BaseResponse>().loadDataJsonByPost(configServer.getServerUrl() + CardHttpConfig.CARD_APPROVE, null, body, BaseResponse.class, headers, RequestListener.of(listener));
    }

    /** Takes an approver (approvalId) off a card. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void deleteCardApprove(ConfigServer configServer, Map<String, String> headers, JSONObject body, RequestListener<BaseResponse> listener) {
        new Request<BaseResponse>().loadDataJsonByPost(configServer.getServerUrl() + CardHttpConfig.CARD_APPROVE_DELETE, null, body, BaseResponse.class, headers, RequestListener.of(listener));
    }

    /** Runs a business flow step of a card (menuId, taskId); the caller's url is the whole path. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void executeFlow(ConfigServer configServer, Map<String, String> headers, JSONObject body, RequestListener<BaseResponse<Map<String, String>, String>> listener) {
        new Request<BaseResponse>().loadDataJsonByPost(configServer.getServerUrl(), null, body, BaseResponse.class, headers, RequestListener.of((RequestListener) listener));
    }
}

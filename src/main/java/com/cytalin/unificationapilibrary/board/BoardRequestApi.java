/*
 * Sends the work board requests. Each method builds the full URL by appending one path constant to
 * the URL that the given ConfigServer returns, creates a new Request, and passes it the headers,
 * the parameters and the caller's listener wrapped by RequestListener.of. The three list reads go
 * as GET with query parameters and are parsed into typed list responses. Adding and removing
 * members posts a JSON body and is parsed as a bare BaseResponse.
 */
package com.cytalin.unificationapilibrary.board;

import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.network.Request;
import com.cytalin.unificationapilibrary.board.response.BoardDeskResponse;
import com.cytalin.unificationapilibrary.board.response.BoardListResponse;
import com.cytalin.unificationapilibrary.board.response.BoardMemberResponse;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;

import java.util.Map;

import org.json.JSONObject;

/** The work board calls, on the business gateway the caller gives. */
public class BoardRequestApi {
    /**
     * Each path is appended to configServer.getServerUrl() with no separator added, so each one
     * carries its own leading slash.
     */
    public static final String BOARD_DESK_LIST = "/board/auth/desk/list";
    public static final String BOARD_LIST = "/board/auth/board/list";
    public static final String BOARD_MEMBER_LIST = "/board/auth/board/member/list";
    public static final String BOARD_MEMBER_ADD = "/board/auth/board/member/add";
    public static final String BOARD_MEMBER_DELETE = "/board/auth/board/member/delete";

    /** The user's desks, each with its boards. */
    public static void getDeskList(ConfigServer configServer, Map<String, String> headers, Map<String, String> params, RequestListener<BoardDeskResponse> listener) {
        // The response class passed here decides how the answer is parsed: a list of desks, each
        // holding its boards.
        new Request<BoardDeskResponse>().loadDataByPathQueryGet(configServer.getServerUrl() + BOARD_DESK_LIST, BoardDeskResponse.class, null, headers, params, RequestListener.of(listener));
    }

    /** Every board the user is a member of. */
    public static void getBoardList(ConfigServer configServer, Map<String, String> headers, Map<String, String> params, RequestListener<BoardListResponse> listener) {
        new Request<BoardListResponse>().loadDataByPathQueryGet(configServer.getServerUrl() + BOARD_LIST, BoardListResponse.class, null, headers, params, RequestListener.of(listener));
    }

    /** The members of a board (params' boardId). */
    public static void getMemberListByBoard(ConfigServer configServer, Map<String, String> headers, Map<String, String> params, RequestListener<BoardMemberResponse> listener) {
        new Request<BoardMemberResponse>().loadDataByPathQueryGet(configServer.getServerUrl() + BOARD_MEMBER_LIST, BoardMemberResponse.class, null, headers, params, RequestListener.of(listener));
    }

    /** Adds people (body: boardId, memberList of identityId/userId/userName) to a board. */
    public static void addBoardMember(ConfigServer configServer, Map<String, String> headers, JSONObject body, RequestListener<BaseResponse> listener) {
        // Unlike the reads, this sends the body as JSON, and the listener gets a plain
        // BaseResponse with no typed data.
        new Request<BaseResponse>().loadDataJsonByPost(configServer.getServerUrl() + BOARD_MEMBER_ADD, null, body, BaseResponse.class, headers, RequestListener.of(listener));
    }

    /** Removes a member (body: boardId, identityId) from a board. */
    public static void deleteBoardMember(ConfigServer configServer, Map<String, String> headers, JSONObject body, RequestListener<BaseResponse> listener) {
        // It uses the same JSON post as the add call, with a body that holds only boardId and
        // identityId.
        new Request<BaseResponse>().loadDataJsonByPost(configServer.getServerUrl() + BOARD_MEMBER_DELETE, null, body, BaseResponse.class, headers, RequestListener.of(listener));
    }
}

/*
 * Holds the card server's request paths as string constants, each appended to a server base
 * address by the caller. Most sit under /card/auth. The two file-fetch paths sit under
 * /card/unauth.
 */
package com.cytalin.unificationapilibrary.card.config;

/** Paths of the card (task) server, below the business gateway. */
public class CardHttpConfig {
    public static final String CARD_UPLOAD_FILE = "/card/auth/file/upload";
    /**
     * Ends with a slash, so whatever the caller appends becomes the last path segment;
     * CARD_ATTACHMENT_IMG below works the same way.
     */
    public static final String CARD_FILE_DOWNLOAD = "/card/unauth/file/download/";
    public static final String CARD_ATTACHMENT_IMG = "/card/unauth/file/img/";
    public static final String CARD_CREATE = "/card/auth/task/create";
    public static final String CARD_DEFINE = "/card/auth/task/define";
    public static final String CARD_DETAIL = "/card/auth/task/detail";
    public static final String CARD_UPDATE = "/card/auth/task/update";
    /**
     * Start time, end time and status each have their own path beside the general CARD_UPDATE, so
     * each can be changed on its own.
     */
    public static final String CARD_UPDATE_END_TIME = "/card/auth/task/update/endTime";
    public static final String CARD_UPDATE_START_TIME = "/card/auth/task/update/startTime";
    public static final String CARD_UPDATE_STATUS = "/card/auth/task/update/status";
    public static final String CARD_DELETE = "/card/auth/task/delete";
    public static final String CARD_ATTACHMENT_LIST = "/card/auth/attachment/list";
    public static final String CARD_ATTACHMENT_ADD = "/card/auth/attachment/add";
    public static final String CARD_ATTACHMENT_DELETE = "/card/auth/attachment/delete";
    public static final String CARD_EVALUATE_LIST = "/card/auth/evaluate/list";
    public static final String CARD_TRACE_LIST = "/card/auth/scene/trace/list";
    public static final String CARD_TRACE_IMG = "/card/auth/scene/trace/img";
    public static final String CARD_REMIND_LIST = "/card/auth/remind/list";
    public static final String CARD_EXECUTE = "/card/auth/task/execute";
    public static final String CARD_DELEGATION_LIST = "/card/auth/task/delegation/list";
    /**
     * CARD_APPROVE_DELETE is this path with /delete appended.
     */
    public static final String CARD_APPROVE = "/card/auth/task/approve";
    public static final String CARD_APPROVE_DELETE = "/card/auth/task/approve/delete";
}

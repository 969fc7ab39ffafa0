/*
 * Holds the chat path constants that ImChatRequestApi appends to a ConfigServer's server address
 * to build each chat call's URL, and that the file URL helpers append to a gateway address passed
 * as text.
 */
package com.cytalin.unificationapilibrary.im.chat.config;

/**
 * Paths of the IM message gateway's chat calls (appended to the gateway address).
 */
public class ImChatHttpConfig {
    /**
     * getChatListBySession posts a JSON body here and passes its formData map along as a separate
     * argument.
     */
    public static final String IM_CHAT_LIST = "/message/auth/chat/list";
    public static final String IM_CHAT_SEND_MESSAGE = "/message/auth/chat/send";
    public static final String IM_CHAT_UPLOAD_FILE = "/message/auth/chat/file/upload";
    public static final String IM_CHAT_DOWNLOAD_FILE = "/message/auth/chat/file/download";
    /**
     * The only path here under unauth rather than auth; getImgShowUrl adds ?fileId= and the id to
     * it.
     */
    public static final String IM_CHAT_SHOW_IMG = "/message/unauth/chat/file/show";
    public static final String IM_CHAT_MESSAGE_DETAIL = "/message/auth/chat/detail";
    public static final String IM_CHAT_DELETE_MESSAGE = "/message/auth/chat/delete";
    public static final String IM_CHAT_DELETE_MESSAGE_BATCH = "/message/auth/chat/delete/batch";
    public static final String IM_CHAT_CHEHUI_MESSAGE = "/message/auth/chat/recall";
    public static final String IM_CHAT_AUDIO_CALL = "/message/auth/chat/call/audio";
    public static final String IM_CHAT_VIDEO_CALL = "/message/auth/chat/call/video";
    /**
     * Under /basic rather than /message, yet addEnterpriseCustomRelation still appends it to the
     * same server address as the chat paths.
     */
    public static final String IM_CHAT_ENTERPRISE_RELATION = "/basic/auth/enterprise/customRelation";
}

/*
 * Holds the relative URL paths of the instant-messaging session-query, session-process,
 * chat-creation and frequent-enterprise endpoints as public static strings, which initImHttp fills
 * in. Until initImHttp has run, every endpoint field is null, so it has to be called before any
 * request reads one. Calling it again rebuilds every value from the current base prefix. The
 * private base field is assigned first inside initImHttp and prepended to the session paths down
 * to IM_CHAT_GET_NEWMESSAGE_COUNT, while the later paths are stored without it. Every field is
 * public and non-final, so any caller can overwrite a single endpoint after initialization.
 */
package com.cytalin.unificationapilibrary.im.record.config;

import com.cytalin.unificationapilibrary.app.ApiApplication;

/**
 * Exposes endpoints only through static fields, so there is one shared set per class loader and no
 * per-instance configuration. Readers see whatever the last initImHttp call or direct assignment
 * stored.
 */
public class ImHttpConfig {
    /**
     * im接口基地址
     */
    private static String IM_RECORD_BASE_IP = "";
    /**
     * 聊天记录列表查询
     */
    public static String IM_RECORD_LIST;
    /**
     * 聊天记录列表分页查询
     */
    public static String IM_RECORD_LIST_BY_PAGE;
    /**
     * 最新消息列表【未读消息在最上面】分页查询
     */
    public static String IM_RECORD_LASTEST_LIST_BY_PAGE;
    /**
     * 查询聊天记录列表，单聊
     */
    public static String IM_RECORD_SEARCH_SINGLE_LIST_BY_PAGE;
    /**
     * 查询聊天记录列表，群聊
     */
    public static String IM_RECORD_SEARCH_GROUP_LIST_BY_PAGE;
    /**
     * 历史客户
     */
    public static String IM_COMPANY_RECORD_LIST_BY_PAGE;
    /**
     * 待审核会话列表分页查询
     */
    public static String IM_SHENHE_RECORD_LIST_BY_PAGE;
    /**
     * 待审核会话数量
     */
    public static String IM_SHENHE_RECORD_GET_SUMMARY;
    /**
     * 获取消息会话详情
     */
    public static String IM_RECORD_DETAIL;
    /**
     * 设置消息勿扰开关
     */
    public static String IM_RECORD_DISTURB;
    /**
     * 根据用户、企业账户编号，与好友会话编号，删除聊天记录
     */
    public static String IM_RECORD_DELETE;
    /**
     * 置顶聊天消息记录
     */
    public static String IM_RECORD_SET_RECORD_TOP;
    /**
     * 取消置顶聊天消息记录
     */
    public static String IM_RECORD_SET_RECORD_CANCEL_TOP;
    /**
     * 清除当前企业账户向会话用户的所有的未读消息总数
     */
    public static String IM_RECORD_CLEAR_UNREADCOUNT;
    /**
     * 清除个人聊天记录
     */
    public static String IM_RECORD_CLEAR_MESSAGE_LIST;
    /**
     * 根据业务编号，客户机构编号，客户编号，分页查询会话列表
     */
    public static String IM_RECORD_LIST_BY_BUSINESS;
    /**
     * 根据任务编号，客户机构编号，客户编号，分页查询会话列表
     */
    public static String IM_RECORD_LIST_BY_TASK;
    /**
     * 退出清除极光推送id
     */
    public static String IM_CLEAR_JPUSH_REGISTRY_ID;
    /**
     * 查询聊天新消息数量
     */
    public static String IM_CHAT_GET_NEWMESSAGE_COUNT;

    /**
     * 检测是否存在单聊消息会话
     */
    public static String IM_CHAT_CHECK_SINGLE_CHAT;
    /**
     * 手机通讯录--创建单聊会话
     */
    public static String IM_CHAT_CREATE_SINGLE_CHAT;
    /**
     * 根据所选联系人群聊
     */
    public static String IM_CHAT_CREATE_GROUP_SESSION;

    /**
     * 检测是否存在单聊消息会话
     */
    public static String IM_CHAT_CARD_CHECK_SINGLE_CHAT;
    /**
     * 手机通讯录--创建单聊会话
     */
    public static String IM_CHAT_CARD_CREATE_SINGLE_CHAT;
    /**
     * 根据所选联系人群聊
     */
    public static String IM_CHAT_CARD_CREATE_GROUP_SESSION;

    /**
     * 检测是否存在单聊消息会话
     */
    public static String IM_CHAT_BUSINESS_CHECK_SINGLE_CHAT;
    /**
     * 手机通讯录--创建单聊会话
     */
    public static String IM_CHAT_BUSINESS_CREATE_SINGLE_CHAT;
    /**
     * 根据所选联系人群聊
     */
    public static String IM_CHAT_BUSINESS_CREATE_GROUP_SESSION;

    /**
     * 根据机构群聊
     */
    public static String IM_CHAT_ORGAN_CREATE_ORGAN_SESSION;

    /**
     * 群聊中的聊天会话结束
     */
    public static String IM_CHAT_BUSINESS_FINISH;

    /**
     * 用户切换到审核人所在的人员会话
     */
    public static String IM_CHAT_SKIPTOAUDIT_SESSION;

    /**
     * 查询个人常用企业列表
     */
    public static String IM_CHAT_QUERY_MY_USED_ENTERPRISE;
    /**
     * 切换常用企业
     */
    public static String IM_CHAT_SWITCH_USED_ENTERPRISE;
    /**
     * 重置个人常用企业，删除旧的，只保留传入的
     */
    public static String IM_CHAT_RESET_USED_ENTERPRISE;

    /**
     * Assigns every endpoint field in one pass, setting the base prefix field before any
     * concatenation so the prefixed paths pick up its current value. The method only builds
     * strings: it sends no request and does not check the base. A base ending in a slash would
     * therefore give a double slash, e.g. a base of "x/" makes IM_RECORD_LIST
     * "x//message/center/auth/query/session/list". Rerunning it after a base change is the only
     * way the prefixed fields follow that change, since each value is a plain concatenated string,
     * not a live reference to the base.
     */
    public static void initImHttp() {
        IM_RECORD_BASE_IP = ApiApplication.COMMON_BASE_URL;
        IM_RECORD_BASE_IP = "";
        //聊天记录列表查询
        IM_RECORD_LIST = IM_RECORD_BASE_IP + "/message/center/auth/query/session/list";
        //聊天记录列表分页查询
        IM_RECORD_LIST_BY_PAGE = IM_RECORD_BASE_IP + "/message/center/auth/query/session/listByPage";
        //最新消息列表【未读消息在最上面】分页查询
        IM_RECORD_LASTEST_LIST_BY_PAGE = IM_RECORD_BASE_IP + "/message/center/auth/query/session/lastest/listByPage";

        //查询聊天记录列表，单聊
        IM_RECORD_SEARCH_SINGLE_LIST_BY_PAGE = IM_RECORD_BASE_IP + "/message/center/auth/query/session/queryMessageSessionSingleListByPage";
        //查询聊天记录列表，群聊
        IM_RECORD_SEARCH_GROUP_LIST_BY_PAGE = IM_RECORD_BASE_IP + "/message/center/auth/query/session/queryMessageSessionGroupListByPage";
        //历史客户
        IM_COMPANY_RECORD_LIST_BY_PAGE = IM_RECORD_BASE_IP + "/message/center/auth/query/session/customer/listByPage";
        //待审核会话列表分页查询
        IM_SHENHE_RECORD_LIST_BY_PAGE = IM_RECORD_BASE_IP + "/message/center/auth/query/session/audit/listByPage";
        //待审核会话数量
        IM_SHENHE_RECORD_GET_SUMMARY = IM_RECORD_BASE_IP + "/message/center/auth/query/session/audit/summary";
        //获取消息会话详情
        IM_RECORD_DETAIL = IM_RECORD_BASE_IP + "/message/center/auth/query/session/getUserSession";
        //设置消息勿扰开关
        IM_RECORD_DISTURB = IM_RECORD_BASE_IP + "/message/process/auth/runtime/configMessageDisturbSwitch";
        //根据用户、企业账户编号，与好友会话编号，删除聊天记录
        IM_RECORD_DELETE = IM_RECORD_BASE_IP + "/message/process/auth/runtime/session/delete";
        //置顶聊天消息记录
        IM_RECORD_SET_RECORD_TOP = IM_RECORD_BASE_IP + "/message/process/auth/runtime/topping";
        //取消置顶聊天消息记录
        IM_RECORD_SET_RECORD_CANCEL_TOP = IM_RECORD_BASE_IP + "/message/process/auth/runtime/cancelTopping";
        //清除当前企业账户向会话用户的所有的未读消息总数
        IM_RECORD_CLEAR_UNREADCOUNT = IM_RECORD_BASE_IP + "/message/process/auth/runtime/clearUserSessionUnreadCount";
        //根据用户、企业账户编号，与好友会话编号，清空聊天记录，【删除聊天记录，但是不执行删除人员会话关系操作】
        IM_RECORD_CLEAR_MESSAGE_LIST = IM_RECORD_BASE_IP + "/message/process/auth/runtime/clearMessageList";
        //根据业务编号，客户机构编号，客户编号，分页查询会话列表
        IM_RECORD_LIST_BY_BUSINESS = IM_RECORD_BASE_IP + "/message/center/auth/query/session/list/business";
        //根据任务编号，客户机构编号，客户编号，分页查询会话列表
        IM_RECORD_LIST_BY_TASK = IM_RECORD_BASE_IP + "/message/center/auth/query/session/list/task";

        // This is the last value built on the base prefix. From the next assignment on, the fields
        // hold the bare path only, so any host has to be added by whatever code uses them.
        IM_CLEAR_JPUSH_REGISTRY_ID = IM_RECORD_BASE_IP + "/message/process/auth/runtime/clearRegistryId";
        //查询聊天新消息数量
        IM_CHAT_GET_NEWMESSAGE_COUNT = IM_RECORD_BASE_IP + "/message/center/auth/query/session/getMyUnreadTotalCount";
        //检测是否存在单聊消息会话
        IM_CHAT_CHECK_SINGLE_CHAT = "/message/center/auth/query/session/whetherChatSingleMessageSessionExist";
        //手机通讯录--创建单聊会话
        IM_CHAT_CREATE_SINGLE_CHAT = "/message/process/auth/runtime/createSingleChatMessageSession";
        //根据所选联系人群聊
        IM_CHAT_CREATE_GROUP_SESSION = "/message/process/auth/runtime/createGroupChatMessageSession";
        //检测是否存在单聊消息会话
        IM_CHAT_CARD_CHECK_SINGLE_CHAT = "/message/center/auth/query/session/whetherTaskSingleMessageSessionExist";
        //手机通讯录--创建单聊会话
        IM_CHAT_CARD_CREATE_SINGLE_CHAT = "/message/process/auth/runtime/createSingleTaskMessageSession";
        //根据所选联系人群聊
        IM_CHAT_CARD_CREATE_GROUP_SESSION = "/message/process/auth/runtime/createGroupTaskMessageSession";
        //检测是否存在单聊消息会话
        IM_CHAT_BUSINESS_CHECK_SINGLE_CHAT = "/message/center/auth/query/session/whetherBusinessSingleMessageSessionExist";
        //手机通讯录--创建单聊会话
        IM_CHAT_BUSINESS_CREATE_SINGLE_CHAT = "/message/process/auth/runtime/createSingleBusinessMessageSession";
        //根据所选联系人群聊
        IM_CHAT_BUSINESS_CREATE_GROUP_SESSION = "/message/process/auth/runtime/createGroupBusinessMessageSession";
        //根据机构群聊
        IM_CHAT_ORGAN_CREATE_ORGAN_SESSION = "/message/process/auth/runtime/createGroupOrganMessageSession";
        //群聊中的聊天会话结束
        IM_CHAT_BUSINESS_FINISH = "/message/process/auth/runtime/session/status/finished";

        //用户切换到审核人所在的人员会话
        IM_CHAT_SKIPTOAUDIT_SESSION = "/auth/query/session/skipToAuditUserSession";

        //查询个人常用企业列表
        IM_CHAT_QUERY_MY_USED_ENTERPRISE = "/message/center/auth/used/enterprise/queryMyUsedEnterprise";
        //切换常用企业
        IM_CHAT_SWITCH_USED_ENTERPRISE = "/message/center/auth/used/enterprise/switchEnterprise";
        //重置个人常用企业，删除旧的，只保留传入的
        IM_CHAT_RESET_USED_ENTERPRISE = "/message/center/auth/used/enterprise/resetMyUsedEnterprise";
    }
}

/*
 * Holds one chat session row as the list, page and detail answers carry it: ids, names, latest
 * message, switches and counts, all strings except the selected flag. The two maps are built
 * lazily by their put methods, so their getters return null until the first put. getUserListMap
 * keeps insertion order and getHeaderMap does not. Both getters hand out the stored map itself, so
 * a caller's change to it changes the record.
 */
package com.cytalin.unificationapilibrary.im.record.entity;

import java.io.Serializable;

/**
 * ImRecord: a message/record data class; its fields are those its callers read and write.
 */
public class ImRecord implements Serializable {
    private String adapter;
    private String businessArgs;
    /**
     * Kept as a string like the other numeric fields, so callers must parse it and expect null
     * when it is absent.
     */
    private String count;
    private String createEnterpriseId;
    private String createEnterpriseName;
    /**
     * The mute state: the same value setSessionDisturbSwitch sends in its body as disturbSwitch.
     */
    private String disturbSwitch;
    private String enterpriseId;
    private String item;
    private String keyId;
    private String lastestContent;
    /**
     * A string in whatever format the answer supplies; nothing here parses or compares it.
     */
    private String lastestMessageTime;
    private String messageContent;
    private String messageDomainId;
    private String messageGatewayUrl;
    private String nicknameSwitch;
    private String position;
    /**
     * The shared session id, the one handleFinishBusiness takes; userSessionId is the per-user
     * entry that the clear-unread, detail and mute calls take.
     */
    private String sessionId;
    private String sessionName;
    private String sessionPhoto;
    private String sessionType;
    private String targetEnterpriseName;
    private String targetUserId;
    private String topFlag;
    /**
     * Raw Map values let any map be stored per user; Java serialization of the record succeeds
     * only if those maps are serializable too.
     */
    private java.util.Map<String, java.util.Map> userListMap;
    private String userSessionId;
    /**
     * The only primitive field: false by default, so a new record starts unselected.
     */
    private boolean selected;
    /**
     * A raw string payload that nothing here parses.
     */
    private String data;
    private String identityId;
    private String loginIdentityId;
    private String loginUserId;
    private String parentId;
    private String showCompany;

    public String getAdapter() {
        return adapter;
    }

    public void setAdapter(String adapter) {
        this.adapter = adapter;
    }

    public String getBusinessArgs() {
        return businessArgs;
    }

    public void setBusinessArgs(String businessArgs) {
        this.businessArgs = businessArgs;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getCreateEnterpriseId() {
        return createEnterpriseId;
    }

    public void setCreateEnterpriseId(String createEnterpriseId) {
        this.createEnterpriseId = createEnterpriseId;
    }

    public String getCreateEnterpriseName() {
        return createEnterpriseName;
    }

    public void setCreateEnterpriseName(String createEnterpriseName) {
        this.createEnterpriseName = createEnterpriseName;
    }

    public String getDisturbSwitch() {
        return disturbSwitch;
    }

    public void setDisturbSwitch(String disturbSwitch) {
        this.disturbSwitch = disturbSwitch;
    }

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public String getKeyId() {
        return keyId;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public String getLastestContent() {
        return lastestContent;
    }

    public void setLastestContent(String lastestContent) {
        this.lastestContent = lastestContent;
    }

    public String getLastestMessageTime() {
        return lastestMessageTime;
    }

    public void setLastestMessageTime(String lastestMessageTime) {
        this.lastestMessageTime = lastestMessageTime;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    public String getMessageDomainId() {
        return messageDomainId;
    }

    public void setMessageDomainId(String messageDomainId) {
        this.messageDomainId = messageDomainId;
    }

    public String getMessageGatewayUrl() {
        return messageGatewayUrl;
    }

    public void setMessageGatewayUrl(String messageGatewayUrl) {
        this.messageGatewayUrl = messageGatewayUrl;
    }

    public String getNicknameSwitch() {
        return nicknameSwitch;
    }

    public void setNicknameSwitch(String nicknameSwitch) {
        this.nicknameSwitch = nicknameSwitch;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionName() {
        return sessionName;
    }

    public void setSessionName(String sessionName) {
        this.sessionName = sessionName;
    }

    public String getSessionPhoto() {
        return sessionPhoto;
    }

    public void setSessionPhoto(String sessionPhoto) {
        this.sessionPhoto = sessionPhoto;
    }

    public String getSessionType() {
        return sessionType;
    }

    public void setSessionType(String sessionType) {
        this.sessionType = sessionType;
    }

    public String getTargetEnterpriseName() {
        return targetEnterpriseName;
    }

    public void setTargetEnterpriseName(String targetEnterpriseName) {
        this.targetEnterpriseName = targetEnterpriseName;
    }

    public String getTargetUserId() {
        return targetUserId;
    }

    public void setTargetUserId(String targetUserId) {
        this.targetUserId = targetUserId;
    }

    public String getTopFlag() {
        return topFlag;
    }

    public void setTopFlag(String topFlag) {
        this.topFlag = topFlag;
    }

    /** The people of a session not yet created on the server, by userId. */
    public java.util.Map<String, java.util.Map> getUserListMap() {
        return userListMap;
    }

    /**
     * Creates a LinkedHashMap on first use, so entries keep the order they were put in. Putting
     * the same userId again replaces that user's map but keeps its first position.
     */
    public void putToMap(String userId, java.util.Map user) {
        if (userListMap == null) {
            userListMap = new java.util.LinkedHashMap<>();
        }
        userListMap.put(userId, user);
    }

    public String getUserSessionId() {
        return userSessionId;
    }

    public void setUserSessionId(String userSessionId) {
        this.userSessionId = userSessionId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getIdentityId() {
        return identityId;
    }

    public void setIdentityId(String identityId) {
        this.identityId = identityId;
    }

    public String getLoginIdentityId() {
        return loginIdentityId;
    }

    public void setLoginIdentityId(String loginIdentityId) {
        this.loginIdentityId = loginIdentityId;
    }

    public String getLoginUserId() {
        return loginUserId;
    }

    public void setLoginUserId(String loginUserId) {
        this.loginUserId = loginUserId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getShowCompany() {
        return showCompany;
    }

    public void setShowCompany(String showCompany) {
        this.showCompany = showCompany;
    }

    /**
     * A string separate from count; clearRecordUnReadCount zeroes the unread count on the server,
     * not in this field.
     */
    private String unreadCount;
    private java.util.Map<String, String> headerMap;

    public String getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(String unreadCount) {
        this.unreadCount = unreadCount;
    }

    /** Values shown on the list's header row (showTaskCount, showTaskCountDot). */
    public java.util.Map<String, String> getHeaderMap() {
        return headerMap;
    }

    /**
     * Creates a HashMap on first use, so keys such as showTaskCount come back in no fixed order; a
     * repeated key overwrites its value.
     */
    public void putHeaderMap(String key, String value) {
        if (headerMap == null) {
            headerMap = new java.util.HashMap<>();
        }
        headerMap.put(key, value);
    }

    private String sessionStatus;

    /** An audit session's state: "0" open, "1" done. */
    public String getSessionStatus() {
        return sessionStatus;
    }

    public void setSessionStatus(String sessionStatus) {
        this.sessionStatus = sessionStatus;
    }
}

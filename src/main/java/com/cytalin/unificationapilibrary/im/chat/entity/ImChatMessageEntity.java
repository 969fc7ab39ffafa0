/*
 * Carries one chat message, both as an item in ImChatEntity's page and as the data of
 * ImMessageResponse. All fields but selected and vaild are Strings, so counts, times and content
 * arrive as unparsed text and callers convert them. The accessors read and write the fields
 * directly, with no checks or conversions, and there is no other logic. Implementing Serializable
 * lets an instance go wherever Java serialization is used, since every field is a String or a
 * boolean.
 */
package com.cytalin.unificationapilibrary.im.chat.entity;

import java.io.Serializable;

/**
 * ImChatMessageEntity: a message/record data class; its fields are those its callers read and write.
 */
public class ImChatMessageEntity implements Serializable {
    private String action;
    private String adapter;
    private String businessArgs;
    private String businessType;
    /**
     * Held as text, like the other counters; parse it, allowing for null, before using it as a
     * number.
     */
    private String count;
    /**
     * A String, so the reader must parse any structured payload it holds.
     */
    private String data;
    private String enterpriseId;
    private String enterpriseName;
    /**
     * Same key name that forwardMessage's body is described as using.
     */
    private String fromObjectId;
    private String fromObjectName;
    private String fromObjectPhoto;
    /**
     * The id that the message calls in ImChatRequestApi are described as taking in params under
     * the key historyId.
     */
    private String historyId;
    private String instance;
    private String item;
    private String keyCode;
    private String localFileExtra;
    private String message;
    /**
     * Stored as plain text; readers decode any structure it holds.
     */
    private String messageContent;
    private String messageContentType;
    /**
     * The key that forwardMessage is described as taking as its body's messageId.
     */
    private String messageId;
    private String object;
    private String position;
    private String processStatus;
    /**
     * Text, like count; compare it as a number only after parsing.
     */
    private String readCount;
    private String recordId;
    private String sendStatus;
    /**
     * Text rather than a date type, so sorting or comparing times depends on the format the server
     * sends.
     */
    private String sendTime;
    private String serializableExtra;
    private String tabId;
    private String type;
    private String unreadFlag;
    /**
     * Matches the session key that getChatListBySession's body is described as taking.
     */
    private String userSessionId;
    /**
     * A primitive boolean, so it is false on a new instance and never null, unlike the String
     * fields, which start null.
     */
    private boolean selected;
    /**
     * Also a primitive boolean defaulting to false; its accessors keep this spelling.
     */
    private boolean vaild;
    private String flags;
    private String messageType;

    /**
     * Getters return the stored field directly and compute nothing.
     */
    public String getAction() {
        return action;
    }

    /**
     * Setters assign the given value as it is: nothing in this class checks for null, trims or
     * validates.
     */
    public void setAction(String action) {
        this.action = action;
    }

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

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getCount() {
        return count;
    }

    /**
     * No conversion happens here: the caller must turn a number into text before setting it.
     */
    public void setCount(String count) {
        this.count = count;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public String getFromObjectId() {
        return fromObjectId;
    }

    public void setFromObjectId(String fromObjectId) {
        this.fromObjectId = fromObjectId;
    }

    public String getFromObjectName() {
        return fromObjectName;
    }

    public void setFromObjectName(String fromObjectName) {
        this.fromObjectName = fromObjectName;
    }

    public String getFromObjectPhoto() {
        return fromObjectPhoto;
    }

    public void setFromObjectPhoto(String fromObjectPhoto) {
        this.fromObjectPhoto = fromObjectPhoto;
    }

    public String getHistoryId() {
        return historyId;
    }

    public void setHistoryId(String historyId) {
        this.historyId = historyId;
    }

    public String getInstance() {
        return instance;
    }

    public void setInstance(String instance) {
        this.instance = instance;
    }

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public String getKeyCode() {
        return keyCode;
    }

    public void setKeyCode(String keyCode) {
        this.keyCode = keyCode;
    }

    public String getLocalFileExtra() {
        return localFileExtra;
    }

    public void setLocalFileExtra(String localFileExtra) {
        this.localFileExtra = localFileExtra;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    public String getMessageContentType() {
        return messageContentType;
    }

    public void setMessageContentType(String messageContentType) {
        this.messageContentType = messageContentType;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getObject() {
        return object;
    }

    public void setObject(String object) {
        this.object = object;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getProcessStatus() {
        return processStatus;
    }

    public void setProcessStatus(String processStatus) {
        this.processStatus = processStatus;
    }

    public String getReadCount() {
        return readCount;
    }

    public void setReadCount(String readCount) {
        this.readCount = readCount;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getSendStatus() {
        return sendStatus;
    }

    public void setSendStatus(String sendStatus) {
        this.sendStatus = sendStatus;
    }

    public String getSendTime() {
        return sendTime;
    }

    /**
     * Takes whatever text it is given; nothing checks that it parses as a time.
     */
    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getSerializableExtra() {
        return serializableExtra;
    }

    public void setSerializableExtra(String serializableExtra) {
        this.serializableExtra = serializableExtra;
    }

    public String getTabId() {
        return tabId;
    }

    public void setTabId(String tabId) {
        this.tabId = tabId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUnreadFlag() {
        return unreadFlag;
    }

    public void setUnreadFlag(String unreadFlag) {
        this.unreadFlag = unreadFlag;
    }

    public String getUserSessionId() {
        return userSessionId;
    }

    public void setUserSessionId(String userSessionId) {
        this.userSessionId = userSessionId;
    }

    /**
     * The is prefix makes bean-based tools see this property as selected.
     */
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * The bean property name becomes vaild, so any mapping by name must use that spelling.
     */
    public boolean isVaild() {
        return vaild;
    }

    public void setVaild(boolean vaild) {
        this.vaild = vaild;
    }

    public String getFlags() {
        return flags;
    }

    public void setFlags(String flags) {
        this.flags = flags;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }
}

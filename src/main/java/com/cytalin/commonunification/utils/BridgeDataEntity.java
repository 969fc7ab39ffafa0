/*
 * Holds the fields a web page can send with a bridge call, filled by Gson from the call's JSON by
 * field name. Most members are plain getters; setType, setTaskId, setUserList and setBusinessArgs
 * let callers fill or change an entity by hand. Being Serializable, it can go into an Intent or
 * Bundle, provided what the Object and Map fields hold can be serialized too.
 */
package com.cytalin.commonunification.utils;

import com.cytalin.unificationapilibrary.card.entity.Member;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * What a page sends with a bridge call, read from its JSON (RegisterHandler parses it with Gson); a
 * plain, non-JSON string becomes the type.
 */
public class BridgeDataEntity implements Serializable {
    /**
     * Gson matches each JSON key to the field of the same name, so renaming a field changes which
     * key it reads. Keys with no field are dropped, and fields with no key stay null.
     */
    private String applyId;
    private String backToRootFlag;
    private String businessId;
    private String childrenSceneId;
    private String createType;
    private String dataStream;
    private String enterpriseName;
    private String realName;
    private String userId;
    private String userName;
    private String definitionCode;
    private String definitionId;
    private String enterpriseId;
    private String fileName;
    private String fileUrl;
    private String fromUserIdFlag;
    private String hiddenBarFlag;
    private String identityId;
    private String instantRoute;
    private String key;
    private String keyStr;
    private String l;
    private String linkStr;
    private String loadPath;
    private String loadType;
    private String localKey;
    private String localUrl;
    private String menuId;
    private String mobile;
    private String name;
    private String number;
    private String optType;
    private String orderId;
    private String organType;
    private String outType;
    private String path;
    private String paymentType;
    private String refresh;
    private String sdkType;
    private String showNativeTop;
    private String singleFlag;
    private String t;
    private String tabType;
    private String targetJumpUrl;
    private String targetType;
    private String taskId;
    private String tel;
    private String title;
    private String tmpEnterpriseId;
    private String toRoot;
    private String tokenFlag;
    private String type;
    private String typeName;
    private String voiceData;
    private String voiceStr;
    private String workId;
    private String workPath;
    private String workTitle;
    /**
     * Declared as Object, so Gson keeps the JSON shape: an object becomes a Map, an array a List,
     * a number a Double, text a String.
     */
    private Object params;
    private Object data;
    private Object value;
    private Object copyData;
    /**
     * Read from a JSON object whose values are taken as strings.
     */
    private Map<String, String> item;
    /**
     * Raw Map: Gson fills it as it does the Object fields, with values of any JSON type.
     */
    private Map query;
    /**
     * Read from a JSON array of strings; the getter returns the array itself, so edits to it show
     * in the entity.
     */
    private String[] configPath;
    private List<String> selectList;
    /**
     * Gson builds each element as a Member from the matching JSON object.
     */
    private List<Member> taskUserList;
    /**
     * Each user arrives as a map from field name to value.
     */
    private List<java.util.Map<String, Object>> userList;
    /**
     * Primitive booleans: false when the key is absent.
     */
    private boolean fromOutlinkEnterprise;
    private boolean login;

    /**
     * The getters return the stored values themselves; nothing is copied or defaulted.
     */
    public String getApplyId() { return applyId; }
    public String getBackToRootFlag() { return backToRootFlag; }
    public String getBusinessId() { return businessId; }
    public String getChildrenSceneId() { return childrenSceneId; }
    public String getCreateType() { return createType; }
    public String getDataStream() { return dataStream; }
    public String getEnterpriseName() { return enterpriseName; }
    public String getRealName() { return realName; }
    public String getUserId() { return userId; }
    public String getUserName() { return userName; }
    public String getDefinitionCode() { return definitionCode; }
    public String getDefinitionId() { return definitionId; }
    public String getEnterpriseId() { return enterpriseId; }
    public String getFileName() { return fileName; }
    public String getFileUrl() { return fileUrl; }
    public String getFromUserIdFlag() { return fromUserIdFlag; }
    public String getHiddenBarFlag() { return hiddenBarFlag; }
    public String getIdentityId() { return identityId; }
    public String getInstantRoute() { return instantRoute; }
    public String getKey() { return key; }
    public String getKeyStr() { return keyStr; }
    public String getL() { return l; }
    public String getLinkStr() { return linkStr; }
    public String getLoadPath() { return loadPath; }
    public String getLoadType() { return loadType; }
    public String getLocalKey() { return localKey; }
    public String getLocalUrl() { return localUrl; }
    public String getMenuId() { return menuId; }
    public String getMobile() { return mobile; }
    public String getName() { return name; }
    public String getNumber() { return number; }
    public String getOptType() { return optType; }
    public String getOrderId() { return orderId; }
    public String getOrganType() { return organType; }
    public String getOutType() { return outType; }
    public String getPath() { return path; }
    public String getPaymentType() { return paymentType; }
    public String getRefresh() { return refresh; }
    public String getSdkType() { return sdkType; }
    public String getShowNativeTop() { return showNativeTop; }
    public String getSingleFlag() { return singleFlag; }
    public String getT() { return t; }
    public String getTabType() { return tabType; }
    public String getTargetJumpUrl() { return targetJumpUrl; }
    public String getTargetType() { return targetType; }
    public String getTaskId() { return taskId; }
    public String getTel() { return tel; }
    public String getTitle() { return title; }
    public String getTmpEnterpriseId() { return tmpEnterpriseId; }
    public String getToRoot() { return toRoot; }
    public String getTokenFlag() { return tokenFlag; }
    public String getType() { return type; }
    public String getTypeName() { return typeName; }
    public String getVoiceData() { return voiceData; }
    public String getVoiceStr() { return voiceStr; }
    public String getWorkId() { return workId; }
    public String getWorkPath() { return workPath; }
    public String getWorkTitle() { return workTitle; }
    public Object getParams() { return params; }
    public Object getData() { return data; }
    public Object getValue() { return value; }
    public Object getCopyData() { return copyData; }
    public Map<String, String> getItem() { return item; }
    public Map getQuery() { return query; }
    public String[] getConfigPath() { return configPath; }
    public List<String> getSelectList() { return selectList; }
    public List<Member> getTaskUserList() { return taskUserList; }
    public List<java.util.Map<String, Object>> getUserList() { return userList; }
    public boolean isFromOutlinkEnterprise() { return fromOutlinkEnterprise; }
    public boolean isLogin() { return login; }
    /**
     * Lets a caller set the type when it did not come from JSON.
     */
    public void setType(String type) {
        this.type = type;
    }

    /** The card's arguments (JSON) handed to the card chat screens. */
    private String businessArgs;

    /**
     * businessArgs can be read from JSON like the other fields or set here before the entity is
     * handed on.
     */
    public String getBusinessArgs() { return businessArgs; }
    public void setBusinessArgs(String businessArgs) { this.businessArgs = businessArgs; }
    /**
     * Lets taskId be replaced after parsing.
     */
    public void setTaskId(String taskId) { this.taskId = taskId; }
    /**
     * The cast is unchecked: any List is accepted, and an element that is not a Map fails with
     * ClassCastException only when it is read as one.
     */
    @SuppressWarnings("unchecked")
    public void setUserList(List<?> userList) { this.userList = (List<java.util.Map<String, Object>>) userList; }
}

/*
 * Holds one component of a business list as strings with getters only: its id, type, name and
 * icon, its skip arguments and mobile skip value, the company and identity it belongs to, and a
 * keyword. No field has a setter, so the values are only those the object was filled with.
 */
package com.cytalin.unificationapilibrary.commonapi.entity;

import java.io.Serializable;

/** A business or component of the user's: what it is (componentType) and how a phone opens it. */
public class MyBusinessEntity implements Serializable {
    private String componentId;
    private String componentType;
    private String componentName;
    private String componentIcon;
    private String componentSkipArgs;
    private String componentSkipMobile;
    private String enterpriseId;
    private String identityId;
    private String keyWord;

    public String getComponentId() { return componentId; }
    public String getComponentType() { return componentType; }
    public String getComponentName() { return componentName; }
    public String getComponentIcon() { return componentIcon; }
    public String getComponentSkipArgs() { return componentSkipArgs; }
    public String getComponentSkipMobile() { return componentSkipMobile; }
    public String getEnterpriseId() { return enterpriseId; }
    public String getIdentityId() { return identityId; }
    public String getKeyWord() { return keyWord; }
}

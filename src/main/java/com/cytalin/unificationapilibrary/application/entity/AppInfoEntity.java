/*
 * Holds, as strings, how one micro-app opens, its route name, its entry address and its local H5
 * key and address. It has getters only, so code here cannot change a value.
 */
package com.cytalin.unificationapilibrary.application.entity;

import java.io.Serializable;

/** A micro-app of the app market: how it opens (applicationOpenType 2001-2005) and where. */
public class AppInfoEntity implements Serializable {
    /**
     * Kept as text, so compare it with string values such as "2001".
     */
    private String applicationOpenType;
    private String applicationRouteName;
    private String applicationEntryUrl;
    private String applicationH5LocalKey;
    private String applicationH5LocalUrl;

    public String getApplicationOpenType() { return applicationOpenType; }
    public String getApplicationRouteName() { return applicationRouteName; }
    public String getApplicationEntryUrl() { return applicationEntryUrl; }
    public String getApplicationH5LocalKey() { return applicationH5LocalKey; }
    public String getApplicationH5LocalUrl() { return applicationH5LocalUrl; }
}

/*
 * Holds one application's id, name and icon as strings, set through setters; as a Serializable it
 * can be written out with Java serialization.
 */
package com.cytalin.unificationapilibrary.application.entity;

import java.io.Serializable;

/** An application as a screen shows it: its name and icon. */
public class AppEntity implements Serializable {
    private String applicationName;
    private String applicationIcon;

    private String applicationId;

    public String getApplicationId() { return applicationId; }
    public void setApplicationId(String applicationId) { this.applicationId = applicationId; }
    public String getApplicationName() { return applicationName; }
    public void setApplicationName(String applicationName) { this.applicationName = applicationName; }
    public void setApplicationIcon(String applicationIcon) { this.applicationIcon = applicationIcon; }
}

package com.cytalin.unificationapilibrary.erp.entity;

import java.io.Serializable;

/** A child task type of a business task define: its name and scene. */
public class TaskTypeEntity implements Serializable {
    private String childrenName;
    private String childrenSceneId;

    public String getChildrenName() {
        return childrenName;
    }

    public void setChildrenName(String childrenName) {
        this.childrenName = childrenName;
    }

    public String getChildrenSceneId() {
        return childrenSceneId;
    }

    public void setChildrenSceneId(String childrenSceneId) {
        this.childrenSceneId = childrenSceneId;
    }
}

package com.cytalin.unificationapilibrary.im.organ.entity;

import com.cytalin.unificationmanagement.library.customview.treeview.entity.Node;

import java.io.Serializable;

/**
 * An organisation (enterprise) a list is filtered by: its id ("0" for none) and name. In the
 * organisation tree a node: an organ (organName), a member (type "2": name, userId, photo,
 * parentAllName) or an "empty_node" placeholder.
 */
public class OrganEntity extends Node implements Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private String type;
    private String userId;
    private String photo;
    private String parentAllName;
    private String organName;
    /** "1" when pinned to the top. */
    private String isTop;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUserId() {
        return userId;
    }

    public String getPhoto() {
        return photo;
    }

    public String getParentAllName() {
        return parentAllName;
    }

    public String getOrganName() {
        return organName;
    }

    public void setOrganName(String organName) {
        this.organName = organName;
    }

    public void setIsTop(String isTop) {
        this.isTop = isTop;
    }
}

package com.cytalin.unificationapilibrary.im.organ.entity;

import java.io.Serializable;

/** An organisation (enterprise) a list is filtered by: its id ("0" for none) and name. */
public class OrganEntity implements Serializable {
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
}

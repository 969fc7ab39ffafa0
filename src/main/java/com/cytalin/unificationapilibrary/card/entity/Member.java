/*
 * Holds one member's identity and user ids, name, photo and type fields as strings with getters
 * only; being Serializable lets CardInfo's member list be serialized with it.
 */
package com.cytalin.unificationapilibrary.card.entity;

import java.io.Serializable;

/** A task's member, as a page or the card server gives it. */
public class Member implements Serializable {
    private String identityId;
    private String userId;
    private String userName;
    private String userPhoto;
    private String userType;
    private String userTypeName;

    public String getIdentityId() { return identityId; }
    public String getUserId() { return userId; }
    public String getUserName() { return userName; }
    public String getUserPhoto() { return userPhoto; }
    public String getUserType() { return userType; }
    public String getUserTypeName() { return userTypeName; }
}

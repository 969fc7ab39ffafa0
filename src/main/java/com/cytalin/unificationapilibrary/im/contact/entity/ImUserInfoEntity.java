/*
 * Read-only holder of one user's profile. It has getters but no setters or constructor arguments,
 * so only reflection, as JSON deserialisers use, can fill its fields. Any field the source lacks
 * stays null.
 */
package com.cytalin.unificationapilibrary.im.contact.entity;

import java.io.Serializable;

/** A user's profile as the registry gives it. */
public class ImUserInfoEntity implements Serializable {
    private String userId;
    private String identityId;
    private String realName;
    private String userPhoto;
    private String mobile;
    private String userSex;
    private String email;
    private String idCard;
    private String signature;

    public String getUserId() { return userId; }
    public String getIdentityId() { return identityId; }
    public String getRealName() { return realName; }
    public String getUserPhoto() { return userPhoto; }
    public String getMobile() { return mobile; }
    public String getUserSex() { return userSex; }
    public String getEmail() { return email; }
    public String getIdCard() { return idCard; }
    public String getSignature() { return signature; }
}

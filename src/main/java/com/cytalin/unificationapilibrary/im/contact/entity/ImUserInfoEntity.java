package com.cytalin.unificationapilibrary.im.contact.entity;

/**
 * A user's profile as the registry server answers it.
 */
public class ImUserInfoEntity {
    private String userId;
    private String userPhoto;
    private String realName;
    private String mobile;
    private String userSex;
    private String email;
    private String idCard;
    private String signature;

    public String getUserId() {
        return userId;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public String getRealName() {
        return realName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getUserSex() {
        return userSex;
    }

    public String getEmail() {
        return email;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getSignature() {
        return signature;
    }
}

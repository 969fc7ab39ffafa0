package com.cytalin.unificationapilibrary.attendance.entity;

/** A point of a patrol track: where the user was, when, and the address there. */
public class PointEntity {
    private String userId;
    private String latitude;
    private String longitude;
    private String pointTime;
    private String addressStr;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setPointTime(String pointTime) {
        this.pointTime = pointTime;
    }

    public void setAddressStr(String addressStr) {
        this.addressStr = addressStr;
    }
}

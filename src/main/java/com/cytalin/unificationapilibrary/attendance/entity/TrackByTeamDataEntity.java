package com.cytalin.unificationapilibrary.attendance.entity;

import java.util.List;

/** The team's field signs of a day: who signed (with the latest place) and who did not. */
public class TrackByTeamDataEntity {
    public List<SigninList> signinList;
    public List<SigninList> signinNoList;
    private int signinCount;
    private int signinNoListCount;

    public int getSigninCount() {
        return signinCount;
    }

    public int getSigninNoListCount() {
        return signinNoListCount;
    }

    /** A member, with the latest place, time and number of the day's signs. */
    public static class SigninList {
        public String identityId;
        public String memberName;
        public String memberPhoto;
        public String locationLat;
        public String locationLon;
        public String address;
        public String signTime;
        public String signCount;
        public String dakaTime;
        public String remark;
    }
}

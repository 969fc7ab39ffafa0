package com.cytalin.unificationapilibrary.attendance.response;

import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.unificationapilibrary.attendance.entity.TrackByTeamDataEntity;

import java.util.List;

/** One member's field signs (place, time, remark) in time order. */
public class TrackListResponse extends BaseResponse<List<TrackByTeamDataEntity.SigninList>, String> {
}

/*
 * Fixes the base response's data to the team's signs of a day, with String as the other type.
 */
package com.cytalin.unificationapilibrary.attendance.response;

import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.unificationapilibrary.attendance.entity.TrackByTeamDataEntity;

public class TrackByTeamResponse extends BaseResponse<TrackByTeamDataEntity, String> {
}

/*
 * Fixes the base response's data to one member's time axis, and its other type argument to String.
 */
package com.cytalin.unificationapilibrary.attendance.response;

import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.unificationapilibrary.attendance.entity.StatisticsAttendInfoDataEntity;

public class StatisticsAttendInfoResponse extends BaseResponse<StatisticsAttendInfoDataEntity, String> {
}

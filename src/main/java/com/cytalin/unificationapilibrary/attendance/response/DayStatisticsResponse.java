/*
 * Fixes the base response's data to a day's group statistics, and its other type argument to
 * String.
 */
package com.cytalin.unificationapilibrary.attendance.response;

import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.unificationapilibrary.attendance.entity.DayStatisticsDataEntity;

public class DayStatisticsResponse extends BaseResponse<DayStatisticsDataEntity, String> {
}

/*
 * Fixes the base response's data to a list of member statistics, and its other type argument to
 * String.
 */
package com.cytalin.unificationapilibrary.attendance.response;

import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.unificationapilibrary.attendance.entity.MemStatisticEntity;

import java.util.List;

public class MonthStatisticsResponse extends BaseResponse<List<MemStatisticEntity>, String> {
}

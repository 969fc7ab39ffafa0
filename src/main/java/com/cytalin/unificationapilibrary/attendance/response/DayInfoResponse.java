/*
 * Fixes the base response's data to the members of one state, with String as the other type.
 */
package com.cytalin.unificationapilibrary.attendance.response;

import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.unificationapilibrary.attendance.entity.DayInfoDataEntity;

public class DayInfoResponse extends BaseResponse<DayInfoDataEntity, String> {
}

/*
 * Fixes the base response's data to a list of attendance groups, and its other type argument to
 * String.
 */
package com.cytalin.unificationapilibrary.attendance.response;

import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.unificationapilibrary.attendance.entity.AttendanceGroupEntity;

import java.util.List;

public class AttendanceGroupResponse extends BaseResponse<List<AttendanceGroupEntity>, String> {
}

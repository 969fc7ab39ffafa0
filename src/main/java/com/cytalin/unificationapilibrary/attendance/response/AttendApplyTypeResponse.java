/*
 * Fixes the base response's data to a list of application kinds, and its other type argument to
 * String.
 */
package com.cytalin.unificationapilibrary.attendance.response;

import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.unificationapilibrary.attendance.entity.AttendApplyType;

import java.util.List;

public class AttendApplyTypeResponse extends BaseResponse<List<AttendApplyType>, String> {
}

/*
 * Fixes the base response's data to a list of attendance applications, and its other type argument
 * to String.
 */
package com.cytalin.unificationapilibrary.attendance.response;

import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.unificationapilibrary.attendance.entity.ApprovalEntity;

import java.util.List;

public class ApprovalListResponse extends BaseResponse<List<ApprovalEntity>, String> {
}

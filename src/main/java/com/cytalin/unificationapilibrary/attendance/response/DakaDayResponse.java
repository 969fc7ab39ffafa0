/*
 * Fixes the base response's data to one check-in day, with String as the other type.
 */
package com.cytalin.unificationapilibrary.attendance.response;

import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.unificationapilibrary.attendance.entity.DakaDayEntity;

public class DakaDayResponse extends BaseResponse<DakaDayEntity, String> {
}

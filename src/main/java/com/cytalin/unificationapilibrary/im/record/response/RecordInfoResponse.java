/*
 * The answer of getSessionDetail, whose data is one ImRecord session.
 */
package com.cytalin.unificationapilibrary.im.record.response;

import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.unificationapilibrary.im.record.entity.ImRecord;

public class RecordInfoResponse extends BaseResponse<ImRecord, String> {
}

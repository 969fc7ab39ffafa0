package com.cytalin.unificationapilibrary.im.record.response;

import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.unificationapilibrary.im.record.entity.ImRecord;

/** The answer holding one chat session. */
public class RecordInfoResponse extends BaseResponse<ImRecord, String> {
}

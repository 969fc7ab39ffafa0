package com.cytalin.unificationapilibrary.im.record.response;

import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.unificationapilibrary.im.record.entity.ImRecordDataEntity;

/** The answer holding one page of chat sessions. */
public class ImRecordDataResponse extends BaseResponse<ImRecordDataEntity, String> {
}

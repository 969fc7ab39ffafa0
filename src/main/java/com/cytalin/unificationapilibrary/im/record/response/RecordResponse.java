package com.cytalin.unificationapilibrary.im.record.response;

import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.unificationapilibrary.im.record.entity.ImRecord;

import java.util.List;

/** A list of chat sessions (records). */
public class RecordResponse extends BaseResponse<List<ImRecord>, String> {
}

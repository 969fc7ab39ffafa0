package com.cytalin.unificationapilibrary.im.group.response;

import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.unificationapilibrary.im.group.entity.ImGroupMemEntity;

import java.util.List;

/** The answer holding a group's members. */
public class ImGroupMemResponse extends BaseResponse<List<ImGroupMemEntity>, String> {
}

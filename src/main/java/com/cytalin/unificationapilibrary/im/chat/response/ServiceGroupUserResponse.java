package com.cytalin.unificationapilibrary.im.chat.response;

import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.unificationapilibrary.im.group.entity.ImGroupMemEntity;

import java.util.List;

/** The answer holding a service group's members. */
public class ServiceGroupUserResponse extends BaseResponse<List<ImGroupMemEntity>, String> {
}

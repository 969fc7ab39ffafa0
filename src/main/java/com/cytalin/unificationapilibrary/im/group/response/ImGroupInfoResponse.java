package com.cytalin.unificationapilibrary.im.group.response;

import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.unificationapilibrary.im.group.entity.ImGroupInfoEntity;

/** The answer holding a group's settings and members. */
public class ImGroupInfoResponse extends BaseResponse<ImGroupInfoEntity, String> {
}

package com.cytalin.unificationapilibrary.im.contact.response;

import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.unificationapilibrary.im.contact.entity.ImContactGroupEntity;

import java.util.List;

/** The answer holding the signed-in user's friend sections. */
public class ImContactGroupResponse extends BaseResponse<List<ImContactGroupEntity>, String> {
}

package com.cytalin.unificationapilibrary.im.contact.response;

import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.unificationapilibrary.im.contact.entity.ImUserInfoEntity;



/** The answer holding one user's profile. */
public class ImUserInfoResponse extends BaseResponse<ImUserInfoEntity, String> {
}

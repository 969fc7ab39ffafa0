/*
 * Types BaseResponse with ImAccountEntity as its payload and String as its second type argument.
 */
package com.cytalin.unificationapilibrary.im.contact.response;

import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.unificationapilibrary.im.contact.entity.ImAccountEntity;

public class ImAccountResponse extends BaseResponse<ImAccountEntity, String> {
}

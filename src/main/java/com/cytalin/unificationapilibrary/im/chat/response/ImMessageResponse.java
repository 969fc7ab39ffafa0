/*
 * Types the message detail answer so its data is a single ImChatMessageEntity.
 */
package com.cytalin.unificationapilibrary.im.chat.response;

import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.unificationapilibrary.im.chat.entity.ImChatMessageEntity;

public class ImMessageResponse extends BaseResponse<ImChatMessageEntity, String> {
}

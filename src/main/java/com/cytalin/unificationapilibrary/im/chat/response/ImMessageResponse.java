package com.cytalin.unificationapilibrary.im.chat.response;

import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.unificationapilibrary.im.chat.entity.ImChatMessageEntity;

/** The answer holding one chat message. */
public class ImMessageResponse extends BaseResponse<ImChatMessageEntity, String> {
}

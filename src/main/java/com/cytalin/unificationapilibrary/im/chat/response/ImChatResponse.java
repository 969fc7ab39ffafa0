/*
 * Types the chat list answer so its data is one ImChatEntity page.
 */
package com.cytalin.unificationapilibrary.im.chat.response;

import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.unificationapilibrary.im.chat.entity.ImChatEntity;

public class ImChatResponse extends BaseResponse<ImChatEntity, String> {
}

package com.cytalin.commonunification.bean.message;

import com.cytalin.unificationapilibrary.im.chat.entity.ImChatMessageEntity;

/**
 * A message of a system-message session. Its messageContent is a JSON object (title,
 * applicationName, messageColumnList of key/value/status, businessArgs, and what the tap opens) or
 * plain text.
 */
public class NewImChatMessageEntity extends ImChatMessageEntity {
}

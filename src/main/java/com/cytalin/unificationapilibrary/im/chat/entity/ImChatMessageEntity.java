package com.cytalin.unificationapilibrary.im.chat.entity;

/**
 * A chat message (its members come with the IM screens that read them).
 */
public class ImChatMessageEntity {
}

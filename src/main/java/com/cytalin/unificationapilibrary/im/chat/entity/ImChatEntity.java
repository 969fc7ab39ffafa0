/*
 * Holds one page of a session's messages, the data that ImChatResponse carries.
 */
package com.cytalin.unificationapilibrary.im.chat.entity;

import java.util.List;

/**
 * One page of a session's messages.
 */
public class ImChatEntity {
    /**
     * Null on a new instance until set.
     */
    private List<ImChatMessageEntity> list;

    public List<ImChatMessageEntity> getList() {
        return list;
    }

    public void setList(List<ImChatMessageEntity> list) {
        this.list = list;
    }
}

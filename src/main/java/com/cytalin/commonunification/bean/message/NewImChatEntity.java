package com.cytalin.commonunification.bean.message;

import java.util.List;

/**
 * One page of a system-message session's messages.
 */
public class NewImChatEntity {
    private List<NewImChatMessageEntity> list;

    public List<NewImChatMessageEntity> getList() {
        return list;
    }
}

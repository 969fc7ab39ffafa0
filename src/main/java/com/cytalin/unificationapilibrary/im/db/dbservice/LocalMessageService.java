package com.cytalin.unificationapilibrary.im.db.dbservice;

import android.content.Context;

import com.cytalin.unificationapilibrary.im.chat.entity.ImChatMessageEntity;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbJsonService;

/**
 * The chat messages kept on the phone, by messageId, with their session (recordId).
 */
public class LocalMessageService<T> extends DbJsonService<T> {
    private static LocalMessageService<?> instance;

    private LocalMessageService(Context context, Class<T> type) {
        super(context, "local_message", type);
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> LocalMessageService<T> getInstance(Context context, Class<T> type) {
        if (instance == null || !instance.isFor(context)) {
            instance = new LocalMessageService<>(context, type);
        }
        return (LocalMessageService<T>) instance;
    }

    public void insert(T message) {
        save(((ImChatMessageEntity) message).getMessageId(), ((ImChatMessageEntity) message).getRecordId(), message);
    }

    /** Lookups by id, the way the listeners ask for a stored message. */
    public Dao getDao() {
        return new Dao();
    }

    public class Dao {
        /** The stored message of that id, or null. */
        public T queryForId(String id) {
            return find(id);
        }
    }
}

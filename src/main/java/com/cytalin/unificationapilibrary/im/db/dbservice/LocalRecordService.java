package com.cytalin.unificationapilibrary.im.db.dbservice;

import android.content.Context;

import com.cytalin.unificationapilibrary.im.record.entity.ImRecord;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbJsonService;

/**
 * The chat sessions kept on the phone, by keyId, for the logged-in user.
 */
public class LocalRecordService<T> extends DbJsonService<T> {
    private static LocalRecordService<?> instance;

    private LocalRecordService(Context context, Class<T> type) {
        super(context, "local_record", type);
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> LocalRecordService<T> getInstance(Context context, Class<T> type) {
        if (instance == null || !instance.isFor(context)) {
            instance = new LocalRecordService<>(context, type);
        }
        return (LocalRecordService<T>) instance;
    }

    public T getRecordByKeyId(String keyId) {
        return find(keyId);
    }

    public void insert(T record) {
        save(((ImRecord) record).getKeyId(), ((ImRecord) record).getLoginUserId(), record);
    }

    /** Removes the session stored under keyId (the callers pass the userSessionId or "tmp_" + identity). */
    public void deleteSessionBySessionIdAndUserId(String keyId) {
        delete("keyId = ?", keyId);
    }
}

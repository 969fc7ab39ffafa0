package com.cytalin.unificationapilibrary.user.db.dbservice;

import android.content.Context;

import com.cytalin.unificationapilibrary.user.db.entity.DbIdentityEntity;

/**
 * The users' identities, by identity id.
 */
public class DbIdentityService<T> extends DbJsonService<T> {
    private static DbIdentityService<?> instance;

    private DbIdentityService(Context context, Class<T> type) {
        super(context, "db_identity", type);
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> DbIdentityService<T> getInstance(Context context, Class<T> type) {
        if (instance == null || !instance.isFor(context)) {
            instance = new DbIdentityService<>(context, type);
        }
        return (DbIdentityService<T>) instance;
    }

    public T getIdentity(String identityId) {
        return find(identityId);
    }

    public void insert(T entity) {
        DbIdentityEntity identity = (DbIdentityEntity) entity;
        save(identity.getIdentityId(), identity.getUserId(), entity);
    }
}

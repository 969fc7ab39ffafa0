/*
 * Keeps IM account entities in the db_user_im_account table through DbJsonService, keyed by
 * account id with the user id as owner, with one instance per application context.
 */
package com.cytalin.unificationapilibrary.user.db.dbservice;

import android.content.Context;

import com.cytalin.unificationapilibrary.im.contact.entity.ImAccountEntity;

/**
 * The IM accounts of the logged-in users, by account id.
 */
public class DbUserImAccountService<T> extends DbJsonService<T> {
    private static DbUserImAccountService<?> instance;

    private DbUserImAccountService(Context context, Class<T> type) {
        super(context, "db_user_im_account", type);
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> DbUserImAccountService<T> getInstance(Context context, Class<T> type) {
        // A context from another app builds a new instance; otherwise the first one is reused,
        // with the type it was built for.
        if (instance == null || !instance.isFor(context)) {
            instance = new DbUserImAccountService<>(context, type);
        }
        return (DbUserImAccountService<T>) instance;
    }

    public void insert(T entity) {
        ImAccountEntity account = (ImAccountEntity) entity;
        // Saving an account id again replaces the earlier row; T must be an ImAccountEntity or the
        // cast throws.
        save(account.getAccountId(), account.getUserId(), entity);
    }

    public T getImAccount(String accountId) {
        // Returns null when no row has that account id.
        return find(accountId);
    }
}

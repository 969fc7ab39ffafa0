/*
 * Stores identity entities in the db_identity table through DbJsonService and reads them back
 * decoded from JSON. Each row is keyed by identity id and owned by the user id. One instance is
 * kept per application context. Lookups by logged-in user decode every row that has a key, then
 * filter in Java on the entity's currentLoginUserId and enterpriseId. The delete method reuses
 * that lookup.
 */
package com.cytalin.unificationapilibrary.user.db.dbservice;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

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
        // A later call with a different Class keeps the existing instance, so rows still decode to
        // the type given when it was created.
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
        // Saving an existing identity id replaces that row; a T that is not a DbIdentityEntity
        // throws ClassCastException at the cast.
        save(identity.getIdentityId(), identity.getUserId(), entity);
    }

    /** The identities stored for the logged-in user loginUserId. */
    public List<T> getIdentityByCurrentLoginUser(String loginUserId) {
        return getIdentityByCurrentLoginUser(loginUserId, null);
    }

    /** The identities stored for the logged-in user loginUserId in one company (any, for null). */
    public List<T> getIdentityByCurrentLoginUser(String loginUserId, String enterpriseId) {
        List<T> list = new ArrayList<>();
        // Rows saved with a null identity id hold a NULL key and are skipped here.
        for (T row : query("keyId IS NOT NULL")) {
            DbIdentityEntity identity = (DbIdentityEntity) row;
            // A null loginUserId matches nothing, so the delete method also does nothing for it.
            if (loginUserId != null && loginUserId.equals(identity.getCurrentLoginUserId())
                    && (enterpriseId == null || enterpriseId.equals(identity.getEnterpriseId()))) {
                list.add(row);
            }
        }
        return list;
    }

    /** Drops the identities of other users stored while loginUserId was logged in. */
    public void deleteIdentityByCurrentLoginUser(String loginUserId) {
        for (T row : getIdentityByCurrentLoginUser(loginUserId)) {
            DbIdentityEntity identity = (DbIdentityEntity) row;
            // Example: logged in as u1, with rows for users u1 and u2 both recorded under u1, only
            // the u2 row is deleted.
            if (!loginUserId.equals(identity.getUserId())) {
                delete("keyId = ?", identity.getIdentityId());
            }
        }
    }
}

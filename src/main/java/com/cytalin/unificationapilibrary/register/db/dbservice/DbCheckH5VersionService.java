/*
 * Keeps CheckH5VersionEntity objects on the device through DbJsonService in the store
 * db_check_h5_version, each saved under its h5Key. All callers share one instance, which is
 * rebuilt when isFor rejects the context passed to getInstance.
 */
package com.cytalin.unificationapilibrary.register.db.dbservice;

import android.content.Context;

import com.cytalin.unificationapilibrary.register.entity.CheckH5VersionEntity;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbJsonService;

/**
 * The H5 packages stored on the device, by h5Key.
 */
public class DbCheckH5VersionService<T> extends DbJsonService<T> {
    private static DbCheckH5VersionService<?> instance;

    private DbCheckH5VersionService(Context context, Class<T> type) {
        super(context, "db_check_h5_version", type);
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> DbCheckH5VersionService<T> getInstance(Context context, Class<T> type) {
        // The first call's type stays: a later call with another type and an accepted context gets
        // the old instance under an unchecked cast.
        if (instance == null || !instance.isFor(context)) {
            instance = new DbCheckH5VersionService<>(context, type);
        }
        return (DbCheckH5VersionService<T>) instance;
    }

    public T getH5Entity(String h5Key) {
        return find(h5Key);
    }

    /**
     * An entity that is not a CheckH5VersionEntity throws ClassCastException here.
     */
    public void insert(T entity) {
        save(((CheckH5VersionEntity) entity).getH5Key(), "", entity);
    }

    public void deleteList() {
        delete(null);
    }
}

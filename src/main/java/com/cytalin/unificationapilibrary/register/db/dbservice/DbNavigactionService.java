/*
 * Keeps NavigationEntity objects on the device through DbJsonService in the store db_navigation,
 * each saved under its id with its userId as the second argument. getInstance shares one instance
 * and rebuilds it when isFor rejects the given context.
 */
package com.cytalin.unificationapilibrary.register.db.dbservice;

import android.content.Context;

import com.cytalin.unificationapilibrary.register.entity.NavigationEntity;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbJsonService;

/**
 * The home screen's navigation entries, keyed by their id, owned by their user.
 */
public class DbNavigactionService<T> extends DbJsonService<T> {
    private static DbNavigactionService<?> instance;

    private DbNavigactionService(Context context, Class<T> type) {
        super(context, "db_navigation", type);
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> DbNavigactionService<T> getInstance(Context context, Class<T> type) {
        if (instance == null || !instance.isFor(context)) {
            instance = new DbNavigactionService<>(context, type);
        }
        return (DbNavigactionService<T>) instance;
    }

    public void insert(T entity) {
        // An entity that is not a NavigationEntity throws ClassCastException at this cast.
        NavigationEntity navigation = (NavigationEntity) entity;
        save(navigation.getId(), navigation.getUserId(), entity);
    }
}

/*
 * Stores CompanyEntity rows in the "db_company" JSON table through DbJsonService, with one shared
 * instance. getInstance is synchronized and builds a new instance only when none exists or isFor
 * rejects the given context. insert saves each company under its keyId with its userId as the
 * second value, and the "owner = ?" query and delete match that value.
 */
package com.cytalin.unificationapilibrary.login.db.dbservice;

import android.content.Context;

import com.cytalin.unificationapilibrary.login.entity.CompanyEntity;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbJsonService;

/**
 * The users' companies, keyed by enterprise id followed by user id.
 */
public class DbCompanyService<T> extends DbJsonService<T> {
    private static DbCompanyService<?> instance;

    private DbCompanyService(Context context, Class<T> type) {
        super(context, "db_company", type);
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> DbCompanyService<T> getInstance(Context context, Class<T> type) {
        if (instance == null || !instance.isFor(context)) {
            instance = new DbCompanyService<>(context, type);
        }
        return (DbCompanyService<T>) instance;
    }

    public CompanyEntity getCompany(String keyId) {
        return (CompanyEntity) find(keyId);
    }

    public void insert(T entity) {
        // The cast means T must be CompanyEntity or a subclass, or insert throws
        // ClassCastException.
        CompanyEntity company = (CompanyEntity) entity;
        save(company.getKeyId(), company.getUserId(), entity);
    }

    public void deleteCompanyListByuserId(String userId) {
        delete("owner = ?", userId);
    }

    public java.util.List<T> getCompanyListByUserId(String userId) {
        return query("owner = ?", userId);
    }
}

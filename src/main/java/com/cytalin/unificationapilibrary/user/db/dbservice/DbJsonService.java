package com.cytalin.unificationapilibrary.user.db.dbservice;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * What the Db*Service classes share: one SQLite table each in the app's database, a row per
 * entity (its key, its owner, the entity as JSON); every value goes in as a parameter.
 */
public class DbJsonService<T> {
    protected final Context context;
    private final SQLiteDatabase db;
    private final String table;
    private final Class<T> type;

    protected DbJsonService(Context context, String table, Class<T> type) {
        this.context = context.getApplicationContext();
        this.table = table;
        this.type = type;
        db = this.context.openOrCreateDatabase("unification.db", Context.MODE_PRIVATE, null);
        db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (keyId TEXT PRIMARY KEY, owner TEXT, data TEXT)");
    }

    /** True when this service works on the database of context's app. */
    protected boolean isFor(Context context) {
        return this.context == context.getApplicationContext();
    }

    protected void save(String keyId, String owner, T entity) {
        ContentValues values = new ContentValues();
        values.put("keyId", keyId);
        values.put("owner", owner);
        values.put("data", new Gson().toJson(entity));
        db.insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    protected T find(String keyId) {
        List<T> rows = query("keyId = ?", keyId);
        return rows.isEmpty() ? null : rows.get(0);
    }

    protected List<T> query(String where, String... args) {
        List<T> rows = new ArrayList<>();
        try (Cursor cursor = db.query(table, new String[]{"data"}, where, args, null, null, null)) {
            while (cursor.moveToNext()) {
                rows.add(new Gson().fromJson(cursor.getString(0), type));
            }
        }
        return rows;
    }

    protected void delete(String where, String... args) {
        db.delete(table, where, args);
    }
}

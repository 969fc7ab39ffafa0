/*
 * Stores chat messages in a private SQLite database, one row per messageId holding the whole
 * message as Gson JSON beside copies of recordId, historyId and sendTime used for filtering.
 * getInstance shares one instance per application context. insert writes rows, the reads rebuild
 * objects of the class given at creation from the JSON column, and the deletes match the copied
 * columns. Methods cast T to ImChatMessageEntity, so T must be that class. getDao puts ORMLite
 * over the same open database.
 */
package com.cytalin.unificationapilibrary.im.db.dbservice;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cytalin.unificationapilibrary.im.chat.entity.ImChatMessageEntity;
import com.google.gson.Gson;
import com.j256.ormlite.android.AndroidConnectionSource;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.field.DatabaseFieldConfig;
import com.j256.ormlite.table.DatabaseTableConfig;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The chat messages kept on the phone (SQLite), a row per message by messageId, with its session
 * (recordId), historyId and sendTime beside the message as JSON; values go in as parameters.
 */
public class LocalMessageService<T> {
    private static LocalMessageService<?> instance;
    private final Context context;
    private final SQLiteDatabase db;
    private final Class<T> type;
    private Dao<T, String> dao;

    private LocalMessageService(Context context, Class<T> type) {
        this.context = context.getApplicationContext();
        this.type = type;
        // Opened once per instance and kept open; IF NOT EXISTS leaves rows from earlier runs in
        // place.
        db = this.context.openOrCreateDatabase("unification.db", Context.MODE_PRIVATE, null);
        db.execSQL("CREATE TABLE IF NOT EXISTS local_message (messageId TEXT PRIMARY KEY, recordId TEXT, historyId TEXT, sendTime TEXT, data TEXT)");
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> LocalMessageService<T> getInstance(Context context, Class<T> type) {
        // Contexts are compared by identity, and the type argument is used only when a new
        // instance is built here.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new LocalMessageService<>(context, type);
        }
        return (LocalMessageService<T>) instance;
    }

    public void insert(T entity) {
        ImChatMessageEntity message = (ImChatMessageEntity) entity;
        ContentValues values = new ContentValues();
        values.put("messageId", message.getMessageId());
        values.put("recordId", message.getRecordId());
        values.put("historyId", message.getHistoryId());
        values.put("sendTime", message.getSendTime());
        values.put("data", new Gson().toJson(entity));
        // CONFLICT_REPLACE makes a second insert with the same messageId overwrite that row rather
        // than fail.
        db.insertWithOnConflict("local_message", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The newest 20 messages of the session sent before time (all times when time is blank). */
    public List<T> getMessageByRecordId(String recordId, String time) {
        // A null or all-whitespace time drops the time bound. sendTime is TEXT, so the ordering
        // and the < test compare strings, which follow time order only when every value has one
        // fixed-width format.
        boolean all = time == null || time.trim().isEmpty();
        List<T> rows = new ArrayList<>();
        try (Cursor cursor = db.query("local_message", new String[]{"data"}, all ? "recordId = ?" : "recordId = ? AND sendTime < ?",
                all ? new String[]{recordId} : new String[]{recordId, time}, null, null, "sendTime DESC", "20")) {
            while (cursor.moveToNext()) {
                rows.add(new Gson().fromJson(cursor.getString(0), type));
            }
        }
        return rows;
    }

    public void deleteMessageByMessageId(String messageId) {
        db.delete("local_message", "messageId = ?", new String[]{messageId});
    }

    public void deleteMessageByHistoryId(String historyId) {
        db.delete("local_message", "historyId = ?", new String[]{historyId});
    }

    public void deleteMessageByRecord(String recordId) {
        db.delete("local_message", "recordId = ?", new String[]{recordId});
    }

    public void deleteMessageBatch(Collection<T> messages) {
        for (T message : messages) {
            deleteMessageByMessageId(((ImChatMessageEntity) message).getMessageId());
        }
    }

    /** The messages whose text holds keyword, newest first. */
    public List<T> getMessageByContent(String keyword) {
        List<T> rows = new ArrayList<>();
        // The keyword is JSON-encoded and its quotes cut off so that it matches its escaped form
        // inside data; for example, the keyword a"b gives the pattern %a\"b%. LIKE ignores ASCII
        // case, treats % and _ as wildcards and also matches other JSON fields, so the contains
        // check below keeps only messages whose content holds the exact keyword.
        String stored = new Gson().toJson(keyword);
        try (Cursor cursor = db.query("local_message", new String[]{"data"}, "data LIKE ?", new String[]{"%" + stored.substring(1, stored.length() - 1) + "%"}, null, null, "sendTime DESC")) {
            while (cursor.moveToNext()) {
                T message = new Gson().fromJson(cursor.getString(0), type);
                String content = ((ImChatMessageEntity) message).getMessageContent();
                if (content != null && content.contains(keyword)) {
                    rows.add(message);
                }
            }
        }
        return rows;
    }

    /** An ORMLite Dao over the same table, by messageId (its rows carry messageId, recordId, historyId and sendTime). */
    public synchronized Dao<T, String> getDao() throws SQLException {
        // Built lazily once under the instance lock. Only the four plain columns are mapped, with
        // messageId as id, so this Dao never reads or writes the JSON data column.
        if (dao == null) {
            List<DatabaseFieldConfig> fields = new ArrayList<>();
            for (String name : new String[]{"messageId", "recordId", "historyId", "sendTime"}) {
                DatabaseFieldConfig field = new DatabaseFieldConfig(name);
                field.setId("messageId".equals(name));
                fields.add(field);
            }
            dao = DaoManager.createDao(new AndroidConnectionSource(db), new DatabaseTableConfig<>(type, "local_message", fields));
        }
        return dao;
    }
}

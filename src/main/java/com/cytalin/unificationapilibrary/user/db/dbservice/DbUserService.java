package com.cytalin.unificationapilibrary.user.db.dbservice;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import com.cytalin.instantmessage.base.utils.ShareInfo;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;

/**
 * The logged-in users and their contacts, by user id, each owned by the user logged in when it was
 * stored.
 */
public class DbUserService<T> extends DbJsonService<T> {
    private static DbUserService<?> instance;

    private DbUserService(Context context, Class<T> type) {
        super(context, "db_user", type);
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> DbUserService<T> getInstance(Context context, Class<T> type) {
        if (instance == null || !instance.isFor(context)) {
            instance = new DbUserService<>(context, type);
        }
        return (DbUserService<T>) instance;
    }

    public T getUser(String userId) {
        return find(userId);
    }

    public void insertUser(T user) {
        save(((DbUser) user).getUserId(), ShareInfo.newInstance(context).getString("userId"), user);
    }

    public void deleteUser(String userId) {
        delete("keyId = ?", userId);
    }

    /** The users stored while loginUserId was logged in (the contacts met), without that user. */
    public List<T> getUserListByCurrentLoginUser(String loginUserId) {
        List<T> list = new ArrayList<>();
        for (T row : query("owner = ? AND keyId <> ?", String.valueOf(loginUserId), String.valueOf(loginUserId))) {
            list.add(row);
        }
        return list;
    }

    /** Drops the users stored while loginUserId was logged in, keeping that user. */
    public void deleteUserListByCurrentLoginUser(String loginUserId) {
        delete("owner = ? AND keyId <> ?", String.valueOf(loginUserId), String.valueOf(loginUserId));
    }
}

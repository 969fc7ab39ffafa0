/*
 * Keeps one process-wide LiveData of DbUser, created with the class. getUserLiveData returns the
 * mutable object itself, so any caller can set the user and every observer sees the change.
 */
package com.cytalin.unificationapilibrary.user.livedata;

import androidx.lifecycle.MutableLiveData;

import com.cytalin.unificationapilibrary.user.db.entity.DbUser;

/**
 * The logged-in user, shared by every screen that shows it.
 */
public class UserViewModel {
    private static final UserViewModel INSTANCE = new UserViewModel();
    private final MutableLiveData<DbUser> userLiveData = new MutableLiveData<>();

    public static UserViewModel getInstance() {
        return INSTANCE;
    }

    public MutableLiveData<DbUser> getUserLiveData() {
        return userLiveData;
    }
}

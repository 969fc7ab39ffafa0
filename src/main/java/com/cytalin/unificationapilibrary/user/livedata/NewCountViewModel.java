/*
 * Holds one process-wide LiveData of a string map, created eagerly with the class. The mutable
 * object itself is handed out, so every caller sets and observes the same map.
 */
package com.cytalin.unificationapilibrary.user.livedata;

import androidx.lifecycle.MutableLiveData;

import java.util.Map;

/** The task counts of all companies (currentCompanyTaskCount, allCompanyTaskCount, ...), for observers. */
public class NewCountViewModel {
    private static final NewCountViewModel INSTANCE = new NewCountViewModel();
    private final MutableLiveData<Map<String, String>> allCompanyTaskCount = new MutableLiveData<>();

    public static NewCountViewModel getInstance() {
        return INSTANCE;
    }

    public MutableLiveData<Map<String, String>> getAllCompanyTaskCount() {
        return allCompanyTaskCount;
    }
}

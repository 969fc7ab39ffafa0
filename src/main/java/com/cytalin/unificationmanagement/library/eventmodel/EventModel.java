package com.cytalin.unificationmanagement.library.eventmodel;

import androidx.lifecycle.MutableLiveData;

import com.cytalin.unificationroot.event.EventBusObject;

/**
 * App-wide LiveData of events (the XMPP connection's "net_work_ok" / "net_work_error"); posted from
 * any thread.
 */
public class EventModel {
    private static final EventModel instance = new EventModel();
    private final MutableLiveData<EventBusObject> eventLiveData = new MutableLiveData<>();

    public static EventModel getInstance() {
        return instance;
    }

    public MutableLiveData<EventBusObject> getEventLiveData() {
        return eventLiveData;
    }
}

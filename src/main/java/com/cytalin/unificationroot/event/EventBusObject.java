package com.cytalin.unificationroot.event;

/**
 * The event every screen posts and receives on EventBus: a type, and an optional message, data
 * string or object.
 */
public class EventBusObject {
    private String type;
    private String message;
    private String data;
    private Object object;

    public EventBusObject(String type) {
        this.type = type;
    }

    public EventBusObject(String type, String message) {
        this.type = type;
        this.message = message;
    }

    public EventBusObject(String type, String message, String data) {
        this.type = type;
        this.message = message;
        this.data = data;
    }

    public EventBusObject(String type, Object object) {
        this.type = type;
        this.object = object;
    }

    public String getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }

    public Object getObject() {
        return object;
    }
}

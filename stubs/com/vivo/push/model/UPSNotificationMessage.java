/* Stand-in for com.vivo.push.model.UPSNotificationMessage (vivo push SDK): a notification and its custom params. */
package com.vivo.push.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Only id and params; vivo's class has title and content.
 */
public class UPSNotificationMessage implements Serializable {
    private long msgId;
    private Map<String, String> params = new HashMap<>();

    public long getMsgId() {
        return msgId;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }
}

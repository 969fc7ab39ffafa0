/* Stand-in for com.xiaomi.mipush.sdk.MiPushMessage (Xiaomi push SDK): a pushed message. */
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

public class MiPushMessage implements Serializable {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

// Stand-in for the customer-service chat SDK (no registry serves it): a message of the chat
// connection, with its body and its extension attributes.
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.Map;

public class EMMessage {
    protected EMMessageBody body;
    private final Map<String, Object> ext = new HashMap<>();

    public EMMessageBody getBody() {
        return body;
    }

    public void setBody(EMMessageBody body) {
        this.body = body;
    }

    public Map<String, Object> ext() {
        return ext;
    }
}

/* Stand-in for the NetEase IM SDK (com.netease.nimlib), not served: only what the project calls. */
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

/** A command sent to an account (sessionId); delivered to observers, never stored as a message. */
public class CustomNotification implements Serializable {
    private String sessionId;
    private String fromAccount;
    private String content;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

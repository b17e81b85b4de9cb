/*
 * Holds one review result as three strings, a field name, a message and a highlightMessage, with
 * getters and setters and no logic.
 */
package com.alritec.module_base.base_api.res_data;

/**
 * One review result; type names the checked field (e.g. "family_name").
 */
public class CheckBean {
    private String type;
    private String message;
    /**
     * Stored apart from message; nothing in this class relates the two strings.
     */
    private String highlightMessage;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getHighlightMessage() {
        return highlightMessage;
    }

    public void setHighlightMessage(String highlightMessage) {
        this.highlightMessage = highlightMessage;
    }
}

package com.alritec.module_base.base_api.res_data;

/**
 * highlightMessage starts as "" because callers call equals on it.
 */
public class UserCheck {

    private String type;
    private String message;
    private String highlightMessage = "";

    public String getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }

    public String getHighlightMessage() {
        return highlightMessage;
    }
}

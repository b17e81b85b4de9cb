package com.alritec.module_base.base_api.res_data;

/**
 * text may hold a "%S" slot that the record list fills with markText; both start as "" because
 * the list calls methods on them.
 */
public class Wallet {

    private long createTime;
    private int amount;
    private String text = "";
    private String markText = "";

    public long getCreateTime() {
        return createTime;
    }

    public int getAmount() {
        return amount;
    }

    public String getText() {
        return text;
    }

    public String getMarkText() {
        return markText;
    }
}

/*
 * Carries three display strings and a payUser flag, with no logic linking them.
 */
package com.alritec.module_base.base_api.res_data;

public class CallPayInfo {
    private String amountText;
    private String freeText;
    private String highlightText;
    /**
     * The strings start null and payUser starts false, so an object whose flag was never set reads
     * false from isPayUser.
     */
    private boolean payUser;

    public String getAmountText() {
        return amountText;
    }

    public void setAmountText(String amountText) {
        this.amountText = amountText;
    }

    public String getFreeText() {
        return freeText;
    }

    public void setFreeText(String freeText) {
        this.freeText = freeText;
    }

    public String getHighlightText() {
        return highlightText;
    }

    public void setHighlightText(String highlightText) {
        this.highlightText = highlightText;
    }

    public boolean isPayUser() {
        return payUser;
    }

    public void setPayUser(boolean payUser) {
        this.payUser = payUser;
    }
}

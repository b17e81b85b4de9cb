/*
 * Holds a single giftIcon string that defaults to empty instead of null.
 */
package com.alritec.module_base.base_api.res_data;

public class ChatUpBean {

    private String giftIcon = "";

    public String getGiftIcon() {
        return giftIcon;
    }

    public void setGiftIcon(String giftIcon) {
        this.giftIcon = giftIcon;
    }
}

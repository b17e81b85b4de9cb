/*
 * Holds one gift of the wall: its name, icon, received count and price.
 */
package com.alritec.module_base.base_api.res_data;

/**
 * count 0 means the gift was not received yet (shown greyed with its price).
 */
public class GiftWallItemBean {
    private String giftName;
    private String iconUrl;
    /**
     * An unset count also reads 0, so an item without this value looks not yet received.
     */
    private int count;
    /**
     * price is an int kept alongside count, and it is stored whatever count holds.
     */
    private int price;

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }
}

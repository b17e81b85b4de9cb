/*
 * Holds one gift record: a nickname, the item name, count and icon, the amount, and the time, all
 * through plain accessors.
 */
package com.alritec.module_base.base_api.res_data;

/**
 * amount is in 星币; createTime is a timestamp in milliseconds.
 */
public class GiftHistroyBean {
    private String nickname;
    private String itemName;
    /**
     * itemCount and amount are separate ints, and nothing here derives one from the other.
     */
    private int itemCount;
    private int amount;
    private String iconUrl;
    /**
     * A long is needed because a millisecond timestamp passes the int maximum of 2,147,483,647
     * about 24.8 days after the epoch.
     */
    private long createTime;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public int getItemCount() {
        return itemCount;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}

/*
 * Pairs the user's current coin balance with a list of gift type items.
 */
package com.alritec.module_base.base_api.res_data.gift;

import com.alritec.module_base.base_api.res_data.GiftTypeItemBean;

import java.util.List;

public class AllGiftBean {
    private int coin;//用户当前余币
    /**
     * Stays null until set, and getList hands back the stored reference itself, so callers check
     * for null before iterating.
     */
    private List<GiftTypeItemBean> list;

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public List<GiftTypeItemBean> getList() {
        return list;
    }

    public void setList(List<GiftTypeItemBean> list) {
        this.list = list;
    }
}

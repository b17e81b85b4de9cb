/*
 * Holds a list of gift items together with a description route and a description text.
 */
package com.alritec.module_base.base_api.res_data.gift;

import java.util.List;

public class GiftBoxRateBean {
    private List<GiftItemBean> list;
    private String descRoute;
    private String descText;

    public String getDescText() {
        return descText;
    }

    public void setDescText(String descText) {
        this.descText = descText;
    }

    public List<GiftItemBean> getList() {
        return list;
    }

    public void setList(List<GiftItemBean> list) {
        this.list = list;
    }

    public String getDescRoute() {
        return descRoute;
    }

    public void setDescRoute(String descRoute) {
        this.descRoute = descRoute;
    }

    /**
     * Both description strings start as "", so they read as empty unless a setter stores null; the
     * list is left unset and stays null until assigned.
     */
    public GiftBoxRateBean() {
        descRoute = "";
        descText = "";
    }
}

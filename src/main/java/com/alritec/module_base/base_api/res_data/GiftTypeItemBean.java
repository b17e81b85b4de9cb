package com.alritec.module_base.base_api.res_data;

import com.alritec.module_base.base_api.res_data.gift.GiftItemBean;

import java.util.List;

/**
 * One gift category of gift/list with its gifts. type is the category (0 普通, 1 宝箱, 2 告白,
 * 3 背包, others added by the server), name the tab title.
 */
public class GiftTypeItemBean {
    private int type;
    private String name;
    private List<GiftItemBean> list;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<GiftItemBean> getList() {
        return list;
    }

    public void setList(List<GiftItemBean> list) {
        this.list = list;
    }
}

package com.alritec.module_base.base_api.res_data;

import com.alritec.module_base.base_api.res_data.gift.GiftItemBean;

import java.util.List;

/**
 * One gift category of gift/list with its gifts.
 */
public class GiftTypeItemBean {
    private List<GiftItemBean> list;

    public List<GiftItemBean> getList() {
        return list;
    }

    public void setList(List<GiftItemBean> list) {
        this.list = list;
    }
}

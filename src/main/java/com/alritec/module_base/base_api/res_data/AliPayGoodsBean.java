/*
 * Plain holder for an int coin count and a list of AliPayItemBean entries, with the list null
 * until set.
 */
package com.alritec.module_base.base_api.res_data;

import java.util.List;

public class AliPayGoodsBean {
    private int coin;
    private List<AliPayItemBean> list;

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public List<AliPayItemBean> getList() {
        return list;
    }

    public void setList(List<AliPayItemBean> list) {
        this.list = list;
    }
}

package com.alritec.module_base.base_api.res_data.gift;

/**
 * A count choice of the gift dialogs: num is the count as text ("全部" for all), des its wish.
 */
public class GiftNumSelectBean {
    private String num;
    private String des;

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }
}

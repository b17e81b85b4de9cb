package com.alritec.module_base.base_api.res_data.gift;

/**
 * A lucky-gift combo count to show: type 1 jumps straight to count, 0 rolls the digits.
 */
public class LuckGiftNumbBean {
    private int count;
    private int type;

    public LuckGiftNumbBean(int count, int type) {
        this.count = count;
        this.type = type;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}

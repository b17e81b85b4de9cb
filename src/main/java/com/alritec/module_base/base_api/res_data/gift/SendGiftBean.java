/*
 * Holds the outcome of sending a gift: a list of box-open results, a count, the remaining coin
 * balance and a total price. Every field is a plain value behind direct accessors; the ints
 * default to 0 and the list to null until set.
 */
package com.alritec.module_base.base_api.res_data.gift;

import java.util.List;

public class SendGiftBean {
    private List<SendBoxOpenResoultBean> boxOpenResult;
    private int count;
    private int remainderCoin;
    private int totalPrice;
    public List<SendBoxOpenResoultBean> getBoxOpenResult() {
        return boxOpenResult;
    }

    public void setBoxOpenResult(List<SendBoxOpenResoultBean> boxOpenResult) {
        this.boxOpenResult = boxOpenResult;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getRemainderCoin() {
        return remainderCoin;
    }

    public void setRemainderCoin(int remainderCoin) {
        this.remainderCoin = remainderCoin;
    }

    public int getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(int totalPrice) {
        this.totalPrice = totalPrice;
    }
}

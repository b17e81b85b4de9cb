package com.alritec.module_base.base_api.res_data;

/**
 * Account balance: coin in 星币, cash in hundredths of a yuan (12345 shows as 123.45).
 */
public class AccountInfoBean {
    private int coin;
    private int cash;

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public int getCash() {
        return cash;
    }

    public void setCash(int cash) {
        this.cash = cash;
    }
}

/*
 * Describes one recharge option: its level, payment type, third-party type and id, the coin
 * amount, and a selected flag.
 */
package com.alritec.module_base.base_api.res_data;

public class PayMent {

    private int rechargeLevel;
    private int paymentType;
    private int rechargeThirdPartyType;
    private int rechargeThirdPartyId;
    private int coin;
    /**
     * selected is the only mutable field, so a list can mark an option while the payment data
     * stays fixed.
     */
    private boolean selected;

    public int getRechargeLevel() {
        return rechargeLevel;
    }

    public int getPaymentType() {
        return paymentType;
    }

    public int getRechargeThirdPartyType() {
        return rechargeThirdPartyType;
    }

    public int getRechargeThirdPartyId() {
        return rechargeThirdPartyId;
    }

    public int getCoin() {
        return coin;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

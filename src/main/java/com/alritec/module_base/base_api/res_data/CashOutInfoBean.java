/*
 * Data for the withdraw screen. Two flags say whether the bank and alipay ways are offered, two
 * AccountBean values hold the account last used for each, and lastWithdrawType names the way used
 * last. The class only stores these values and has no logic.
 */
package com.alritec.module_base.base_api.res_data;

/**
 * Which withdraw ways are offered, the accounts used last, and the last way ("bank" or "alipay").
 */
public class CashOutInfoBean {
    /**
     * Boolean fields default to false, so a way that the reply leaves out counts as not offered.
     */
    private boolean showBank;
    private boolean showAlipay;
    /**
     * These hold null until set, so readers must allow for a missing account.
     */
    private AccountBean bankInfo;
    private AccountBean alipayInfo;
    private String lastWithdrawType;

    public boolean isShowBank() {
        return showBank;
    }

    public void setShowBank(boolean showBank) {
        this.showBank = showBank;
    }

    public boolean isShowAlipay() {
        return showAlipay;
    }

    public void setShowAlipay(boolean showAlipay) {
        this.showAlipay = showAlipay;
    }

    public AccountBean getBankInfo() {
        return bankInfo;
    }

    public void setBankInfo(AccountBean bankInfo) {
        this.bankInfo = bankInfo;
    }

    public AccountBean getAlipayInfo() {
        return alipayInfo;
    }

    public void setAlipayInfo(AccountBean alipayInfo) {
        this.alipayInfo = alipayInfo;
    }

    public String getLastWithdrawType() {
        return lastWithdrawType;
    }

    public void setLastWithdrawType(String lastWithdrawType) {
        this.lastWithdrawType = lastWithdrawType;
    }

    /**
     * Both ways share this shape, so one nested type serves bankInfo and alipayInfo.
     */
    public static class AccountBean {
        private String realAccount;
        private String realName;

        public String getRealAccount() {
            return realAccount;
        }

        public void setRealAccount(String realAccount) {
            this.realAccount = realAccount;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }
    }
}

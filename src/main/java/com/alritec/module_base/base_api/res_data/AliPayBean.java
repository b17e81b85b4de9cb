package com.alritec.module_base.base_api.res_data;

/**
 * Order string handed to the Alipay SDK (PayTask.payV2).
 */
public class AliPayBean {
    private String orderStr;

    public String getOrderStr() {
        return orderStr;
    }

    public void setOrderStr(String orderStr) {
        this.orderStr = orderStr;
    }
}

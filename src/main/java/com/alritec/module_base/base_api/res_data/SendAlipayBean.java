/*
 * Holds a single string, outTradeStr, which stays null until its setter is called.
 */
package com.alritec.module_base.base_api.res_data;

public class SendAlipayBean {

    private String outTradeStr;

    public String getOutTradeStr() {
        return outTradeStr;
    }

    public void setOutTradeStr(String outTradeStr) {
        this.outTradeStr = outTradeStr;
    }
}

/*
 * Holds a single message string; it has no setter or constructor.
 */
package com.alritec.module_base.base_api.res_data;

public class MakeFreindMsgBean {

    private String msg;

    public String getMsg() {
        return msg;
    }
}

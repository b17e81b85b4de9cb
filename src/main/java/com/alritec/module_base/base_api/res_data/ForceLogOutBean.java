/*
 * Carries only the text msg that comes with a forced logout.
 */
package com.alritec.module_base.base_api.res_data;

public class ForceLogOutBean {
    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}

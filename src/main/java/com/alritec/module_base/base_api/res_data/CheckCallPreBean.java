/*
 * Pairs a canCall flag, false by default, with a msg string that stays null until set.
 */
package com.alritec.module_base.base_api.res_data;

public class CheckCallPreBean {
    //是否可以呼叫
    private boolean canCall;
    //messages
    private String msg;

    public boolean isCanCall() {
        return canCall;
    }

    public void setCanCall(boolean canCall) {
        this.canCall = canCall;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}

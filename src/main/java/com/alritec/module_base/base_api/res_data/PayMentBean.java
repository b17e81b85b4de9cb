/*
 * Groups recharge options under wechat, a list that starts empty and is returned live.
 */
package com.alritec.module_base.base_api.res_data;

import java.util.ArrayList;
import java.util.List;

public class PayMentBean {

    private List<PayMent> wechat = new ArrayList<>();

    public List<PayMent> getWechat() {
        return wechat;
    }
}

/*
 * Holds a mobile number as a String, readable only through getMobile.
 */
package com.alritec.module_base.base_api.res_data;

public class MobileInfoBean {

    private String mobile;

    public String getMobile() {
        return mobile;
    }
}

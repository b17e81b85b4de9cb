/*
 * Reports whether the user has a password, false by default.
 */
package com.alritec.module_base.base_api.res_data;

public class PwdInfoBean {

    private boolean hasPassword;

    public boolean isHasPassword() {
        return hasPassword;
    }
}

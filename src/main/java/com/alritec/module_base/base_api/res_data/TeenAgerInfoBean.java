/*
 * Carries one flag telling whether teenager mode is open.
 */
package com.alritec.module_base.base_api.res_data;

public class TeenAgerInfoBean {

    private boolean open;

    public boolean isOpen() {
        return open;
    }
}

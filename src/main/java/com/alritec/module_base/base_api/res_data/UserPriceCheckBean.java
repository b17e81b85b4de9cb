/*
 * Carries one flag, canSetting, which reads as false until a setter or deserializer stores true.
 */
package com.alritec.module_base.base_api.res_data;

public class UserPriceCheckBean {
    private boolean canSetting;

    public boolean isCanSetting() {
        return canSetting;
    }

    public void setCanSetting(boolean canSetting) {
        this.canSetting = canSetting;
    }
}

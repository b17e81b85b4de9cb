/*
 * Holds three on/off user settings, for hiding level, hiding location and do-not-disturb, as
 * booleans with plain getters and setters.
 */
package com.alritec.module_base.base_api.res_data;

public class UserSwitchSettingInfoBean {
    /**
     * Each flag defaults to false, so a setting absent from the source data reads as off.
     */
    private boolean hideLevel;
    private boolean hideLocation;
    private boolean enableNotDisturb;

    public boolean isHideLevel() {
        return hideLevel;
    }

    public void setHideLevel(boolean hideLevel) {
        this.hideLevel = hideLevel;
    }

    public boolean isHideLocation() {
        return hideLocation;
    }

    public void setHideLocation(boolean hideLocation) {
        this.hideLocation = hideLocation;
    }

    public boolean isEnableNotDisturb() {
        return enableNotDisturb;
    }

    public void setEnableNotDisturb(boolean enableNotDisturb) {
        this.enableNotDisturb = enableNotDisturb;
    }
}

package com.alritec.module_base.base_api.res_data;

import android.text.TextUtils;

/**
 * Entry notice of a user coming into the room, built locally from the sender's extension.
 */
public class EnterRoomBean {
    private String fromAvatar;
    private String fromNickName;
    private String entryEffect;
    private String vehicle;

    public String getFromAvatar() {
        return fromAvatar;
    }

    public void setFromAvatar(String fromAvatar) {
        this.fromAvatar = fromAvatar;
    }

    public String getFromNickName() {
        return fromNickName;
    }

    public void setFromNickName(String fromNickName) {
        this.fromNickName = fromNickName;
    }

    public String getEntryEffect() {
        return entryEffect;
    }

    public void setEntryEffect(String entryEffect) {
        this.entryEffect = entryEffect;
    }

    public String getVehicle() {
        return vehicle;
    }

    public void setVehicle(String vehicle) {
        this.vehicle = vehicle;
    }

    /**
     * Worth showing only with an entry effect or a vehicle to play.
     */
    public boolean isShow() {
        return !TextUtils.isEmpty(entryEffect) || !TextUtils.isEmpty(vehicle);
    }
}

/*
 * Describes one room red packet: its id, the sender's avatar and nickname, and its expiry; an
 * expireTime 5000 above the current millis leaves five seconds.
 */
package com.alritec.module_base.base_api.res_data;

/**
 * expireTime is in epoch milliseconds: it is compared with System.currentTimeMillis().
 */
public class RoomRedpackItemBean {

    private String packageId;
    private String avatar;
    private String nickname;
    private long expireTime;

    public String getPackageId() {
        return packageId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public long getExpireTime() {
        return expireTime;
    }
}

package com.alritec.module_base.base_api.res_data;

/**
 * expireTime is in epoch milliseconds: it is compared with System.currentTimeMillis().
 */
public class RoomRedpacketBean {

    private String packageId;
    private boolean notifyAll;
    private long expireTime;

    public String getPackageId() {
        return packageId;
    }

    public boolean isNotifyAll() {
        return notifyAll;
    }

    public long getExpireTime() {
        return expireTime;
    }
}

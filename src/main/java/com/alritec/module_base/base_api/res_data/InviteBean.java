package com.alritec.module_base.base_api.res_data;

/**
 * Invitation to go up the mic; userId is the invited user.
 */
public class InviteBean {
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

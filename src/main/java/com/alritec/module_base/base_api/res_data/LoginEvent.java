package com.alritec.module_base.base_api.res_data;

/**
 * Posted on the EventBus when the login state changes; false means the session has ended.
 */
public class LoginEvent {
    private boolean loginStatus;

    public LoginEvent(boolean loginStatus) {
        this.loginStatus = loginStatus;
    }

    public boolean getLoginStatus() {
        return loginStatus;
    }

    public void setLoginStatus(boolean loginStatus) {
        this.loginStatus = loginStatus;
    }
}

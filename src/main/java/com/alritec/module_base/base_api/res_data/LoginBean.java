/*
 * Bundles what a login returns: the user's profile, the access token wrapped in AccessTokenData,
 * the IM password and whether registration is complete.
 */
package com.alritec.module_base.base_api.res_data;

/**
 * Reply of every login route.
 */
public class LoginBean {
    private UserInfo profile;
    /**
     * The token sits one level down, so callers read getAccessTokenData().getAccessToken(); the
     * outer getter returns null until it is set, so check it before reaching the token.
     */
    private AccessTokenData accessTokenData;
    private String imPassword;
    /**
     * Java's default of false means an unset value reads as registration not yet complete.
     */
    private boolean registerCompleted;

    public UserInfo getProfile() {
        return profile;
    }

    public void setProfile(UserInfo profile) {
        this.profile = profile;
    }

    public AccessTokenData getAccessTokenData() {
        return accessTokenData;
    }

    public void setAccessTokenData(AccessTokenData accessTokenData) {
        this.accessTokenData = accessTokenData;
    }

    public String getImPassword() {
        return imPassword;
    }

    public void setImPassword(String imPassword) {
        this.imPassword = imPassword;
    }

    public boolean isRegisterCompleted() {
        return registerCompleted;
    }

    public void setRegisterCompleted(boolean registerCompleted) {
        this.registerCompleted = registerCompleted;
    }

    public static class AccessTokenData {
        private String accessToken;

        public String getAccessToken() {
            return accessToken;
        }

        public void setAccessToken(String accessToken) {
            this.accessToken = accessToken;
        }
    }
}

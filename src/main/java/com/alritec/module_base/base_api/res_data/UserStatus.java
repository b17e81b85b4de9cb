/*
 * Holds identity-card verification data: an auth type, a status code and an auth flag, all
 * defaulting to zero or false.
 */
package com.alritec.module_base.base_api.res_data;

public class UserStatus {
    /**
     * These codes, 0, 1 and 2, are the values idcardAuthStatus is meant to be compared against; an
     * unset status also reads as 0, equal to idetification_inreview.
     */
    public static final int idetification_inreview = 0;
    public static final int idetification_success = 1;
    public static final int idetification_faile = 2;
    private int idcardAuthType;

    public int getIdcardAuthType() {
        return idcardAuthType;
    }

    public void setIdcardAuthType(int idcardAuthType) {
        this.idcardAuthType = idcardAuthType;
    }

    private int idcardAuthStatus;
    private boolean idcardAuth;

    public int getIdcardAuthStatus() {
        return idcardAuthStatus;
    }

    public void setIdcardAuthStatus(int idcardAuthStatus) {
        this.idcardAuthStatus = idcardAuthStatus;
    }

    public boolean isIdcardAuth() {
        return idcardAuth;
    }

    public void setIdcardAuth(boolean idcardAuth) {
        this.idcardAuth = idcardAuth;
    }
}

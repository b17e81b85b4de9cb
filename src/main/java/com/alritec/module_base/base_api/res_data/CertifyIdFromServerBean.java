/*
 * Wraps one certifyId string, which starts as an empty string rather than null.
 */
package com.alritec.module_base.base_api.res_data;

public class CertifyIdFromServerBean {
    private String certifyId = "";

    public String getCertifyId() {
        return certifyId;
    }

    public void setCertifyId(String certifyId) {
        this.certifyId = certifyId;
    }
}

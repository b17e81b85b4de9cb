/*
 * Holds a version code, kept as a string rather than a number.
 */
package com.alritec.module_base.base_api.res_data;

public class VersionBean {

    private String versionCode;

    public String getVersionCode() {
        return versionCode;
    }
}

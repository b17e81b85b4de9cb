/*
 * Read-only pair of a user's name and idcard string, each behind a getter.
 */
package com.alritec.module_base.base_api.res_data;

public class UserStatusInfoBean {

    private String name;
    private String idcard;

    public String getName() {
        return name;
    }

    public String getIdcard() {
        return idcard;
    }
}

package com.alritec.module_base.base_api.res_data;

/**
 * Item of config/job, read by JobPicker: code is what the profile saves as jobCode, name is shown.
 */
public class JobsConfigBean {
    private int code;
    private String name;

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        // The option picker shows its items through toString.
        return name;
    }
}

package com.alritec.module_base.base_api.res_data;

/**
 * Item of config/job, read by JobPicker. No member of it is read by the project's code.
 */
public class JobsConfigBean {
}

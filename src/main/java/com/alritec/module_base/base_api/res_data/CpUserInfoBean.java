package com.alritec.module_base.base_api.res_data;

/**
 * Reply of user/cp. No member of it is read by the project's code.
 */
public class CpUserInfoBean {
}

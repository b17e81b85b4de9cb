package com.alritec.module_base.base_api.res_data;

/**
 * The reply of the call check. No code reads a member of it yet, so it declares none.
 */
public class RtcTokenBean {
}

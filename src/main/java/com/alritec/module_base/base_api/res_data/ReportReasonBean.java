package com.alritec.module_base.base_api.res_data;

/**
 * One report reason. No code reads a member of it yet, so it declares none.
 */
public class ReportReasonBean {
}

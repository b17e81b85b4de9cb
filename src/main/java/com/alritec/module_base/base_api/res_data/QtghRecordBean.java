package com.alritec.module_base.base_api.res_data;

/**
 * An entry of the sugar-game records. No code reads a member of it yet, so it declares none.
 */
public class QtghRecordBean {
}

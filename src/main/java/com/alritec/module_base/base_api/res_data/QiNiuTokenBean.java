package com.alritec.module_base.base_api.res_data;

/**
 * The reply of token/qiniu. No code reads a member of it yet, so it declares none.
 */
public class QiNiuTokenBean {
}

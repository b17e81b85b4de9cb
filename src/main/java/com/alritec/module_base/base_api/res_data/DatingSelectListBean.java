package com.alritec.module_base.base_api.res_data;

/**
 * Item of a dating select-list message. No member of it is read by the project's code.
 */
public class DatingSelectListBean {
}

package com.alritec.module_base.base_api.res_data;

/**
 * The moments profile held by UserInfo.feedProfile. No member of it is read by the project's
 * code.
 */
public class FeedProfileBean {
}

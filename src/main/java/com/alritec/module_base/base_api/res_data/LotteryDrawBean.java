package com.alritec.module_base.base_api.res_data;

/**
 * One draw result. No member of it is read by the project's code.
 */
public class LotteryDrawBean {
}

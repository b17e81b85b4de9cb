package com.alritec.module_base.base_api.res_data;

/**
 * Reply of the lottery account and purchase. No member of it is read by the project's code.
 */
public class GetLotteryAccountBean {
}

package com.alritec.module_base.base_api.res_data;

/**
 * Item of the high award record. No member of it is read by the project's code.
 */
public class LotteryAwardRecordAllBean {
}

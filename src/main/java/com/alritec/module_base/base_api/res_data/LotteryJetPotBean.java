package com.alritec.module_base.base_api.res_data;

/**
 * Item of the lottery jackpot. No member of it is read by the project's code.
 */
public class LotteryJetPotBean {
}

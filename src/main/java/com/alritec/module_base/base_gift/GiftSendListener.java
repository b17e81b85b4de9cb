/*
 * Lets the gift panel hand recharge requests and sent gifts back to its host.
 */
package com.alritec.module_base.base_gift;

import com.alritec.module_base.base_api.res_data.gift.GiftItemBean;

/**
 * 礼物面板的回调：余额不足或点余额时去充值，送礼成功后报告礼物。
 */
public interface GiftSendListener {

    void onRecharge();

    void onGiftSend(GiftItemBean giftItemBean);
}

/*
 * Lets the gift grid report taps to its host without knowing the host's type.
 */
package com.alritec.module_base.base_gift;

import com.alritec.module_base.base_api.res_data.gift.GiftItemBean;

/**
 * 礼物格子点击：先报告点中的礼物，再通知数据已变（选中标记已改）。
 */
public interface GiftClickListener {

    void onGiftClick(GiftItemBean giftItemBean);

    void onDataChanged();
}

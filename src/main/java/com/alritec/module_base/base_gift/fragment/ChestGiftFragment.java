/*
 * Gift page fixed to category 1: it never shows the empty layout, asks GiftManager to load
 * category 1, and takes its page count from GiftManager, so the base class builds the pages in
 * initView.
 */
package com.alritec.module_base.base_gift.fragment;

import android.os.Bundle;

import com.alritec.module_base.base_gift.GiftManager;

public class ChestGiftFragment extends BaseGiftChildFragment {
    /**
     * 该页面的礼物类型
     */
    private static final int GIFT_CATEGORY_CHEST = 1;

    /**
     * Returns a fragment with an empty argument Bundle.
     */
    public static ChestGiftFragment newInstance() {
        ChestGiftFragment fragment = new ChestGiftFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean showEmptyView() {
        return false;
    }

    @Override
    public void requestGifts() {
        GiftManager.getInstance().loadGifts(GIFT_CATEGORY_CHEST);
    }

    @Override
    public boolean initImmersionBar() {
        return false;
    }

    @Override
    public int getPageCount() {
        return GiftManager.getInstance().getPageCount(GIFT_CATEGORY_CHEST);
    }

    @Override
    public int getGiftCategory() {
        return GIFT_CATEGORY_CHEST;
    }
}

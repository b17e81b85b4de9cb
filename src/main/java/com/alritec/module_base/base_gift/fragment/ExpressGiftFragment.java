/*
 * Gift page fixed to category 2: it never shows the empty layout, asks GiftManager to load
 * category 2, and takes its page count from GiftManager, so the base class builds the pages in
 * initView.
 */
package com.alritec.module_base.base_gift.fragment;

import android.os.Bundle;

import com.alritec.module_base.base_gift.GiftManager;

public class ExpressGiftFragment extends BaseGiftChildFragment {
    /**
     * 该页面的礼物类型
     */
    private static final int EXPRESS = 2;

    /**
     * Returns a fragment with an empty argument Bundle.
     */
    public static ExpressGiftFragment newInstance() {
        ExpressGiftFragment fragment = new ExpressGiftFragment();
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
        GiftManager.getInstance().loadGifts(EXPRESS);
    }

    @Override
    public boolean initImmersionBar() {
        return false;
    }

    @Override
    public int getGiftCategory() {
        return EXPRESS;
    }

    @Override
    public int getPageCount() {
        return GiftManager.getInstance().getPageCount(EXPRESS);
    }
}

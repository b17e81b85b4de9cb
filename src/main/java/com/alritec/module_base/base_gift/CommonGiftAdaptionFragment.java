/*
 * Gift tab for one category taken from its arguments. newInstance stores the category, and
 * requestGifts and getPageCount both ask GiftManager about that same category, so getPageCount
 * stays 0 until loadGifts has cut the pages.
 */
package com.alritec.module_base.base_gift;

import android.os.Bundle;

import com.alritec.module_base.base_gift.fragment.BaseGiftChildFragment;

/**
 * 按参数里的类别显示礼物的 tab（普通礼物及服务端新增的类别）。视图初始化时切好分页，
 * 不显示空视图。
 */
public class CommonGiftAdaptionFragment extends BaseGiftChildFragment {

    private static final String KEY_CATEGORY = "category";

    public static CommonGiftAdaptionFragment newInstance(int category) {
        CommonGiftAdaptionFragment fragment = new CommonGiftAdaptionFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_CATEGORY, category);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean showEmptyView() {
        return false;
    }

    @Override
    public void requestGifts() {
        GiftManager.getInstance().loadGifts(getGiftCategory());
    }

    @Override
    public boolean initImmersionBar() {
        return false;
    }

    @Override
    public int getGiftCategory() {
        // With no arguments the category falls back to 0, and a missing key also reads as 0
        // through getInt's default.
        return getArguments() == null ? 0 : getArguments().getInt(KEY_CATEGORY);
    }

    @Override
    public int getPageCount() {
        return GiftManager.getInstance().getPageCount(getGiftCategory());
    }
}

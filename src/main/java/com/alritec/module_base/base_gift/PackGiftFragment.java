/*
 * Backpack tab fixed to category 3. requestGifts cuts the backpack into pages through GiftManager
 * and getPageCount reads them back, while showEmptyView checks the size of the backpack in the
 * catalog. initView registers this fragment with a ChatRoomGiftDialog or P2PGiftDialog parent
 * before the base setup runs; with any other parent nothing is registered.
 */
package com.alritec.module_base.base_gift;

import android.os.Bundle;

import com.alritec.module_base.base_gift.fragment.BaseGiftChildFragment;
import com.alritec.module_base.base_gift.fragment.ChatRoomGiftDialog;
import com.alritec.module_base.base_gift.fragment.P2PGiftDialog;

/**
 * 背包 tab（类别 3）。背包为空时显示空视图。视图初始化时把自己交给所在的礼物面板，
 * 面板送出背包礼物后由它扣减数量。
 */
public class PackGiftFragment extends BaseGiftChildFragment {

    private static final int GIFT_CATEGORY_PACK = 3;

    public static PackGiftFragment newInstance() {
        PackGiftFragment fragment = new PackGiftFragment();
        Bundle args = new Bundle();
        // Empty arguments are set, so getArguments is non-null even though nothing is read from
        // it.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        // Registration comes before super.initView, so the parent already holds this fragment
        // while the base class sets up the view.
        if (getParentFragment() instanceof ChatRoomGiftDialog) {
            ((ChatRoomGiftDialog) getParentFragment()).setChildFragment(this);
        } else if (getParentFragment() instanceof P2PGiftDialog) {
            ((P2PGiftDialog) getParentFragment()).setGiftFragment(this);
        }
        super.initView();
    }

    @Override
    public boolean showEmptyView() {
        return GiftManager.getInstance().getPackageCount() == 0;
    }

    @Override
    public void requestGifts() {
        GiftManager.getInstance().loadGifts(GIFT_CATEGORY_PACK);
    }

    @Override
    public boolean initImmersionBar() {
        return false;
    }

    @Override
    public int getGiftCategory() {
        return GIFT_CATEGORY_PACK;
    }

    @Override
    public int getPageCount() {
        return GiftManager.getInstance().getPageCount(GIFT_CATEGORY_PACK);
    }
}

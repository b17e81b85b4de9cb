/*
 * Binds gift-wall entries into rows that show only each gift's icon, which GlideUtil loads into
 * the ivGift image. convert only forwards to the protected bindGiftItem, so a subclass can change
 * what a row shows by overriding that one method.
 */
package com.alritec.room.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alritec.module_base.base_api.res_data.GiftWallItemBean;
import com.alritec.module_base.base_util.GlideUtil;
import com.alritec.room.R;

public class UserInfoDialogGiftAdapter extends BaseQuickAdapter<GiftWallItemBean, BaseViewHolder> {


    public UserInfoDialogGiftAdapter() {
        super(R.layout.item_user_info_gift);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GiftWallItemBean giftWallItemBean) {
        bindGiftItem(helper, giftWallItemBean);
    }

    protected void bindGiftItem(BaseViewHolder helper, GiftWallItemBean gift) {
        // The icon URL is the only field of the entry that is bound; no name or count is put on
        // the row.
        GlideUtil.getInstance().loadPlain((ImageView) helper.getView(R.id.ivGift), gift.getIconUrl());
    }
}

/*
 * Renders chest gift items into item_gift_chest rows as one line of name and price text, plus an
 * icon loaded with a placeholder.
 */
package com.alritec.module_base.base_gift.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alritec.module_base.R;
import com.alritec.module_base.base_api.res_data.gift.GiftItemBean;
import com.alritec.module_base.base_util.GlideUtil;

public class ChestGiftAdapter extends BaseQuickAdapter<GiftItemBean, BaseViewHolder> {

    public ChestGiftAdapter() {
        super(R.layout.item_gift_chest);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, GiftItemBean giftItemBean) {
        renderChest(viewHolder, giftItemBean);
    }

    protected void renderChest(BaseViewHolder viewHolder, GiftItemBean giftItem) {
        // Name and price share one text view; for example, name "Rose" with price 10 reads "Rose
        // 10星币".
        viewHolder.setText(R.id.tvContent, giftItem.getName() + " " + giftItem.getPrice() + "星币");
        GlideUtil.getInstance().loadWithPlaceholder((ImageView) viewHolder.getView(R.id.ivIcon), giftItem.getIconUrl());
    }

}

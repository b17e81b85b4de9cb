/*
 * Shows only the icon of each gift-wall entry in item_user_gift_wall, loaded with loadPlain. The
 * name, count and price are not displayed, and cells have no click handling.
 */
package com.alritec.module_mine.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alritec.module_base.base_api.res_data.GiftWallItemBean;
import com.alritec.module_base.base_util.GlideUtil;
import com.alritec.module_mine.R;

public class UserGiftWallAdapter extends BaseQuickAdapter<GiftWallItemBean, BaseViewHolder> {

    public UserGiftWallAdapter() {
        super(R.layout.item_user_gift_wall);
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftWallItemBean item) {
        GlideUtil.getInstance().loadPlain(helper.getView(R.id.ivGiftIcon), item.getIconUrl());
    }
}

/*
 * Renders a read-only gift wall on a user profile, showing each gift's name and an "x"-prefixed
 * count. The icon goes through loadGrayscale when the count is zero or less, and through loadPlain
 * otherwise. It reuses item_gift_wall but sets no background and adds no click handling.
 */
package com.alritec.module_mine.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alritec.module_base.base_api.res_data.GiftWallItemBean;
import com.alritec.module_base.base_util.DensityUtil;
import com.alritec.module_base.base_util.GlideUtil;
import com.alritec.module_mine.R;

public class UserInfoGiftWallAdapter extends BaseQuickAdapter<GiftWallItemBean, UserInfoGiftWallAdapter.GiftViewHolder> implements LoadMoreModule {

    public UserInfoGiftWallAdapter() {
        super(R.layout.item_gift_wall);
    }

    @Override
    protected void convert(GiftViewHolder helper, GiftWallItemBean item) {
        helper.nameView.setText(item.getGiftName());
        // The count is written whatever its value, so an unowned gift reads "x0" rather than
        // showing a price.
        helper.numView.setText("x" + item.getCount());

        // Only the icon loader depends on the count here, while the text stays the same in both
        // states.
        if (item.getCount() <= 0) {
            GlideUtil.getInstance().loadGrayscale(helper.giftView, item.getIconUrl()
                    , DensityUtil.dp2px(60f));

        } else {
            GlideUtil.getInstance().loadPlain(helper.giftView, item.getIconUrl());
        }
    }

    /**
     * Holds just the three views that convert writes to. Other views in the shared layout are left
     * as inflated.
     */
    static class GiftViewHolder extends BaseViewHolder {

        private ImageView giftView;
        private TextView numView;
        private TextView nameView;

        GiftViewHolder(View itemView) {
            super(itemView);
            giftView = (ImageView) itemView.findViewById(R.id.ivGift);
            numView = (TextView) itemView.findViewById(R.id.tvNum);
            nameView = (TextView) itemView.findViewById(R.id.tvGiftname);
        }
    }
}

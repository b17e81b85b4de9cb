/*
 * Binds each opened-box gift into an item_open_box_result_gift row, filling the name, count and
 * price text views and loading the icon through GlideUtil.
 */
package com.alritec.module_base.base_gift.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alritec.module_base.R;
import com.alritec.module_base.base_api.res_data.gift.BoxOpenGiftBean;
import com.alritec.module_base.base_util.GlideUtil;

public class BoxOpenGiftAdapter extends BaseQuickAdapter<BoxOpenGiftBean, BaseViewHolder> {
    public BoxOpenGiftAdapter() {
        super(R.layout.item_open_box_result_gift);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, BoxOpenGiftBean gift) {
        renderGift(viewHolder,gift);
    }

    protected void renderGift(BaseViewHolder viewHolder, BoxOpenGiftBean gift) {
        viewHolder.setText(R.id.tvGiftname,gift.getGiftName());
        // Concatenating with an empty string passes text to setText; a bare int would pick the
        // overload that reads the number as a string resource id.
        viewHolder.setText(R.id.tvNumber,"" + gift.getCount());
        viewHolder.setText(R.id.tvPrice,gift.getPrice()+"星币");
        GlideUtil.getInstance().loadPlain((ImageView) viewHolder.getView(R.id.ivIcon),gift.getIconUrl());
    }

}

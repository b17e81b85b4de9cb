/*
 * Shows photo address strings as feed items in item_recommand_feed. convert forwards each string
 * to bindPhoto, which passes the ivPhoto view, the address and the result of
 * DensityUtil.dp2px(8.0F) to GlideUtil.loadTransformedList. The list data is just the addresses,
 * one per row.
 */
package com.alritec.module_home.adapters;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alritec.module_base.base_util.DensityUtil;
import com.alritec.module_base.base_util.GlideUtil;
import com.alritec.module_home.R;

public class RecommandFeedAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindPhoto(helper,item);
    }

    public RecommandFeedAdapter() {
        super(R.layout.item_recommand_feed);
    }

    protected void bindPhoto(BaseViewHolder holder,String item){
        // ivPhoto must be an ImageView in item_recommand_feed.
        ImageView ivPhoto = holder.getView(R.id.ivPhoto);
        // The second argument is the value returned by DensityUtil.dp2px(8.0F).
        GlideUtil.getInstance().loadTransformedList(ivPhoto,item, DensityUtil.dp2px(8.0F));
    }
}

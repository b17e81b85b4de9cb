/*
 * Displays each feed image URL as a thumbnail through loadTransformedSized. Both numeric arguments
 * are given in dp and converted to pixels first, so they scale with screen density.
 */
package com.alritec.module_mine.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alritec.module_base.base_util.DensityUtil;
import com.alritec.module_base.base_util.GlideUtil;
import com.alritec.module_mine.R;

public class UserInfoFeedAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public UserInfoFeedAdapter() {
        super(R.layout.item_user_info_feed);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        GlideUtil.getInstance().loadTransformedSized(helper.getView(R.id
                .ivPhoto), item, DensityUtil.dp2px(10), DensityUtil.dp2px(100));

    }
}
